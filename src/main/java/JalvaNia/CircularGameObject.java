package JalvaNia;

/**
 * A circle about its own origin, drawn and hit-tested as a polygon of many sides.
 */
public class CircularGameObject extends PolygonalGameObject
{
    /**
     * Hit tests use this polygon, which lies slightly inside the true circle between vertices.
     */
    private static final int SIDES = 30;

    public CircularGameObject(final GameObject parent, final double radius,
            final double[] fillColour, final double[] lineColour)
    {
        super(parent, circle(radius), fillColour, lineColour);
    }

    private static double[] circle(final double radius)
    {
        final double[] points = new double[2 * SIDES];
        for (int i = 0; i < SIDES; i++)
        {
            // Steps of 12 degrees; i stops before SIDES, so the first vertex is not repeated at
            // the end.
            final double angle = 2 * Math.PI * i / SIDES;
            points[2 * i] = radius * Math.cos(angle);
            points[2 * i + 1] = radius * Math.sin(angle);
        }
        return points;
    }
}
