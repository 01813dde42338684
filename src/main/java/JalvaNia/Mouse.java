package JalvaNia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

/**
 * Follows the pointer over the canvas and turns its position into world coordinates each frame.
 */
public class Mouse implements MouseMotionListener
{
    /**
     * A single shared instance, which main adds to the canvas.
     */
    public static final Mouse theMouse = new Mouse();

    private final GLU myGLU = new GLU();
    private int myX;
    private int myY;
    /**
     * gluUnProject writes x, y and z here; z comes from window depth 0.
     */
    private double[] myPosition = new double[3];

    @Override
    public void mouseMoved(final MouseEvent e)
    {
        this.myX = e.getX();
        this.myY = e.getY();
    }

    @Override
    public void mouseDragged(final MouseEvent e)
    {
        this.mouseMoved(e);
    }

    /**
     * Turns the last pointer position into world coordinates with this frame's matrices.
     */
    public void update(final GL2 gl2)
    {
        final int[] viewport = new int[4];
        final double[] projection = new double[16];
        final double[] modelView = new double[16];
        // Uses whatever matrices are current when called, so call it after the camera has set
        // them; inside an object's push it would give that object's coordinates. Pixel row 0 at
        // the top maps to height - 1.
        gl2.glGetIntegerv(GL2.GL_VIEWPORT, viewport, 0);
        gl2.glGetDoublev(GL2.GL_PROJECTION_MATRIX, projection, 0);
        gl2.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, modelView, 0);
        // AWT counts y down from the top, OpenGL up from the bottom.
        this.myGLU.gluUnProject(this.myX, viewport[3] - this.myY - 1, 0, modelView, 0, projection, 0,
                viewport, 0, this.myPosition, 0);
    }
}
