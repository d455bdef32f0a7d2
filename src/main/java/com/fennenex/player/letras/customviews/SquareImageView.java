/*
 * ImageView that always reports a square size equal to its measured width; the annotation allows
 * it in RemoteViews layouts.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
        init();
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measurement runs first so the width reflects the specs and the image; the
        // height then copies it. For example, a width of 240 pixels yields 240 by 240, whatever
        // height the layout asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = width;

        setMeasuredDimension(width, height);
    }

}
