package JalvaNia;

import javax.media.opengl.GL2;

/**
 * A line segment, by default the unit line from (0, 0) to (1, 0), sized by scaling it.
 */
public class LineGameObject extends GameObject
{
    /** How near the line, in its own coordinates, a point must be to touch it. */
    private static final double HALF_WIDTH = 0.05;

    private double[] myPoints;
    private double[] myLineColour;

    public LineGameObject(final GameObject parent, final double[] lineColour)
    {
        this(parent, 0, 0, 1, 0, lineColour);
    }

    public LineGameObject(final GameObject parent, final double x1, final double y1,
            final double x2, final double y2, final double[] lineColour)
    {
        super(parent);
        this.myPoints = new double[]{x1, y1, x2, y2};
        this.myLineColour = lineColour;
    }

    /**
     * @return the colour array itself, not a copy
     */
    public double[] getLineColour()
    {
        return this.myLineColour;
    }

    @Override
    public void setColour(final double[] colour)
    {
        this.myLineColour = colour;
    }

    @Override
    public void drawSelf(final GL2 gl2)
    {
        // glColor4dv reads four values from index 0, so the colour needs r, g, b and a.
        gl2.glColor4dv(this.myLineColour, 0);
        gl2.glBegin(GL2.GL_LINES);
        gl2.glVertex2d(this.myPoints[0], this.myPoints[1]);
        gl2.glVertex2d(this.myPoints[2], this.myPoints[3]);
        gl2.glEnd();
    }

    /**
     * @return true when p lies within HALF_WIDTH of the segment
     */
    @Override
    public boolean testCollision(final double[] p)
    {
        // For the segment (0, 0) to (1, 0) and p = (2, 0.03), t is clamped from 2 to 1, and the
        // distance is about 1.0, so there is no touch. A zero-length segment makes t NaN, and then
        // nothing ever touches it.
        final double dx = this.myPoints[2] - this.myPoints[0];
        final double dy = this.myPoints[3] - this.myPoints[1];
        // The nearest point of the segment is at t along it, kept between the ends.
        final double t = Math.max(0, Math.min(1,
                ((p[0] - this.myPoints[0]) * dx + (p[1] - this.myPoints[1]) * dy) / (dx * dx + dy * dy)));
        // HALF_WIDTH is in the line's own units: scaled by 2, it reaches 0.1 in the world.
        return Math.hypot(p[0] - this.myPoints[0] - t * dx, p[1] - this.myPoints[1] - t * dy) <= HALF_WIDTH;
    }
}
