/**
 * Models a straight line by its two end points plus the normalized equation A*x+B*y+C=0, where (B,
 * -A) is the unit direction from start to end and (A, B) is that direction turned a quarter turn
 * counterclockwise. Each constructor and each ReInit rebuilds A, B and C from the points. As a
 * result, Funct gives a signed distance, positive on the left of the direction, and Distance gives
 * its absolute value, which IsPointOn uses to classify points.
 */
public class PLine extends PObject
{
    private PVector start = null;
    private PVector end = null;
    private double A=0.0;
    private double B=0.0;
    private double C=0.0;
    public double Distance(double x, double y)
    {
        return Math.abs(A*x+B*y+C);
    }

    public double tangent_x()
    {
        return B;
    }

    /**
     * 
     * @param p - Find a distance between p and line
     * @param dis-distance
     * @param p1- a closest point to p on the line
     */
    public int Distance(PVector p, DoubleMy dis , PVector p1)
    {
        // pt is p moved by the direction turned clockwise (dy, -dx), so the line from p to pt
        // crosses this one at a right angle; the crossing lands in p1, which the next lines read.
        PVector pt = new PVector(p.xarg()+end.yarg()-start.yarg(), p.yarg()+start.xarg()-end.xarg());
        PGeoSnap.Intersection(this.start(), this.end(), p, pt, p1);
        dis.ReInit(Math.sqrt((p1.xarg()-p.xarg())*(p1.xarg()-p.xarg())+(p1.yarg()-p.yarg())*(p1.yarg()-p.yarg())));
        return this.IsPointOn(p1);
    }

    public void Tangent(PVector rez)
    {
        rez.ReInit( B, -A);
    }

    public PVector end()
    {
        return end;
    }

    public double tangent_y()
    {
        return -A;
    }

    public void Normal(PVector rez)
    {
        rez.ReInit( A, B);
    }

    public void Draw(long ctxt)
    {
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        p1[0]=start.x;
        p1[1]=start.y;
        p1[2]=0.0;
        p2[0]=end.x;
        p2[1]=end.y;
        p2[2]=0.0;
        bCAD.setColor(ctxt, color);
        bCAD.createLine(ctxt, p1, p2);
    }

    /**
     * Copies the coordinates, so later ReInit calls change only this line's own points and not the
     * caller's vectors.
     */
    PLine(PVector ps, PVector pe)
    {
        super(1);
        start=new PVector(ps.xarg(), ps.yarg());
        end = new PVector(pe.xarg(), pe.yarg());
        PVector tmp = new PVector();
        end.Subtract(start, tmp);
        // Unit length is what makes Funct a true signed distance; equal start and end give length
        // zero and NaN coefficients. Example: start (0,0) and end (3,4) give A=-0.8, B=0.6, C=0,
        // and Funct(5,0)=-4, a point 4 units to the right.
        tmp.MultL(1.0/tmp.Length());
        A=-tmp.yarg();
        B=tmp.xarg();
        C=-(start.xarg()*A+start.yarg()*B);
    }

    PLine(double ps_x, double ps_y, double pe_x, double pe_y)
    {
        super(1);
        start=new PVector(ps_x, ps_y);
        end = new PVector(pe_x, pe_y);
        PVector tmp = new PVector();
        end.Subtract(start, tmp);
        tmp.MultL(1.0/tmp.Length());
        A=-tmp.yarg();
        B=tmp.xarg();
        C=-(start.xarg()*A+start.yarg()*B);
    }

    /**
     * Each ReInit overwrites start and end in place, so vectors obtained earlier from start() or
     * end() see the new points.
     */
    public void ReInit(double ps_x, double ps_y, double pe_x, double pe_y)
    {
        start.ReInit(ps_x, ps_y);
        end.ReInit(pe_x, pe_y);
        PVector tmp = new PVector();
        end.Subtract(start, tmp);
        tmp.MultL(1.0/tmp.Length());
        A=-tmp.yarg();
        B=tmp.xarg();
        C=-(start.xarg()*A+start.yarg()*B);
    }

    public void ReInit(PLine l)
    {
        start.ReInit(l.start());
        end.ReInit(l.end());
        PVector tmp = new PVector();
        end.Subtract(start, tmp);
        tmp.MultL(1.0/tmp.Length());
        A=-tmp.yarg();
        B=tmp.xarg();
        C=-(start.xarg()*A+start.yarg()*B);
    }

    public void ReInit(PVector ps, PVector pe)
    {
        start.ReInit(ps.x, ps.y);
        end.ReInit(pe.x, pe.y);
        PVector tmp = new PVector();
        end.Subtract(start, tmp);
        tmp.MultL(1.0/tmp.Length());
        A=-tmp.yarg();
        B=tmp.xarg();
        C=-(start.xarg()*A+start.yarg()*B);
    }

    public void Middle(PVector ans)
    {
        ans.ReInit((start.x+end.x)/2.0, (start.y+end.y)/2.0);
    }

    public double normal_x()
    {
        return A;
    }

    /**
     * Linear interpolation: param 0 gives start, 1 gives end, and values outside 0..1 extend past
     * the ends.
     */
    public void PointOn(double param, PVector p)
    {
        p.ReInit(start.x*(1-param)+end.x*param, start.y*(1-param)+end.y*param);
    }

    public double normal_y()
    {
        return B;
    }

    public PVector start()
    {
        return start;
    }

    public double Funct(double x, double y)
    {
        return A*x+B*y+C;
    }

    public boolean Intersection(PLine l, PVector p)
    {
        double Dx=l.start().x-start().x;
        double Dy=l.start().y-start().y;
        // s is the cross product of the two unit normals, the sine of the angle between the lines;
        // below Util.ZERO_COMPUTER the lines count as parallel and p is left unchanged.
        double s=B*l.A-l.B*A;
        if(Math.abs(s)<Util.ZERO_COMPUTER)
            return false;
        // teta1 is the signed distance from start to the crossing, measured along this line's unit
        // direction. Example: this line (0,0)-(1,0) and l from (2,-1) to (2,1) give s=-1, Dx=2,
        // Dy=-1, teta1=2 and p=(2,0); both lines are treated as infinite.
        double teta1 = (Dx*l.A+l.B*Dy)/s;
        p.ReInit(start().x+teta1*B, start().y-teta1*A);
        return true;
    }

    public void Perpendicular(PVector p, PLine l)
    {
        // l becomes a one-unit line from p along the normal (A, B); l must already hold its
        // points, since ReInit writes into them.
        l.ReInit(p.x, p.y, p.x+A, p.y+B);
    }

    public int IsPointOn(PVector p1) // p1 is a PVector lying on the straight line
    {
        int i=0;
        // Points farther than PGeoSnap.ZERO_COMPUTER from the infinite line return 0.
        if(Distance(p1)<PGeoSnap.ZERO_COMPUTER)
        {
            double x1=p1.x-start.x; // x1 and y1 are the coordinates of vector (start.x, start.y, p1.x, p1.y)
            double y1=p1.y-start.y;
            double x2=end.x-start.x; // x2 and y2 are the coordinates of vector (start.x, start.y, end.x, end.y)
            double y2=end.y-start.y;
            double t = (x1*x2+y1*y2)/(x2*x2+y2*y2);
            if(t<0.0) 
                i=1; // p1 lies beyond the start
            else if(0.0<=t && t<=1.0) 
                i=2;// p1 lies between the start and end
            else if(t>1.0) 
                i=3; // p1 lies beyond the end
        }
        return i;
    }
    public void Parallel(PVector p, PLine l)
    {
        l.ReInit(p.x, p.y, p.x+B, p.y-A);
    }
    
    public double Distance(PVector p)
    {
        return Math.abs(A*p.x+B*p.y+C);
    }
}
