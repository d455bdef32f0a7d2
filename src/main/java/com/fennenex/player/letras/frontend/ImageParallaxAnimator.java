package com.fennenex.player.letras.frontend;

import android.view.View;

import com.fennenex.utillibrary.CustomViews.ScrollableToolbar;
import com.fennenex.utillibrary.CustomViews.ScrollableToolbarLayoutParams;

public class ImageParallaxAnimator implements ScrollableToolbar.ScrollableToolbarAnimator {

    @Override
    public void animate(View v, float factor) {
        ScrollableToolbarLayoutParams params = (ScrollableToolbarLayoutParams) v.getLayoutParams();
        // For example, bottom 300, pinned position 100 and factor 0.5 give a top padding of 100. The
        // cast truncates any fraction.
        int paddingTop = (int) ((v.getBottom() - params.pinnedPosition) * factor);
        v.setPadding(0, paddingTop, 0, 0);
    }
}
