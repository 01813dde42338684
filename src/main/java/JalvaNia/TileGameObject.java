/*
 * A line tile that wears out while stood on: each countDown adds one, its colour shifts from blue
 * toward red, and at 180 it hides itself.
 */
package JalvaNia;

import javax.media.opengl.GL2;

public class TileGameObject extends LineGameObject {
	private int countDown;
	public TileGameObject(final double[] lineColour) {
		super(GameObject.ROOT, lineColour);
		this.countDown = 0;
	}
	@Override
	public void countDown()
	{
		this.countDown++;
	}
	/**
     * draw the shape
     * @param gl2 is the input GL2 instance
     */
    @Override
    public void drawSelf(final GL2 gl2) {
    	if(this.countDown<180){
    		if(this.countDown>0)
    		{
    			double[] colour = this.getLineColour();
    			// For example, 90 gives red 0.5 and blue 0.5.
    			colour[0] = this.countDown/180.0;
    			colour[2] = 1 -colour[0];
    			this.setColour(colour);
    		}
    		super.drawSelf(gl2);
    	}
    	else
    		this.show(false);
    }

}
