/*
 * Shows a song's header: the original and translated titles share one spot and only one is visible
 * at a time, with the artist name, a video thumbnail area, language buttons and a loading
 * placeholder group around them. The two select methods record the chosen language, move the
 * button selection and swap the visible title, optionally by sliding the outgoing title out and
 * then the incoming one in. hidePlaceholders reads the recorded language to decide which title
 * comes back. Artist-name clicks go to a listener that can be set at any time after construction,
 * because it is read only when a click happens.
 */
package com.fennenex.player.letras.CustomViews.Lyrics;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennenex.player.letras.R;

import unnamed.AnimationListenerAdapter;
import unnamed.ScreenSize;

public class LyricsHeaderView extends ConstraintLayout {

    public TextView originalSongName, translatedSongName, artistName;
    public View videoThumbArea;
    public LyricsLanguageButtonsView languageButtonsView;
    public View placeholderGroup;
    /**
     * Null until one of the select methods runs. hidePlaceholders treats null the same as
     * ORIGINAL.
     */
    public LyricsLanguage selectedLanguage;
    /**
     * May stay null, in which case artist-name clicks are ignored.
     */
    public ViewsClickListener viewsClickListener;

    public LyricsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.lyrics_header_view, this);
        // Lets children draw beyond this layout's bounds instead of being cut off at its edges.
        setClipChildren(false);

        originalSongName = findViewById(R.id.original_song_name);
        translatedSongName = findViewById(R.id.translated_song_name);
        artistName = findViewById(R.id.artist_name);
        videoThumbArea = findViewById(R.id.video_thumb_area);
        languageButtonsView = findViewById(R.id.lyrics_language_buttons_view);
        placeholderGroup = findViewById(R.id.placeholder_group);

        // In the layout editor the view shows sample text and returns before attaching any
        // listener.
        if (isInEditMode()) {
            originalSongName.setText("Lost For Words");
            artistName.setText("Pink Floyd");
            languageButtonsView.setVisibility(VISIBLE);

            return;
        }

        // The listener field is read on each click, so setViewsClickListener works whether it is
        // called before or after this.
        artistName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewsClickListener != null) {
                    viewsClickListener.onArtistNameClick();
                }
            }
        });
    }

    public void setSongInfo(String originalTitle, String translatedTitle, String artist) {
        setSongTitles(originalTitle, translatedTitle);
        setArtistName(artist);
    }

    public final void setSongTitles(String originalTitle, String translatedTitle) {
        originalSongName.setText(originalTitle);
        // A null or empty translation falls back to the original title. For example, ("Hello", "")
        // puts "Hello" in both views, so switching languages never reveals a blank title.
        translatedSongName.setText(!TextUtils.isEmpty(translatedTitle) ? translatedTitle : originalTitle);
    }

    public void showVideoThumb() {
        videoThumbArea.setVisibility(VISIBLE);
    }

    public void hideVideoThumb() {
        videoThumbArea.setVisibility(GONE);
    }

    private void setArtistName(String artistName) {
        this.artistName.setText(artistName);
    }

    /**
     * Returns the rect of the video thumb area, aligned to the right edge of the screen below the toolbar.
     */
    public Rect getVideoThumbRect() {
        // Each dimension is cast to int, which truncates any fraction. The rect comes from
        // resources and screen size, not from where the thumb view is laid out.
        int padding = (int) (getResources().getDimension(R.dimen.default_padding));
        int width = (int) (getResources().getDimension(R.dimen.lyrics_video_thumb_width));
        int height = (int) (getResources().getDimension(R.dimen.lyrics_video_thumb_height));

        ScreenSize screenSize = new ScreenSize(getContext());

        // Worked example: screen width 1080, thumb width 320 and padding 16 give left 744 and
        // right 1064, which leaves a 16-pixel gap at the right edge.
        int left = screenSize.width - width - padding;
        int top = (int) getResources().getDimension(R.dimen.toolbar_height);
        int right = left + width;
        int bottom = top + height;

        return new Rect(left, top, right, bottom);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setLyricsLanguageButtonsViewOnClickListener(LyricsLanguageButtonsView.LanguageClickListener clickListener) {
        languageButtonsView.setOnButtonClickListener(clickListener);
    }

    public void setOriginalLyricsSelected(boolean animation) {
        // The language is recorded first, then the buttons are updated, then the titles are
        // swapped. hidePlaceholders depends on this recorded value.
        selectedLanguage = LyricsLanguage.ORIGINAL;
        languageButtonsView.selectOriginal();
        showOriginalLyrics(animation);
    }

    public void setTranslatedLyricsSelected(boolean animation) {
        selectedLanguage = LyricsLanguage.TRANSLATION;
        languageButtonsView.selectTranslation();
        showTranslatedLyrics(animation);
    }

    public void setViewsClickListener(ViewsClickListener viewsClickListener) {
        this.viewsClickListener = viewsClickListener;
    }

    public void setViewsTouchListener(OnTouchListener onTouchListener) {
        artistName.setOnTouchListener(onTouchListener);
    }

    public void showPlaceholders() {
        placeholderGroup.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the space of these views in the layout while the
        // placeholders are shown.
        artistName.setVisibility(View.INVISIBLE);
        originalSongName.setVisibility(View.INVISIBLE);
        translatedSongName.setVisibility(View.INVISIBLE);
    }

    public void hidePlaceholders() {
        placeholderGroup.setVisibility(View.GONE);

        artistName.setVisibility(View.VISIBLE);
        // Both titles were made invisible by showPlaceholders, so the visibility check in the show
        // methods lets this call through. No animation is used because the titles reappear
        // together with the artist name.
        if (selectedLanguage == LyricsLanguage.TRANSLATION) {
            showTranslatedLyrics(false);
        } else {
            showOriginalLyrics(false);
        }
    }

    /**
     * Synchronized on this view, the same monitor used by showTranslatedLyrics.
     */
    public final synchronized void showOriginalLyrics(boolean animated) {
        // A switch to the translation that is still animating is settled first. After that,
        // current visibility is the state, so a call when the original title is already showing
        // does nothing.
        originalSongName.clearAnimation();
        translatedSongName.clearAnimation();
        if (originalSongName.getVisibility() == VISIBLE) {
            return;
        }

        // Without animation, both visibilities are swapped immediately and nothing is left
        // pending.
        if (!animated) {
            originalSongName.setVisibility(VISIBLE);
            translatedSongName.setVisibility(INVISIBLE);
            return;
        }

        Animation translatedOut = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
        // Example: the exit runs from 0 to 150 ms. Because originalIn's start offset is set to
        // this duration, the entry then runs from 150 to 350 ms.
        translatedOut.setDuration(150);
        translatedOut.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                translatedSongName.setVisibility(INVISIBLE);
                // restore maxLines to its initial state
                translatedSongName.setMaxLines(Integer.MAX_VALUE);
            }
        });
        translatedSongName.startAnimation(translatedOut);

        Animation originalIn = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
        originalIn.setDuration(200);
        originalIn.setStartOffset(translatedOut.getDuration());
        originalIn.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The original title stays invisible until its entry animation starts, because an
                // invisible view does not draw its animation.
                originalSongName.setVisibility(VISIBLE);
            }
        });
        originalSongName.startAnimation(originalIn);
    }

    public final synchronized void showTranslatedLyrics(boolean animated) {
        // Returns right away if the translation is already showing, so a repeated select does not
        // restart the slide.
        if (translatedSongName.getVisibility() == VISIBLE) {
            return;
        }

        // Immediate swap, mirroring showOriginalLyrics.
        if (!animated) {
            originalSongName.setVisibility(INVISIBLE);
            translatedSongName.setVisibility(VISIBLE);
            return;
        }

        Animation originalOut = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
        originalOut.setDuration(150);
        originalOut.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                originalSongName.setVisibility(INVISIBLE);
                // restore maxLines to its initial state
                originalSongName.setMaxLines(Integer.MAX_VALUE);
            }
        });
        originalSongName.startAnimation(originalOut);

        Animation translatedIn = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
        translatedIn.setDuration(200);
        // The entry waits for the 150 ms exit of the original title, so the two titles do not
        // slide at the same time.
        translatedIn.setStartOffset(originalOut.getDuration());
        translatedIn.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The translation becomes visible only when its entry animation starts.
                translatedSongName.setVisibility(VISIBLE);
            }
        });
        translatedSongName.startAnimation(translatedIn);
    }

    public void hideLanguageButtons() {
        // GONE also removes the space the buttons take in the layout.
        languageButtonsView.setVisibility(GONE);
    }

    public void showLanguageButtons() {
        languageButtonsView.setVisibility(VISIBLE);
    }

    public interface ViewsClickListener {
        void onArtistNameClick();
    }

    public enum LyricsLanguage {
        ORIGINAL,
        TRANSLATION
    }
}
