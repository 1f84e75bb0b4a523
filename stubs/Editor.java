/*
 * Stands in for the bCAD host: a modeless interactive editor. runEditor() calls onInit() and
 * returns; a thread of the editor's own then reads the user's events from standard input until
 * the editor exits: "move x y z", "click x y z", "rclick x y z", "esc", "key N", and a bare
 * "x y z" typed point when the keyboard dialog is on. Each event is handled holding the editor's
 * lock. Event points are world points; drawLine and drawCursor take screen pixels. The host's
 * line style (color, width, pattern, scale) that an editor sets ends with it.
 */
public class Editor
{
    public long ctxt;
    private boolean running;
    private boolean keyboard;
    private final int color = bCAD.color;
    private final double lineWidth = bCAD.lineWidth;
    private final String linePattern = bCAD.linePattern;
    private final double lineScale = bCAD.lineScale;

    public Editor(long ctxt)
    {
        this.ctxt = ctxt;
        bCAD.frame = new Tform();
    }

    public void runEditor()
    {
        running = true;
        onInit();
        Thread events = new Thread(() -> {
            while (running)
            {
                String line = bCAD.readLine();
                synchronized (this)
                {
                    if (!running)
                    {
                        // Ended meanwhile: the line is the next reader's.
                        if (line != null) bCAD.unreadLine(line);
                        return;
                    }
                    if (line == null)
                    {
                        // The end of the input is taken as ESC.
                        onChar((char) 27);
                        return;
                    }
                    dispatch(line);
                }
            }
        });
        events.setDaemon(true);
        events.start();
    }

    private void dispatch(String line)
    {
        String[] w = line.trim().split("\\s+");
        double[] p = new double[3];
        boolean given = bCAD.point(w, 1, p);
        if (w[0].equals("move") && given)
        {
            double[] s = p.clone();
            bCAD.getViewTform(ctxt).tform_Vector(s, s, false);
            bCAD.getScreenTform(ctxt).tform_Vector(s, s, false);
            onMouseMove(0, p);
            drawCursor((int) s[0], (int) s[1]);
        }
        else if (w[0].equals("click") && given)
            onLButtonDw(1, p);
        else if (w[0].equals("rclick") && given)
            onRButtonDw(2, p);
        else if (w[0].equals("esc"))
            onChar((char) 27);
        else if (w[0].equals("key") && w.length > 1)
            onChar((char) Integer.parseInt(w[1]));
        else if (keyboard && bCAD.point(w, 0, p))
            onKeyboard(p, 0);
    }

    public void exit(int result)
    {
        running = false;
        bCAD.color = color; bCAD.lineWidth = lineWidth; bCAD.linePattern = linePattern; bCAD.lineScale = lineScale;
        System.out.println("editor exit " + result);
    }

    public void setStatusString(String s)
    {
        System.out.println("status: " + s);
    }

    public void drawLine(int x1, int y1, int x2, int y2)
    {
        System.out.println("preview " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    public void drawCursor(int x, int y)
    {
        System.out.println("cursor " + x + " " + y);
    }

    public void applyObjectSnap(double[] p)
    {
        bCAD.snap(p);
    }

    public void setOnKeyboardDlg(int on)
    {
        keyboard = on != 0;
    }

    public void onInit()
    {
    }

    public void onLButtonDw(int flags, double[] p)
    {
    }

    public void onRButtonDw(int flags, double[] p)
    {
    }

    public void onMouseMove(int flags, double[] p)
    {
    }

    public void onChar(char c)
    {
    }

    public void onKeyboard(double[] p, int flags)
    {
    }
}
