/*
 * Stands in for the bCAD host: a coordinate frame as a pair of 4x4 matrices, dir (world to local)
 * and inv (local to world), stored row by row and applied to row vectors (x y z 1), so
 * matr_matrix(out, a, b) gives the transform that applies a first and then b.
 */
public class Tform
{
    public double[] dir = identity();
    public double[] inv = identity();

    static double[] identity()
    {
        double[] m = new double[16];
        m[0] = m[5] = m[10] = m[15] = 1;
        return m;
    }

    /**
     * Puts the frame's origin at the world point -(dx, dy, dz) and keeps its axes: dir maps x to
     * (x + d) turned by the frame's axes.
     */
    public void shift(double dx, double dy, double dz)
    {
        double[] d = {dx, dy, dz};
        for (int j = 0; j < 3; j++)
        {
            dir[12 + j] = dx * dir[j] + dy * dir[4 + j] + dz * dir[8 + j];
            inv[12 + j] = -d[j];
        }
    }

    /**
     * Maps in by dir, or by inv when inverse is true; out may be in itself.
     */
    public void tform_Vector(double[] out, double[] in, boolean inverse)
    {
        double[] m = inverse ? inv : dir;
        double x = in[0], y = in[1], z = in[2];
        for (int j = 0; j < 3; j++)
            out[j] = x * m[j] + y * m[4 + j] + z * m[8 + j] + m[12 + j];
    }

    public static void matr_matrix(double[] out, double[] a, double[] b)
    {
        double[] r = new double[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
        System.arraycopy(r, 0, out, 0, 16);
    }

    /**
     * Unit normal (p2 - p1) x (p3 - p1) of the plane through three points.
     */
    public static void calcNormal(double[] n, double[] p1, double[] p2, double[] p3)
    {
        double ax = p2[0] - p1[0], ay = p2[1] - p1[1], az = p2[2] - p1[2];
        double bx = p3[0] - p1[0], by = p3[1] - p1[1], bz = p3[2] - p1[2];
        n[0] = ay * bz - az * by;
        n[1] = az * bx - ax * bz;
        n[2] = ax * by - ay * bx;
        double l = Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
        n[0] /= l; n[1] /= l; n[2] /= l;
    }

    /**
     * With dir true, m moves p to the origin and turns the normal n onto +z (a normal along +z
     * keeps x and y): x goes to R(x - p), where R has the rows u, v, n; with dir false, m is the
     * inverse of that, R^T x + p.
     */
    public static void matrNmatr(double[] m, double[] p, double nx, double ny, double nz, boolean dir)
    {
        double l = Math.sqrt(nx * nx + ny * ny + nz * nz);
        double[] n = {nx / l, ny / l, nz / l};
        double[] u = Math.abs(n[0]) < 0.9 ? new double[] {1, 0, 0} : new double[] {0, 1, 0};
        double d = u[0] * n[0] + u[1] * n[1] + u[2] * n[2];
        for (int k = 0; k < 3; k++) u[k] -= d * n[k];
        l = Math.sqrt(u[0] * u[0] + u[1] * u[1] + u[2] * u[2]);
        for (int k = 0; k < 3; k++) u[k] /= l;
        double[] v = {n[1] * u[2] - n[2] * u[1], n[2] * u[0] - n[0] * u[2], n[0] * u[1] - n[1] * u[0]};
        double[][] axes = {u, v, n};
        java.util.Arrays.fill(m, 0);
        m[15] = 1;
        for (int j = 0; j < 3; j++)
            for (int k = 0; k < 3; k++)
            {
                if (dir)
                {
                    m[k * 4 + j] = axes[j][k];
                    m[12 + j] -= p[k] * axes[j][k];
                }
                else
                    m[j * 4 + k] = axes[j][k];
            }
        if (!dir)
            for (int k = 0; k < 3; k++) m[12 + k] = p[k];
    }

    /**
     * m turns by angle (counterclockwise looking against the axis) about the axis (ax, ay, az)
     * through p.
     */
    public static void matrRotate(double[] m, double[] p, double ax, double ay, double az, double angle)
    {
        double l = Math.sqrt(ax * ax + ay * ay + az * az);
        double x = ax / l, y = ay / l, z = az / l;
        double c = Math.cos(angle), s = Math.sin(angle), t = 1 - c;
        double[] r = {
            t * x * x + c,     t * x * y + s * z, t * x * z - s * y, 0,
            t * x * y - s * z, t * y * y + c,     t * y * z + s * x, 0,
            t * x * z + s * y, t * y * z - s * x, t * z * z + c,     0,
            0, 0, 0, 1};
        double[] move = identity();
        move[12] = -p[0]; move[13] = -p[1]; move[14] = -p[2];
        matr_matrix(m, move, r);
        move[12] = p[0]; move[13] = p[1]; move[14] = p[2];
        matr_matrix(m, m, move);
    }
}
