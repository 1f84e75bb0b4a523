/**
 * Holds a planar ellipse as a centre, the semi-axis radius_a along the direction angle, the
 * semi-axis radius_b across it, and that angle. ToUnit and FromUnit map points to and from the
 * frame in which the ellipse is the unit circle, so the point at parameter t is FromUnit(cos t,
 * sin t).
 */
public class PEllipse extends PObject
{
private double center_x = 0.0;
private double center_y = 0.0;
private double radius_a = 0.0;
private double radius_b = 0.0;
private double angle = 0.0;
		PEllipse(double center_x, double center_y, double radius_a, double radius_b, double angle)
		{
			super(3);
			this.center_x = center_x;
			this.center_y = center_y;
			this.radius_a = radius_a;
			this.radius_b = radius_b;
			this.angle = angle;
		}
public PVector center(){ return new PVector(center_x,center_y); }
public double radius_a(){ return radius_a; }
public double radius_b(){ return radius_b; }
public double angle(){ return angle; }
public void ToUnit(PVector pnt, PVector rez)
{
double X = pnt.xarg() - center_x;
double Y = pnt.yarg() - center_y;
rez.ReInit( (X*Math.cos(angle) + Y*Math.sin(angle))/radius_a, (Y*Math.cos(angle) - X*Math.sin(angle))/radius_b);
}
public void FromUnit(double x, double y, PVector rez)
{
x *= radius_a;
y *= radius_b;
rez.ReInit( center_x + x*Math.cos(angle) - y*Math.sin(angle), center_y + x*Math.sin(angle) + y*Math.cos(angle));
}
public void PointOn(double t, PVector p)
{
FromUnit( Math.cos(t), Math.sin(t), p);
}
/**
 * Unit outward normal at parameter t.
 */
public void Normal(double t, PVector rez)
{
double X = Math.cos(t)/radius_a;
double Y = Math.sin(t)/radius_b;
rez.ReInit( X*Math.cos(angle) - Y*Math.sin(angle), X*Math.sin(angle) + Y*Math.cos(angle));
rez.MultL( 1.0/rez.Length());
}
/**
 * Creates the whole ellipse as one arc object, its axes given by their end points.
 */
public void Draw(long ctxt)
{
double S[] = new double[3];
double X[] = new double[3];
double Y[] = new double[3];
S[0] = center_x; S[1] = center_y; S[2] = 0;
X[0] = center_x + radius_a*Math.cos(angle); X[1] = center_y + radius_a*Math.sin(angle); X[2] = 0;
Y[0] = center_x - radius_b*Math.sin(angle); Y[1] = center_y + radius_b*Math.cos(angle); Y[2] = 0;
bCAD.setColor(ctxt,color);
bCAD.createEllipseA( ctxt, S, X, Y);
}
}
