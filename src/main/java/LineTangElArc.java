/*
 * Editor that draws a line tangent to a picked elliptical arc, at the pick point projected onto
 * the ellipse, and ending where the cursor projects onto that tangent. The constructor builds tf
 * with the arc centre at the origin and the arc's X axis along local X, stores the projected pick
 * as base, and stores the tangent there in line. Each mouse move sets end to the foot of the
 * perpendicular from the cursor to line, drawCursor shows it, and a click creates the segment from
 * base to end.
 */
import static java.lang.Math.abs;

public class LineTangElArc extends TEditor implements ITangentStr {

    private PLine line = new PLine(0, 0, 1, 1);
    private PVector point = new PVector();
    private double base[] = new double[3], end[] = new double[3], planepoint[] = new double[3];
    private double bp[] = new double[3], start[] = new double[3], stop[] = new double[3];

    /**
     * Returns a line through point that is tangent to el. At the top or bottom vertex the tangent
     * is horizontal, and at the side vertices it is vertical; these cases also avoid px = 0 and a
     * parallel intersection below. Otherwise, assuming a centre at the origin, it takes the point
     * above with the same x on the circle of radius a, meets that circle's tangent with the X axis
     * at a²/px, and joins point to it. For example, a 4, b 2 and point (2.83, 1.41) give the axis
     * point (5.66, 0) and slope -0.5.
     */
    private PLine tangentLine(PEllipse el, PVector point) {
        if ((abs(point.yarg() - el.center().yarg() - el.radius_b()) < 1.0e-4)
                || (abs(point.yarg() - el.center().yarg() + el.radius_b()) < 1.0e-4)) {
            return new PLine(point.xarg(), point.yarg(), point.xarg() + 2,
                    point.yarg());
        }
        if ((abs(point.xarg() - el.center().xarg() - el.radius_a()) < 1.0e-4)
                || (abs(point.xarg() - el.center().xarg() + el.radius_a()) < 1.0e-4)) {
            return new PLine(point.xarg(), point.yarg(), point.xarg(),
                    point.yarg() + 2);
        }
        double a = el.radius_a();
        PVector perppoint
                = new PVector(point.xarg(), Math.sqrt(a * a - point.xarg() * point.xarg()));
        PLine perppline = new PLine(0, 0, perppoint.xarg(), perppoint.yarg());
        PLine nper = new PLine(0, 0, 1, 1);
        perppline.Perpendicular(perppoint, nper);
        PLine X_axis = new PLine(0, 0, 1, 0);
        nper.Intersection(X_axis, perppoint);
        return new PLine(point.xarg(), point.yarg(), perppoint.xarg(), perppoint.yarg());
    }

    /**
     * Creates the segment from base to end in the frame set with bCAD.setTform and finishes at
     * once.
     */
    public void onLButtonDw(int i, double[] ad) {
        applyObjectSnap(ad);
        findTangent(ad);
        bCAD.createLine(ctxt, base, end);
        onOK();
    }

    public LineTangElArc(long context, int i) {
        super(context, i);
        int obj[] = bCAD.pickObject(context, Str(ID_SEL_C_E_CE), true,
                65538, base);
        if (obj != null) {
            canWork = true;
            ELARC arc = (ELARC) WIRE.attach(context, obj[0], 2); // определяем дугу

            double n[] = new double[3];
            double p1[] = new double[3];
            double p2[] = new double[3];
            double p3[] = new double[3];
            double m[] = new double[16];

            // Moves the arc centre to the origin and aligns the frame with the plane through the
            // centre and the axis points.
            tf.shift( -arc.center[0], -arc.center[1], -arc.center[2]);
            tf.tform_Vector(p1, arc.center, false);
            tf.tform_Vector(p2, arc.X_axis, false);
            tf.tform_Vector(p3, arc.Y_axis, false);

            Tform.calcNormal(n, p1, p2, p3);
            Tform.matrNmatr(m, p1, n[0], n[1], n[2], true);
            Tform.matr_matrix(tf.dir, tf.dir, m);
            Tform.matrNmatr(m, p1, n[0], n[1], n[2], false);
            Tform.matr_matrix(tf.inv, m, tf.inv);
            tf.tform_Vector(p1, arc.center, false);
            tf.tform_Vector(p2, arc.X_axis, false);

            // Rotates the frame so the arc's X axis point lies on local X; tf is then handed to
            // bCAD.
            double angle1 = Util.getAbsoluteAngle(p2[0], p2[1], 0, 0);
            Tform.matrRotate(m, p1, 0, 0, 1, -angle1);
            Tform.matr_matrix(tf.dir, tf.dir, m);// матрица прямого преобразования.
            Tform.matrRotate(m, p1, 0, 0, 1, angle1);
            Tform.matr_matrix(tf.inv, m, tf.inv);// матрица обратного преобразования.

            bCAD.setTform(context, tf);

            tf.tform_Vector(p1, arc.X_axis, false);
            tf.tform_Vector(p2, arc.Y_axis, false);
            double b_angle = arc.b_angle;
            double e_angle = arc.e_angle;
            tf.tform_Vector(base, base, false);
            base[2] = 0;
            // The semi-axes are a = |p1[0]| and b = |p2[1]|.
            p1[0] = abs(p1[0]);
            p2[1] = abs(p2[1]);
            // Chord between the arc's start and end points, using the parametric form (a·cos t,
            // b·sin t).
            PLine line = new PLine(p1[0] * Math.cos(b_angle), p2[1] * Math.sin(b_angle), p1[0] * Math.cos(e_angle), p2[1] * Math.sin(e_angle));
            // Scaling y by a/b, normalising and rescaling by (a, b) puts the pick on the ellipse
            // at the same parametric angle; for example a 4, b 2 and pick (2, 1) give (2.83,
            // 1.41), and 2.83²/16 + 1.41²/4 = 1.
            base[1] = base[1] * (p1[0] / p2[1]);
            double l = Math.sqrt(base[0] * base[0] + base[1] * base[1]);
            base[0] = p1[0] * base[0] / l;
            base[1] = p2[1] * base[1] / l;
            PLine f_line = new PLine(0, 0, base[0], base[1]);
            // When the arc has distinct end angles and the chord meets the radius to the projected
            // point, canWork is cleared.
            if((abs(b_angle - e_angle) > 1.0e-5) && PGeoSnap.Intersection(line, f_line, point))
               canWork = false;
            PEllipse el = new PEllipse(0, 0, p1[0], p2[1], 0);
            point.ReInit(base[0], base[1]);

            line = tangentLine(el, point);
            this.line = line;
        }
    }

    /**
     * Maps the cursor into the arc frame and sets end to the foot of the perpendicular from it to
     * the tangent line; planepoint keeps the mapped cursor for drawCursor.
     */
    private void findTangent(double[] p) {
        tf.tform_Vector(planepoint, p, false);
        planepoint[2] = 0;
        point.ReInit(planepoint[0], planepoint[1]);
        PLine nper = new PLine(0, 0, 1, 1);
        line.Perpendicular(point, nper);
        line.Intersection(nper, point);
        end[0] = point.xarg();
        end[1] = point.yarg();
        end[2] = 0;
    }

    public void onRButtonDw(int i, double[] ad) {
        onCancel(2);
    }

    public void onChar(char c) {
        if (c == 27) {
            onCancel(2);
        }
    }

    public void onInit() {
        initEditor();
        setStatusString(Str(ID_SET_END_P));
    }

    public void onExit(int i) {
        super.onExit(i);
    }

    public void drawCursor(int x1, int y1) {
        super.drawCursor(x1, y1);
        int x = x1, y = y1, x0 = x1, y0 = y1;
        drawLine(x - 2000, y, x + 2000, y);
        drawLine(x, y - 2000, x, y + 2000);
        Tform tfold = bCAD.getViewTform(ctxt);
        Tform tfscreen = bCAD.getScreenTform(ctxt);
        bp[0] = planepoint[0];
        bp[1] = planepoint[1];
        bp[2] = 0;
        // planepoint goes from local to world (true), then through the view and screen transforms,
        // and is joined to the cursor.
        tf.tform_Vector(bp, bp, true);
        tfold.tform_Vector(bp, bp, false);
        tfscreen.tform_Vector(bp, bp, false);
        x = (int) bp[0];
        y = (int) bp[1];
        drawLine(x, y, x1, y1);

        bp[0] = end[0];
        bp[1] = end[1];
        bp[2] = 0;
        tf.tform_Vector(bp, bp, true);
        tfold.tform_Vector(bp, bp, false);
        tfscreen.tform_Vector(bp, bp, false);
        x0 = (int) bp[0];
        y0 = (int) bp[1];
        // Draws the perpendicular from its foot, end, to the projected cursor.
        drawLine(x0, y0, x, y);
        bp[0] = base[0];
        bp[1] = base[1];
        bp[2] = 0;
        tf.tform_Vector(bp, bp, true);
        tfold.tform_Vector(bp, bp, false);
        tfscreen.tform_Vector(bp, bp, false);
        // Draws the tangent segment itself, from end back to base.
        drawLine(x0, y0, (int) bp[0], (int) bp[1]);
    }

    public void onMouseMove(int i, double[] ad) {
        findTangent(ad);
    }

}
