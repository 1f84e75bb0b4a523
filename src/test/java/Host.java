import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Starts plug-ins through the host's start with a scripted drawing and input, and reads back the
 * drawing the host holds afterwards.
 */
class Host
{
    /**
     * What the host has printed so far in the latest run.
     */
    static volatile ByteArrayOutputStream output = new ByteArrayOutputStream();

    static String run(String drawing, String input, String... args) throws Exception
    {
        return run(drawing, new ByteArrayInputStream(input.getBytes("UTF-8")), args);
    }

    static String run(String drawing, InputStream input, String... args) throws Exception
    {
        String[] a = args.clone();
        if (drawing != null)
        {
            Path file = Files.createTempFile("drawing", ".txt");
            Files.writeString(file, drawing);
            a = new String[] {args[0], file.toString(), args.length > 1 ? args[1] : "0409"};
        }
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = output = new ByteArrayOutputStream();
        System.setIn(input);
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try
        {
            bCAD.main(a);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    static List<WIRE> objects()
    {
        List<WIRE> list = new ArrayList<WIRE>();
        for (int id : bCAD.getAllObjects(1, true)) list.add(WIRE.attach(1, id, 2));
        return list;
    }

    /**
     * The toolbar window once it is shown.
     */
    static JFrame window() throws Exception
    {
        JFrame[] found = new JFrame[1];
        for (int i = 0; i < 200 && found[0] == null; i++)
        {
            Thread.sleep(50);
            // Read on the UI thread, so the frame built on the host's thread is seen whole.
            SwingUtilities.invokeAndWait(() -> {
                for (Frame f : Frame.getFrames())
                    if (f.isShowing() && f instanceof JFrame && ((JFrame) f).getRootPane() != null) found[0] = (JFrame) f;
            });
        }
        if (found[0] != null) return found[0];
        throw new AssertionError("no window");
    }

    static List<JToggleButton> buttons(JFrame window)
    {
        List<JToggleButton> list = new ArrayList<JToggleButton>();
        collect(window.getContentPane(), list);
        return list;
    }

    private static void collect(java.awt.Container c, List<JToggleButton> list)
    {
        for (java.awt.Component k : c.getComponents())
        {
            if (k instanceof JToggleButton) list.add((JToggleButton) k);
            else if (k instanceof java.awt.Container) collect((java.awt.Container) k, list);
        }
    }

    static void click(JToggleButton b) throws Exception
    {
        SwingUtilities.invokeAndWait(b::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Presses ESC in the window as a user would.
     */
    static void escape(JFrame window) throws Exception
    {
        SwingUtilities.invokeAndWait(window::toFront);
        Robot robot = new Robot();
        robot.waitForIdle();
        robot.keyPress(KeyEvent.VK_ESCAPE);
        robot.keyRelease(KeyEvent.VK_ESCAPE);
    }

    /**
     * Waits up to 20 seconds for the condition, as the editors run on threads of their own.
     */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }

    /**
     * Starts the host with bTangent in the background; the result holds the host's output once
     * the start returns.
     */
    static java.util.concurrent.FutureTask<String> start(String drawing, String input, String... args) throws Exception
    {
        return start(drawing, new ByteArrayInputStream(input.getBytes("UTF-8")), args);
    }

    static java.util.concurrent.FutureTask<String> start(String drawing, InputStream input, String... args)
    {
        java.util.concurrent.FutureTask<String> task = new java.util.concurrent.FutureTask<String>(() -> run(drawing, input, args));
        new Thread(task).start();
        return task;
    }
}
