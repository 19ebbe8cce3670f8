/*
 * Static wrappers over the platform window-insets animation API. They build animation bounds from
 * start and end insets, build an insets animation from a type mask, interpolator and duration in
 * milliseconds, and set insets for a type mask on a WindowInsets.Builder. No state is held.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets initialInsets,
            Insets finalInsets) {
        return new WindowInsetsAnimation.Bounds(initialInsets, finalInsets);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask,
            Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setBuilderInsets (WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * Has an empty body and does nothing when called.
     */
    public static void noop() {}
}
