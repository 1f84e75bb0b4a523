/*
 * Drives the tangent toolbar plug-in through the test host. Each test starts the host on a drawing
 * given as text, along with a script of picks, cursor moves, clicks and ESC. It then works the
 * window's toggle buttons and checks the host's output text and the objects left in the drawing.
 * The edit helper runs one editor from its button to the window's close. The touches helper checks
 * tangency by radius and by the right angle between the segment and the radius at the touch point.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class BTangentTest
{
    /**
     * Opens the toolbar on the drawing, clicks the button that starts an editor, lets the editor
     * read the input, and closes the window with ESC once the button is released again.
     */
    static String edit(int button, String drawing, String input) throws Exception
    {
        // The returned task finishes with the host's output text once the window is closed.
        FutureTask<String> host = Host.start(drawing, input, "bTangent");
        JFrame window = Host.window();
        JToggleButton b = Host.buttons(window).get(button);
        Host.click(b);
        // Releasing the button is the sign that the editor has finished, so ESC is sent only after
        // that.
        Host.await(() -> !b.isSelected());
        assertFalse(b.isSelected());
        Host.escape(window);
        // The timed get throws if the host has not ended within 20 seconds, which fails the test.
        return host.get(20, TimeUnit.SECONDS);
    }

    static double[] line(WIRE w)
    {
        // Assumes the object is a polyline. Its body holds x, y, z triples, so a single segment is
        // six values.
        return ((XPLINE) w).body;
    }

    /**
     * Asserts that the line from p to q touches the circle of centre c and radius r at q.
     */
    static void touches(double[] p, double[] q, double cx, double cy, double r)
    {
        // The first check puts q on the circle. The second is the dot product of q - p with q - c,
        // which is zero when the segment meets the radius at a right angle.
        assertEquals(r, Math.hypot(q[0] - cx, q[1] - cy), 1e-6);
        assertEquals(0, (q[0] - p[0]) * (q[0] - cx) + (q[1] - p[1]) * (q[1] - cy), 1e-6);
    }

    @Test
    void lineTangentToPickedArcEndsAtCursorFoot() throws Exception
    {
        // The pick lies near the circle's 45° point (135.355, 135.355). The tangent there runs
        // along (1, -1)/√2. Projecting the cursor (180, 150) onto it gives (44.645 - 14.645)/√2 =
        // 21.21, so the foot is (135.355 + 15, 135.355 - 15) = (150.355, 120.355).
        String out = edit(0, "circle 100 100 0 50\n", "135.4 135.4\nmove 180 150\nclick 180 150\n");
        assertTrue(out.contains("status: Set end line point"), out);
        List<WIRE> drawing = Host.objects();
        assertEquals(2, drawing.size());
        double[] l = line(drawing.get(1));
        double s = 50 / Math.sqrt(2);
        assertArrayEquals(new double[] {100 + s, 100 + s, 0, 150.355339, 120.355339, 0}, l, 1e-5);
    }

    @Test
    void tangentsFromPointPreviewDashedAndKeepClicked() throws Exception
    {
        // From (200, 100), at distance 100 from the centre, the touch points lie acos(50/100) =
        // 60° from the centre line, at (125, 100 ± 43.30). The click (162.5, 121.65) is the
        // midpoint of the upper tangent, so that preview is kept and the other is deleted.
        String out = edit(1, "circle 100 100 0 50\n", "150 100\nmove 200 100\nclick 200 100\nclick 162.5 121.65\nesc\n");
        assertTrue(out.contains("pattern Dashed"), out);
        assertTrue(out.contains("deleted"), out);
        List<WIRE> drawing = Host.objects();
        assertEquals(2, drawing.size());
        WIRE kept = drawing.get(1);
        assertEquals("Solid", kept.linepatt);
        assertEquals(1.0, kept.line_width);
        double[] l = line(kept);
        touches(l, new double[] {l[3], l[4]}, 100, 100, 50);
        // Worked check: q - c = (25, 43.30) has length 50, and q - p = (-75, 43.30) gives the dot
        // product -1875 + 1875 = 0.
        assertArrayEquals(new double[] {200, 100, 0, 125, 100 + 25 * Math.sqrt(3), 0}, l, 1e-6);
    }

    @Test
    void commonTangentsOfTwoArcsKeepTheClickedOne() throws Exception
    {
        String out = edit(2, "circle 0 0 0 30\ncircle 100 0 0 20\n", "0 30\n100 20\nesc\n");
        assertEquals(4, out.split("created \\d+ line", -1).length - 2, out);
        // Leaving with ESC and no click removes the previews, so only the two circles remain.
        assertEquals(2, Host.objects().size());
        // Clicking a preview keeps it.
        edit(2, "circle 0 0 0 30\ncircle 100 0 0 20\n", "0 30\n100 20\nclick 50 25\nesc\n");
        List<WIRE> drawing = Host.objects();
        assertEquals(3, drawing.size());
        double[] l = line(drawing.get(2));
        assertEquals("Solid", drawing.get(2).linepatt);
        // The kept line starts where it touches the first circle and ends where it touches the
        // second.
        touches(new double[] {l[3], l[4]}, l, 0, 0, 30);
        touches(l, new double[] {l[3], l[4]}, 100, 0, 20);
    }

    @Test
    void commonTangentsTouchBothArcsWhereTheyAreDrawn() throws Exception
    {
        // The first arc lacks the quarter from (30, 0) to (0, 30); the second, an ellipse turned
        // a quarter about (100, 0), lacks the part round its top (100, 40).
        String out = edit(2, "arc 0 0 0 0 30 0 -30 0 0 0 270\narc 100 0 0 100 40 0 80 0 0 10 350\n", "-29.5 0\n120.5 0\nesc\n");
        assertEquals(2, out.split("created \\d+ line", -1).length - 2, out);
        assertTrue(out.contains("line (-2.956 -29.854 0.000) (99.011 -39.951 0.000)"), out);
        assertTrue(out.contains("line (19.028 -23.194 0.000) (92.410 37.008 0.000)"), out);
    }

    @Test
    void circleTangentToTwoLinesThroughSetPoint() throws Exception
    {
        // The second line satisfies x - 4y + 1600 = 0, and the assertions below measure the radius
        // against it with a divisor of √17.
        String out = edit(3, "line 0 300 0 400 300 0\nline 0 400 0 400 500 0\n",
            "200 301\n200 451\nmove 200 350\nclick 200 350\nclick 201.9 366\nesc\n");
        assertTrue(out.contains("status: Set point"), out);
        List<WIRE> drawing = Host.objects();
        assertEquals(3, drawing.size());
        ELARC c = (ELARC) drawing.get(2);
        double r = Math.hypot(c.X_axis[0] - c.center[0], c.X_axis[1] - c.center[1]);
        assertEquals(r, c.center[1] - 300, 1e-6);
        assertEquals(r, Math.abs(c.center[0] - 4 * c.center[1] + 1600) / Math.sqrt(17), 1e-6);
        assertEquals(r, Math.hypot(200 - c.center[0], 350 - c.center[1]), 1e-6);
        assertEquals(65.983, r, 0.001);
        // Lines symmetric about x = 200, the first picked going clockwise round the second.
        out = edit(3, "line 0 300 0 200 400 0\nline 400 300 0 200 400 0\n", "100 351\n300 351\nclick 200 350\nesc\n");
        assertTrue(out.contains("arc center (200.000 373.607 0.000)"), out);
        assertTrue(out.contains("arc center (200.000 -73.607 0.000)"), out);
    }

    @Test
    @Timeout(60)
    void toolbarOpensRegistersSwitchesEditorsAndClosesOnEscape() throws Exception
    {
        // A pipe lets the test type editor input in stages while the host is already running.
        PipedOutputStream typed = new PipedOutputStream();
        FutureTask<String> host = Host.start("circle 100 100 0 50\narc 300 100 0 340 100 0 300 120 0 0 360\n",
            new PipedInputStream(typed), "bTangent");
        JFrame window = Host.window();
        assertEquals("Tangents", window.getTitle());
        List<JToggleButton> buttons = Host.buttons(window);
        assertEquals(4, buttons.size());
        // No pick is given, so the editor cannot work and its button is released at once.
        typed.write("\n150 100\nclick 200 100\n".getBytes());
        Host.click(buttons.get(0));
        assertFalse(buttons.get(0).isSelected());
        // The editor of button 2 waits after its picks; a click on button 3 cancels it.
        Host.click(buttons.get(1));
        Host.await(() -> Host.output.toString().contains("created 5"));
        SwingUtilities.invokeLater(buttons.get(2)::doClick);
        Host.await(() -> Host.output.toString().contains("prompt: Select first circle"));
        typed.write("150 100\n340 100\n".getBytes());
        Host.await(() -> !buttons.get(1).isSelected() && Host.output.toString().contains("created 10"));
        assertFalse(buttons.get(1).isSelected());
        assertTrue(buttons.get(2).isSelected());
        // Closing the pipe ends the input, so the third editor stops and its button is released.
        typed.close();
        Host.await(() -> !buttons.get(2).isSelected());
        Host.escape(window);
        String out = host.get(20, TimeUnit.SECONDS);
        assertTrue(out.contains("prompt: Select circle, ellipse, arc of circle or arc of ellipse"), out);
        // The five previews must be deleted and the second editor must exit before the third
        // editor's prompt appears.
        assertTrue(out.matches("(?s).*deleted 5\neditor exit 1\n.*prompt: Select first circle.*"), out);
        // The backreference requires the same window number to be registered and later
        // unregistered.
        assertTrue(out.matches("(?s).*root window (\\d+) registered.*root window \\1 unregistered.*"), out);
    }

    @Test
    void stringTablesGiveTitleAndPromptsOfTheChosenLanguage() throws Exception
    {
        for (String language : new String[] {"0409", "0419", "0426"})
        {
            StringTable table = new StringTable();
            // Loads each language's table by reflection so the expected title (id 1000) and prompt
            // (id 1006) come from the same strings the toolbar uses.
            Class.forName("bTangent" + language).getMethod("init", StringTable.class).invoke(null, table);
            FutureTask<String> host = Host.start("circle 100 100 0 50\n", "\n", "bTangent", language);
            JFrame window = Host.window();
            assertEquals(table.getString(1000), window.getTitle());
            Host.click(Host.buttons(window).get(3));
            Host.escape(window);
            assertTrue(host.get(20, TimeUnit.SECONDS).contains("prompt: " + table.getString(1006)), language);
        }
    }

    @Test
    void mainOpensTheToolbarWithoutPlugInStart() throws Exception
    {
        // Running main on its own thread leaves the test thread free to find the window and close
        // it.
        FutureTask<String> main = new FutureTask<String>(() -> {
            TangObjMainWind.main(new String[0]);
            return "";
        });
        new Thread(main).start();
        JFrame window = Host.window();
        assertEquals(4, Host.buttons(window).size());
        Host.escape(window);
        main.get(20, TimeUnit.SECONDS);
        // The window must be disposed after ESC, not just hidden.
        assertFalse(window.isDisplayable());
    }
}
