/**
 * Draws the tangent lines from a clicked point to one picked elliptical arc. onInit maps the arc's
 * plane onto XY, with the centre at the origin and the X axis along x, and keeps an axis-aligned
 * ellipse plus the arc's end chord. While flag is 0, onMouseMove and drawCursor show rubber-band
 * tangents from the cursor. The first click turns up to two tangents into dashed previews and sets
 * flag to 1. Later clicks give a preview the style saved at construction, and the editor finishes
 * once none remain.
 */
public class LinesTangElArc extends TEditor implements ITangentStr
{
/**
 * 0 waits for the start point, 1 waits for previews to be kept, and -1 means no arc was picked.
 */
private int flag = 0;
private int[] obj =null;
private int[] tangline;
private double[] bp = new double[3]; 
private PLine l1;
private double b_angle = 0;
private double e_angle = 0;
PEllipse ell;
PVector pntA = new PVector();
PVector []pnt = new PVector[2];
int n;
int i;
private double[] start = new double[3];
private double[] end = new double[3];

/**
 * A full ellipse (equal angles) accepts every point; otherwise a ray to twice (X,Y) that crosses
 * the end chord marks a point off the arc.
 */
private boolean isELARCpoint(double X,double Y)
{
if( Math.abs(b_angle - e_angle) > .00001)
	{
	if(PGeoSnap.Intersection( l1, 
		new PLine( 0,0,X*2,Y*2),new PVector())) 
			return false;
	}
return true;
}
private void tangent(double[] point)
{
// Overwrites the caller's point with its arc-frame coordinates.
tf.tform_Vector( point, point,false);
pntA.ReInit( point[0], point[1]);
n = PGeometry.TangentLine( pntA, ell, pnt);
if( n > 0)
	{
	if( !isELARCpoint( pnt[0].xarg(),
					pnt[0].yarg()))
		{
		// If the first touch point is off the arc, the second moves into slot 0 and is tested
		// alone.
		pnt[0].ReInit( pnt[1]);
		n = 1;
		if( !isELARCpoint( pnt[0].xarg(),           
					pnt[0].yarg()))
			{
			n = 0;
			return;
			}
		}	
	else
		{
		if( !isELARCpoint( pnt[1].xarg(),              
					pnt[1].yarg()) )
			{
			n = 1;
			}	
		}
	}
}
public void onLButtonDw(int flags,double[] pnt)
{
if( flag == 0)
	{
	bCAD.setColor( ctxt,13);
	bCAD.setLineScale( ctxt,2);
	bCAD.setLinePattern( ctxt,"Dashed");
	double flw = bCAD.setLineWidth( ctxt,0.5);
	if( flw > 0.5 )
		flw = 0.5;
	bCAD.setLineWidth( ctxt,flw);
	
	applyObjectSnap( pnt);
	tangent(pnt);
	if(n == 0)
		{
		onCancel( 2); return;
		}
	pnt[2] = 0;
	for( i = 0; i < n;i++)
		{        
		// this.pnt holds the touch points; the parameter pnt is the clicked point, already in the
		// arc frame and flattened by the line above.
		bp[0] = this.pnt[i].xarg(); bp[1] = this.pnt[i].yarg(); bp[2] = 0;
		tangline[i] = bCAD.createLine( ctxt,pnt, bp );
		}

	setStatusString(Str(ID_SEL_T_OBJ));

	flag = 1;
	}
else if( flag == 1)
	{
	int []S = bCAD.getObjectsInArea(ctxt,pnt,pnt,true,65537);
	if(S == null) return;
	for(i = 0; i < S.length;i++ )
		{
		for(int k = 0; k < n;k++) 
			if(tangline[k] == S[i])
			{
			WIRE lwire = 
				WIRE.attach(ctxt,tangline[k],2);
			lwire.line_width = storeObj.line_width;
			lwire.linepatt = storeObj.linepatt;
			lwire.color = storeObj.color;
			lwire.lpatt_scale = storeObj.lpatt_scale;
			lwire.apply();
			// With two previews, keeping index 0 moves the other into slot 0, so n always counts
			// the previews still at the front.
			if( n == 2 & k == 0) tangline[0] = tangline[1];
			n--;
			if( n == 0) { onOK(); return; };
			break;
			}
		}
	}                             
}
public LinesTangElArc(long context,int mode)
{
super(context,mode);
tangline = new int[2];
pnt[0] = new PVector();
pnt[1] = new PVector();
i = bCAD.createLine(ctxt,bp,bp);
storeObj = WIRE.attach(ctxt,i,2);
bCAD.deleteObject(ctxt,i);
obj = bCAD.pickObject(ctxt,Str(ID_SEL_C_E_CE),true,
						65538,null);
tangline[0] = tangline[1] = -1;
if( obj != null) canWork = true;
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
if(obj != null)
	{
	bCAD.holdEditor(ctxt);    
	ELARC lelarc = (ELARC)WIRE.attach(ctxt,obj[0],2);

	double[] a = new double[3];
	double[] x_dir = new double[3];
	double[] center = new double[3];
	double[] y_dir = new double[3];
	double[] m = new double[16];

	tf.shift(-lelarc.center[0],-lelarc.center[1],-lelarc.center[2]);

	tf.tform_Vector( center, lelarc.center,false);
	tf.tform_Vector( x_dir, lelarc.X_axis,false);
	tf.tform_Vector( y_dir, lelarc.Y_axis,false);
	// The normal of the arc's axes gives the rotation that brings its plane onto XY.
	Tform.calcNormal( a,center, x_dir, y_dir);
	Tform.matrNmatr( m, center, a[0], a[1],a[2], true);
	Tform.matr_matrix( tf.dir, tf.dir, m);
	Tform.matrNmatr( m, center, a[0], a[1],a[2], false);
	Tform.matr_matrix( tf.inv, m, tf.inv);

	tf.tform_Vector( center,lelarc.center,false);
	tf.tform_Vector( x_dir,lelarc.X_axis,false);
	double angle = Util.getAbsoluteAngle(x_dir[0],x_dir[1],0,0);
	// An extra turn about z by the X axis angle leaves the ellipse unrotated in the frame.
	Tform.matrRotate(m,center,0,0,1,-angle);
	Tform.matr_matrix( tf.dir, tf.dir, m);
	Tform.matrRotate(m,center,0,0,1,angle);
	Tform.matr_matrix( tf.inv, m, tf.inv);

	bCAD.setTform(ctxt,tf);

	tf.tform_Vector( center,lelarc.X_axis,false);
	tf.tform_Vector( x_dir,lelarc.Y_axis,false);
	ell = new PEllipse(0.0,0.0,Math.abs(center[0]),Math.abs(x_dir[1]) ,0 );

	b_angle = lelarc.b_angle;
	e_angle = lelarc.e_angle;

	l1 = new PLine( (ell.radius_a() * Math.cos(b_angle) ),
					(ell.radius_b() * Math.sin(b_angle) ),
					(ell.radius_a() * Math.cos(e_angle) ),
					(ell.radius_b() * Math.sin(e_angle) )
					); 
	obj = null;
	canWork = true;
	}
else flag = -1;
setStatusString(Str(ID_SET_BASE_P));
}
public void onExit(int flags)
{
for(i = 0;i < n;i++) bCAD.deleteObject(ctxt,tangline[i]);
bCAD.fixState(ctxt,0);
super.onExit(flags);
}
public void drawCursor(int X, int Y) 
{
super.drawCursor(X,Y);
if( flag == 0 )
	{
	// Crosshair, then the cursor projected onto the arc plane by going screen to world to arc
	// frame, zeroing z, and back.
	drawLine( X-2000,Y,X+2000,Y); drawLine( X,Y-2000,X,Y+2000);
	int X1 = X, Y1 = Y; 
	Tform d; Tform w = bCAD.getViewTform(ctxt);
	d = bCAD.getScreenTform(ctxt);
	bp[0] = X; bp[1] = Y; bp[2] = 0;
	d.tform_Vector(bp,bp,true);
	w.tform_Vector(bp,bp,true);
	tf.tform_Vector(bp,bp,false);
	bp[2] = 0;
	tf.tform_Vector(bp,bp,true);
	w.tform_Vector(bp,bp,false);
	d.tform_Vector(bp,bp,false);
	X = (int)bp[0]; Y = (int)bp[1];
	drawLine( X,Y,X1,Y1);
	for( i = 0; i < n;i++)
		{
		bp[0] = pnt[i].xarg(); bp[1] = pnt[i].yarg(); bp[2] = 0;
		tf.tform_Vector(bp,bp,true);
		w.tform_Vector(bp,bp,false);
		d.tform_Vector(bp,bp,false);
		drawLine( (int)bp[0],(int)bp[1],X,Y);
		}
	}
else 
	{
	drawLine( X+3, Y-3, X+3, Y+3);
	drawLine( X+3, Y+3, X-3, Y+3);
	drawLine( X-3, Y+3, X-3, Y-3);
	drawLine( X-3, Y-3, X+3, Y-3);
	}
}     
public void onMouseMove(int flags, double[]pnt) 
{
if( flag == 0 ) tangent( pnt);
}		
}
