/*
 * Rebuilds the start level before each test and plays it by pressing keys on the engine and
 * drawing frames into an offscreen drawable, then checks where players, bombs and tiles end up;
 * the last three tests build small scene graphs by hand. Every GameObject joins the static
 * ALL_OBJECTS list, so setUp must empty it before createGame, or objects from earlier tests would
 * still be drawn and hit.
 */
package JalvaNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the start level through the engine, drawing frames offscreen, then checks the scene
 * graph's rules.
 */
public class MyCoolGameTest
{
    private static final double[] BLUE = {0, 0, 1, 1};
    /** Height of the floor tiles, and how near it a standing point lands (0.05 × tile scale). */
    private static final double FLOOR = -0.7;
    private static final double BAND = 0.0125;

    private MyCoolGameEngine engine;
    private MyCoolGameObject p1;
    private MyCoolGameObject p2;
    private GLAutoDrawable drawable;

    @Before
    public void setUp()
    {
        // A copy is iterated because destroy removes from ALL_OBJECTS; ROOT stays because it is a
        // static final field.
        for (final GameObject o : new ArrayList<GameObject>(GameObject.ALL_OBJECTS))
        {
            if (o != GameObject.ROOT)
            {
                o.destroy();
            }
        }
        this.engine = MyCoolGame.createGame();
        this.p1 = this.engine.getP1();
        this.p2 = this.engine.getP2();
        final GLProfile profile = GLProfile.get(GLProfile.GL2);
        // Each display() on this drawable runs the engine for one frame, so tests step time by
        // frame count alone.
        this.drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null,
                new GLCapabilities(profile), null, 200, 200);
        this.drawable.addGLEventListener(this.engine);
    }

    @After
    public void tearDown()
    {
        this.drawable.destroy();
    }

    private void frames(final int n)
    {
        for (int i = 0; i < n; i++)
        {
            this.drawable.display();
        }
    }

    /** Holds the keys for n frames, then lets them go. */
    private void hold(final int n, final int... keys)
    {
        for (final int key : keys)
        {
            // Keys are pressed before the frames and released after, so the engine sees them held
            // for all n frames.
            this.engine.addKeyPressed(key);
        }
        this.frames(n);
        for (final int key : keys)
        {
            this.engine.removeKeyPressed(key);
        }
    }

    /** Both players fall from their start onto the floor within 100 frames. */
    private void land()
    {
        this.frames(100);
        assertEquals(FLOOR, this.p1.getStandingPoint()[1], BAND);
        assertEquals(FLOOR, this.p2.getStandingPoint()[1], BAND);
    }

    private int count(final Class<?> type)
    {
        int n = 0;
        for (final GameObject o : GameObject.ALL_OBJECTS)
        {
            n += type.isInstance(o) ? 1 : 0;
        }
        return n;
    }

    private boolean hits(final GameObject o, final double x, final double y)
    {
        // The point is in world coordinates; the test only asks whether o is among the objects
        // collision returns.
        return this.engine.collision(new double[]{x, y, 1}).contains(o);
    }

    @Test
    public void playersLandOnTilesAndStay()
    {
        this.land();
        final double[] before = this.p1.getGlobalPosition();
        this.frames(60);
        // Exact equality over 60 more frames means a landed player neither sinks nor bounces.
        assertEquals(before[1], this.p1.getGlobalPosition()[1], 1e-9);
        assertEquals(FLOOR, this.p2.getStandingPoint()[1], BAND);
    }

    @Test
    public void eachPlayersKeysWalkOnlyThatPlayer()
    {
        this.land();
        final int[][] keys = {{KeyEvent.VK_LEFT, 1, -1}, {KeyEvent.VK_RIGHT, 1, 1},
                {KeyEvent.VK_A, 2, -1}, {KeyEvent.VK_D, 2, 1}};
        for (final int[] key : keys)
        {
            final double x1 = this.p1.getGlobalPosition()[0];
            final double x2 = this.p2.getGlobalPosition()[0];
            this.hold(10, key[0]);
            // Ten held frames must move the keyed player 0.1 in the key's direction and leave the
            // other player's x unchanged; for VK_A, p2 goes to x2 - 0.1.
            assertEquals(key[1] == 1 ? x1 + 0.1 * key[2] : x1, this.p1.getGlobalPosition()[0], 1e-9);
            assertEquals(key[1] == 2 ? x2 + 0.1 * key[2] : x2, this.p2.getGlobalPosition()[0], 1e-9);
        }
    }

    @Test
    public void jumpRisesOnceAndComesBackDown()
    {
        this.land();
        final double y = this.p1.getGlobalPosition()[1];
        // Both players jump from the same floor height on the same frames, so they must reach the
        // same top.
        this.hold(30, KeyEvent.VK_UP, KeyEvent.VK_W);
        final double top = this.p1.getGlobalPosition()[1];
        assertTrue(top > y + 0.5);
        assertEquals(top, this.p2.getGlobalPosition()[1], 1e-9);
        // Still holding up in mid-air starts no second jump.
        this.hold(10, KeyEvent.VK_UP, KeyEvent.VK_W);
        assertTrue(this.p1.getGlobalPosition()[1] < top);
        assertTrue(this.p2.getGlobalPosition()[1] < top);
        this.frames(70);
        // Seventy more frames must bring p1 back to exactly its pre-jump height.
        assertEquals(y, this.p1.getGlobalPosition()[1], 1e-9);
        assertEquals(FLOOR, this.p2.getStandingPoint()[1], BAND);
    }

    @Test
    public void bombsDropOnceIn40FramesAndTakeTheFirstTileAway()
    {
        this.land();
        final int tiles = this.count(TileGameObject.class);
        // One frame of both bomb keys drops one bomb per player; pressing again at once adds none.
        this.hold(1, KeyEvent.VK_DOWN, KeyEvent.VK_S);
        assertEquals(2, this.count(Bomb.class));
        this.hold(1, KeyEvent.VK_DOWN, KeyEvent.VK_S);
        assertEquals(2, this.count(Bomb.class));
        this.frames(10);
        assertEquals(0, this.count(Bomb.class));
        assertEquals(tiles - 2, this.count(TileGameObject.class));
        // The tiles that went were the bombers' own: both fall.
        final double y = this.p1.getGlobalPosition()[1];
        this.frames(5);
        assertTrue(this.p1.getGlobalPosition()[1] < y);
        assertTrue(this.p2.getStandingPoint()[1] < FLOOR - BAND);
    }

    @Test
    public void bombOnTheOtherPlayerWinsAndStopsTheGame()
    {
        this.land();
        final double[] a = this.p1.getGlobalPosition();
        final double[] b = this.p2.getGlobalPosition();
        // Player 1 over player 2's head: the bomb passes through its own bomber first.
        this.p1.translate(b[0] - a[0], b[1] + 0.4 - a[1]);
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends the win message to the buffer at once; the finally restores System.out
        // even if a frame throws.
        System.setOut(new PrintStream(printed, true));
        try
        {
            this.hold(1, KeyEvent.VK_DOWN);
            this.frames(15);
        }
        finally
        {
            System.setOut(out);
        }
        assertEquals("Player 1 wins!!!", printed.toString().trim());
        final double[] p1Before = this.p1.getGlobalPosition();
        this.hold(10, KeyEvent.VK_RIGHT, KeyEvent.VK_D);
        assertEquals(p1Before[0], this.p1.getGlobalPosition()[0], 1e-9);
        assertEquals(p1Before[1], this.p1.getGlobalPosition()[1], 1e-9);
        assertEquals(b[0], this.p2.getGlobalPosition()[0], 1e-9);
    }

    @Test
    public void tileStoodOnReddensAndGoesAfter180Frames()
    {
        this.land();
        // The tile under p1 is found by colliding its standing point, taking the first object
        // returned.
        final TileGameObject tile = (TileGameObject) this.engine.collision(
                this.p1.getStandingPoint()).get(0);
        this.frames(50);
        final double red = tile.getLineColour()[0];
        this.frames(100);
        // The red of the line colour rises by 1/180 a frame: 100 frames add 100/180, about 0.556.
        assertEquals(red + 100 / 180.0, tile.getLineColour()[0], 1e-9);
        assertEquals(1 - tile.getLineColour()[0], tile.getLineColour()[2], 1e-9);
        // The tile must outlast 150 more frames yet be gone 20 frames later, after which p1's
        // standing point drops below the floor band.
        assertTrue(GameObject.ALL_OBJECTS.contains(tile));
        this.frames(20);
        assertFalse(GameObject.ALL_OBJECTS.contains(tile));
        assertTrue(this.p1.getStandingPoint()[1] < FLOOR - BAND);
    }

    @Test
    public void fallingOffTheMapLosesAndStopsTheGame()
    {
        this.land();
        // Into the gap in the middle of the floor.
        this.p2.translate(-this.p2.getGlobalPosition()[0], 0);
        this.frames(120);
        final double y = this.p2.getGlobalPosition()[1];
        // The narrow band expects p2 to end just under -1.5 rather than keep falling through all
        // 120 frames.
        assertTrue(y < -1.5 && y > -1.52);
        final double x = this.p1.getGlobalPosition()[0];
        this.hold(10, KeyEvent.VK_RIGHT);
        assertEquals(x, this.p1.getGlobalPosition()[0], 1e-9);
    }

    @Test
    public void globalTransformGoesThroughTurnedScaledAndMirroredParents()
    {
        final GameObject a = new GameObject(GameObject.ROOT);
        a.translate(1, 0);
        a.rotate(90);
        a.scale(2);
        final GameObject b = new GameObject(a);
        b.translate(1, 0);
        b.scale(-1);
        final GameObject c = new GameObject(b);
        c.translate(0, 1);
        c.rotate(30);
        final double[] p = c.getGlobalPosition();
        // Trace: b is a's (1, 0) turned 90 and doubled, so world (1, 2), scale 2 × -1 = -2; c's
        // (0, 1) scaled by -2 is (0, -2), turned 90 is (2, 0), plus (1, 2) gives (3, 2).
        assertEquals(3, p[0], 1e-9);
        assertEquals(2, p[1], 1e-9);
        assertEquals(120, c.getGlobalRotation(), 1e-9);
        assertEquals(-2, c.getGlobalScale(), 1e-9);
    }

    @Test
    public void collisionFindsLinesPolygonsAndCircles()
    {
        final GameObject parent = new GameObject(GameObject.ROOT);
        parent.translate(1, 1);
        parent.rotate(90);
        parent.scale(2);
        // The unit line turns into the world line from (1, 1) to (1, 3), its band 0.1 wide.
        final LineGameObject line = new LineGameObject(parent, BLUE);
        // Half-width 0.05 doubles to 0.1 in the world, so 1.09 hits and 1.11 misses; past the end
        // (1, 3), t is clamped to 1, so 3.09 hits and 3.11 misses.
        assertTrue(this.hits(line, 1.09, 2));
        assertFalse(this.hits(line, 1.11, 2));
        assertTrue(this.hits(line, 1, 3.09));
        assertFalse(this.hits(line, 1, 3.11));
        final PolygonalGameObject triangle = new PolygonalGameObject(GameObject.ROOT,
                new double[]{0, -1, 1, -1, 0, 0}, BLUE, BLUE);
        // The triangle holds points with x ≥ 0, y ≥ -1 and x + y ≤ 0: (0.4, -0.6) sums to -0.2,
        // inside; (0.6, -0.4) sums to 0.2, outside.
        assertTrue(this.hits(triangle, 0.4, -0.6));
        assertFalse(this.hits(triangle, 0.6, -0.4));
        final CircularGameObject circle = new CircularGameObject(GameObject.ROOT, 0.5, BLUE, BLUE);
        circle.translate(-2, -2);
        // From the centre (-2, -2), (-2.3, -2.3) lies about 0.42 away, inside radius 0.5; (-2.4,
        // -2.4) lies about 0.57 away, outside.
        assertTrue(this.hits(circle, -2.3, -2.3));
        assertFalse(this.hits(circle, -2.4, -2.4));
    }

    @Test
    public void destroyTakesTheSubtreeAndIsChildLooksAtEveryDepth()
    {
        final GameObject a = new GameObject(GameObject.ROOT);
        final GameObject b = new GameObject(a);
        final GameObject c = new GameObject(b);
        final GameObject d = new GameObject(c);
        assertTrue(a.isChild(d));
        assertTrue(GameObject.ROOT.isChild(d));
        assertFalse(d.isChild(a));
        b.destroy();
        final List<GameObject> all = GameObject.ALL_OBJECTS;
        assertTrue(all.contains(a));
        // Destroying b removes it and its subtree, c and d, from ALL_OBJECTS, and also takes b out
        // of a's children, so a no longer reaches d.
        assertFalse(all.contains(b) || all.contains(c) || all.contains(d));
        assertFalse(a.isChild(d));
    }
}
