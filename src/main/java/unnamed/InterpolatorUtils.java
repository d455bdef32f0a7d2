/*
 * Shared time interpolators plus linear interpolation helpers for floats and ints, including a
 * clamped mapping of an input range onto an output range.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorUtils {

    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator CUSTOM_B = new PrimaryCurveInterpolator();
    public static final TimeInterpolator CUSTOM_C = new SecondaryCurveInterpolator();
    public static final TimeInterpolator CUSTOM_D = new TertiaryCurveInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Clamps outside the input range; e.g. values 0 to 100 over inputs 2 to 4 at input 3 give
     * fraction 0.5 and result 50. When startInput equals endInput, every non-NaN input hits a
     * clamp, so no division by zero occurs.
     */
    public static float interpolate(float startValue, float endValue, float startInput, float endInput, float currentInput) {
        if (currentInput <= startInput) {
            return startValue;
        }

        if (currentInput >= endInput) {
            return endValue;
        }

        return lerp(startValue, endValue, (currentInput - startInput) / (endInput - startInput));
    }

    public static int lerpInt(int a, int b, float t) {
        // Rounds only the scaled difference; e.g. a=0, b=3, t=0.5 gives 0 + round(1.5) = 2.
        return a + Math.round(t * (b - a));
    }

}
