package app.ui;

/**
 * Mutable point whose coordinates start at 0f until set.
 */
public final class FloatPoint {

    /** Horizontal coordinate of the point. */
     public float x;

    /** Vertical coordinate of the point. */
     public float y;

}
