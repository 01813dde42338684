/*
 * Builds 3x3 homogeneous matrices for translation, anticlockwise rotation and uniform scale, and
 * multiplies them by each other or by a point {x, y, 1}; GameObject.getGlobalPosition chains them
 * to place a child in its parent's frame.
 */
package JalvaNia;

/**
 * Static helpers for 3x3 homogeneous 2-D matrices; a point is {x, y, 1}.
 */
public class MathUtil
{
    public static double[][] translationMatrix(final double[] v)
    {
        // Only v[0] and v[1] are read, so a point {x, y, 1} can serve as v.
        return new double[][]{{1, 0, v[0]}, {0, 1, v[1]}, {0, 0, 1}};
    }

    /**
     * @param degrees the anticlockwise angle
     */
    public static double[][] rotationMatrix(final double degrees)
    {
        final double cos = Math.cos(Math.toRadians(degrees));
        final double sin = Math.sin(Math.toRadians(degrees));
        // Example: 90 degrees gives cos 0 and sin 1, turning (1, 0) into (0, 1).
        return new double[][]{{cos, -sin, 0}, {sin, cos, 0}, {0, 0, 1}};
    }

    public static double[][] scaleMatrix(final double s)
    {
        return new double[][]{{s, 0, 0}, {0, s, 0}, {0, 0, 1}};
    }

    public static double[][] multiply(final double[][] a, final double[][] b)
    {
        final double[][] m = new double[3][3];
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                for (int k = 0; k < 3; k++)
                {
                    // The sums build on the zeros a new array starts with.
                    m[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return m;
    }

    public static double[] multiply(final double[][] m, final double[] p)
    {
        final double[] q = new double[3];
        for (int i = 0; i < 3; i++)
        {
            q[i] = m[i][0] * p[0] + m[i][1] * p[1] + m[i][2] * p[2];
        }
        return q;
    }
}
