/*
 * Calls the View matrix transforms directly, and the first NoSuchMethodError from either call
 * clears that call's flag, so later calls skip it and leave the matrix untouched. Because the
 * flags are static, the switch-off applies to every instance for the rest of the process.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransformHelper extends ViewHelper {
    public static boolean transformMatrixToGlobalSupported = true;
    public static boolean transformMatrixToLocalSupported = true;

    @Override // unnamed.ViewHelper
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (transformMatrixToGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError error) {
                transformMatrixToGlobalSupported = false;
            }
        }
    }

    @Override // unnamed.ViewHelper
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (transformMatrixToLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError error) {
                transformMatrixToLocalSupported = false;
            }
        }
    }
}
