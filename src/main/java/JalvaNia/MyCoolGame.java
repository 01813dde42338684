package JalvaNia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;
import javax.swing.JFrame;

import com.jogamp.opengl.util.FPSAnimator;

/**
 * Starts the game: arrows move player 1 (up jumps, down drops a bomb), A, D, W and S player 2.
 */
public class MyCoolGame
{
    /** Left ends {x, y} of the tiles: a floor with a gap in the middle, and ledges above it. */
    private static final double[][] TILES = {{-1, -0.7}, {-0.75, -0.7}, {-0.5, -0.7}, {0.25, -0.7},
            {0.5, -0.7}, {0.75, -0.7}, {-1, -0.2}, {-0.125, -0.2}, {0.75, -0.2}};

    /**
     * Builds the level and the players under GameObject.ROOT.
     * @return the engine that plays it
     */
    public static MyCoolGameEngine createGame()
    {
        final MyCoolGameEngine engine = new MyCoolGameEngine(new Camera());
        final MyCoolGameObject p1 = new MyCoolGameObject();
        final MyCoolGameObject p2 = new MyCoolGameObject(new double[]{0, 0.6, 0, 1});
        // The call order of scale and translate doesn't matter: translation is kept in the
        // parent's units and is not scaled.
        p1.scale(0.2);
        p1.translate(-0.6, 0.3);
        p2.scale(0.2);
        p2.translate(0.6, 0.3);
        engine.setP1(p1);
        engine.setP2(p2);
        for (final double[] place : TILES)
        {
            // Each tile fades its own colour array from blue to red.
            final TileGameObject tile = new TileGameObject(new double[]{0, 0, 1, 1});
            tile.translate(place[0], place[1]);
            // Floor left ends step by 0.25 but skip -0.25 and 0, which leaves the gap.
            tile.scale(0.25);
        }
        return engine;
    }

    public static void main(final String[] args)
    {
        final MyCoolGameEngine engine = createGame();
        // A GL2 profile is needed for the fixed-function calls used in drawing.
        final GLCanvas canvas = new GLCanvas(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
        canvas.addGLEventListener(engine);
        // Pointer motion goes to the shared Mouse; keys go to the engine as held key codes.
        canvas.addMouseMotionListener(Mouse.theMouse);
        canvas.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(final KeyEvent e)
            {
                engine.addKeyPressed(e.getKeyCode());
            }

            @Override
            public void keyReleased(final KeyEvent e)
            {
                engine.removeKeyPressed(e.getKeyCode());
            }
        });
        final JFrame frame = new JFrame("JalvaNia");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(canvas);
        // A square window keeps the -1 to 1 view from stretching.
        frame.setSize(600, 600);
        frame.setVisible(true);
        // The key listener is on the canvas, so it needs focus to get keys.
        canvas.requestFocusInWindow();
        // At 60 frames a second, a count such as 180 frames is three seconds.
        new FPSAnimator(canvas, 60).start();
    }
}
