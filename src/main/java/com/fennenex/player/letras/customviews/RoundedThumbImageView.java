/*
 * An image view that clips its drawing to a rounded rectangle before the image is painted. The
 * corner radius is computed once at construction, while the clip path is rebuilt on every draw
 * from the current size. Below Lollipop it renders in software, and a canvas that rejects path
 * clipping only logs the error and draws unclipped.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedThumbImageView extends AppCompatImageView {
    public static final String TAG = RoundedThumbImageView.class.getName();
    public int cornerRadius;

    public RoundedThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public final void initialize() {
        // Converts 4 dp to pixels with round-half-up, e.g. density 2.75 gives 11.5, truncated to
        // 11.
        cornerRadius = (int) (getContext().getResources().getDisplayMetrics().density * 4.0f + 0.5f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        clipPath.addRoundRect(
                new RectF(0, 0, getWidth(), getHeight()),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW);
        try {
            canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException exception) {
            Log.e(TAG, "clipPath() not supported");
        }
        // Must come after the clip so the image is drawn only inside the rounded shape.
        super.onDraw(canvas);
    }
}
