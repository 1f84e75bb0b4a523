/**
 * Zero tolerance for the geometry classes and the crossings of lines they rest on: the crossing of
 * two segments (PLine) and of two infinite lines given by two points each.
 */
public class PGeoSnap
{
public static final double ZERO_COMPUTER = 1.0e-10;
/**
 * True when the segments l1 and l2 cross, ends included; the crossing goes to rez.
 */
public static boolean Intersection(PLine l1, PLine l2, PVector rez)
{
PVector t = new PVector();
if( !Util.Intersection( l1.start(), l1.end(), l2.start(), l2.end(), t)) return false;
l1.PointOn( t.xarg(), rez);
return true;
}
/**
 * Crossing of the line through a1, a2 with the line through b1, b2; false when they are parallel.
 */
public static boolean Intersection(PVector a1, PVector a2, PVector b1, PVector b2, PVector rez)
{
double dx1 = a2.xarg() - a1.xarg(), dy1 = a2.yarg() - a1.yarg();
double dx2 = b2.xarg() - b1.xarg(), dy2 = b2.yarg() - b1.yarg();
double d = dx1 * dy2 - dy1 * dx2;
if( Math.abs(d) < ZERO_COMPUTER) return false;
double t = ((b1.xarg() - a1.xarg()) * dy2 - (b1.yarg() - a1.yarg()) * dx2) / d;
rez.ReInit( a1.xarg() + t * dx1, a1.yarg() + t * dy1);
return true;
}
}
