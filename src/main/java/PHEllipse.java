/**
 * The curve at the distance d outside an ellipse (its offset curve): the point at parameter t is
 * the ellipse's point at t moved by d along the unit outward normal there.
 */
public class PHEllipse extends PObject
{
private PEllipse ellipse = null;
private double distance = 0.0;
		PHEllipse(PEllipse ellipse, double distance)
		{
			super(4);
			this.ellipse = ellipse;
			this.distance = distance;
		}
public PEllipse ellipse(){ return ellipse; }
public double distance(){ return distance; }
public void PointOn(double t, PVector p)
{
PVector n = new PVector();
ellipse.PointOn( t, p);
ellipse.Normal( t, n);
n.MultL( distance);
p.Add( n);
}
/**
 * Creates the curve as one closed polyline through 97 of its points.
 */
public void Draw(long ctxt)
{
double body[] = new double[3*97];
PVector p = new PVector();
for( int k = 0; k < 97; k++)
	{
	PointOn( 2*Math.PI*k/96, p);
	body[3*k] = p.xarg(); body[3*k+1] = p.yarg(); body[3*k+2] = 0;
	}
bCAD.setColor(ctxt,color);
bCAD.createPolyline( ctxt, body);
}
}
