/*
 * Looping star animation used as a loading indicator. All instances share one static 13-frame
 * AnimationDrawable and one cached square size read from a dimension resource. The drawable is set
 * as each view's background and is started through a post whenever window focus changes or a
 * caller asks.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SelectionStarLoadingView extends ImageView {
    /**
     * Static, so the frames are built once per process and every instance uses the same drawable
     * object.
     */
    private static AnimationDrawable frames = null;
    /**
     * Zero means the size has not been read yet; the first constructor fills it in and later ones
     * reuse it.
     */
    private static int size = 0;

    public SelectionStarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(size == 0) {
            size = (int) context.getResources().getDimension(2131427621);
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
        // Ignores the measure specs and always reports the cached size for both width and height.
        setMeasuredDimension(size, size);
    }

    /**
     * @brief Configura la lista de frames de la vista
     */
    private void setupFrames() {
        if(frames == null) {
            frames = new AnimationDrawable();
            frames.addFrame(getResources().getDrawable(2130837798), 100);
            frames.addFrame(getResources().getDrawable(2130837803), 100);
            frames.addFrame(getResources().getDrawable(2130837804), 100);
            frames.addFrame(getResources().getDrawable(2130837805), 100);
            frames.addFrame(getResources().getDrawable(2130837806), 100);
            frames.addFrame(getResources().getDrawable(2130837807), 100);
            frames.addFrame(getResources().getDrawable(2130837808), 100);
            frames.addFrame(getResources().getDrawable(2130837809), 100);
            frames.addFrame(getResources().getDrawable(2130837810), 100);
            frames.addFrame(getResources().getDrawable(2130837799), 100);
            frames.addFrame(getResources().getDrawable(2130837800), 100);
            frames.addFrame(getResources().getDrawable(2130837801), 100);
            frames.addFrame(getResources().getDrawable(2130837802), 100);
            // Thirteen frames at 100 ms each give a 1.3-second loop that repeats until stopped.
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

    public void startFrames() {
        if(frames != null) {
            // Posting runs the start later on the UI thread instead of inside the current
            // callback.
            post(new Runnable() {
                @Override
                public void run() {
                    frames.start();
                }
            });
        }
    }
}
