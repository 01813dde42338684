/*
 * Builds a stick figure as a tree of child objects under ROOT: a torso line carrying a head with
 * eyes and mouth, plus two-segment arms and legs. Each part is placed in its parent's local frame,
 * so moving or scaling the figure carries every part along. drawSelf animates the arms and face on
 * a 60-call cycle and counts down the jump and bomb timers that the engine sets. The engine reads
 * getStandingPoint to find ground under the figure and getLineColour to colour the win banner.
 */
package JalvaNia;

import javax.media.opengl.GL2;

/**
 * A stick figure player character
 */
public class MyCoolGameObject extends GameObject
{
    private double[] myPoints;
    private double[] myFillColour;
    private double[] myLineColour;
    private LineGameObject torso;
    private CircularGameObject head;
    private LineGameObject leftBackArm;
    private LineGameObject leftForeArm;
    private LineGameObject rightBackArm;
    private LineGameObject rightForeArm;
    private LineGameObject leftThigh;
    private LineGameObject leftCalf;
    private LineGameObject rightThigh;
    private LineGameObject rightCalf;
    private PolygonalGameObject mouth;
    private PolygonalGameObject leftEye;
    private PolygonalGameObject rightEye;
    private GameEngine engine;
    private double[] standingPoint;
    /**
     * Draw calls since the pose was last reset. It cycles up to 60.
     */
    private int frameCount;
    /**
     * Bomb cooldown in draw calls. The engine allows a bomb only at 0 and then sets it to 40.
     */
    private int bombTimer;
    /**
     * Draw calls of upward motion left. The engine sets 30 and lifts the figure while this is
     * above 0.
     */
    private int jumpTime;
    
    /**
     * constructor
     */
    public MyCoolGameObject()
    {
        super(GameObject.ROOT);
        
        // The no-argument figure uses the fixed line colour {0.5, 0, 1, 1}. Otherwise it is built
        // the same way as with the colour constructor.
        this.myLineColour = new double[]{0.5, 0,1,1};
        this.frameCount = 0;
        
        // The limbs below attach to the torso in its frame: arms at y = 0.15 and legs at y = -0.3.
        this.torso = new LineGameObject(this, 0, -0.3, 0, 0.5, this.myLineColour);
        
        this.head = new CircularGameObject(this, 0.2, new double[]{0.8, 0.3, 0.3, 1}, this.myLineColour);
        // The head sits 0.5 up. The eyes and mouth are its children, so they follow it and are
        // placed in its frame.
        this.head.translate(0, 0.5);
        this.mouth = new PolygonalGameObject(this.head, new double[]{0.2, 0.1, -0.3, 0.3, -0.25, -0.25}, this.myLineColour, this.myLineColour);
        this.mouth.setPosition(0, -0.1);
        this.mouth.scale(0.2);
        this.leftEye = new PolygonalGameObject(this.head, new double[]{0.2, 0.1, -0.3, 0.3, -0.25, -0.25},new double[]{1, 1, 0, 1}, this.myLineColour);
        this.leftEye.setPosition(-0.1,0.05);
        this.leftEye.scale(0.13);
        this.rightEye = new PolygonalGameObject(this.head, new double[]{0.2, 0.1, -0.3, 0.3, -0.25, -0.25},new double[]{1, 1, 0, 1}, this.myLineColour);
        this.rightEye.setPosition(0.1,0.05);
        this.rightEye.scale(0.13);
        
        this.leftBackArm = new LineGameObject(this.torso, this.myLineColour);
        this.leftBackArm.setPosition(0, 0.15);
        this.leftBackArm.setRotation(-165);
        this.leftBackArm.setScale(0.4);
        // Each lower segment is a child placed at x = 1 in its parent's frame. The parent's scale
        // (0.4 for arms, 0.35 for legs) shrinks that offset, and the parent's rotation swings it.
        this.leftForeArm = new LineGameObject(this.leftBackArm, this.myLineColour);
        this.leftForeArm.setPosition(1,0);
        this.leftForeArm.setRotation(-100);
        this.leftForeArm.scale(0.8);
        
        this.rightBackArm = new LineGameObject(this.torso, this.myLineColour);
        this.rightBackArm.setPosition(0, 0.15);
        this.rightBackArm.setRotation(15);
        this.rightBackArm.setScale(0.4);
        this.rightForeArm = new LineGameObject(this.rightBackArm, this.myLineColour);
        this.rightForeArm.setPosition(1,0);
        this.rightForeArm.setRotation(-120);
        this.rightForeArm.scale(0.8);
        
        this.leftThigh = new LineGameObject(this.torso, this.myLineColour);
        this.leftThigh.setPosition(0, -0.3);
        this.leftThigh.setRotation(-135);
        this.leftThigh.setScale(0.35);
        this.leftCalf = new LineGameObject(this.leftThigh, this.myLineColour);
        this.leftCalf.setPosition(1,0);
        this.leftCalf.setRotation(35);
        
        this.rightThigh = new LineGameObject(this.torso, this.myLineColour);
        this.rightThigh.setPosition(0, -0.3);
        this.rightThigh.setRotation(-45);
        this.rightThigh.setScale(0.35);
        this.rightCalf = new LineGameObject(this.rightThigh, this.myLineColour);
        this.rightCalf.setPosition(1,0);
        this.rightCalf.setRotation(-35);
        
        
        this.standingPoint = new double[2];
        //hard coded standing point for my character;
        this.standingPoint[0] = 0.0;
        this.standingPoint[1] = -0.6;
        this.bombTimer=0;
    }
    
    /**
     * thecolour becomes the line colour of every part, and getLineColour returns it.
     */
    public MyCoolGameObject(final double[] thecolour)
    {
        super(GameObject.ROOT);
        
        
        this.frameCount = 0;
        
        this.myLineColour = thecolour;
        
        this.torso = new LineGameObject(this, 0, -0.3, 0, 0.5, this.myLineColour);
        
        this.head = new CircularGameObject(this, 0.2, new double[]{0.8, 0.3, 0.3, 1}, this.myLineColour);
        this.head.translate(0, 0.5);
        this.mouth = new PolygonalGameObject(this.head, new double[]{0.2, 0.1, -0.3, 0.3, -0.25, -0.25}, this.myLineColour, this.myLineColour);
        this.mouth.setPosition(0, -0.1);
        this.mouth.scale(0.2);
        this.leftEye = new PolygonalGameObject(this.head, new double[]{0.2, 0.1, -0.3, 0.3, -0.25, -0.25},new double[]{1, 1, 0, 1}, this.myLineColour);
        this.leftEye.setPosition(-0.1,0.05);
        this.leftEye.scale(0.13);
        this.rightEye = new PolygonalGameObject(this.head, new double[]{0.2, 0.1, -0.3, 0.3, -0.25, -0.25},new double[]{1, 1, 0, 1}, this.myLineColour);
        this.rightEye.setPosition(0.1,0.05);
        this.rightEye.scale(0.13);
        
        this.leftBackArm = new LineGameObject(this.torso, this.myLineColour);
        this.leftBackArm.setPosition(0, 0.15);
        this.leftBackArm.setRotation(-165);
        this.leftBackArm.setScale(0.4);
        this.leftForeArm = new LineGameObject(this.leftBackArm, this.myLineColour);
        this.leftForeArm.setPosition(1,0);
        this.leftForeArm.setRotation(-100);
        this.leftForeArm.scale(0.8);
        
        this.rightBackArm = new LineGameObject(this.torso, this.myLineColour);
        this.rightBackArm.setPosition(0, 0.15);
        this.rightBackArm.setRotation(15);
        this.rightBackArm.setScale(0.4);
        this.rightForeArm = new LineGameObject(this.rightBackArm, this.myLineColour);
        this.rightForeArm.setPosition(1,0);
        this.rightForeArm.setRotation(-120);
        this.rightForeArm.scale(0.8);
        
        this.leftThigh = new LineGameObject(this.torso, this.myLineColour);
        this.leftThigh.setPosition(0, -0.3);
        this.leftThigh.setRotation(-135);
        this.leftThigh.setScale(0.35);
        this.leftCalf = new LineGameObject(this.leftThigh, this.myLineColour);
        this.leftCalf.setPosition(1,0);
        this.leftCalf.setRotation(35);
        
        this.rightThigh = new LineGameObject(this.torso, this.myLineColour);
        this.rightThigh.setPosition(0, -0.3);
        this.rightThigh.setRotation(-45);
        this.rightThigh.setScale(0.35);
        this.rightCalf = new LineGameObject(this.rightThigh, this.myLineColour);
        this.rightCalf.setPosition(1,0);
        this.rightCalf.setRotation(-35);
        
        
        this.standingPoint = new double[2];
        //hard coded standing point for my character;
        this.standingPoint[0] = 0.0;
        this.standingPoint[1] = -0.6;
        this.bombTimer=0;
    }
    public int getJumpTime() {
		return jumpTime;
	}
	public void setJumpTime(int jumpTime) {
		this.jumpTime = jumpTime;
	}
	public double[] getPoints() {
        return this.myPoints;
    }
    
    public void setPoints(final double[] points) {
        this.myPoints = points;
    }
    
    public double[] getFillColour() {
        return this.myFillColour;
    }
    
    public void setFillColour(final double[] fillColour) {
        this.myFillColour = fillColour;
    }
    
    public int getBombTimer() {
		return bombTimer;
	}
	public void setBombTimer(int bombTimer) {
		this.bombTimer = bombTimer;
	}
	/**
	 * The engine uses this as the win banner colour.
	 */
	public double[] getLineColour() {
        return this.myLineColour;
    }
    
    public void setLineColour(final double[] lineColour) {
        this.myLineColour = lineColour;
    }
    
    public void setEngine(final GameEngine engine) {
        this.engine = engine;
    }
    
    /**
     * Probes for ground below the figure: the global position with y lowered by 0.8 times the
     * global scale. At (0, 0.5) with scale 0.25 it returns (0, 0.3). It changes the array that
     * getGlobalPosition returns.
     */
    public double[] getStandingPoint() {
    	double[] point = this.getGlobalPosition();
    	point[1]  -= 0.8*this.getGlobalScale();
		return point;
	}

	/**
     * draw the shape
     * @param gl2 is the input GL2 instance
     */
    @Override
    public void drawSelf(final GL2 gl2) {
    	// At 30, the arms rotate by -30 and the forearms and face are mirrored with scale(-1). At
    	// 60, the opposite rotations and scale(-1) run again and the counter resets. The pose
    	// therefore alternates every 30 calls.
    	this.frameCount++;
    	if(this.frameCount == 30)
    	{
    		this.rightBackArm.rotate(-30);
    		this.rightForeArm.rotate(30);
    		this.rightForeArm.scale(-1);
    		this.leftBackArm.rotate(-30);
    		this.leftForeArm.rotate(30);
    		this.leftForeArm.scale(-1);
    		//flipping eyes and mouth
    		this.mouth.scale(-1);
    		this.leftEye.scale(-1);
    		this.rightEye.scale(-1);
    	}
    	else if(this.frameCount == 60)
    	{
    		this.rightBackArm.rotate(30);
    		this.rightForeArm.rotate(-30);
    		this.rightForeArm.scale(-1);
    		this.leftBackArm.rotate(30);
    		this.leftForeArm.rotate(-30);
    		this.leftForeArm.scale(-1);
    		//flipping eyes and mouth
    		this.mouth.scale(-1);
    		this.leftEye.scale(-1);
    		this.rightEye.scale(-1);
    		
    		this.frameCount = 0;
    	}
    	// Both timers tick once per draw call, not per second, so jump length and bomb cooldown
    	// follow the frame rate.
    	if(this.bombTimer>0)
    		this.bombTimer--;
    	if(this.jumpTime>0)
    		this.jumpTime--;
    	
    }

}
