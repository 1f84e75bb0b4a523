/*
 * Interactive editor that draws a circle tangent to two picked coplanar lines and passing through
 * a point the user sets. The constructor picks both line edges and builds a local frame with the
 * lines' intersection at the origin and the first line along X. It then stores the two angle
 * bisectors as a1,b1,c1 and a2,b2,c2. While flag is 0, each mouse move maps the cursor into that
 * frame, and findTangentCircles solves for up to two centres on the bisectors, which drawCursor
 * previews. A click or typed point creates them as dashed candidates; with flag 1, clicking a
 * candidate restyles and keeps it, and onExit deletes the candidates still listed.
 */
import static java.lang.Math.abs;

public class CirclesTang2Line extends TEditor implements ITangentStr
{
    /**
     * 0 while the through-point is being placed, 1 while candidates are being picked; drawCursor
     * and onMouseMove branch on it.
     */
    private int  flag = 0;                         // текущий режим работы редактора
    /**
     * After the constructor these hold the bisector at half the angle between the lines, and
     * a2,b2,c2 hold the perpendicular bisector, each as a·x + b·y + c = 0 in the local frame.
     */
    private double a1,b1,c1;                       // коэффициенты первой касательной
    private double a2,b2,c2;                       // коэффициенты второй касательной
    /**
     * Entries 0..count-1 hold handles of candidate circles still on the drawing; -1 is the initial
     * value.
     */
    private int tangobj[] = {-1, -1};              // дескрипторы касательных окружностей
    /**
     * Loop indices shared as fields by several methods; count is the number of candidates now
     * listed in circle and tangobj, at most 2.
     */
    private int current,k,count;
    private PCircle circle[] = new PCircle[2];     // временное хранение параметров окружностей
    /**
     * Receive the two roots from Util.equation_quadr_1 in findTangentCircles.
     */
    private DoubleMy xc[] = new DoubleMy[2];
    private PVector cirpoint = new PVector();      // точка, относительно которой строятся окружности
    /**
     * Scratch point reused for circle centres and screen projection; the constructor works with
     * its own local bp.
     */
    double bp[] = new double [3];
    /**
     * Half side, in pixels, of the pick square drawn while flag is 1.
     */
    private final int rect_size = 3;

    /**
     * Solves a·x + b·y + c = 0 for y; for a centre on a bisector this y is also the signed
     * distance to the first line, which lies on the local X axis, so its absolute value is the
     * radius.
     */
    private double getR(double a, double b, double c, double x) {
        return -(c + a * x) / b;
    }

    /**
     * Overwrites the caller's array with the point in the local frame, keeps it as cirpoint and
     * recounts the candidate circles.
     */
    private void tangent(double[] point) {
      tf.tform_Vector(point, point, false);     // переводим точку в локальную систему прямых
      cirpoint.ReInit(point[0], point[1]);
      count = findTangentCircles();             // поиск параметров окружностей
    }

    /**
     * The first click fixes the through-point and turns the preview circles into drawing objects;
     * later clicks keep the candidates they hit.
     */
    public void onLButtonDw(int button, double[] point) {
      int obj[];
      if (flag == 0) {
          flag = 1;                             // установка следующего режима работы редактора
          applyObjectSnap(point);
          tangent(point);
          // ------------------ Рисуем касательные окружности ---------------
          bCAD.setColor(ctxt, 13);
          bCAD.setLineScale(ctxt, 2.0);
          bCAD.setLinePattern(ctxt, "Dashed");
          // The value returned by this first call is capped at 0.5 and set again, so the
          // candidates get a width of at most 0.5.
          double width = bCAD.setLineWidth(ctxt, 0.5);
          width = (width > 0.5) ? 0.5 : width;
          bCAD.setLineWidth(ctxt, width);
          //------------------------------------------------ 
          if (0 == count) {
              // No circle passes through this point, for example when it is the lines'
              // intersection, so the editor is cancelled.
              onCancel(2);
              return;
          }
          bp[2] = 0;
          for (current = 0; current < count; current++) {
                  bp[0] = circle[current].center_x();
                  bp[1] = circle[current].center_y();
                  bp[2] = 0;
                  // Centres are local-frame coordinates with z 0, in the frame onInit handed to
                  // bCAD.setTform.
                  tangobj[current] = bCAD.createCircleA(ctxt, bp,
                      circle[current].radius()); 
          }
          setStatusString(Str(ID_SEL_T_OBJ));
          setOnKeyboardDlg(0);
          return;
      }
      else if(flag == 1) {
           // Collects the objects at the clicked point; each hit is compared with every listed
           // candidate.
           obj = bCAD.getObjectsInArea(ctxt,point,point,true,65538);
           if(obj == null) return;
           for(current = 0; current < obj.length; current++) {
              for(k = 0; k < (count); k++) { 
                 if(tangobj[k] == obj[current]) {
                    // The hit candidate is kept and takes the line width, pattern, colour and
                    // scale read from the placeholder line made in the constructor.
                    WIRE lwire = WIRE.attach(ctxt, tangobj[k], 2);
                    lwire.line_width = storeObj.line_width;
                    lwire.linepatt= storeObj.linepatt;
                    lwire.color= storeObj.color;
                    lwire.lpatt_scale=storeObj.lpatt_scale;
                    lwire.apply();               
                    // Removing slot 0 of two moves the other handle down, so tangobj[0..count)
                    // still lists exactly the unchosen candidates that onExit deletes; removing
                    // slot 1 or the last one needs no shift.
                    if (count == 2 & 0 == k)
                       tangobj[0] = tangobj[1]; 
                    count--;
                    if(count == 0) {
                       // Every candidate was chosen, so nothing is left for onExit to delete.
                       onOK();
                       return;
                    }
                    break;
                 }
              }
           }
       }

    }

    /**
     * Asks for the two line edges, checks they are coplanar and intersecting, and builds tf and
     * the bisector coefficients; canWork is set false when the second pick is cancelled, the lines
     * are not coplanar or they do not intersect.
     */
    public CirclesTang2Line(long context, int i) {
        super(context, i);
        boolean used=false;
        int obj[];
        xc[0] = new DoubleMy(); xc[1] = new DoubleMy();
        circle[0] = new PCircle(0,0,1);
        circle[1] = new PCircle(0,0,1);

        double edge1[] = new double[6];
        double edge2[] = new double[6];
        double bp[] = new double [3];

        //------------------ Fictive Linear wire--------------
        obj = new int[1]; 
        // A zero-length line is created and deleted just to attach storeObj, whose line attributes
        // later restyle the kept circle.
        obj[0] = bCAD.createLine(context, bp, bp);
        storeObj = WIRE.attach(context, obj[0], 2);
        XPLINE pl[]=new XPLINE[2];
        bCAD.deleteObject(context, obj[0]);
        //---------------------------------------------------

        tf = bCAD.getViewTform(context);
        boolean conti=true;
        // Repeats the first pick while the picked object yields no edge at the pick point; a
        // cancelled pick leaves the loop without setting canWork.
        do {
            obj = bCAD.pickObject(context, Str(ID_SEL_F_LINE), true,
                    65537, bp);
            if (obj != null) {
                pl[0] = (XPLINE) WIRE.attach(context, obj[0], 4);
                edge1 = Util.getEdge(pl[0].body, bp, tf);
                if(edge1 == null)
                   conti = false;
                else {
                   conti =true;
                   canWork = true;
                }
            }
            else
                conti = true;
        } while(!conti);
        if(canWork) {
           used = false;
           // Repeats while the second edge is missing or matches the first in every coordinate;
           // cancelling ends the loop and clears canWork.
           do {
                obj = bCAD.pickObject(context, Str(ID_SEL_A_LINE), true,
                        65537, bp);
                if (obj != null) {
                   pl[1] = (XPLINE) WIRE.attach(context, obj[0], 4);
                   edge2 = Util.getEdge(pl[1].body, bp, tf);
                   if(edge2 != null) {
                      // второе ребро должно отличаться от первого
                      for(current = 0; current < edge2.length; current++)
                          if(edge2[current] != edge1[current]) {
                            used = true;
                            break;
                          }
                   }
                }
                else {
                   used = true;
                   canWork = false;
                }
           } while(!used);
        }

        double n[] = new double[3];
        double p1[] = new double[3];
        double p2[] = new double[3];
        double p3[] = new double[3];
        double m[] = new double[16];

        if(canWork) {
           //---------- Выравниваем плоскость окончания рисования относительно рабочей---
           p1[0] = edge1[0];
           p1[1] = edge1[1];
           p1[2] = edge1[2];
           p2[0] = edge1[3];
           p2[1] = edge1[4];
           p2[2] = edge1[5];
           p3[0] = edge2[0];
           p3[1] = edge2[1];
           p3[2] = edge2[2];

           // The frame passes through both ends of the first edge and the start of the second; if
           // the end of the second edge has a local z that differs from p1's by more than 0.0001,
           // the lines are not coplanar.
           Tform.calcNormal(n, p1, p2, p3);
           Tform.matrNmatr(tf.dir, p1, n[0], n[1], n[2], true);
           Tform.matrNmatr(tf.inv, p1, n[0], n[1], n[2], false);
           n[0] = edge2[3];
           n[1] = edge2[4];
           n[2] = edge2[5];
           tf.tform_Vector(n, n, false);
           tf.tform_Vector(p1, p1, false);
           if((Math.abs(n[2] - p1[2])) > 0.0001)
              canWork = false;
        }
     //----------------------------------------------------------------------
      if(canWork){
          tf.tform_Vector(p1, edge1, false);
          tf.tform_Vector(p2, p2, false);
          tf.tform_Vector(p3, p3, false);
          PVector vl = new PVector();
          PLine l = new PLine(p1[0], p1[1], p2[0], p2[1]);
          PLine cl = new PLine(p3[0], p3[1], n[0], n[1]);
          // The normals must differ in x or y by more than 1e-6 and the lines must
          // intersect; vl receives the intersection point.
          if (((Math.abs(l.normal_x() - cl.normal_x()) > 1.0e-6) || (Math.abs(l.normal_y() - cl.normal_y()) > 1.0e-6)) && l.Intersection(cl, vl)) {
          // A right-angle triangle at the intersection, with legs of 10 along local X and Y, is
          // mapped to world so that a new frame can be built on the same plane with the
          // intersection as origin.
          p1[0] = vl.xarg(); p1[1] = vl.yarg(); p1[2] = 0;
          p3[0] = vl.xarg() + 10; p3[1] = vl.yarg(); p3[2] = 0;
          p2[0] = vl.xarg(); p2[1] = vl.yarg() + 10;  p2[2] = 0;
//---Получение мировых координат вершин треугольника, лежащего на рабочей плоскости
          tf.tform_Vector(p1, p1, true);
          tf.tform_Vector(p3, p3, true);
          tf.tform_Vector(p2, p2, true);
//---------------------------------------------------------------------------------
          tf.shift( -p1[0], -p1[1], -p1[2]);
          tf.tform_Vector(p1, p1, false);
         // сдвигаем треуг. в начало координат.
          tf.tform_Vector(p2, p2, false);
          tf.tform_Vector(p3, p3, false);
          Tform.calcNormal(n, p1, p2, p3);
          Tform.matrNmatr(m, p1, n[0], n[1], n[2], true);
          Tform.matr_matrix(tf.dir, tf.dir, m);
          Tform.matrNmatr(m, p1, n[0], n[1], n[2], false);
          Tform.matr_matrix(tf.inv, m, tf.inv);
          p1[0] = edge1[0]; p1[1] = edge1[1]; p1[2] = edge1[2];
          p2[0] = edge1[3]; p2[1] = edge1[4]; p2[2] = edge1[5];
          tf.tform_Vector(p1, p1, false);
          tf.tform_Vector(p2, p2, false);
          l.ReInit(p1[0], p1[1], p2[0], p2[1]);
           a1 = l.normal_x();
           b1 = l.normal_y();
           c1 = l.Funct(0, 0);
           // The point on the first line at x = 10 gives the line's direction; rotating by -angle1
           // lays the first line along local X.
           vl.ReInit(10, -(c1+a1*10)/b1); // поворот на прямую A1Y = C1.
           double angle1 = Util.getAbsoluteAngle(vl.xarg(), vl.yarg(), 0, 0);
           p1[2] = 0; p1[1] = 0; p1[0] = 0;
           Tform.matrRotate(m,p1,0,0,1,-angle1);
           Tform.matr_matrix(tf.dir, tf.dir, m);// матрица прямого преобразования.
           Tform.matrRotate(m,p1,0,0,1,angle1);
           Tform.matr_matrix(tf.inv, m, tf.inv);// матрица обратного преобразования.
           p3[0] = edge2[0]; p3[1] = edge2[1]; p3[2] = edge2[2];
           n[0] = edge2[3]; n[1] = edge2[4]; n[2] = edge2[5];
           tf.tform_Vector(p3, p3, false);
           tf.tform_Vector(n, n, false);
           cl.ReInit(p3[0], p3[1], n[0], n[1]);
           a2 = cl.normal_x();
           b2 = cl.normal_y();
           c2 = cl.Funct(0, 0);

           double angle2 = Util.getAbsoluteAngle(10, -(c2+a2*10)/b2, 0, 0); // угол ^AOS.
           angle2 = angle2/2; // угол ^SOY.
           // The coefficients are replaced by the bisector at angle2 and then its perpendicular at
           // angle2 + π/2, both through the origin; 200 only places a second point, so a second
           // line at 60° gives bisectors at 30° and 120°.
           cl.ReInit(0, 0, 200*Math.cos(angle2), 200*Math.sin(angle2));
           a1 = cl.normal_x();
           b1 = cl.normal_y();
           c1 = cl.Funct(0, 0);
           angle1 = angle2 + 0.5*Math.PI;
           cl.ReInit(0, 0, 200*Math.cos(angle1), 200*Math.sin(angle1));
           a2 = cl.normal_x();
           b2 = cl.normal_y();
           c2 = cl.Funct(0, 0);
           }
           else canWork = false;
      }
    }

    public void onRButtonDw(int i, double[] ad) {
        onCancel(2);
    }
    /**
     * Same as the first click of onLButtonDw but with a typed point; it does nothing once flag is
     * 1.
     */
    public void onKeyboard(double[] arg,int i) {
      if (flag == 0) {
          flag = 1;                             // установка следующего режима работы редактора
          applyObjectSnap(arg);
          tangent(arg);
          // ------------------ Рисуем касательные окружности ---------------
          bCAD.setColor(ctxt, 13);
          bCAD.setLineScale(ctxt, 2.0);
          bCAD.setLinePattern(ctxt, "Dashed");
          double width = bCAD.setLineWidth(ctxt, 0.5);
          width = (width > 0.5) ? 0.5 : width;
          bCAD.setLineWidth(ctxt, width);
          //------------------------------------------------ 
          if (0 == count) {
              onCancel(2);
              return;
          }
          bp[2] = 0;
          for (current = 0; current < count; current++) {
                  bp[0] = circle[current].center_x();
                  bp[1] = circle[current].center_y();
                  bp[2] = 0;
                  tangobj[current] = bCAD.createCircleA(ctxt, bp,
                      circle[current].radius()); 
          }
          setStatusString(Str(ID_SEL_T_OBJ));
          setOnKeyboardDlg(0);
          return;
      }
    }

    /**
     * Fills circle[] from the first bisector, then from the second, and returns how many circles
     * were found, at most 2.
     */
    private int findTangentCircles() {
        int i = 0;
        // A point at the intersection gives only zero-radius circles, so none are returned.
        if ((abs(cirpoint.yarg()) < 1.0e-6)
                && (abs(cirpoint.xarg()) < 1.0e-6)) {
            return 0;
        }
        // A centre (x, y) with y = -(c + a·x)/b and radius |y| passes through P = cirpoint when x²
        // + 2((a/b)py - px)x + px² + py² + 2(c/b)py = 0, and ys is half the x term. For example,
        // bisector y = x and P = (2, 1) give ys -3 and free 5, with roots 1 and 5, so the circles
        // are centred (1,1) with r 1 and (5,5) with r 5.
        double xs = 1;
        double ys = (a1 / b1) * cirpoint.yarg() - cirpoint.xarg();
        double free = cirpoint.xarg() * cirpoint.xarg() + cirpoint.yarg()
                * cirpoint.yarg() + 2 * c1 / b1 * cirpoint.yarg();
        if (Util.equation_quadr_1(xs, ys, free, xc[0], xc[1]) == 2) {
            double radius = getR(a1, b1, c1, xc[0].Value());
            circle[i].ReInit(xc[0].Value(), radius, abs(radius));
            i = 1;
            // Roots within 1e-4 of each other count once, leaving one slot for the second
            // bisector.
            if((abs(xc[0].Value() - xc[1].Value())) > 1.0e-4) {
               radius = getR(a1, b1, c1, xc[1].Value());
               circle[i].ReInit(xc[1].Value(), radius, abs(radius));
               return 2;
            }
        }
        ys = (a2 / b2) * cirpoint.yarg() - cirpoint.xarg();
        free = cirpoint.xarg() * cirpoint.xarg() + cirpoint.yarg()
                * cirpoint.yarg() + 2 * c2 / b2 * cirpoint.yarg();
        if (Util.equation_quadr_1(xs, ys, free, xc[0], xc[1]) == 2) {
            double radius = getR(a2, b2, c2, xc[0].Value());
            circle[i].ReInit(xc[0].Value(), radius, abs(radius));
            ++i;
            // The 2 != i test stops a third circle when the first bisector already gave one and
            // this one gives two.
            if((abs(xc[0].Value() - xc[1].Value())) > 1.0e-4 && (2 != i)) {
               radius = getR(a2, b2, c2, xc[1].Value());
               circle[i].ReInit(xc[1].Value(), radius, abs(radius));
               ++i;
            }
        }
        return i;
    }

    public void onChar(char c) {
        // 27 is Escape.
        if (c == 27) {
            onCancel(2);
        }
    }

    public void onInit() {
        initEditor();
        setOnKeyboardDlg(1);
        bCAD.holdEditor(ctxt);
        // Gives bCAD the local frame built in the constructor, the same frame in which circle
        // centres are created.
        bCAD.setTform(ctxt, tf);
        setStatusString(Str(ID_SET_POINT));
    }

    public void onExit(int i) {
        // Deletes only the candidates still listed, so kept circles remain.
        for(current = 0; current < count; current++)
           bCAD.deleteObject(ctxt, tangobj[current]);
        bCAD.fixState(ctxt, 0);
        super.onExit(i);
    }

    public void drawCursor(int x, int y) {
        super.drawCursor(x, y);
        if(flag == 0) {
          drawLine(x - 2000, y, x + 2000, y);
          drawLine(x, y - 2000, x, y + 2000);
          Tform tfold = bCAD.getViewTform(ctxt);
          Tform tfscreen = bCAD.getScreenTform(ctxt);//  матрица перехода из мировых координат в коорд. экрана.
          // This local Tform shadows the field and maps local-frame points to screen pixels.
          Tform tf   = new Tform();
          Tform.matr_matrix(tf.dir, this.tf.inv, tfold.dir); // матрица перехода из локальных координат в мировые.
          Tform.matr_matrix(tf.dir, tf.dir, tfscreen.dir); // матрица перехода из локальных координат в коорд. экрана.
          double z = tfscreen.dir[0];  //масштабный коэффициент.

          //Рисуем линии, проходящие через точку касания.
          bp[0] = cirpoint.xarg();
          bp[1] = cirpoint.yarg();
          bp[2] = 0;
          tf.tform_Vector(bp,bp,false);
          // Draws a line from the current through-point to the cursor.
          drawLine((int)bp[0],(int)bp[1],x,y);

          //-----------------------
          for(current = 0; current < count; ++current) {
             double r = circle[current].radius();

             // Uses about one sample per pixel of radius, plus one; this local count shadows the
             // field only inside the loop body, while the loop bound reads the field.
             int count   = (int) ((r*z))+1;
             double phi = (2*Math.PI)/(count);

             double []grip = new double[2*count];
             //Получаем точки, аппрокскимирующие окружность, в локальной системе координат.
             bp[0] = circle[current].center_x();
             bp[1] = circle[current].center_y();
             for(k = 0; k < count; ++k) {
                grip[k*2] = bp[0] + r*Math.sin(k*phi);
                grip[k*2 + 1] =  bp[1] + r*Math.cos(k*phi);
             }
             //draw
             for(k = 0; k+3 < grip.length; k += 4) {
                bp[0] = grip[k];
                bp[1] = grip[k+1];
                bp[2] = 0; 
                tf.tform_Vector(bp,bp,false);
                int x1 = (int)bp[0];
                int y1 = (int)bp[1];
                bp[0] = grip[k+2];
                bp[1] = grip[k+3];
                bp[2] = 0;
                tf.tform_Vector(bp,bp,false);
                int x2 = (int)bp[0];
                int y2 = (int)bp[1];
                drawLine(x1, y1, x2, y2);
             }
          }

        }
        else {
          // Draws a pick square of side 2·rect_size around the cursor while candidates are chosen.
          drawLine(x - rect_size, y - rect_size, x + rect_size, y - rect_size);
          drawLine(x + rect_size, y - rect_size, x + rect_size, y + rect_size);
          drawLine(x + rect_size, y + rect_size, x - rect_size, y + rect_size);
          drawLine(x - rect_size, y + rect_size, x - rect_size, y - rect_size);
        }
    }

    public void onMouseMove(int flag, double ad[]) {
        // The parameter flag shadows the field, so this.flag is tested; the preview follows the
        // mouse only before the point is fixed.
        if(this.flag == 0)
           tangent(ad);
    }


    
}
