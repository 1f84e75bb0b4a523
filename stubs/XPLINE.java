/*
 * Stands in for the bCAD host: a line or polyline, its body the x y z triples of its vertices.
 */
public class XPLINE extends WIRE
{
    public double[] body;

    String shape()
    {
        String s = body.length == 6 ? "line" : "pline";
        for (int i = 0; i + 2 < body.length; i += 3) s += " " + pt(body, i);
        return s;
    }

    double[] points()
    {
        java.util.ArrayList<Double> list = new java.util.ArrayList<Double>();
        for (int i = 3; i + 2 < body.length; i += 3)
        {
            double l = Math.sqrt(Math.pow(body[i] - body[i - 3], 2) + Math.pow(body[i + 1] - body[i - 2], 2)
                + Math.pow(body[i + 2] - body[i - 1], 2));
            int n = (int) Math.min(10000, l * 2) + 1;
            for (int k = 0; k <= n; k++)
                for (int j = 0; j < 3; j++) list.add(body[i - 3 + j] + (body[i + j] - body[i - 3 + j]) * k / n);
        }
        double[] p = new double[list.size()];
        for (int i = 0; i < p.length; i++) p[i] = list.get(i);
        return p;
    }

    double[] ends()
    {
        return body;
    }

    int filter()
    {
        return 65537;
    }
}
