/*
 * Shows two filter-styled buttons that choose between original and translated lyrics. Selection is
 * exclusive: each select method marks one button selected and the other not. After every layout
 * pass, the narrower button is widened to the wider one's width so both match. Clicks are
 * forwarded to a listener that is read only when a click happens, so it can be set at any time.
 */
package com.fennenex.player.letras.CustomViews.Lyrics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fennenex.player.letras.R;
import com.fennenex.utillibrary.CustomViews.FilterTextView;

import java.util.HashMap;

import unnamed.FilterType;
import unnamed.ViewStyleUtils;

public class LyricsLanguageButtonsView extends LinearLayout {

    public FilterTextView originalButton, translationButton;

    public LanguageClickListener buttonClickListener;

    public LyricsLanguageButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void setFilters(HashMap<FilterType, Integer> filters) {
        originalButton.setFilters(filters);
        translationButton.setFilters(filters);
    }

    public final void init(Context context) {
        // With a null context nothing is inflated, and both button fields stay null.
        if (context == null) {
            return;
        }

        setOrientation(HORIZONTAL);
        inflate(context, R.layout.lyrics_language_buttons_view, this);

        originalButton = findViewById(R.id.original_button);
        translationButton = findViewById(R.id.translation_button);

        ViewStyleUtils.apply(originalButton, null);
        ViewStyleUtils.apply(translationButton, null);

        // In the layout editor, the buttons are styled but get no click listeners.
        if (isInEditMode()) {
            return;
        }

        originalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onOriginalClick();
                }
            }
        });

        translationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onTranslationClick();
                }
            }
        });
    }

    public void selectOriginal() {
        originalButton.setSelected(true);
        translationButton.setSelected(false);
    }

    public void selectTranslation() {
        translationButton.setSelected(true);
        originalButton.setSelected(false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths are known only after layout, which is why the widths are compared here.
        equalizeButtonWidths();
    }

    public final void equalizeButtonWidths() {
        // Example: with widths 120 and 90, the translation button is set to 120 and laid out
        // again. On the next pass the widths are equal, neither branch runs, and the relayout
        // requests stop.
        if (originalButton.getWidth() > translationButton.getWidth()) {
            translationButton.getLayoutParams().width = originalButton.getWidth();
            translationButton.requestLayout();
        } else if (originalButton.getWidth() < translationButton.getWidth()) {
            originalButton.getLayoutParams().width = translationButton.getWidth();
            originalButton.requestLayout();
        }
    }

    public void setOnButtonClickListener(LanguageClickListener listener) {
        buttonClickListener = listener;
    }

    public interface LanguageClickListener {
        void onTranslationClick();

        void onOriginalClick();
    }
}
