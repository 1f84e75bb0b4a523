/*
 * Unit tests that check PGeometry, PCircle and PGeoSnap against hand-worked cases on small integer
 * figures. Each test builds the shapes, passes preallocated output arrays to a static call, and
 * checks both the returned count and the points written into those arrays. Most tests also include
 * a case where no solution exists, and expect a count of 0 or false there.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The rules of the geometry the editors and demos rest on: crossing counts, tangency and the
 * branches that find no solution.
 */
class GeometryTest
{
    /**
     * Output arrays must hold real vectors, because the geometry calls write into the given
     * elements.
     */
    static PVector[] points(int n)
    {
        PVector[] p = new PVector[n];
        for (int i = 0; i < n; i++) p[i] = new PVector();
        return p;
    }

    @Test
    void lineAndCircleCrossTwiceTouchOnceOrMiss()
    {
        PCircle c = new PCircle(0, 0, 5);
        PVector[] p = points(2);
        // y = 3 cuts the radius-5 circle where x² = 25 − 9, so at x = ±4; the order of the two
        // points is left open.
        assertEquals(2, PGeometry.Intersection(new PLine(-10, 3, 10, 3), c, p));
        assertEquals(-4, Math.min(p[0].xarg(), p[1].xarg()), 1e-9);
        assertEquals(4, Math.max(p[0].xarg(), p[1].xarg()), 1e-9);
        assertEquals(3, p[1].yarg(), 1e-9);
        // y = 5 equals the radius, so the line only touches, at (0, 5).
        assertEquals(1, PGeometry.Intersection(new PLine(-10, 5, 10, 5), c, p));
        assertEquals(0, p[0].xarg(), 1e-9);
        assertEquals(0, PGeometry.Intersection(new PLine(-10, 6, 10, 6), c, p));
    }

    @Test
    void circlesCrossOnlyWhenTheirCentresAreApartAndNear()
    {
        PVector[] p = points(2);
        // Centres 8 apart with radii 5 and 5 meet at (4, ±3), which is 5 from both centres.
        assertEquals(2, PGeometry.Intersection(new PCircle(0, 0, 5), new PCircle(8, 0, 5), p));
        for (PVector q : p)
        {
            assertEquals(5, q.Distance(new PVector(0, 0)), 1e-9);
            assertEquals(5, q.Distance(new PVector(8, 0)), 1e-9);
        }
        // Concentric circles, and then centres 20 apart (beyond 5 + 5), give no crossing.
        assertEquals(0, PGeometry.Intersection(new PCircle(0, 0, 5), new PCircle(0, 0, 3), p));
        assertEquals(0, PGeometry.Intersection(new PCircle(0, 0, 5), new PCircle(20, 0, 5), p));
    }

    @Test
    void outerTangentsOfTwoCirclesNeedNeitherInsideTheOther()
    {
        PLine[] l = { new PLine(0, 0, 1, 0), new PLine(0, 0, 1, 0) };
        // Equal radii on the x axis give outer tangents at y = ±2.
        assertEquals(2, PCircle.ExternalTangentLine(new PCircle(0, 0, 2), new PCircle(10, 0, 2), l));
        assertEquals(2, Math.abs(l[0].start().yarg()), 1e-9);
        // The radius-2 circle at (1, 0) reaches only x = 3, so it lies inside the radius-5 circle.
        assertEquals(0, PCircle.ExternalTangentLine(new PCircle(0, 0, 5), new PCircle(1, 0, 2), l));
    }

    @Test
    void tangentsFromAPointTouchTheCurveAndNoneStartInside()
    {
        PEllipse e = new PEllipse(0, 0, 4, 2, Math.PI / 6);
        PVector[] t = points(2);
        PVector p = new PVector(10, 1);
        assertEquals(2, PGeometry.TangentLine(p, e, t));
        PVector[] x = points(2);
        for (PVector q : t)
        {
            // The line from p through the touch point meets the ellipse there once only.
            PVector far = new PVector(q);
            far.Subtract(p);
            far.Add(q);
            assertEquals(1, PGeometry.Intersection(new PLine(p, far), e, x));
            assertEquals(0, q.Distance(x[0]), 1e-6);
        }
        // (1, 0) is inside the circle, so no tangent exists.
        assertEquals(0, PGeometry.TangentLine(new PVector(1, 0), new PCircle(0, 0, 5), t));
        assertEquals(0, PGeometry.TangentLine(new PVector(4.5, 0), new PHEllipse(new PEllipse(0, 0, 4, 2, 0), 1), t));
    }

    @Test
    void parallelOrShortLinesDoNotCross()
    {
        PVector r = new PVector();
        assertFalse(PGeoSnap.Intersection(new PLine(0, 0, 10, 0), new PLine(0, 1, 10, 1), r));
        // The lines would meet at (5, 0), but the first segment ends at x = 1.
        assertFalse(PGeoSnap.Intersection(new PLine(0, 0, 1, 0), new PLine(5, -1, 5, 1), r));
        assertTrue(PGeoSnap.Intersection(new PLine(0, 0, 10, 0), new PLine(5, -1, 5, 1), r));
        assertEquals(5, r.xarg(), 1e-9);
        // Both segments have slope 1, so they are parallel.
        assertFalse(PGeoSnap.Intersection(new PVector(0, 0), new PVector(1, 1), new PVector(0, 1), new PVector(2, 3), r));
        assertEquals(0, PGeometry.Intersection(new PLine(0, 0, 10, 0), new PLine(0, 1, 10, 1), r));
    }

    @Test
    void perpendicularToALineTellsWhereItsFootLies()
    {
        PVector base = new PVector();
        // The foot (15, 0) lies past the end at x = 10 and gives 3; a foot between the ends gives
        // 2.
        assertEquals(3, PGeometry.Perpendicular(new PVector(15, 4), new PLine(0, 0, 10, 0), base));
        assertEquals(15, base.xarg(), 1e-9);
        assertEquals(0, base.yarg(), 1e-9);
        assertEquals(2, PGeometry.Perpendicular(new PVector(5, 4), new PLine(0, 0, 10, 0), base));
    }

    @Test
    void tangentCirclesAreNotFoundWhereNoneFit()
    {
        PCircle[] rez = { new PCircle(0, 0, 1), new PCircle(0, 0, 1) };
        assertEquals(0, PGeometry.TangentCircle(new PCircle(0, 0, 1), new PCircle(5, 0, 1), new PCircle(10, 0, 1), rez));
        PVector[] c = points(8), a1 = points(8), a2 = points(8);
        // A radius-5 circle touching y = 100 has its centre at y = 95 or 105, which is more than
        // 15 from the origin, so it cannot touch the circle.
        assertEquals(0, PGeometry.JunctionLineCircleR(new PLine(-50, 100, 50, 100), new PCircle(0, 0, 10), 5, c, a1, a2));
    }
}
