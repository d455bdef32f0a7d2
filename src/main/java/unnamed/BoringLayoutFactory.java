/*
 * Forwards all eleven arguments, unchanged and in the same order, to BoringLayoutCompat.create and
 * returns the BoringLayout it builds, with no logic of its own.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public class BoringLayoutFactory
{

    public static BoringLayout createBoringLayout(CharSequence charSequence,
            TextPaint textPaint, int n, Layout.Alignment alignment, float f, float f2,
            BoringLayout.Metrics metrics, boolean bl, TextUtils.TruncateAt truncateAt, int n2,
            boolean bl2) {

        return BoringLayoutCompat.create(
                charSequence, textPaint, n, alignment,
                f, f2, metrics, bl, truncateAt,
                n2, bl2);
    }

}
