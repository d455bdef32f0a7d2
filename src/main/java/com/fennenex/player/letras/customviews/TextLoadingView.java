/*
 * Loading label that fades in and animates trailing dots: the base text, then one, two and three
 * dots, then none again, changing every 500 ms. Each run of ticks is tied to one DelayedTicker.
 * Show and attach cancel the current ticker and start a fresh one, while hide and detach cancel
 * it. A tick reschedules itself only while the view is shown and its ticker is not cancelled.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornera.android.R;

public class TextLoadingView extends FrameLayout {
    /**
     * cancel only sets a flag, so a runnable already posted still runs once; the chain stops when
     * that tick finds the flag set.
     */
    static class DelayedTicker {
        private Handler handler;
        private boolean cancelled;

        public DelayedTicker() {
            this.cancelled = false;
            // The no-argument Handler binds to the looper of the thread that builds it, so the
            // view must be built on a thread with a looper.
            this.handler = new Handler();
        }

        public void postAfter(Runnable runnable, long delay) {
            handler.postDelayed(runnable, delay);
        }

        public void cancel() {
            this.cancelled = true;
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private int dotCount;
    private String baseText;
    private TextView textView;
    private boolean shown;
    private DelayedTicker ticker;
    private Animation fadeIn, fadeOut;

    public TextLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotCount = 0;
        // In the layout editor nothing is inflated, so textView stays null and scheduleDotTick
        // does nothing.
        if(!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(2130968776, this, true);
            this.baseText = context.getResources().getString(2131296371);
            this.textView = (TextView) findViewById(R.id.textView);
            this.ticker = new DelayedTicker();
            this.fadeIn = AnimationUtils.loadAnimation(getContext(), 2131034129);
            this.fadeIn.setDuration(500);
            this.fadeOut = AnimationUtils.loadAnimation(getContext(), 2131034130);
            this.fadeOut.setDuration(500);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Calling show again while shown does not restart the ticks or the fade.
        if(!shown) {
            shown = true;
            // Replacing the ticker stops any older chain, so two chains never add dots at double
            // speed.
            ticker.cancel();
            ticker = new DelayedTicker();
            scheduleDotTick(ticker);
            startAnimation(fadeIn);
        }
    }

    public void hide() {
        if(shown) {
            ticker.cancel();
            // The fade-out starts, but visibility is set to GONE right after.
            startAnimation(fadeOut);
        }
        setVisibility(GONE);
        shown = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancelled the ticker, so a view that is still shown restarts ticking when it
        // is attached again.
        if(shown && ticker != null) {
            ticker.cancel();
            ticker = new DelayedTicker();
            scheduleDotTick(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(ticker != null) {
            ticker.cancel();
        }
    }

    private void scheduleDotTick(final DelayedTicker ticker) {
        if(textView != null && shown && !ticker.cancelled) {
            ticker.postAfter(new Runnable() {
                                 @Override
                                 public void run() {
                                     // Keeps dotCount in 0..3: 3 becomes 4 and wraps to 0. The
                                     // count is not reset between shows, so the dots resume where
                                     // they stopped.
                                     dotCount = (++dotCount) % 4;
                                     String string = TextLoadingView.this.baseText;
                                     for(int i = 0; i < TextLoadingView.this.dotCount; ++i) {
                                         string += ".";
                                     }
                                     TextLoadingView.this.textView.setText(string);
                                     // Passes the same ticker on, so the chain ends once that
                                     // ticker is cancelled.
                                     scheduleDotTick(ticker);
                                 }
                             }
                    , 500);
        }
    }
}
