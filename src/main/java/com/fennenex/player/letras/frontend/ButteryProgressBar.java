/*
 * Draws an endless indeterminate progress strip: a thin row of segments along the top over a faint
 * vertical gradient tinted with the app's purple. A ValueAnimator running from 1 to 2 forever
 * invalidates the view on every frame, and onDraw scales the segment positions by the current
 * value so the segments slide right and grow. onLayout derives the duration and segment count from
 * the width, and attach, detach and visibility changes start or stop the animator. In the layout
 * editor init is skipped and the view is hidden.
 */
package com.fennenex.player.letras.Frontend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.fennenex.player.letras.R;

public class ButteryProgressBar extends View{
    public Paint paint = new Paint();
    public GradientDrawable gradientDrawable;
    public ValueAnimator animator;
    public int color;
    public int verticalInset, segmentGap, segmentCount;
    public float density;

    public ButteryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(!isInEditMode()) {
            init(context);
        }else {
            setVisibility(View.GONE);
        }
    }

    public final void init(Context context){
        Resources r = context.getResources();
        density = r.getDisplayMetrics().density;
        color = r.getColor(R.color.system_purple_letras);
        // Converts 4 dp and 3 dp to pixels, e.g. 8 and 6 at density 2; the inset is also the
        // height of the drawn strip.
        verticalInset = Math.round(4 * density);
        segmentGap = Math.round(3 * density);

        animator = new ValueAnimator();
        animator.setFloatValues(1f, 2f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new ExponentialInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });

        paint.setColor(color);

        // Keeps the RGB of color with alpha 0x22 at the top, fading to fully transparent at the
        // bottom.
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 0x22000000 | (0x00ffffff & color), 0x00000000 });

        startAnimation();
    }

    public final void startAnimation(){
        if(animator == null){
            return;
        }
        animator.start();
    }

    public final void stopAnimation(){
        if(animator == null){
            return;
        }
        animator.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        // The animator and its listener are kept so the animation can restart when the view is
        // attached again.
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDraw(Canvas canvas){
        // A stopped animator draws nothing, not even the gradient.
        if(!animator.isStarted()){
            return;
        }

        gradientDrawable.draw(canvas);

        float value = (Float) animator.getAnimatedValue();
        int width = getWidth();
        // Segment i spans width/2^(i+1) to width/2^i times value, and the first one runs past the
        // right edge. E.g. width 1000 with 5 segments gives inset 62; segment 1 spans 250–500 at
        // value 1 and 500–1000 at value 2, close to segment 0's slot, so the loop looks seamless.
        int inset = width >> (segmentCount - 1);
        for(int i = 0; i < segmentCount; ++i){
            float start = (width >> (i + 1)) * value;
            float end = i == 0 ? width + inset : start * 2;
            canvas.drawRect(start + segmentGap - inset, 0, end-inset, verticalInset, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(changed){
            int width = getWidth();
            gradientDrawable.setBounds(0, verticalInset, width, getHeight() - verticalInset);

            // adjust configuration according to the width of the screen
            final float thresholdWidth = 300;

            // Width is compared in dp against 300. E.g. 1200 px at density 2 is 600 dp: adjustment
            // 1, 650 ms and 5 segments. 300 dp gives 500 ms and 5 segments. 150 dp gives 425 ms
            // and (int)4.75 = 4 segments.
            float adjustment = width/density/thresholdWidth - 1;
            int duration = (int) (500 * (1+ 0.3f*adjustment));
            animator.setDuration(duration);

            segmentCount = (int) (5*(1+ 0.1f*adjustment));
        }
    }

    public static class ExponentialInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            // Map [0,1] to [0,1]
            return (float) Math.pow(2, t) - 1f;
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A hidden view stops the animator instead of redrawing, and the animation starts again
        // when the view is shown.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
