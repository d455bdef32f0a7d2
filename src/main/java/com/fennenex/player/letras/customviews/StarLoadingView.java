/*
 * Star spinner with its own shared animation. One static 10-frame AnimationDrawable and one cached
 * size from a dimension resource serve all instances. The frames start through a post on window
 * focus changes, and show and hide only toggle visibility.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StarLoadingView extends ImageView {
    /**
     * Static and built once per process, separate from the drawable in SelectionStarLoadingView.
     */
    private static AnimationDrawable frames = null;
    /**
     * Zero means the size has not been read; the first constructor reads the dimension and later
     * instances reuse it.
     */
    private static int size = 0;

    public StarLoadingView(Context context) {
        super(context);
        if(size == 0) {
            size = (int) context.getResources().getDimension(2131427532);
        }
        setupFrames();
    }

    public StarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(size == 0) {
            size = (int) context.getResources().getDimension(2131427532);
        }
        setupFrames();
    }

    /**
     * Inicia la animación cuando cambia el foco de la ventana
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        startFrames();
    }

    /**
     * Fuerza a la vista a medir exactamente el tamaño de la dimensión configurada
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always reports the cached size for both sides.
        setMeasuredDimension(size, size);
    }

    /**
     * @brief Configura la lista de frames de la vista
     */
    private void setupFrames() {
        if(frames == null) {
            frames = new AnimationDrawable();
            frames.addFrame(getResources().getDrawable(2130837657), 100);
            frames.addFrame(getResources().getDrawable(2130837659), 100);
            frames.addFrame(getResources().getDrawable(2130837660), 100);
            frames.addFrame(getResources().getDrawable(2130837661), 100);
            frames.addFrame(getResources().getDrawable(2130837662), 100);
            frames.addFrame(getResources().getDrawable(2130837663), 100);
            frames.addFrame(getResources().getDrawable(2130837664), 100);
            frames.addFrame(getResources().getDrawable(2130837665), 100);
            frames.addFrame(getResources().getDrawable(2130837666), 100);
            frames.addFrame(getResources().getDrawable(2130837658), 100);
            // Ten frames at 100 ms each give a one-second loop that repeats.
            frames.setOneShot(false);
        }
        // setBackground exists from API 16; older versions use the deprecated setter.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(frames);
        }
        else {
            setBackground(frames);
        }
    }

    /**
     * Private, so only focus changes start the animation; the post moves the start out of the
     * focus callback onto the UI queue.
     */
    private void startFrames() {
        if(frames != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    frames.start();
                }
            });
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE also frees the layout space; the animation is not stopped here.
        setVisibility(GONE);
    }
}
