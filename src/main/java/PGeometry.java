/**
 * Constructions on lines (PLine), circles (PCircle), ellipses (PEllipse) and their offset curves
 * (PHEllipse): intersections, tangents, perpendiculars, nearest and farthest points and tangent
 * circles. Results go into the caller's PVector objects and the count of them is returned, never
 * more than the caller's array holds. Where a closed form exists (lines and circles, tangents
 * from a point) it is used through the frame in which a circle or ellipse is the unit circle;
 * elsewhere the roots are searched on the curve's parameter t in [0, 2π).
 */
import java.util.function.DoubleUnaryOperator;

public class PGeometry
{
private static final int STEPS = 3600;
private static PEllipse ellipse(PObject c)
{
if( c instanceof PCircle)
	{
	PCircle cir = (PCircle)c;
	return new PEllipse( cir.center_x(), cir.center_y(), cir.radius(), cir.radius(), 0);
	}
return (PEllipse)c;
}
/**
 * Point at parameter t on a circle, an ellipse or an offset curve.
 */
private static PVector at(PObject c, double t)
{
PVector p = new PVector();
if( c instanceof PHEllipse) ((PHEllipse)c).PointOn( t, p);
else ellipse(c).PointOn( t, p);
return p;
}
private static PVector tangent(PObject c, double t)
{
PVector p = at( c, t+1.0e-6);
p.Subtract( at( c, t-1.0e-6));
return p;
}
/**
 * Negative inside the curve, zero on it and positive outside (for a line: left and right of it).
 */
private static double side(PObject c, PVector p)
{
PVector q = new PVector();
if( c instanceof PLine) return ((PLine)c).Funct( p.xarg(), p.yarg());
if( c instanceof PHEllipse)
	{
	PEllipse e = ((PHEllipse)c).ellipse();
	double d = p.Distance( at( e, near( e, p, 1)));
	e.ToUnit( p, q);
	return ( q.Length() < 1 ? -d : d) - ((PHEllipse)c).distance();
	}
ellipse(c).ToUnit( p, q);
return q.Length() - 1;
}
/**
 * Parameters in [0, 2π) where g changes sign, at most t.length of them, refined by bisection.
 */
private static int zeros(DoubleUnaryOperator g, double[] t)
{
int n = 0;
double t0 = 0, g0 = g.applyAsDouble(0);
for( int k = 1; k <= STEPS && n < t.length; k++)
	{
	double t1 = 2*Math.PI*k/STEPS, g1 = g.applyAsDouble(t1);
	if( g0 == 0 || g0*g1 < 0)
		{
		double a = t0, b = t1, ga = g0;
		for( int i = 0; i < 100 && ga != 0; i++)
			{
			double m = (a+b)/2, gm = g.applyAsDouble(m);
			if( ga*gm <= 0) b = m;
			else { a = m; ga = gm; }
			}
		t[n++] = ga == 0 ? a : (a+b)/2;
		}
	t0 = t1; g0 = g1;
	}
return n;
}
/**
 * Parameter of the point of c nearest to p (sign 1) or farthest from it (sign -1).
 */
private static double near(PObject c, PVector p, double sign)
{
double best = 0, bd = Double.MAX_VALUE;
for( int k = 0; k < 360; k++)
	{
	double d = sign*p.Distance( at( c, 2*Math.PI*k/360));
	if( d < bd) { bd = d; best = 2*Math.PI*k/360; }
	}
for( double h = 2*Math.PI/360; h > 1.0e-12; h /= 2)
	for( int dir = -1; dir <= 1; dir += 2)
		{
		double d = sign*p.Distance( at( c, best+dir*h));
		if( d < bd) { bd = d; best += dir*h; }
		}
return best;
}
/**
 * Points of a where the curve b is crossed.
 */
private static int roots(PObject a, PObject b, PVector[] rez)
{
double t[] = new double[rez.length];
int n = zeros( s -> side( b, at( a, s)), t);
for( int i = 0; i < n; i++) rez[i].ReInit( at( a, t[i]));
return n;
}
/**
 * The line crosses the unit circle of e at the foot of the perpendicular from its centre ± h
 * along the line.
 */
private static int lineEllipse(PLine l, PEllipse e, PVector[] rez)
{
PVector s = new PVector();
PVector t = new PVector();
e.ToUnit( l.start(), s);
e.ToUnit( l.end(), t);
PLine u = new PLine( s, t);
double d = u.Funct( 0, 0);
if( 1 - d*d < 0) return 0;
double h = Math.sqrt( 1 - d*d);
e.FromUnit( -d*u.normal_x() + h*u.tangent_x(), -d*u.normal_y() + h*u.tangent_y(), rez[0]);
if( h < PGeoSnap.ZERO_COMPUTER || rez.length < 2) return 1;
e.FromUnit( -d*u.normal_x() - h*u.tangent_x(), -d*u.normal_y() - h*u.tangent_y(), rez[1]);
return 2;
}
public static int Intersection(PLine l1, PLine l2, PVector rez)
{
return l1.Intersection( l2, rez) ? 1 : 0;
}
/**
 * Crossings of a line, circle, ellipse or offset curve a with a circle, ellipse or offset curve
 * b.
 */
public static int Intersection(PObject a, PObject b, PVector[] rez)
{
if( a instanceof PLine && !(b instanceof PHEllipse)) return lineEllipse( (PLine)a, ellipse(b), rez);
if( a instanceof PCircle && b instanceof PCircle)
	{
	// Both crossings lie on the radical line, across the centre line at distance m from the
	// first centre.
	PCircle c1 = (PCircle)a, c2 = (PCircle)b;
	PVector u = c2.center();
	u.Subtract( c1.center());
	double d = u.Length();
	if( d < PGeoSnap.ZERO_COMPUTER) return 0;
	u.MultL( 1/d);
	double m = (d*d + c1.radius()*c1.radius() - c2.radius()*c2.radius())/(2*d);
	PVector p = new PVector( c1.center_x() + m*u.xarg(), c1.center_y() + m*u.yarg());
	PVector q = new PVector( p);
	q.Add( u.VProd());
	return lineEllipse( new PLine( p, q), ellipse(c1), rez);
	}
if( b instanceof PHEllipse || a instanceof PLine) return roots( b, a, rez);
return roots( a, b, rez);
}
/**
 * Touch points of the tangents from p to a circle, an ellipse or an offset curve; none from a
 * point inside.
 */
public static int TangentLine(PVector p, PObject c, PVector[] touch)
{
if( c instanceof PHEllipse)
	{
	double t[] = new double[touch.length];
	int n = zeros( s -> { PVector d = at( c, s); d.Subtract( p); PVector v = tangent( c, s); return d.xarg()*v.yarg() - d.yarg()*v.xarg(); }, t);
	for( int i = 0; i < n; i++) touch[i].ReInit( at( c, t[i]));
	return n;
	}
PEllipse e = ellipse(c);
PVector q = new PVector();
e.ToUnit( p, q);
double l = q.Length();
if( l <= 1) return 0;
double phi = Math.atan2( q.yarg(), q.xarg());
double alpha = Math.acos( 1/l);
e.FromUnit( Math.cos(phi+alpha), Math.sin(phi+alpha), touch[0]);
if( touch.length < 2) return 1;
e.FromUnit( Math.cos(phi-alpha), Math.sin(phi-alpha), touch[1]);
return 2;
}
/**
 * Common tangents of two ellipses: the tangent of e1 at s[i] touches e2 at t[i]. The tangent at
 * a point of e1 touches e2 when it lies at distance 1 from the centre of e2's unit circle.
 */
public static int TangentLine(PEllipse e1, PEllipse e2, PVector[] s, PVector[] t)
{
double u[] = new double[s.length];
int n = zeros( v -> Math.abs( unitLine( e1, e2, v).Funct( 0, 0)) - 1, u);
for( int i = 0; i < n; i++)
	{
	PLine l = unitLine( e1, e2, u[i]);
	double d = l.Funct( 0, 0);
	s[i] = at( e1, u[i]);
	t[i] = new PVector();
	e2.FromUnit( -d*l.normal_x(), -d*l.normal_y(), t[i]);
	}
return n;
}
/**
 * The tangent of e1 at parameter v, in the frame of e2's unit circle.
 */
private static PLine unitLine(PEllipse e1, PEllipse e2, double v)
{
PVector p = at( e1, v);
PVector q = new PVector( p);
q.Add( tangent( e1, v));
e2.ToUnit( p, p);
e2.ToUnit( q, q);
return new PLine( p, q);
}
/**
 * Foot of the perpendicular from p to the line; the result is PLine.IsPointOn of the foot.
 */
public static int Perpendicular(PVector p, PLine l, PVector base)
{
return l.Distance( p, new DoubleMy(), base);
}
/**
 * Feet of the normals from p to a circle, an ellipse or an offset curve.
 */
public static int Perpendicular(PVector p, PObject c, PVector[] base)
{
if( c instanceof PCircle) return ((PCircle)c).Perpendicular( p, base);
double t[] = new double[base.length];
int n = zeros( s -> { PVector d = at( c, s); d.Subtract( p); return d.ScalProd( tangent( c, s)); }, t);
for( int i = 0; i < n; i++) base[i].ReInit( at( c, t[i]));
return n;
}
public static void MinDistance(PObject a, PObject b, PVector b1, PVector b2)
{
extreme( a, b, b1, b2, 1);
}
public static void MaxDistance(PObject a, PObject b, PVector b1, PVector b2)
{
extreme( a, b, b1, b2, -1);
}
/**
 * The nearest (sign 1) or farthest (sign -1) pair of points b1 on a and b2 on b: the best pair of
 * a coarse grid, then each point in turn moved to the best one for the other.
 */
private static void extreme(PObject a, PObject b, PVector b1, PVector b2, double sign)
{
double s = 0, t = 0, bd = Double.MAX_VALUE;
for( int i = 0; i < 90; i++)
	for( int j = 0; j < 90; j++)
		{
		double d = sign*at( a, 2*Math.PI*i/90).Distance( at( b, 2*Math.PI*j/90));
		if( d < bd) { bd = d; s = 2*Math.PI*i/90; t = 2*Math.PI*j/90; }
		}
for( int i = 0; i < 100; i++)
	{
	t = near( b, at( a, s), sign);
	s = near( a, at( b, t), sign);
	}
b1.ReInit( at( a, s));
b2.ReInit( at( b, t));
}
/**
 * Circles of radius R touching the line l and the circle c: centres c1 on the line parallel to l
 * at R on the side of c's centre (the sign of l.Funct there) and on the circles about c's centre
 * of radius r + R (touching from outside, found first) and |r - R| (touching from inside), at
 * most 4; a1 are the touch points on l and a2 those on c.
 */
public static int JunctionLineCircleR(PLine l, PCircle c, double R, PVector[] c1, PVector[] a1, PVector[] a2)
{
int n = 0;
double r = c.radius();
double rho[] = { r + R, Math.abs(r - R)};
PVector p[] = { new PVector(), new PVector()};
double s = l.Funct( c.center().xarg(), c.center().yarg()) < 0 ? -1 : 1;
double dx = s*R*l.normal_x(), dy = s*R*l.normal_y();
PLine off = new PLine( l.start().xarg()+dx, l.start().yarg()+dy, l.end().xarg()+dx, l.end().yarg()+dy);
for( int k = 0; k < 2 && rho[k] > PGeoSnap.ZERO_COMPUTER; k++)
	{
	int m = Intersection( off, new PCircle( c.center(), rho[k]), p);
	for( int i = 0; i < m && n < c1.length; i++, n++)
		{
		c1[n].ReInit( p[i]);
		a1[n].ReInit( p[i].xarg()-dx, p[i].yarg()-dy);
		PVector u = new PVector( p[i]);
		u.Subtract( c.center());
		u.MultL( (k == 1 && R > r ? -r : r)/rho[k]);
		u.Add( c.center());
		a2[n].ReInit( u);
		}
	}
return n;
}
/**
 * Circles touching the three circles (Apollonius' problem). A circle of centre (x, y) and radius
 * R touches circle i when its centre lies R + s_i r_i from the centre of i, with s_i = 1 from
 * outside and -1 from inside. Subtracting the first of these squared equations from the others
 * leaves two linear ones giving x and y in R, and the first then a quadratic in R. Sign sets are
 * tried all outside first, then all inside, then the mixed ones.
 */
public static int TangentCircle(PCircle c1, PCircle c2, PCircle c3, PCircle[] rez)
{
PCircle c[] = { c1, c2, c3};
int order[] = { 0, 7, 1, 2, 3, 4, 5, 6};
DoubleMy root[] = { new DoubleMy(), new DoubleMy()};
int n = 0;
for( int k = 0; k < 8 && n < rez.length; k++)
	{
	double s[] = new double[3], a[] = new double[3], b[] = new double[3], e[] = new double[3], d[] = new double[3];
	for( int i = 0; i < 3; i++) s[i] = ((order[k] >> i) & 1) == 1 ? -1 : 1;
	double x1 = c1.center_x(), y1 = c1.center_y(), r1 = c1.radius();
	for( int i = 1; i < 3; i++)
		{
		a[i] = 2*(c[i].center_x() - x1);
		b[i] = 2*(c[i].center_y() - y1);
		e[i] = 2*(s[i]*c[i].radius() - s[0]*r1);
		d[i] = c[i].center_x()*c[i].center_x() + c[i].center_y()*c[i].center_y() - x1*x1 - y1*y1 - c[i].radius()*c[i].radius() + r1*r1;
		}
	double det = a[1]*b[2] - a[2]*b[1];
	if( Math.abs(det) < PGeoSnap.ZERO_COMPUTER) continue;
	double x0 = (d[1]*b[2] - d[2]*b[1])/det, xr = (e[2]*b[1] - e[1]*b[2])/det;
	double y0 = (a[1]*d[2] - a[2]*d[1])/det, yr = (a[2]*e[1] - a[1]*e[2])/det;
	int m = Util.equation_quadr( xr*xr + yr*yr - 1, (x0-x1)*xr + (y0-y1)*yr - s[0]*r1,
		(x0-x1)*(x0-x1) + (y0-y1)*(y0-y1) - r1*r1, root[0], root[1]);
	for( int j = 0; j < m && n < rez.length; j++)
		{
		double R = root[j].Value();
		if( R > 0 && R + s[0]*r1 > 0 && R + s[1]*c2.radius() > 0 && R + s[2]*c3.radius() > 0)
			rez[n++].ReInit( x0 + xr*R, y0 + yr*R, R);
		}
	}
return n;
}
/**
 * Centres of the circles of radius R touching both ellipses from outside: the crossings of the
 * curves at distance R outside each.
 */
public static int ExTangentCircleR(double R, PEllipse e1, PEllipse e2, PVector[] cpoint)
{
return Intersection( new PHEllipse( e1, R), new PHEllipse( e2, R), cpoint);
}
}
