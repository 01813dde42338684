package JalvaNia;

import javax.media.opengl.GL2;

/**
 * Shows the world square from -1 to 1 on both axes.
 */
public class Camera
{
    public void setView(final GL2 gl2)
    {
        gl2.glMatrixMode(GL2.GL_PROJECTION);
        gl2.glLoadIdentity();
        // Depth from -1 to 1 keeps everything drawn at z = 0 inside the view.
        gl2.glOrtho(-1, 1, -1, 1, -1, 1);
        gl2.glMatrixMode(GL2.GL_MODELVIEW);
        gl2.glLoadIdentity();
    }
}
