/*
 * Stands in for the bCAD host: an elliptic arc. center, X_axis and Y_axis are the centre and the
 * end points of the two semi-axes; the arc runs from b_angle to e_angle (radians) in the
 * parametric form center + (X_axis - center) cos t + (Y_axis - center) sin t. A circle is an arc
 * with equal axes from 0 to 2 pi.
 */
public class ELARC extends WIRE
{
    public double[] center = new double[3];
    public double[] X_axis = new double[3];
    public double[] Y_axis = new double[3];
    public double b_angle;
    public double e_angle;

    String shape()
    {
        return "arc center " + pt(center, 0) + " X " + pt(X_axis, 0) + " Y " + pt(Y_axis, 0)
            + String.format(java.util.Locale.ROOT, " from %.3f to %.3f", Math.toDegrees(b_angle), Math.toDegrees(e_angle));
    }

    private double sweep()
    {
        double s = e_angle - b_angle;
        return s <= 0 ? s + 2 * Math.PI : s;
    }

    private void at(double t, double[] p, int i)
    {
        for (int j = 0; j < 3; j++)
            p[i + j] = center[j] + (X_axis[j] - center[j]) * Math.cos(t) + (Y_axis[j] - center[j]) * Math.sin(t);
    }

    double[] points()
    {
        int n = 2000;
        double[] p = new double[3 * (n + 1)];
        for (int k = 0; k <= n; k++) at(b_angle + sweep() * k / n, p, 3 * k);
        return p;
    }

    double[] ends()
    {
        double[] p = new double[6];
        at(b_angle, p, 0);
        at(b_angle + sweep(), p, 3);
        return p;
    }

    int filter()
    {
        return 65538;
    }
}
