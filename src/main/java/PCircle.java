/**
 * Holds a planar circle as a centre and radius and answers point and tangent queries, writing
 * results into PVector or PLine objects the caller must supply.
 */
public class PCircle extends PObject
{
private double center_x = 0.0;
private double center_y = 0.0;
private double radius = 0.0;
public double radius(){return radius;}
/**
 * Gives the offset from the centre to the circle point in the direction of pnt; centre (1,1), r =
 * 2, pnt (4,5) gives F = 3, E = 4, C = 5 and rc = (1.2, 1.6).
 */
public boolean IntersectionWithAxisOA( PVector pnt, PVector rc)
{
double F = pnt.xarg() - center_x;
double E = pnt.yarg() - center_y;
double C = Math.sqrt( F*F+E*E);
// A point at the centre has no direction, so rc is left untouched.
if( C < Util.ZERO_COMPUTER ) return false;
rc.ReInit(F*radius/C, E*radius/C);
return true;
}
public void Draw(long ctxt)
{
double S[] = new double[3];

S[0] = center_x; S[1] = center_y; S[2] = 0;

bCAD.setColor(ctxt,color);
bCAD.createCircleA( ctxt,S, radius);
}
		PCircle(double center_x, double center_y, double radius)
		{
			super(2);
			this.center_x = center_x;
			this.center_y = center_y;
			this.radius = radius;
		}
		PCircle(PVector center, double radius)
		{
			this( center.xarg(), center.yarg(), radius);
		}
		PCircle(PVector center, PVector pnt1)
		{
			super(2);
			center_x = center.xarg();  
			center_y = center.yarg();  
			// Radius is the distance from the centre to pnt1.
			radius = Math.sqrt((center.xarg() - pnt1.xarg()) * (center.xarg() - pnt1.xarg()) + (center.yarg() - pnt1.yarg()) * (center.yarg() - pnt1.yarg()));
		}
		public void ReInit( double center_x, double center_y, double radius)
		{
			this.center_x = center_x;
			this.center_y = center_y;
			this.radius = radius;
		}
public double center_x() { return center_x; }
public PVector center(){ return new PVector(center_x,center_y); }
public double center_y() { return center_y; }
/**
 * Writes the two circle points on the line through the centre and point, first the nearer and then
 * the opposite one; it returns 0 when point is at the centre.
 */
public int Perpendicular(PVector point, PVector[] pnta)
{
double F = point.xarg() - center_x;
double E = point.yarg() - center_y;
double C = Math.sqrt( F * F + E * E);
if( C < PGeoSnap.ZERO_COMPUTER) return 0;
double R = F*radius/C;
double S = E*radius/C;
pnta[0].ReInit( center_x+R, center_y+S);
pnta[1].ReInit( center_x-R, center_y-S);
return 2;
}
public boolean Perpendicular(PVector point, PVector pnt)
{
PVector []pntA = new PVector[2];
pntA[0] = new PVector(0,0)  ;pntA[1] =  new PVector(0,0);
if(Perpendicular(point, pntA) == 2 )
	{
	// Picks whichever of the two lies closer to pnt's current value and stores it back in pnt.
	if( Util.Distance(pnt,pntA[0] ) < Util.Distance(pnt,pntA[1] ) ) pnt.ReInit(pntA[0]);
	else pnt.ReInit(pntA[1]);
	return true;
	}
return false;
}
	/**
	 * Both external tangents are found from a unit normal u with u·ort = D = (R1-R2)/R, giving
	 * touch points c1+R1·u and c2+R2·u; circles at (0,0) and (10,0) with R = 2 give D = 0, u =
	 * (0,±1) and lines y = 2 and y = -2.
	 */
	public static int ExternalTangentLine( PCircle circle1, PCircle circle2, PLine[] linea)
	{
		double X1 = circle1.center_x();
		double Y1 = circle1.center_y();
		double X2 = circle2.center_x();
		double Y2 = circle2.center_y();
		double R1 = circle1.radius();
		double R2 = circle2.radius();
		double R, R0, E, D;
		R = Math.sqrt( (X1-X2)*(X1-X2) + (Y1-Y2)*(Y1-Y2) );
		// Concentric circles return 0 and leave linea unchanged.
		if( R == 0)
		{   
			return 0;
		}
		PVector ort, ortx;
		ort = new PVector((X2-X1)/R, (Y2-Y1)/R );   
		ortx = new PVector(-ort.yarg(), ort.xarg() );

		D = (R1-R2)/R;
		// When |R1-R2| exceeds the centre distance, one circle lies inside the other and there is
		// no common tangent.
		if( D*D > 1) return 0;
		R0 = Math.sqrt(1.-D*D);

		PVector pnta = new PVector(0, 0);
		pnta.Add(ort); 
		pnta.MultL(D); 
		PVector pntb = new PVector(ortx.xarg(), ortx.yarg());
		pntb.MultL(R0);
		pnta.Add(pntb);

		pntb.ReInit(pnta.xarg(),pnta.yarg());

		pnta.MultL(R1);
		pntb.MultL(R2);

		PVector tp1, tp2;
		tp1 = new PVector(X1 + pnta.xarg(), Y1 + pnta.yarg());
		tp2 = new PVector(X2 + pntb.xarg(), Y2 + pntb.yarg());
		linea[0].ReInit( tp1, tp2);

		pnta.ReInit(0,0); pnta.Add(ort) ;pnta.MultL(D); 
		pntb.ReInit(0,0); pntb.Add(ortx);      pntb.MultL(-R0);
		pnta.Add(pntb);
		pntb.ReInit(0,0); pntb.Add(pnta);

		pnta.MultL(R1); 
		pntb.MultL(R2);
		tp1.ReInit(X1+pnta.xarg(), Y1+pnta.yarg());
		tp2.ReInit(X2+pntb.xarg(), Y2+pntb.yarg());
		linea[1].ReInit( tp1, tp2);
		return 2;
	}
	/**
	 * Signed distance: negative inside the circle; centre (0,0), r = 2, point (3,4) gives 5 - 2 =
	 * 3.
	 */
	public double Distance(PVector pntA)
	{
		double X = pntA.xarg() - center_x;
		double Y = pntA.yarg() - center_y;
		return ( Math.sqrt(X * X + Y * Y) - radius );
	}
}
