/**
 * Draws the common tangent lines of two picked elliptical arcs that lie in one plane and lets the
 * user keep some of them. The constructor picks the arcs, maps the first arc's plane onto XY
 * through tf, asks PGeometry.TangentLine for the tangents and drops those touching outside either
 * arc. onInit then draws each surviving tangent as a dashed preview line. Each left click on a
 * preview gives it the style saved at construction, and the editor finishes once every preview is
 * kept. onExit deletes the handles left in tangline.
 */
public class LinesTang2ElArc extends TEditor implements ITangentStr
{
/**
 * Shared loop index, also used once as a temporary object handle in the constructor.
 */
private int i = -1;
/**
 * Number of tangents that pass both arc tests, which is also the number of preview lines in
 * tangline.
 */
private int n = -1;
/**
 * Holds the tangent count from TangentLine until onInit resets it; after that it counts accepted
 * preview lines.
 */
private int n1 = -1;
/**
 * Touch points on the first ellipse; start[k] and stop[k] are the two ends of one tangent, and
 * null marks a dropped tangent.
 */
private PVector []start;
private PVector []stop;
private int []elobj;
private int []tangline;

/**
 * Returns true when pnt, mapped into the tf frame, has |z| of at most 0.001, that is, it lies in
 * the first arc's plane.
 */
private boolean isPlainPoint(double []pnt)
{
double []point = new double[3];
tf.tform_Vector(point,pnt,false);
if(Math.abs(point[2]) > .001) return false;
return true;
}
public void onLButtonDw(int flags,double[] pnt)
{
// Hit-tests the click point; any hit that matches a preview handle is kept.
int []S = bCAD.getObjectsInArea(ctxt,pnt,pnt,true,65537);
if(S == null) return;
for(i = 0; i < S.length;i++ )
	{
	for(int k = 0; k < n;k++) if(tangline[k] == S[i])
		{
		WIRE lwire = WIRE.attach(ctxt,tangline[k],2);
		lwire.line_width = storeObj.line_width;
		lwire.linepatt = storeObj.linepatt;
		lwire.color = storeObj.color;
		lwire.lpatt_scale = storeObj.lpatt_scale;
		lwire.apply();
		// The kept handle becomes -1 so later clicks and onExit no longer refer to it; for
		// example, with n = 2, n1 reaches 2 on the second kept line and onOK runs.
		tangline[k] = -1; n1++;
		if(n1 == n) { onOK(); return; };
		break;
		}
	}
}
public LinesTang2ElArc(long context,int mode)
{
super(context,mode);
double []pnt = new double[3];
// Creates and deletes a zero-length line only so that storeObj holds the current line style for
// later use.
i = bCAD.createLine(ctxt,pnt,pnt);
storeObj = WIRE.attach(ctxt,i,2);
bCAD.deleteObject(ctxt,i);
int []obj = bCAD.pickObject(ctxt,Str(ID_SEL_F_C_E_CE),true,65538,null);
start = new PVector[4];
stop = new PVector[4];
elobj = new int[2];
tangline = new int[4];
if(obj != null)
	{
	elobj[0] = obj[0];
	obj = bCAD.pickObject(ctxt,Str(ID_SEL_A_C_E_CE),
									true,65538,null);
	// The second pick must be a different object; otherwise canWork stays unset and nothing is
	// computed.
	if(obj != null && obj[0] != elobj[0] )
		{
		elobj[1] = obj[0];
		bCAD.holdEditor(ctxt);

		ELARC lelarc = (ELARC)WIRE.attach(ctxt,elobj[0],2);
		ELARC lelarc1 = (ELARC)WIRE.attach(ctxt,elobj[1],2);
		double[] a = new double[3];
		double[] x_dir = new double[3];
		double[] center = new double[3];
		double[] y_dir = new double[3];
		double[] m = new double[16];

		// Moves the first arc's centre to the origin and rotates its axes into the XY plane, so
		// both ellipses can be treated in 2D.
		tf.shift(-lelarc.center[0],-lelarc.center[1],-lelarc.center[2]);

		tf.tform_Vector(center, lelarc.center,false);
		tf.tform_Vector( x_dir, lelarc.X_axis,false);
		tf.tform_Vector( y_dir, lelarc.Y_axis,false);
		Tform.calcNormal( a,y_dir, center, x_dir);
		Tform.matrNmatr( m, center, a[0], a[1],a[2], true);
		Tform.matr_matrix( tf.dir, tf.dir, m);
		Tform.matrNmatr( m, center, a[0], a[1],a[2], false);
		Tform.matr_matrix( tf.inv, m, tf.inv);
		bCAD.setTform(ctxt,tf);
		// The second arc's centre and axes must all lie in that plane, or the constructor gives
		// up.
		if ( isPlainPoint(lelarc1.center) &&
			isPlainPoint(lelarc1.X_axis) &&
			isPlainPoint(lelarc1.Y_axis) ) canWork = true;

		if(!canWork ) return;

		tf.tform_Vector( center,lelarc.X_axis,false);
		double angle = Util.getAbsoluteAngle(center[0],center[1],0,0);
		double Ang1,Ang2 ;
		Ang1 = lelarc.b_angle;
		Ang2 = lelarc.e_angle;
		double r_x, r_y;
		// Radii are the XY lengths of the arc's axis vectors; angle is that of the X axis,
		// used as the ellipse rotation.
		r_x = Math.sqrt(center[0]*center[0] + center[1]*center[1] );
		tf.tform_Vector( center,lelarc.Y_axis,false);
		r_y = Math.sqrt(center[0]*center[0] + center[1]*center[1] );
		PEllipse ell1 = new PEllipse(0.0,0.0,r_x,r_y,angle );
		// Chord between the arc's end points, used below to tell touch points on the arc from
		// those off it.
		PVector end1 = new PVector(), end2 = new PVector();
		ell1.PointOn(Ang1, end1);
		ell1.PointOn(Ang2, end2);
		PLine l1 = new PLine(end1, end2);

		// t1 is a frame local to the second arc, used only to find its end points.
		Tform t1 = new Tform(); t1.shift(
			-lelarc1.center[0],-lelarc1.center[1],-lelarc1.center[2]);
			
		t1.tform_Vector( center, lelarc1.center,false);
		t1.tform_Vector( x_dir, lelarc1.X_axis,false);
		t1.tform_Vector( y_dir, lelarc1.Y_axis,false);

		Tform.calcNormal( a,y_dir, center, x_dir);
		Tform.matrNmatr( m, center, a[0], a[1],a[2], true);
		Tform.matr_matrix( t1.dir, t1.dir, m);
		Tform.matrNmatr( m, center, a[0], a[1],a[2], false);
		Tform.matr_matrix( t1.inv, m, t1.inv);

		t1.tform_Vector( center, lelarc1.center,false);
		t1.tform_Vector( x_dir, lelarc1.X_axis,false);
		t1.tform_Vector( a, lelarc1.center,false);
		t1.tform_Vector( center, lelarc1.X_axis,false);
		t1.tform_Vector( x_dir, lelarc1.Y_axis,false);
		angle = Util.getAbsoluteAngle(center[0],center[1],0,0);
		Ang1 = lelarc1.b_angle;
		Ang2 = lelarc1.e_angle;
		r_x = Math.sqrt(center[0]*center[0] + center[1]*center[1] );
		r_y = Math.sqrt( x_dir[0]*x_dir[0] + x_dir[1]*x_dir[1] );
		
		// end points of the second arc
		PEllipse ell = new PEllipse(0.0,0.0,r_x,r_y,angle );
		ell.PointOn(Ang1, end1);
		ell.PointOn(Ang2, end2);
		x_dir[0] = end1.xarg(); x_dir[1] = end1.yarg();
		y_dir[0] = end2.xarg(); y_dir[1] = end2.yarg();
		y_dir[2] = 0;
		x_dir[2] = 0;
		t1.tform_Vector( x_dir, x_dir,true);
		t1.tform_Vector( y_dir, y_dir,true);

		tf.tform_Vector( a, lelarc1.center,false);
		tf.tform_Vector( center, lelarc1.X_axis,false);
		angle = Util.getAbsoluteAngle(center[0],center[1],a[0],a[1]);
		PEllipse ell2 = new PEllipse(a[0],a[1],r_x,r_y,angle );
		
		tf.tform_Vector( x_dir, x_dir,false);
		tf.tform_Vector( y_dir, y_dir,false);
		PLine l2 = new PLine(x_dir[0],x_dir[1],y_dir[0],y_dir[1]);
		n1 = PGeometry.TangentLine(ell1, ell2,start,stop);
		// drop tangents whose touch points lie outside the arcs
		if(Math.abs(lelarc.b_angle - lelarc.e_angle) > .000001 )
		{
		for(i = 0;i < n1;i++)
			{
			if(PGeoSnap.Intersection(l1,
				new PLine(0,0,start[i].xarg()*1.1,start[i].yarg()*1.1),
				new PVector() ) ) start[i] = null;
			}
		}			
		if(Math.abs(lelarc1.b_angle - lelarc1.e_angle) > .000001 )
			{
			for(i = 0;i < n1;i++)
				{
				if(PGeoSnap.Intersection(l2,
					new PLine(a[0],a[1],a[0]+(stop[i].xarg()-a[0])*1.1,a[1]+(stop[i].yarg()-a[1])*1.1),
					new PVector() ) ) stop[i] = null;
				}
			}			
		n = 0;
		// A tangent survives only if both of its touch points did; with none left, canWork becomes
		// false.
		for(i = 0;i < n1;i++) if( start[i] != null && stop[i] != null) n++;
		if(n == 0) { canWork = false; return; }	
		return;
		}
	}
} 
public void onRButtonDw(int buttons,double[]pnt)
{
onCancel(2);
}
public void onChar(char key)
{
if(key == 27) onCancel(2);
}
public void onInit()
{
initEditor();
bCAD.setColor(ctxt,13);
bCAD.setLineScale(ctxt,2);
bCAD.setLinePattern(ctxt,"Dashed");
// The preview width ends at the smaller of 0.5 and the value the first call returns.
double flw = bCAD.setLineWidth(ctxt,0.5);
if( flw > 0.5 ) flw = 0.5;
bCAD.setLineWidth(ctxt,flw);

double []p1 = new double[3];
double []p2 = new double[3];
n = 0;
for(i = 0; i < n1;i++)
	{
	if( start[i] != null && stop[i] != null)
		{
		n++;
		p1[0] = start[i].xarg(); p1[1] = start[i].yarg();
		p2[0] = stop[i].xarg(); p2[1] = stop[i].yarg();
		// Survivors are packed into tangline[0..n-1], skipping dropped slots.
		tangline[n-1] = bCAD.createLine( ctxt,p1,p2 );
		}
	}
n1=0;
setStatusString(Str(ID_SEL_T_OBJ));
}
public void onExit(int flags)
{
for(i = 0;i < n;i++) bCAD.deleteObject(ctxt,tangline[i] );
bCAD.fixState(ctxt,0);
super.onExit(flags);
}
public void drawCursor(int X, int Y) 
{
super.drawCursor(X,Y);
// Draws a 6-pixel square around the cursor.
drawLine( X+3, Y-3, X+3, Y+3);
drawLine( X+3, Y+3, X-3, Y+3);
drawLine( X-3, Y+3, X-3, Y-3);
drawLine( X-3, Y-3, X+3, Y-3);
}
		}
