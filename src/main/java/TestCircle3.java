/**
 Plots a circle tangent to three given circles
 */
public class TestCircle3 extends bCAD
{
    public long getVersion()
    {
        return 429396249L;
    }
    
    public void bcadmain(long ctxt)
    {
        /**
         * Color numeration; color index will be increased by 1 after each use
         */
        int i_col=0;
        double[] coords = new double[3];
        coords[0]=10.0;
        coords[1]=220.0;
        // The title takes color 0, so the tangent circles below get colors 1 and 2.
        bCAD.setColor(ctxt, i_col++);
        bCAD.createText2D(ctxt, coords, "Plotting a circle contacting 3 given circles");
        
        /**
         * Circle 1
         */
        PCircle circle1=new PCircle(100.0, 100.0, 20.0+50.0*Math.random());
        // Each radius, 20+50*Math.random(), lies in [20, 70) and changes from run to run, while
        // the centers stay fixed.
        circle1.SetColor(0);
        circle1.Draw(ctxt);
        
        /**
         * Circle 2
         */
        PCircle circle2=new PCircle(200.0, 20.0, 20.0+50.0*Math.random());
        circle2.SetColor(0);
        circle2.Draw(ctxt);
        
        /**
         * Circle 3
         */
        PCircle circle3=new PCircle(200.0, 150.0, 20.0+50.0*Math.random());
        circle3.SetColor(0);
        circle3.Draw(ctxt);
        /**
         * Fixation of the current state
         */
        bCAD.fixState(ctxt, 0);

        /**
         * Drawing the tangent circles
         */
        bCAD.setLineWidth(ctxt, 1.0);
        // Two placeholder circles for PGeometry.TangentCircle to fill; its return value says how
        // many to draw, and zero or less draws nothing.
        PCircle[] rez = new PCircle[2];
        rez[0]=new PCircle(0.0, 0.0, 10.0);
        rez[1]=new PCircle(0.0, 0.0, 10.0);
        int nNum;
        // The loop reads rez by index, so the returned count has to stay within the two entries
        // allocated.
        if((nNum=PGeometry.TangentCircle(circle1, circle2, circle3, rez))>0) {
            for(int i=0; i<nNum;i++) {
                rez[i].SetColor(i_col++);
                rez[i].Draw(ctxt);
            }
        }
        return;
    }
}
