/**
 * Mutable 2D point and vector. Add(p), Subtract(p), MultL and ReInitShift change this vector in
 * place, while Add(p,p2), Subtract(p,p2) and Mult write their result into the second argument and
 * leave this one alone. Two constructors ask the user for a point through bCAD.getCoord.
 */
public class PVector extends PObject
{
    public double x=0.0;
    public double y=0.0;
    public PVector VProd()
    {
        // Returns a new vector turned a quarter turn counterclockwise; for example (1,0) becomes
        // (0,1).
        return new PVector(-y, x);
    }
    
    public void ReInitShift(PVector p)
    {
        x+=p.x;
        y+=p.y;
    }
    
    public void Subtract(PVector p)
    {
        x-=p.x;
        y-=p.y;
    }
    
    public void Subtract(PVector p, PVector p2)
    {
        // Both new values are computed before ReInit assigns them, so p2 may be this or p.
        p2.ReInit( x-p.x, y-p.y);
    }
    
    /**
     * Draws a cross 10 units wide and 10 high centred on the point, always in color 1.
     */
    public void Draw(long ctxt)
    {
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        p1[0]=x-5.0;
        p1[1]=y;
        p1[2]=0.0;
        p2[0]=x+5.0;
        p2[1]=y;
        p2[2]=0.0;
        bCAD.setColor(ctxt, 1);
        bCAD.createLine(ctxt, p1, p2);
        p1[0]=x;
        p1[1]=y-5.0;
        p1[2]=0.0;
        p2[0]=x;
        p2[1]=y+5.0;
        p2[2]=0.0;
        bCAD.createLine(ctxt, p1, p2);
    }
    
    PVector()
    {
        super(0);
    }
    
    PVector(long ctxt)
    {
        super(0);
        double[] c = new double[3];
        // Only the first two returned coordinates are kept; z is dropped.
        bCAD.getCoord(ctxt, "Get Point: ?", c, 0);
        this.x=c[0];
        this.y=c[1];
    }
    
    PVector(long ctxt, String s)
    {
        super(0);
        double[] c = new double[3];
        bCAD.getCoord(ctxt, s, c, 0);
        this.x=c[0];
        this.y=c[1];
    }
    
    PVector(double xd, double yd)
    {
        super(0);
        x=xd;
        y=yd;
    }
    
    PVector(PVector p)
    {
        super(0);
        x=p.x;
        y=p.y;
    }
    
    public void Add(PVector p)
    {
        x+=p.x;
        y+=p.y;
    }
    
    public void Add(PVector p, PVector p2)
    {
        p2.ReInit( x+p.x, y+p.y);
    }
    
    public double xarg()
    {
        return x;
    }
    
    public void ReInit(double x_p, double y_p)
    {
        x=x_p;
        y=y_p;
    }
    
    public void ReInit(PVector p)
    {
        x=p.x;
        y=p.y;
    }
    
    public double yarg()
    {
        return y;
    }
    
    public double ScalProd(PVector p)
    {
        return (x*p.x+y*p.y);
    }
    
    public double Length()
    {
        return Math.sqrt(x*x+y*y);
    }
    
    public void MultL(double a)
    {
        x*=a;
        y*=a;
    }
    
    public void Mult(double a, PVector p2)
    {
        p2.ReInit(x*a, y*a);
    }
    
    public double Distance(PVector p2)
    {
        return Math.sqrt((x-p2.x)*(x-p2.x)+(y-p2.y)*(y-p2.y));
    }
}
