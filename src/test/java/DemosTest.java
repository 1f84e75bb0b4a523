/*
 * Runs a trace plug-in and demo plug-ins through the host with empty input, then checks the
 * geometry of what they draw. The checks use sampled points, so they do not depend on exact
 * coordinates. Helpers turn polylines and elliptic arcs into dense point lists, measure the
 * distance from a point to those samples, and test that a line keeps a curve on one side while
 * touching it. Each test finds its objects by type, colour, start point or position in the drawing
 * list.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Runs bTest and each demo through the host's start and checks the objects they create.
 */
class DemosTest
{
    static List<WIRE> run(String plugin) throws Exception
    {
        // No drawing is given and input is empty, so only the plug-in's own output counts.
        Host.run(null, "", plugin);
        return Host.objects();
    }

    static List<XPLINE> lines(List<WIRE> drawing, int color)
    {
        List<XPLINE> list = new ArrayList<XPLINE>();
        for (WIRE w : drawing) if (w instanceof XPLINE && w.color == color) list.add((XPLINE) w);
        return list;
    }

    static List<ELARC> arcs(List<WIRE> drawing)
    {
        List<ELARC> list = new ArrayList<ELARC>();
        for (WIRE w : drawing) if (w instanceof ELARC) list.add((ELARC) w);
        return list;
    }

    static double radius(ELARC c)
    {
        // The X axis end lies on a circle, so its distance from the centre is the radius. For a
        // non-circular ellipse this is the semi-axis a.
        return Math.hypot(c.X_axis[0] - c.center[0], c.X_axis[1] - c.center[1]);
    }

    /**
     * Points along an arc or a polyline.
     */
    static double[][] points(WIRE w)
    {
        if (w instanceof XPLINE)
        {
            double[] b = ((XPLINE) w).body;
            // A polyline of b.length/3 points is sampled 1000 times per segment, and its last end
            // point is not included.
            double[][] p = new double[(b.length / 3 - 1) * 1000][];
            for (int i = 0; i < p.length; i++)
            {
                // For example, i = 2500 gives segment 2, triple offset k = 6 and t = 0.5, which is
                // the middle of the third segment.
                int k = 3 * (i / 1000);
                double t = i % 1000 / 1000.0;
                p[i] = new double[] {b[k] + (b[k + 3] - b[k]) * t, b[k + 1] + (b[k + 4] - b[k + 1]) * t};
            }
            return p;
        }
        ELARC e = (ELARC) w;
        // Samples the whole ellipse through its centre and two axis ends, as c + (X - c)·cos t +
        // (Y - c)·sin t, whatever the arc's angles are.
        double[][] p = new double[20000][];
        for (int i = 0; i < p.length; i++)
        {
            double t = 2 * Math.PI * i / p.length;
            p[i] = new double[2];
            for (int j = 0; j < 2; j++)
                p[i][j] = e.center[j] + (e.X_axis[j] - e.center[j]) * Math.cos(t) + (e.Y_axis[j] - e.center[j]) * Math.sin(t);
        }
        return p;
    }

    static double distance(WIRE w, double x, double y)
    {
        double d = Double.MAX_VALUE;
        // The minimum is taken over samples, so it is exact only to the sample spacing, hence the
        // loose tolerances.
        for (double[] p : points(w)) d = Math.min(d, Math.hypot(p[0] - x, p[1] - y));
        return d;
    }

    /**
     * The infinite line through the segment touches the curve: the curve lies on one side of it
     * and comes as close as tolerance.
     */
    static void touches(double[] l, WIRE curve, double tolerance)
    {
        double dx = l[3] - l[0], dy = l[4] - l[1], len = Math.hypot(dx, dy);
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (double[] p : points(curve))
        {
            // Cross product over length gives the signed distance of p from the line, positive on
            // the left of l[0]→l[3].
            double s = (dx * (p[1] - l[1]) - dy * (p[0] - l[0])) / len;
            min = Math.min(min, s);
            max = Math.max(max, s);
        }
        // The first assertion checks that one side comes within tolerance of the line. The second
        // checks that the curve does not cross to the other side by more than tolerance.
        assertTrue(Math.abs(min) < tolerance || Math.abs(max) < tolerance, min + " " + max);
        assertTrue(min > -tolerance || max < tolerance, min + " " + max);
    }

    /**
     * Centre of a cross mark drawn by PVector.Draw: the middle of its horizontal line.
     */
    static double[] mark(XPLINE l)
    {
        return new double[] {(l.body[0] + l.body[3]) / 2, l.body[1]};
    }

    @Test
    void bTestTracesTheFirstTwoArcs() throws Exception
    {
        String out = Host.run("arc 10 20 0 40 20 0 10 40 0 0 90\ncircle -5 0 0 7\n", "", "bTest");
        // The X and Y values are axis ends relative to the centre: 40 - 10 = 30 and 40 - 20 = 20.
        assertTrue(out.contains("trace: OBJECT 1\ntrace: b_angle = 0.0\ntrace: e_angle = 90.0\n"
            + "trace: center x = 10.0\ntrace: center y = 20.0\ntrace: center z = 0.0\ntrace: X x = 30.0\n"
            + "trace: X y = 0.0\ntrace: X z = 0.0\ntrace: Y x = 0.0\ntrace: Y y = 20.0\n"), out);
        assertTrue(out.contains("trace: OBJECT 2\ntrace: b_angle = 0.0\ntrace: e_angle = 360.0\ntrace: center x = -5.0\n"), out);
    }

    @Test
    void testCircle3DrawsCirclesTouchingAllThree() throws Exception
    {
        List<ELARC> c = arcs(run("TestCircle3"));
        // The three given circles come first, followed by the two found touching all three.
        assertEquals(5, c.size());
        for (ELARC t : c.subList(3, 5))
            for (ELARC g : c.subList(0, 3))
            {
                double d = Math.hypot(t.center[0] - g.center[0], t.center[1] - g.center[1]);
                // Touching from outside gives d = rt + rg and from inside d = |rt - rg|, so the
                // smaller of the two misses must be zero.
                assertEquals(0, Math.min(Math.abs(d - radius(t) - radius(g)), Math.abs(d - Math.abs(radius(t) - radius(g)))), 1e-6);
            }
    }

    @Test
    void testIntrMarksPointsOnBothCurves() throws Exception
    {
        List<WIRE> drawing = run("TestIntr");
        List<WIRE> curves = new ArrayList<WIRE>();
        int marks = 0;
        for (WIRE w : drawing)
        {
            double[] b = w instanceof XPLINE ? ((XPLINE) w).body : null;
            // A mark's horizontal stroke is a colour-1 six-value segment with equal y ends. Any
            // other colour-1 segment is its vertical stroke and is skipped, and everything else
            // counts as a curve.
            if (b != null && b.length == 6 && w.color == 1 && b[1] == b[4])
            {
                // Each mark lies on the two curves drawn just before it.
                double[] m = mark((XPLINE) w);
                if (marks++ == 0) assertArrayEquals(new double[] {50, 50}, m, 1e-9);
                for (WIRE c : curves.subList(curves.size() - 2, curves.size()))
                    assertEquals(0, distance(c, m[0], m[1]), 0.1);
            }
            else if (!(b != null && b.length == 6 && w.color == 1)) curves.add(w);
        }
        assertEquals(27, marks);
    }

    @Test
    void testJuncDrawsCirclesTouchingLineAndCircle() throws Exception
    {
        List<ELARC> c = arcs(run("TestJunc"));
        assertEquals(7, c.size());
        int inside = 0;
        for (ELARC j : c.subList(1, 7))
        {
            // Circles wider than 30 go with the line y = 200 and the rest with y = 50. The given
            // circle has centre (200, 100) and radius 80.
            double r = radius(j), line = r > 30 ? 200 : 50, d = Math.hypot(j.center[0] - 200, j.center[1] - 100);
            // Each circle lies on the circle's side of its line and touches the circle from outside
            // (d = 80 + r) or inside (d = 80 - r).
            assertEquals(r, (line - j.center[1]) * Math.signum(line - 100), 1e-9);
            assertEquals(r, Math.abs(d - 80), 1e-9);
            inside += d < 80 ? 1 : 0;
        }
        assertEquals(2, c.subList(1, 7).stream().filter(j -> radius(j) > 30).count());
        assertEquals(2, inside);
    }

    @Test
    void testPerpDrawsNormalsToEachCurve() throws Exception
    {
        List<WIRE> drawing = run("TestPerp");
        // An exact foot from (50, 50) is checked first. The other normals are found by their start
        // points.
        assertArrayEquals(new double[] {50, 50, 0, 60.27397, 22.60274, 0}, ((XPLINE) drawing.get(3)).body, 1e-5);
        int normals = 0;
        for (WIRE w : drawing)
        {
            double[] l = w instanceof XPLINE ? ((XPLINE) w).body : null;
            if (l != null && (l[0] == 160 && l[1] == 90 || l[0] == 350 && l[1] == 70 || l[0] == 230 && l[1] == 240))
            {
                WIRE curve = drawing.get(l[0] == 160 ? 4 : l[0] == 350 ? 9 : 16);
                assertEquals(0, distance(curve, l[3], l[4]), 0.1);
                // The line through the foot across the segment is the curve's tangent there.
                double[] n = {l[3] + (l[4] - l[1]), l[4] - (l[3] - l[0]), 0, l[3] - (l[4] - l[1]), l[4] + (l[3] - l[0])};
                touches(n, curve, 0.3);
                normals++;
            }
        }
        assertEquals(10, normals);
    }

    @Test
    void testPerp1JoinsNearestAndFarthestPoints() throws Exception
    {
        List<WIRE> drawing = run("TestPerp1");
        List<ELARC> c = arcs(drawing);
        boolean[] nearest = {true, false, false, true, false};
        for (int k = 0; k < 5; k++)
        {
            // The segment joining each pair is the object right after the pair's second curve.
            double[] l = ((XPLINE) drawing.get(drawing.indexOf(c.get(2 * k + 1)) + 1)).body;
            double[][] p = points(c.get(2 * k)), q = points(c.get(2 * k + 1));
            double best = nearest[k] ? Double.MAX_VALUE : 0;
            // Every tenth sample keeps the brute-force search at 2000 × 2000 pairs, within the
            // 0.05 tolerance.
            for (int i = 0; i < p.length; i += 10)
                for (int j = 0; j < q.length; j += 10)
                {
                    double d = Math.hypot(p[i][0] - q[j][0], p[i][1] - q[j][1]);
                    best = nearest[k] ? Math.min(best, d) : Math.max(best, d);
                }
            assertEquals(best, Math.hypot(l[3] - l[0], l[4] - l[1]), 0.05, "pair " + k);
            assertEquals(0, distance(c.get(2 * k), l[0], l[1]), 0.05);
            assertEquals(0, distance(c.get(2 * k + 1), l[3], l[4]), 0.05);
        }
    }

    static List<double[]> from(List<WIRE> drawing, double x, double y)
    {
        List<double[]> list = new ArrayList<double[]>();
        for (WIRE w : drawing)
            if (w instanceof XPLINE && ((XPLINE) w).body[0] == x && ((XPLINE) w).body[1] == y) list.add(((XPLINE) w).body);
        return list;
    }

    @Test
    void testTangDrawsTangentsTouchingEachCurve() throws Exception
    {
        List<WIRE> drawing = run("TestTang");
        List<double[]> circle = from(drawing, 120, 150), hel = from(drawing, 350, 250);
        assertEquals(2, circle.size());
        for (double[] l : circle)
        {
            // Tangents from one point to a circle have equal length, here 80 for both.
            assertEquals(80, Math.hypot(l[3] - l[0], l[4] - l[1]), 1e-9);
            touches(l, drawing.get(0), 1e-3);
        }
        // The point (251,81) lies inside the ellipse, so no tangent starts there.
        assertEquals(0, from(drawing, 251, 81).size());
        assertEquals(2, hel.size());
        // The offset curve is the one polyline with more than two points.
        WIRE offset = drawing.stream().filter(w -> w instanceof XPLINE && ((XPLINE) w).body.length > 6).findFirst().get();
        for (double[] l : hel)
        {
            assertEquals(0, distance(offset, l[3], l[4]), 0.3);
            touches(l, offset, 0.3);
        }
    }

    @Test
    void testTang1DrawsFourCommonTangents() throws Exception
    {
        List<WIRE> drawing = run("TestTang1");
        List<XPLINE> tangents = lines(drawing, 15);
        assertEquals(4, tangents.size());
        for (XPLINE l : tangents)
            for (int k = 0; k < 2; k++)
            {
                touches(l.body, drawing.get(k), 1e-3);
                // End k of each tangent lies on curve k, where the other assertion says it
                // touches.
                assertEquals(0, distance(drawing.get(k), l.body[3 * k], l.body[3 * k + 1]), 0.01);
            }
    }

    @Test
    void testTangCDrawsCirclesTouchingBothEllipses() throws Exception
    {
        List<ELARC> c = arcs(run("TestTangC"));
        assertTrue(c.size() > 2);
        for (ELARC t : c.subList(2, c.size()))
            for (int k = 0; k < 2; k++) assertEquals(radius(t), distance(c.get(k), t.center[0], t.center[1]), 0.01);
    }
}
