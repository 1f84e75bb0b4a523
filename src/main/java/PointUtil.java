/**
 * Static helpers for points stored as double arrays whose first two elements are x and y.
 * getDistance measures from a point to a segment: it finds the foot of the perpendicular from the
 * point to the segment's line and uses that perpendicular length when the foot falls on the
 * segment, and otherwise the distance to the nearer endpoint. minValuePos and min scan an array
 * for its smallest value.
 */
public class PointUtil
{

    public static double getDistance(double[] ABs, double[] ABe, double[] Pt)
    {
        double dis = -1.0D;
        double lA2E = PointUtil.getLength(ABs, ABe);
        if(lA2E == 0)
        {
            // A zero-length segment has no direction, so -1 is returned instead of a distance.
            return (-1);
        }
        // For a vertical segment the foot is simply (segment x, point y), which avoids the
        // division by zero in the slope formula below.
        if(ABs[0] == ABe[0])
        {

            double[] foot = new double[3];//A--B line高线L上的P点
            foot[0] = ABs[0];//x
            foot[1] = Pt[1];//y
            double[] disABP = new double[4];
            disABP[0] = Math.abs(ABs[0] - Pt[0]);//高线
            disABP[1] = PointUtil.getLength(ABs, foot);//先A到L
            disABP[2] = PointUtil.getLength(ABe, foot);//先B到L
            disABP[3] = PointUtil.getLength(ABe, ABs);//先B到A
            // The foot lies on the segment exactly when neither end is farther from it than the
            // segment is long.
            if(disABP[3] >= disABP[1] & disABP[3] >= disABP[2])
            {
                /**
                 * 高线直接有交点
                 */
                dis = disABP[0];
            }
            else
            {
                disABP[1] = PointUtil.getLength(Pt, ABs);
                disABP[2] = PointUtil.getLength(Pt, ABe);
                if(disABP[1] > disABP[2])
                {
                    dis = disABP[2];
                }
                else
                {
                    dis = disABP[1];
                }
            }
        }
        else if(ABs[1] == ABe[1])
        {
            double[] foot = new double[3];//A--B line高线L上的P点
            foot[0] = Pt[0];//x
            foot[1] = ABs[1];//y

            double[] disABP = new double[4];
            disABP[0] = Math.abs(ABs[1] - Pt[1]);//高线
            disABP[1] = PointUtil.getLength(ABs, foot);//先A到L
            disABP[2] = PointUtil.getLength(ABe, foot);//先B到L
            disABP[3] = PointUtil.getLength(ABe, ABs);//先B到A
            // Example: ABs (0,0), ABe (2,0) and Pt (5,1) give foot (5,0), which is 5 from ABs and
            // beyond the segment, so the nearer endpoint ABe wins at about 3.16.
            if(disABP[3] >= disABP[1] & disABP[3] >= disABP[2])
            {
                /**
                 * 高线直接有交点
                 */
                dis = disABP[0];
            }
            else
            {
                disABP[1] = PointUtil.getLength(Pt, ABs);
                disABP[2] = PointUtil.getLength(Pt, ABe);
                if(disABP[1] > disABP[2])
                {
                    dis = disABP[2];
                }
                else
                {
                    dis = disABP[1];
                }
            }
        }
        else
        {
            /**
             * 取得当前线的方程信息1.线长2.垂线和原线的交点坐标
             */
            double ak = (ABe[1] - ABs[1]) / (ABe[0] - ABs[0]);
            // bk is the line's y-intercept, (y1*x2 - x1*y2)/(x2 - x1); ak is never zero here
            // because horizontal segments were handled above, so afa is finite.
            double bk = (ABs[0] * (ABs[1] - ABe[1]) + ABs[1] * (ABe[0] - ABs[0])) / (ABe[0] - ABs[0]);
            double afa = -1.0D / ak;//垂线的k
            double[] foot = new double[3];

            // Solves ak*x+bk = afa*x + (Pt.y - afa*Pt.x) for the foot. Example: ABs (0,0), ABe
            // (2,2) and Pt (0,2) give ak=1, bk=0, afa=-1 and foot (1,1), so the distance is about
            // 1.414.
            foot[0] = ((Pt[1]) - (Pt[0]) * afa - bk) / (ak - afa);
            foot[1] = foot[0] * ak + bk;

            double[] disABP = new double[4];
            disABP[0] = getLength(foot, Pt);
            disABP[1] = PointUtil.getLength(ABs, foot);
            disABP[2] = PointUtil.getLength(ABe, foot);
            disABP[3] = PointUtil.getLength(ABe, ABs);

            if(disABP[3] >= disABP[1] & disABP[3] >= disABP[2])
            {
                /**
                 * 过Pt,对于ABs,ABe有垂足
                 */
                dis = disABP[0];
            }
            else
            {
                disABP[1] = PointUtil.getLength(Pt, ABs);
                disABP[2] = PointUtil.getLength(Pt, ABe);
                if(disABP[1] > disABP[2])
                {
                    dis = disABP[2];
                }
                else
                {
                    dis = disABP[1];
                }
            }
        }
        return dis;
    }

    private PointUtil()
    {

    }

    public static int minValuePos(double[] doubles)
    {
        int act = 0;
        double tmp = doubles[0];
        for(int i = 0; i < doubles.length; i++)
        {
            // The strict comparison keeps the first index on ties; an empty array throws at
            // doubles[0].
            if(tmp > doubles[i])
            {
                tmp = doubles[i];
                act = i;
            }
        }
        return act;
    }

    public static double min(double[] f)
    {
        double rel = f[0];
        for(int i = 0; i < f.length; i++)
        {
            if(rel > f[i])
            {
                rel = f[i];
            }
        }
        return rel;
    }

    public static double getLength(double[] A, double[] B)
    {
        return Math.sqrt((B[0] - A[0]) * (B[0] - A[0]) + (B[1] - A[1]) * (B[1] - A[1]));
    }
}
