/*
 * Holds a Camera for subclasses and, as a JOGL listener, sets white as the clear colour once in
 * init and wipes the colour buffer to it on every display; resizing and disposal do nothing.
 */
package JalvaNia;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/**
 * Clears each frame to white; subclasses set the view and draw the scene.
 */
public class GameEngine implements GLEventListener
{
    private Camera myCamera;

    public GameEngine(final Camera camera)
    {
        this.myCamera = camera;
    }

    public Camera getMyCamera()
    {
        return this.myCamera;
    }

    @Override
    public void init(final GLAutoDrawable drawable)
    {
        // Sets state only; nothing is painted until display calls glClear.
        drawable.getGL().glClearColor(1, 1, 1, 1);
    }

    @Override
    public void display(final GLAutoDrawable drawable)
    {
        drawable.getGL().glClear(GL2.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void reshape(final GLAutoDrawable drawable, final int x, final int y, final int width,
            final int height)
    {
    }

    @Override
    public void dispose(final GLAutoDrawable drawable)
    {
    }
}
