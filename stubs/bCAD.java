/*
 * Stands in for the bCAD host, which is not rebuilt: it holds a drawing in memory, reads the
 * user's picks, points and editor events line by line from standard input and prints on standard
 * output what a user would see (created, changed and deleted objects, prompts, status texts,
 * traces and cursor previews). A daemon thread reads standard input into a queue, so that the
 * reader that waits, a pick on the UI thread or a modeless editor's events, gets the next line.
 * Start: java bCAD <PluginClass> [drawing file] [language id]
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class bCAD
{
    public static StringTable stringTable = new StringTable();
    /**
     * Half side, in drawing units, of the pick and snap box around a given point.
     */
    static final double APERTURE = 3;
    static LinkedHashMap<Integer, WIRE> drawing = new LinkedHashMap<Integer, WIRE>();
    static int lastId;
    static Tform frame = new Tform();
    /**
     * The lines of standard input not yet read; END marks the end of the input.
     */
    private static LinkedBlockingDeque<String> input;
    private static final String END = new String("end of input");
    static int color;
    static double lineWidth;
    static String linePattern;
    static double lineScale;

    public abstract long getVersion();

    public abstract void bcadmain(long ctxt);

    public static void main(String[] args) throws Exception
    {
        if (args.length == 0)
        {
            System.out.println("usage: java bCAD <PluginClass> [drawing file] [language id]");
            return;
        }
        drawing.clear();
        lastId = 0;
        frame = new Tform();
        listen();
        color = 1; lineWidth = 1; linePattern = "Solid"; lineScale = 1;
        if (args.length > 1) load(args[1]);
        stringTable = new StringTable();
        try
        {
            Class.forName(args[0] + (args.length > 2 ? args[2] : "0409"))
                .getMethod("init", StringTable.class).invoke(null, stringTable);
        }
        catch (ClassNotFoundException e)
        {
        }
        bCAD plugin = (bCAD) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        System.out.println("start " + args[0] + " version " + plugin.getVersion());
        plugin.bcadmain(1);
        for (WIRE w : drawing.values()) System.out.println("object " + w.id + " " + w.describe());
    }

    /**
     * Reads a drawing file: one object a line, "line", "pline", "arc" (angles in degrees) or
     * "circle", then its numbers; "#" starts a comment.
     */
    static void load(String file) throws IOException
    {
        BufferedReader r = new BufferedReader(new FileReader(file));
        for (String line; (line = r.readLine()) != null; )
        {
            String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
            double[] v = new double[w.length - 1];
            for (int i = 1; i < w.length; i++) v[i - 1] = Double.parseDouble(w[i]);
            if (w[0].equals("line") || w[0].equals("pline"))
            {
                XPLINE l = new XPLINE();
                l.body = v;
                add(l);
            }
            else if (w[0].equals("arc"))
                addArc(new double[] {v[0], v[1], v[2]}, new double[] {v[3], v[4], v[5]},
                    new double[] {v[6], v[7], v[8]}, Math.toRadians(v[9]), Math.toRadians(v[10]));
            else if (w[0].equals("circle"))
                addArc(new double[] {v[0], v[1], v[2]}, new double[] {v[0] + v[3], v[1], v[2]},
                    new double[] {v[0], v[1] + v[3], v[2]}, 0, 2 * Math.PI);
            else if (!w[0].isEmpty())
                throw new IOException("unknown object: " + line);
        }
        r.close();
    }

    private static int addArc(double[] c, double[] x, double[] y, double b, double e)
    {
        ELARC a = new ELARC();
        a.center = c; a.X_axis = x; a.Y_axis = y; a.b_angle = b; a.e_angle = e;
        return add(a);
    }

    private static int add(WIRE w)
    {
        w.color = color; w.line_width = lineWidth; w.linepatt = linePattern; w.lpatt_scale = lineScale;
        w.id = ++lastId;
        drawing.put(w.id, w);
        return w.id;
    }

    private static int create(WIRE w)
    {
        add(w);
        System.out.println("created " + w.id + " " + w.describe());
        return w.id;
    }

    /**
     * A point of the current frame (see setTform) in world coordinates.
     */
    private static double[] world(double[] p, double dx, double dy)
    {
        double[] r = {p[0] + dx, p[1] + dy, p[2]};
        frame.tform_Vector(r, r, true);
        return r;
    }

    public static int createLine(long ctxt, double[] p1, double[] p2)
    {
        XPLINE l = new XPLINE();
        double[] a = world(p1, 0, 0), b = world(p2, 0, 0);
        l.body = new double[] {a[0], a[1], a[2], b[0], b[1], b[2]};
        return create(l);
    }

    public static int createCircleA(long ctxt, double[] center, double r)
    {
        ELARC a = new ELARC();
        a.center = world(center, 0, 0); a.X_axis = world(center, r, 0); a.Y_axis = world(center, 0, r);
        a.e_angle = 2 * Math.PI;
        return create(a);
    }

    public static int createEllipseA(long ctxt, double[] center, double[] X_axis, double[] Y_axis)
    {
        ELARC a = new ELARC();
        a.center = world(center, 0, 0); a.X_axis = world(X_axis, 0, 0); a.Y_axis = world(Y_axis, 0, 0);
        a.e_angle = 2 * Math.PI;
        return create(a);
    }

    public static int createPolyline(long ctxt, double[] body)
    {
        XPLINE l = new XPLINE();
        l.body = new double[body.length];
        for (int i = 0; i + 2 < body.length; i += 3) System.arraycopy(world(new double[] {body[i], body[i + 1], body[i + 2]}, 0, 0), 0, l.body, i, 3);
        return create(l);
    }

    public static int createText2D(long ctxt, double[] p, final String text)
    {
        final double[] at = world(p, 0, 0);
        return create(new WIRE() {
            String shape()
            {
                return "text " + pt(at, 0) + " \"" + text + "\"";
            }
        });
    }

    public static void setColor(long ctxt, int c)
    {
        color = c;
    }

    /**
     * Returns the width that was current before.
     */
    public static double setLineWidth(long ctxt, double w)
    {
        double old = lineWidth;
        lineWidth = w;
        return old;
    }

    public static void setLinePattern(long ctxt, String pattern)
    {
        linePattern = pattern;
    }

    public static void setLineScale(long ctxt, double scale)
    {
        lineScale = scale;
    }

    public static void deleteObject(long ctxt, int id)
    {
        if (drawing.remove(id) != null) System.out.println("deleted " + id);
    }

    public static int[] getAllObjects(long ctxt, boolean all)
    {
        return drawing.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Ids of the objects of the filter's kind that pass through the box p1..p2 widened by the
     * aperture, or null when there are none.
     */
    public static int[] getObjectsInArea(long ctxt, double[] p1, double[] p2, boolean all, int filter)
    {
        int[] ids = drawing.values().stream().filter(w -> w.filter() == filter && inBox(w.points(), p1, p2))
            .mapToInt(w -> w.id).toArray();
        return ids.length == 0 ? null : ids;
    }

    private static boolean inBox(double[] p, double[] p1, double[] p2)
    {
        for (int i = 0; i < p.length; i += 3)
        {
            boolean in = true;
            for (int j = 0; j < 3; j++)
                in &= p[i + j] >= Math.min(p1[j], p2[j]) - APERTURE && p[i + j] <= Math.max(p1[j], p2[j]) + APERTURE;
            if (in) return true;
        }
        return false;
    }

    private static double dist(double[] p, int i, double[] c)
    {
        return Math.sqrt(Math.pow(p[i] - c[0], 2) + Math.pow(p[i + 1] - c[1], 2) + Math.pow(p[i + 2] - c[2], 2));
    }

    /**
     * Index in p of the point nearest to c within the aperture, or -1.
     */
    private static int nearest(double[] p, double[] c)
    {
        int best = -1;
        double d = APERTURE;
        for (int i = 0; i + 2 < p.length; i += 3)
        {
            if (dist(p, i, c) <= d)
            {
                d = dist(p, i, c);
                best = i;
            }
        }
        return best;
    }

    /**
     * Asks for a point and returns the id of the object of the filter's kind nearest to it, and
     * the point in point when that is given; null when the user gives an empty line, esc or ends
     * the input.
     */
    public static int[] pickObject(long ctxt, String prompt, boolean single, int filter, double[] point)
    {
        double[] c = new double[3];
        while (getCoord(ctxt, prompt, c, 0) != 0)
        {
            WIRE best = null;
            double d = APERTURE;
            for (WIRE w : drawing.values())
            {
                double[] p = w.points();
                int i = w.filter() == filter ? nearest(p, c) : -1;
                if (i >= 0 && dist(p, i, c) <= d)
                {
                    d = dist(p, i, c);
                    best = w;
                }
            }
            if (best != null)
            {
                System.out.println("picked " + best.id);
                if (point != null) System.arraycopy(c, 0, point, 0, 3);
                return new int[] {best.id};
            }
            System.out.println("nothing to pick there");
        }
        return null;
    }

    /**
     * Asks for a point "x y [z]"; returns 1 with the point in c, or 0 when none is given.
     */
    public static int getCoord(long ctxt, String prompt, double[] c, int mode)
    {
        System.out.println("prompt: " + prompt);
        String line = readLine();
        return line != null && point(line.trim().split("\\s+"), 0, c) ? 1 : 0;
    }

    /**
     * Starts the daemon thread that reads standard input into a new queue.
     */
    private static void listen()
    {
        LinkedBlockingDeque<String> lines = input = new LinkedBlockingDeque<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Thread reader = new Thread(() -> {
            try
            {
                for (String line; (line = in.readLine()) != null; ) lines.addLast(line);
            }
            catch (IOException e)
            {
            }
            lines.addLast(END);
        });
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Waits for the next line of input; null at its end.
     */
    static String readLine()
    {
        if (input == null) listen();
        try
        {
            String line = input.takeFirst();
            if (line != END) return line;
            input.addFirst(END);
        }
        catch (InterruptedException e)
        {
        }
        return null;
    }

    /**
     * Gives a line back, so the next readLine returns it.
     */
    static void unreadLine(String line)
    {
        input.addFirst(line);
    }

    static boolean point(String[] w, int from, double[] c)
    {
        if (w.length - from < 2) return false;
        try
        {
            for (int j = 0; j < 3; j++) c[j] = from + j < w.length ? Double.parseDouble(w[from + j]) : 0;
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Moves p to the nearest end point of an object within the aperture.
     */
    static void snap(double[] p)
    {
        double[] all = drawing.values().stream().flatMapToDouble(w -> java.util.Arrays.stream(w.ends())).toArray();
        int i = nearest(all, p);
        if (i >= 0) System.arraycopy(all, i, p, 0, 3);
    }

    public static void traceMessage(String s)
    {
        System.out.println("trace: " + s);
    }

    public static void registerRootWindow(int hwnd)
    {
        System.out.println("root window " + hwnd + " registered");
    }

    public static void unregisterRootWindow(int hwnd)
    {
        System.out.println("root window " + hwnd + " unregistered");
    }

    /**
     * Marks an undo step; this stand-in keeps no undo history.
     */
    public static void fixState(long ctxt, int mode)
    {
    }

    public static void holdEditor(long ctxt)
    {
    }

    /**
     * Takes the editor back: points given to create* are world points again.
     */
    public static void fetchEditor(long ctxt)
    {
        frame = new Tform();
    }

    /**
     * Sets the frame in which the points given to create* are read.
     */
    public static void setTform(long ctxt, Tform tf)
    {
        frame = new Tform();
        frame.dir = tf.dir.clone();
        frame.inv = tf.inv.clone();
    }

    /**
     * The view looks straight down on the world XY plane.
     */
    public static Tform getViewTform(long ctxt)
    {
        return new Tform();
    }

    /**
     * World to screen pixels: one pixel a unit, y pointing down from 600.
     */
    public static Tform getScreenTform(long ctxt)
    {
        Tform t = new Tform();
        t.dir[5] = t.inv[5] = -1;
        t.dir[13] = t.inv[13] = 600;
        return t;
    }
}
