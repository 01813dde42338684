/*
 * Runs a two-player duel on one shared scene. Each display call sets the view and the mouse,
 * advances the game one step unless it is over, then draws everything from ROOT. A step finds what
 * lies under each player's standing point and counts those tiles down, then applies gravity, moves
 * and resolves bombs, and acts on held keys. It ends the game if a player is below y = -1.5. Key
 * codes arrive through addKeyPressed and removeKeyPressed, and every step reads them.
 */
package JalvaNia;

import com.jogamp.opengl.util.awt.TextRenderer;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

public class MyCoolGameEngine extends GameEngine implements GLEventListener
{
    private long myTime;
    private MyCoolGameObject p1;
    private MyCoolGameObject p2;
    boolean happenOnce;
    TextRenderer renderer;
    /**
     * Objects under each player's standing point on the latest step. Empty means the player is
     * airborne, which applies gravity and blocks jumping.
     */
    private List<GameObject> standingOnP1;
    private List<GameObject> standingOnP2;
    private List<Bomb> bombs;
    /**
     * Key codes currently held. A key acts on every step until it is removed, so holding it
     * repeats its action.
     */
    private Set<Integer> keysPressed;
    /**
     * Every path that sets gameOver sets winner and winPlayer first, so display has a winPlayer to
     * colour the banner.
     */
    private String winner;
    private MyCoolGameObject winPlayer;
	private boolean gameOver;
    
    public MyCoolGameEngine(final Camera camera)
    {
        super(camera);
        this.standingOnP1 = new ArrayList<GameObject>();
        this.standingOnP2 = new ArrayList<GameObject>();
        this.bombs = new ArrayList<Bomb>();
        this.happenOnce = true;
        this.keysPressed = new HashSet<Integer>();
        this.gameOver = false;
        this.renderer = new TextRenderer
        	     (new Font("SansSerif", Font.BOLD, 36));
    }
    @Override
    public void display(GLAutoDrawable drawable)
    {
        super.display(drawable);
        final GL2 gl2 = drawable.getGL().getGL2();
        this.getMyCamera().setView(gl2);
    	
        Mouse.theMouse.update(gl2);
        // Once the game is over, nothing updates any more, but the frozen scene is still drawn
        // with the banner on top.
        if(!this.gameOver)
        	this.update();
        else{
        	renderer.beginRendering(drawable.getSurfaceWidth(),
            		drawable.getSurfaceHeight());
            double[] lineColour = this.winPlayer.getLineColour();
            renderer.setColor((float)lineColour[0], (float)lineColour[1],(float)lineColour[2],
            		(float)lineColour[3]);
            renderer.draw("Player "+this.winner+" WINS!", 50, 50 );
            renderer.endRendering();
        }

        GameObject.ROOT.draw(gl2);
       
    }
    public MyCoolGameObject getP1() {
		return p1;
	}
	public void setP1(MyCoolGameObject p1) {
		this.p1 = p1;
	}
	public MyCoolGameObject getP2() {
		return p2;
	}
	public void setP2(MyCoolGameObject p2) {
		this.p2 = p2;
	}
	public void addKeyPressed(int key)
	{
		this.keysPressed.add(key);
	}
	public void removeKeyPressed(int key)
	{
		this.keysPressed.remove(key);
	}
    private void update()
    {
    	//delta timing;
 		final long newTime = System.currentTimeMillis();
 		// Only object.update receives seconds. Player and bomb movement below moves a fixed amount
 		// per step.
 		final double deltaTime = (newTime - this.myTime)/(1e3);
 		this.myTime = newTime;
 		standingOnP1 = this.collision(this.p1.getStandingPoint());
 		standingOnP2 = this.collision(this.p2.getStandingPoint());
 		//testing tiles destruction
 		for(GameObject tile: this.standingOnP1)
 		{
 			tile.countDown();
 		}
 		for(GameObject tile: this.standingOnP2)
 		{
 			tile.countDown();
 		}
 		// Gravity is 0.01 per step while nothing is under the standing point.
 		if(this.standingOnP1.isEmpty())
 		{
 			this.p1.translate(0,-0.01);
 		}
 		if(this.standingOnP2.isEmpty())
 		{
 			this.p2.translate(0,-0.01);
 		}
 		Iterator<Bomb> iterator = this.bombs.iterator();
 		while (iterator.hasNext()) 
 		{
 			Bomb bomb = iterator.next();
 			bomb.translate(0, -0.02);
 			// A tile hit ends the bomb. A hit on a player by a bomb the other player owns ends the
 			// game. Each path removes through the iterator and breaks, so the bomb is removed only
 			// once.
 			List<GameObject> hits = this.collision(bomb.getCollisionPoint());
 			for(GameObject o: hits)
 			{
 				if(o instanceof TileGameObject)
 	 			{
 	 				o.destroy();
 	 				bomb.destroy();
 	 				iterator.remove();
 	 				break;
 	 			}
 	 			if((this.p1.isChild(o) || o == this.p1) && bomb.getOwner() != this.p1) 
 	 			{
 	 				//remove bomb and destroy
 	 				iterator.remove();
 	 				this.winner = "2";
 	 				this.winPlayer = this.p2;
 	 				bomb.destroy();
 	 				System.out.println("Player 2 wins!!!");
 	 				this.gameOver= true;
 	 				break;
 	 			}
 	 			if((this.p2.isChild(o) || o == this.p2) && bomb.getOwner() != this.p2) 
 	 			{
 	 				//remove bomb
 	 				iterator.remove();
 	 				bomb.destroy();
 	 				this.winner = "1";
 	 				this.winPlayer = this.p1;
 	 				System.out.println("Player 1 wins!!!");
 	 				this.gameOver = true;
 	 				break;
 	 			}
 			}
 	 		
 		}
 		
 		// Each held key is checked against both players' controls, so both can act in one step. A
 		// jump needs jumpTime 0 and ground contact, and a bomb needs bombTimer 0.
 		// MyCoolGameObject.drawSelf counts both timers down.
 		for(final int  key:this.keysPressed )
 		{
	 		if(key == KeyEvent.VK_LEFT)//left
	 			this.p1.translate(-0.01,0);
	 		else if(key == KeyEvent.VK_RIGHT)//right
	 			this.p1.translate(0.01,0);
	 		else if(key == KeyEvent.VK_UP && this.p1.getJumpTime() == 0 && !this.standingOnP1.isEmpty()){//up
	 			this.p1.setJumpTime(30);
	 		}
	 		else if (key == KeyEvent.VK_DOWN && this.p1.getBombTimer() == 0)//down
	 		{
	 			this.spawnBomb(this.p1);
	 			this.p1.setBombTimer(40);
	 		}
	 		if(key == KeyEvent.VK_A)//left
	 			this.p2.translate(-0.01,0);
	 		else if(key == KeyEvent.VK_D)//right
	 			this.p2.translate(0.01,0);
	 		else if(key == KeyEvent.VK_W && this.p2.getJumpTime() == 0 && !this.standingOnP2.isEmpty()){//up
	 			this.p2.setJumpTime(30);
	 		}
	 		else if (key == KeyEvent.VK_S && this.p2.getBombTimer() == 0)//down
	 		{
	 			this.spawnBomb(this.p2);
	 			this.p2.setBombTimer(40);
	 		}
 		}
 		// A jump lifts the player 0.03 per step while jumpTime is above 0. Without ground, gravity
 		// still subtracts 0.01, for a net rise of 0.02.
 		if(this.p1.getJumpTime()>0)
 			this.p1.translate(0,0.03);
 		if(this.p2.getJumpTime()>0)
 			this.p2.translate(0,0.03);
 		//a player who falls off the map loses
 		if(this.p1.getGlobalPosition()[1] < -1.5){
 			this.gameOver =true;
 			this.winPlayer = this.p2;
 			this.winner="2";
 		}
 		else if(this.p2.getGlobalPosition()[1] < -1.5){
 			this.gameOver =true;
 			this.winPlayer = this.p1;
 			this.winner="1";
 		}
 		// The loop runs over a copy, so destroy or update changing ALL_OBJECTS cannot disturb it.
 		// Hidden objects, such as worn-out tiles, are destroyed here.
 		for(final GameObject object: new ArrayList<GameObject>(GameObject.ALL_OBJECTS))
 		{
 			if(!object.isShowing())
 			{
 				object.destroy();
 			}
 			object.update(deltaTime);
 		}
    }
    private void spawnBomb(MyCoolGameObject bomber)
    {
    	double[] fillColour = {1,1,0,1};
    	double[] lineColour = {1,0,0,1};
    	Bomb bomb = new Bomb(bomber,fillColour, lineColour);
    	// The bomb starts at the bomber's global position. Its owner is recorded, so a player's
    	// own bomb never ends the game for them.
    	bomb.translate(bomber.getGlobalPosition()[0], bomber.getGlobalPosition()[1]);
    	bomb.scale(0.05);
    	this.bombs.add(bomb);
    }
    /**
     * Returns every object whose shape contains a world point, and recolours each hit red. The
     * point is taken into the object's frame by undoing translation, then rotation, then scale.
     * For an object at (1, 0) with scale 2, (1.5, 0) becomes (0.5, 0), then (0.25, 0).
     */
    public List<GameObject> collision(final double[] point)
    {
    	List<GameObject> list = new ArrayList<GameObject>();
    	for (final GameObject object : GameObject.ALL_OBJECTS) {
            //set translation value
            final double[] translate = object.getGlobalPosition();
            translate[0] = -translate[0];
            translate[1] = -translate[1];
            //set scaling value
            final double scale = 1/object.getGlobalScale();
            //set rotation value
            final double angle = -object.getGlobalRotation();
            //transform the point into the object's local coordinates
            final double[] localPoint = MathUtil.multiply(MathUtil.multiply(MathUtil.multiply(
            		MathUtil.scaleMatrix(scale), MathUtil.rotationMatrix(angle)),
            		MathUtil.translationMatrix(translate)), point);
            if(object.testCollision(localPoint)){
            	list.add(object);
            	object.setColour(new double[]{1,0,0,1});
            }
    	}
    	return list;
    }
}
