package JalvaNia;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;

/**
 * A node of the scene graph: a position, rotation (degrees) and uniform scale relative to its
 * parent, and the children drawn in its coordinates.
 */
public class GameObject
{
    /** Every object made and not yet destroyed; set up before ROOT, which joins it. */
    public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();
    /**
     * Its parent is null, so its own translation, rotation and scale are the world ones.
     */
    public static final GameObject ROOT = new GameObject(null);

    private GameObject myParent;
    private List<GameObject> myChildren;
    private double[] myTranslation;
    private double myRotation;
    private double myScale;
    private boolean amShowing;

    /**
     * A null parent leaves the object outside the tree but still in ALL_OBJECTS.
     */
    public GameObject(final GameObject parent)
    {
        this.myParent = parent;
        this.myChildren = new ArrayList<GameObject>();
        this.myTranslation = new double[]{0, 0};
        this.myRotation = 0;
        this.myScale = 1;
        this.amShowing = true;
        if (parent != null)
        {
            parent.myChildren.add(this);
        }
        ALL_OBJECTS.add(this);
    }

    /**
     * Takes this object and all its descendants out of the scene.
     */
    public void destroy()
    {
        // Iterates a copy because each child's destroy removes it from myChildren; looping over
        // the list itself would throw ConcurrentModificationException.
        for (final GameObject child : new ArrayList<GameObject>(this.myChildren))
        {
            child.destroy();
        }
        if (this.myParent != null)
        {
            this.myParent.myChildren.remove(this);
        }
        ALL_OBJECTS.remove(this);
    }

    /**
     * @return true when o is below this object at any depth
     */
    public boolean isChild(final GameObject o)
    {
        // Walks the whole subtree depth first; an object is not its own child.
        for (final GameObject child : this.myChildren)
        {
            if (child == o || child.isChild(o))
            {
                return true;
            }
        }
        return false;
    }

    public void translate(final double dx, final double dy)
    {
        this.myTranslation[0] += dx;
        this.myTranslation[1] += dy;
    }

    public void setPosition(final double x, final double y)
    {
        this.myTranslation[0] = x;
        this.myTranslation[1] = y;
    }

    public void rotate(final double degrees)
    {
        this.myRotation += degrees;
    }

    public void setRotation(final double degrees)
    {
        this.myRotation = degrees;
    }

    /**
     * Multiplies the scale; -1 turns the object about its origin.
     */
    public void scale(final double factor)
    {
        this.myScale *= factor;
    }

    public void setScale(final double s)
    {
        this.myScale = s;
    }

    /**
     * @return a new array {x, y, 1} in world coordinates
     */
    public double[] getGlobalPosition()
    {
        // w = 1 makes the translation column of each matrix apply.
        final double[] local = {this.myTranslation[0], this.myTranslation[1], 1};
        if (this.myParent == null)
        {
            return local;
        }
        // The parent's world matrix is built as T·R·S, the same order draw applies them. For
        // example, a parent at (1, 0), turned 90 and scaled 2, takes local (1, 0) to (1, 2). Each
        // level walks all its ancestors again, so cost grows with the square of depth.
        return MathUtil.multiply(MathUtil.multiply(MathUtil.multiply(
                MathUtil.translationMatrix(this.myParent.getGlobalPosition()),
                MathUtil.rotationMatrix(this.myParent.getGlobalRotation())),
                MathUtil.scaleMatrix(this.myParent.getGlobalScale())), local);
    }

    public double getGlobalRotation()
    {
        // Angles add down the chain and are never wrapped: 350 + 30 gives 380.
        return this.myParent == null ? this.myRotation
                : this.myParent.getGlobalRotation() + this.myRotation;
    }

    public double getGlobalScale()
    {
        // Scales multiply, so one -1 anywhere flips the sign: 2 × -1 gives -2.
        return this.myParent == null ? this.myScale
                : this.myParent.getGlobalScale() * this.myScale;
    }

    public void show(final boolean showing)
    {
        this.amShowing = showing;
    }

    public boolean isShowing()
    {
        return this.amShowing;
    }

    /**
     * Draws this object and its children, unless it is hidden.
     */
    public void draw(final GL2 gl2)
    {
        // Hiding an object hides its whole subtree, and the object stays in the tree.
        if (!this.amShowing)
        {
            return;
        }
        // The push/pop pair keeps this object's transform out of its siblings' drawing.
        gl2.glPushMatrix();
        // Same translate, rotate, scale order as getGlobalPosition; changing it would make drawing
        // and world positions disagree.
        gl2.glTranslated(this.myTranslation[0], this.myTranslation[1], 0);
        gl2.glRotated(this.myRotation, 0, 0, 1);
        gl2.glScaled(this.myScale, this.myScale, 1);
        this.drawSelf(gl2);
        // Children are drawn after drawSelf, so they appear on top of it.
        for (final GameObject child : this.myChildren)
        {
            child.draw(gl2);
        }
        gl2.glPopMatrix();
    }

    /** Draws this object alone, in its own coordinates; nothing here. */
    public void drawSelf(final GL2 gl2)
    {
    }

    /** Called each frame with the seconds since the last; nothing here. */
    public void update(final double dt)
    {
    }

    /** Called each frame that a player stands on this object; nothing here. */
    public void countDown()
    {
    }

    /** Recolours a shape; nothing here. */
    public void setColour(final double[] colour)
    {
    }

    /**
     * @param p a point {x, y, 1} in this object's own coordinates
     * @return true when p touches this object; a plain GameObject has no shape
     */
    public boolean testCollision(final double[] p)
    {
        return false;
    }
}
