package com.mopub.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the MoPub SDK's browser art (an ad SDK, not served): each drawable is one plain
 * coloured shape, and the buttons carry their word.
 */
public enum Drawables {
    BACKGROUND(0xFF424242, null),
    CLOSE(0xFFC62828, "Close"),
    UNLEFT_ARROW(0xFF1565C0, "Back"),
    UNRIGHT_ARROW(0xFF1565C0, "Forward"),
    REFRESH(0xFF2E7D32, "Refresh");

    private final int color;
    private final String label;

    Drawables(int color, String label) {
        this.color = color;
        this.label = label;
    }

    public Drawable createDrawable(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                paint.setColor(color);
                canvas.drawRect(bounds, paint);
                if (label != null) {
                    paint.setColor(0xFFFFFFFF);
                    paint.setTextSize(12 * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, bounds.exactCenterX(), bounds.exactCenterY() + 4 * density, paint);
                }
            }

            @Override
            public int getIntrinsicWidth() {
                return label == null ? -1 : Math.round(64 * density);
            }

            @Override
            public int getIntrinsicHeight() {
                return label == null ? -1 : Math.round(40 * density);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.OPAQUE;
            }
        };
    }
}
