/**
 * Static plane-geometry helpers that keep no state between calls: two quadratic solvers that write
 * roots into caller-supplied DoubleMy holders, segment-intersection tests, a nearest-segment
 * search over a flat point array, and angle, dot-product and distance helpers that read PVector x
 * and y. The three Intersection overloads use the same Cramer's-rule computation of the crossing
 * parameters. equation_quadr_1 differs from equation_quadr only in snapping a near-zero
 * discriminant to zero.
 */
public class Util
{   
    /**
     * Static and not final, so an assignment from any caller changes the value everywhere.
     */
    public static double ZERO_COMPUTER = 1E-100;
    public static double EPSILON       = 1E-12;

    //**************************************************************************
    //* Description: Решение квадратного уравнения a*x^2 + 2*b*x + c = 0,
    //*              коеффициенты которого вещественные .
    //* Arguments:   double a       коеффициент перед неизвестными в старшей 
    //*                              степени.
    //*              double b       половина коеффициента перед неизвестным
    //*                              в первой степени.
    //*              double c       конечное значение c.
    //*              DoubleMy root1 предусмотреная переменная вещ. значения
    //*              DoubleMy root2 предусмотреная переменная вещ. значения
    //* Returns:     int Количество вещественных решений.
    //* Notes:
    //**************************************************************************
    public static int equation_quadr(double a, double b, double c,  DoubleMy root1, DoubleMy root2)
    {
        // With the middle term written as 2*b, the quarter-discriminant b*b - a*c is enough and
        // the roots are (-b ± sqrt(discr)) / a; for a=1, b=-3, c=8 it is 1, giving 4 and 2.
        double discr = b * b - c * a;

        if (discr < 0 ) return 0;

        // Reached only with discr >= 0, which holds whenever a == 0 because discr is then b*b; the
        // equation is then linear, 2*b*x + c = 0, and b == 0 leaves no root.
        if (a == 0 )
        {
            if (b == 0 ) return 0;

            // Only root1 is written; root2 keeps its old value, so callers must go by the returned
            // count.
            root1.ReInit(-c / (2 * b));

            return 1;
        }

        // An exact zero gives the double root -b/a in both holders, still counted as 2.
        if (discr == 0 )
        {
            root1.ReInit(-b / a);
            root2.ReInit(-b / a);

            return 2;
        }

        double k = Math.sqrt(discr);

        root1.ReInit((-b + k) / a);
        root2.ReInit((-b - k) / a);

        return 2;
    }

    /**
     * Reads vector as 3D points in x,y,z triples, each neighbouring pair a segment, and returns
     * the six raw coordinates of the pair with the smallest positive PointUtil.getDistance to
     * point, or null if the inputs are too short or no pair scores above zero.
     */
    public static double[] getEdge(double[] vector, double[] point, Tform tform)
    {
        if (vector==null || point==null || vector.length<6 || point.length<3 )
            return null;

        double[] result = new double[6];

        double dist = Double.MAX_VALUE;
        double[] p = new double[3];
        double[] r = new double[3];

        // Pairs point j with point j-1; values past the last full triple are ignored.
        for (int j=1;j<vector.length/3;j++)
        {
            int i1 = j*3;
            int i2 = (j-1)*3;

            p[0] = vector[i1  ];
            p[1] = vector[i1+1];
            p[2] = vector[i1+2];
            r[0] = vector[i2  ];
            r[1] = vector[i2+1];
            r[2] = vector[i2+2];

            // p and r are refilled from vector on each pass before the in-place tform call, so
            // transforms never pile up across segments.
            tform.tform_Vector(p, p, false);
            tform.tform_Vector(r, r, false);
            double dis = PointUtil.getDistance(p, r, point);

            // A score of exactly zero is never chosen, and ties keep the earlier segment because
            // the comparison is strict.
            if (dis > 0 && dis < dist)
            {
                dist = dis;

                // Copies the untransformed points j-1 and j from vector, not the transformed p and
                // r.
                for (int i=0;i<result.length;i++)
                    result[i] = vector[i2+i];
            }
        }

        if (dist < Double.MAX_VALUE)
            return result;
        else
            return null;
    }

    //**************************************************************************
    //* Description: Скалярное произведение векторов .
    //* Arguments:   PVector vect1 
    //*              PVector vect
    //* Returns:     double result;
    //* Notes:
    //**************************************************************************
    public static double ScalProd(PVector vect1, PVector vect)
    {
        // Planar dot product over the x and y fields only.
        return vect1.x*vect.x + vect1.y*vect.y;
    }

	//**************************************************************************
	//* Description: Проверка пересечения отрезков .
	//* Arguments:   1й отрезок (x1, y1) - (x2, y2)
	//*              2й отрезок (x3, y3) - (x4, y4)
	//* Returns:     boolean true - если есть пересечение
	//*					     false - пересечения нет
	//* Notes:
	//**************************************************************************
    public static boolean Intersection(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
    {

        double t1 = 0;
        double t2 = 0;
		double t = 1;

		// t is the determinant of P1 + t1*(P2-P1) = P3 + t2*(P4-P3); t1 and t2, found by Cramer's
		// rule, are the positions along the first and second segment.
		t = (x2 - x1)*(y3 - y4) - (y2 - y1)*(x3 - x4);
		// Segments whose determinant is below ZERO_COMPUTER, such as parallel ones including
		// overlapping collinear pairs, return false.
		if (Math.abs(t) < ZERO_COMPUTER) 
			return false;
		t1 = (( (x3 - x1)*(y3 - y4) - (x3 - x4)*(y3 - y1))) / t;
		t2 = (( (x2 - x1)*(y3 - y1) - (x3 - x1)*(y2 - y1))) / t;

		// Inclusive bounds count touching endpoints; for (0,0)-(2,0) against (1,-1)-(1,1), t = -4
		// and t1 = t2 = 0.5, so the result is true.
		if (( t1 >= 0 ) && ( t1  <= 1 ) && 
			( t2 >= 0 ) && ( t2  <= 1 )) 
			return true;
		else 
			return false;
    }

    //**************************************************************************
    //* Description: Проверка пересечения отрезков .
    //* Arguments:   1й отрезок PVector pt1 - PVector pt2
    //*              2й отрезок PVector pt3 - PVector pt4
    //* Returns:     boolean true - если есть пересечение
    //*                      false - пересечения нет
    //* Notes:
    //**************************************************************************
    public static boolean Intersection(PVector pt1, PVector pt2, PVector pt3 ,PVector pt4)
    {

        double t1 = 0;
        double t2 = 0;
        double t = 1;

        t = (pt2.x - pt1.x) * (pt3.y - pt4.y) - (pt2.y - pt1.y) * (pt3.x - pt4.x);
        if (Math.abs(t) < ZERO_COMPUTER) 
            return false;
        t1 = ( (pt3.x - pt1.x) * (pt3.y - pt4.y) - (pt3.x - pt4.x) * (pt3.y - pt1.y)) / t;
        t2 = ( (pt2.x - pt1.x) * (pt3.y - pt1.y) - (pt3.x - pt1.x) * (pt2.y - pt1.y)) / t;

        if ((t1 >= 0 ) && ( t1  <= 1 ) && 
            (t2 >= 0 ) && ( t2  <= 1 )) 
            return true;
        else 
            return false;
    }

    //**************************************************************************
    //* Description: Проверка пересечения отрезков .
    //* Arguments:   1й отрезок PVector pt1 - PVector pt2
    //*              2й отрезок PVector pt3 - PVector pt4
    //* Returns:     boolean true - если есть пересечение
    //*                      false - пересечения нет
    //* Notes:
    //**************************************************************************
    public static boolean Intersection(PVector pt1, PVector pt2, PVector pt3 ,PVector pt4, PVector res)
    {

        double t1 = 0;
        double t2 = 0;
        double t = 1;

        t = (pt2.x - pt1.x) * (pt3.y - pt4.y) - (pt2.y - pt1.y) * (pt3.x - pt4.x);
        if (Math.abs(t) < ZERO_COMPUTER) 
            return false;
        t1 = ( (pt3.x - pt1.x) * (pt3.y - pt4.y) - (pt3.x - pt4.x) * (pt3.y - pt1.y)) / t;
        t2 = ( (pt2.x - pt1.x) * (pt3.y - pt1.y) - (pt3.x - pt1.x) * (pt2.y - pt1.y)) / t;

        if ((t1 >= 0 ) && ( t1  <= 1 ) && 
            (t2 >= 0 ) && ( t2  <= 1 )) 
        {
            // res gets the parameters t1 and t2, not coordinates (the point itself is pt1 +
            // t1*(pt2 - pt1)), and is left untouched when false is returned.
            res.ReInit(t1, t2);
            return true;
        }
        else 
            return false;
    }

    //**************************************************************************
    //* Description: Решение квадратного уравнения a*x^2 + 2*b*x + c = 0,
    //*              коеффициенты которого вещественные . Дискриминант,
    //*              близкий к нулю, считается равным нулю.
    //* Arguments:   double a       коеффициент перед неизвестными в старшей 
    //*                              степени.
    //*              double b       половина коеффициента перед неизвестным
    //*                              в первой степени.
    //*              double c       конечное значение c.
    //*              DoubleMy root1 предусмотреная переменная вещ. значения
    //*              DoubleMy root2 предусмотреная переменная вещ. значения
    //* Returns:     int Количество вещественных решений.
    //* Notes:
    //**************************************************************************
    public static int equation_quadr_1(double a, double b, double c, DoubleMy root1, DoubleMy root2)
    {
        double discr = b * b - c * a;

        // A discriminant within 1E-6 of zero becomes exactly zero, so discr = -5E-7 yields the
        // double root -b/a instead of no roots.
        if (Math.abs(discr) < 1E-6 ) 
            discr = 0;

        if (discr < 0 ) 
            return 0;

        if (a == 0 )
        {
            if (b == 0 ) return 0;

            root1.ReInit(-c / (2 * b));

            return 1;
        }

        if (discr == 0 )
        {
            root1.ReInit(-b / a);
            root2.ReInit(-b / a);

            return 2;
        }

        double k = Math.sqrt(discr);

        root1.ReInit((-b + k) / a);
        root2.ReInit((-b - k) / a);

        return 2;
    }

    //**************************************************************************
    //* Description: Угол направления от точки (x2, y2) к точке (x1, y1)
    //*              в диапазоне от 0 до 2*PI.
    //* Arguments:   double x1, y1  конечная точка
    //*              double x2, y2  начальная точка
    //* Returns:     double угол в радианах
    //* Notes:
    //**************************************************************************
    public static double getAbsoluteAngle(double x1, double y1, double x2, double y2)
    {
        // Index 0 is dx/len and index 1 is dy/len; coincident points make both NaN, so no branch
        // below matches and NaN is returned.
        double tangAngleLen = Math.sqrt( (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        double[] sinCos     = new double[]{(x1 - x2) / tangAngleLen, (y1 - y2) / tangAngleLen};
        double   angle      = 0;
        int      sign       = 1;

        // acos(|dx/len|) is the reference angle in [0, PI/2]; the four disjoint quadrant tests
        // turn it into ref, PI - ref, PI + ref or 2*PI - ref.
        if (sinCos[1] >= 0 && sinCos[0] > 0) 
        {
            angle = 0;
            sign = 1;
        }
        if (sinCos[1] > 0 && sinCos[0] <= 0)
        {
            angle = Math.PI;
            sign = -1;
        }
        if (sinCos[1] <= 0 && sinCos[0] < 0)
        {
            angle = Math.PI;
            sign = 1;
        }
        if (sinCos[1] < 0 && sinCos[0] >= 0)
        {
            angle = 2 * Math.PI;
            sign = -1;
        }

        // The result lies in [0, 2*PI); from (0,0) to (-1,-1) the third case gives PI + PI/4 =
        // 5*PI/4.
        return angle + sign *Math.acos(Math.abs(sinCos[0]));
    }

    /**
     * Length of pt2 - pt1, computed into a fresh PVector via Subtract.
     */
    public static double Distance(PVector pt1, PVector pt2)
    {
        PVector vect = new PVector(0L);
        pt2.Subtract(pt1, vect);

        return vect.Length();
    }
}
