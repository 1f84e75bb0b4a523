/*
 * Stands in for the bCAD host: a drawing object as a plug-in sees it after attach, with its style;
 * apply() writes the style back to the drawing.
 */
import java.util.Locale;

public class WIRE implements Cloneable
{
    public int color;
    public double line_width;
    public String linepatt;
    public double lpatt_scale;
    int id;

    public static WIRE attach(long ctxt, int id, int mode)
    {
        WIRE w = bCAD.drawing.get(id);
        try
        {
            return w == null ? null : (WIRE) w.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new Error(e);
        }
    }

    public void apply()
    {
        WIRE w = bCAD.drawing.get(id);
        w.color = color;
        w.line_width = line_width;
        w.linepatt = linepatt;
        w.lpatt_scale = lpatt_scale;
        System.out.println("changed " + id + " " + w.describe());
    }

    /**
     * The object's kind and world coordinates, then its style.
     */
    String describe()
    {
        return shape() + String.format(Locale.ROOT, " color %d width %s pattern %s scale %s",
            color, line_width, linepatt, lpatt_scale);
    }

    String shape()
    {
        return "";
    }

    /**
     * Points close along the object, for picking; the filter code says which picks it answers.
     */
    double[] points()
    {
        return new double[0];
    }

    double[] ends()
    {
        return new double[0];
    }

    int filter()
    {
        return 0;
    }

    static String pt(double[] p, int i)
    {
        return String.format(Locale.ROOT, "(%.3f %.3f %.3f)", p[i], p[i + 1], p[i + 2]);
    }
}
