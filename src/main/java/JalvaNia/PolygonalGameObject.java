package JalvaNia;

import javax.media.opengl.GL2;

/**
 * A filled, outlined polygon with the points x0, y0, x1, y1, ... in its own coordinates.
 */
public class PolygonalGameObject extends GameObject
{
    private double[] myPoints;
    private double[] myFillColour;
    private double[] myLineColour;

    public PolygonalGameObject(final GameObject parent, final double[] points,
            final double[] fillColour, final double[] lineColour)
    {
        super(parent);
        // The array is kept, not copied, so later writes to it reshape the object.
        this.myPoints = points;
        this.myFillColour = fillColour;
        this.myLineColour = lineColour;
    }

    /**
     * Makes colour the fill colour.
     */
    @Override
    public void setColour(final double[] colour)
    {
        this.myFillColour = colour;
    }

    @Override
    public void drawSelf(final GL2 gl2)
    {
        this.drawPoints(gl2, GL2.GL_POLYGON, this.myFillColour);
        // The outline is drawn after the fill so it stays visible on top.
        this.drawPoints(gl2, GL2.GL_LINE_LOOP, this.myLineColour);
    }

    private void drawPoints(final GL2 gl2, final int mode, final double[] colour)
    {
        gl2.glColor4dv(colour, 0);
        gl2.glBegin(mode);
        // Needs an even length; an odd one throws at i + 1.
        for (int i = 0; i < this.myPoints.length; i += 2)
        {
            gl2.glVertex2d(this.myPoints[i], this.myPoints[i + 1]);
        }
        gl2.glEnd();
    }

    /**
     * @return true when p is inside the polygon: a ray from p crosses its edges an odd number of
     *         times
     */
    @Override
    public boolean testCollision(final double[] p)
    {
        boolean inside = false;
        // j trails i by one vertex and starts at the last, so the closing edge is tested too. An
        // empty array is never hit.
        for (int i = 0, j = this.myPoints.length - 2; i < this.myPoints.length; j = i, i += 2)
        {
            final double xi = this.myPoints[i];
            final double yi = this.myPoints[i + 1];
            final double xj = this.myPoints[j];
            final double yj = this.myPoints[j + 1];
            // The first test skips horizontal edges, so yj - yi is never zero here; the second
            // checks that the crossing lies right of p. For the triangle (0,-1), (1,-1), (0,0),
            // point (0.4, -0.6) crosses once at x 0.6, so it is inside.
            if ((yi > p[1]) != (yj > p[1]) && p[0] < xi + (p[1] - yi) * (xj - xi) / (yj - yi))
            {
                inside = !inside;
            }
        }
        return inside;
    }
}
