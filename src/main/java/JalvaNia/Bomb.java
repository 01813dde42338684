package JalvaNia;

/**
 * A bomb of radius 1 under ROOT, dropped by its owner, whom it never harms.
 */
public class Bomb extends CircularGameObject
{
    private static final double RADIUS = 1;

    private MyCoolGameObject myOwner;

    public Bomb(final MyCoolGameObject owner, final double[] fillColour, final double[] lineColour)
    {
        // Hangs off ROOT, not the owner, so the bomb stays put when its owner moves.
        super(GameObject.ROOT, RADIUS, fillColour, lineColour);
        this.myOwner = owner;
    }

    public MyCoolGameObject getOwner()
    {
        return this.myOwner;
    }

    /**
     * @return the bomb's lowest point in world coordinates, a new {x, y, 1}
     */
    public double[] getCollisionPoint()
    {
        final double[] point = this.getGlobalPosition();
        // The world radius is RADIUS times the world scale: at scale 0.2 the point is 0.2 below
        // the centre.
        point[1] -= RADIUS * this.getGlobalScale();
        return point;
    }
}
