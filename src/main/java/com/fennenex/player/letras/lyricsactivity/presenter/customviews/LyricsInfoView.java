/*
 * Shows one full-screen message in place of lyrics, such as offline, not saved, instrumental, not
 * found, unauthorized, an ad, a server or API error, or a missing translation. Each show method
 * sets infoType, rebuilds the content through inflateInfoView inside a ScrollView and FrameLayout,
 * wires any extra listeners, and then becomes visible through showIfInfoSet. The offline and
 * not-saved states store a reload listener, which stateListener fires once when the connection
 * returns; hide and detaching drop it. Clicks reach the listener given to setOnClickListener
 * through a tap detector on the content container, not through the normal click path.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeto.letrasdesignsystem.customviews.LetrasButton;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.models.media.Media;
import com.fennenex.player.letras.backend.player.PlayerFacade;
import com.fennenex.player.letras.backend.player.PlayerMediaBridge;

import java.util.List;

import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor;

public class LyricsInfoView extends RelativeLayout
{
    /**
     * Selects the layout inflateInfoView builds. It is null until a show method runs, and
     * showIfInfoSet leaves the view hidden while it is null.
     */
    public enum InfoType
    {
        INSTRUMENTAL,
        LYRICS_NOT_SAVED,
        OFFLINE,
        LYRICS_NOT_FOUND,
        LYRICS_UNAUTHORIZED,
        SPOTIFY_AD,
        SERVER_ERROR,
        GENERIC_API_ERROR,
        TRANSLATION_NOT_FOUND
    }

    public interface LyricsNotFoundListener
    {
        void onSearchLyricsClicked();
        void onSuggestionClicked(BaseSong songEntry);
        void onSendLyricsClicked();
        void setInstrumental(boolean saveOnServer);
    }

    public interface ReloadListener
    {
        void onReload();
    }

    /**
     * clickLock guards clickListener and reloadLock guards reloadListener, so the setters and the
     * callbacks that read these fields don't interleave.
     */
    public final Object clickLock = new Object();
    public final Object reloadLock = new Object();

    public ScrollView scrollView;
    public FrameLayout contentContainer;
    public View blankHeader;

    public InfoType infoType = null;
    public LyricsInfoView.ReloadListener reloadListener = null;
    public OnClickListener clickListener = null;

    // Fires the pending reload listener once, when the connection comes back
    public final ConnectivityMonitor.ConnectionStateListener stateListener = new ConnectivityMonitor.ConnectionStateListener()
    {
        @Override
        public void onConnectionChanged(final boolean connected)
        {
            synchronized (reloadLock)
            {
                if(reloadListener != null && connected)
                {
                    // Cleared under the lock before the call, so a later connection change or a
                    // concurrent setReloadListener can't run the same listener twice. A disconnect
                    // leaves the listener pending.
                    LyricsInfoView.ReloadListener listener = reloadListener;
                    reloadListener = null;
                    listener.onReload();
                }
            }
        }
    };

    public LyricsInfoView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initViews(context);
    }

    public final void initViews(Context context)
    {
        configureClipping();
        initScrollView(context);
        initContentContainer(context);

        // In the layout editor the view previews the not-found state and skips touch handling and
        // connectivity registration. The null arguments are accepted because setup treats null as
        // no suggestions.
        if (isInEditMode())
        {
            showLyricsNotFound(null, null);
            return;
        }

        // A short press on the content counts as a click on the whole view
        contentContainer.setOnTouchListener(new OnTouchListener() {
            private long touchDownTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the press time. On release, a press shorter than the tap timeout counts
                // as a click: with a 100 ms timeout, a 60 ms press fires clickListener and a 300
                // ms press does not.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    touchDownTime = System.currentTimeMillis();
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if((System.currentTimeMillis() - touchDownTime) < ViewConfiguration.getTapTimeout())
                    {
                        synchronized (clickLock)
                        {
                            if(clickListener != null)
                                clickListener.onClick(v);
                        }
                    }
                }
                contentContainer.performClick();
                // Returning true consumes every touch event on the container, moves included.
                return true;
            }
        });

        // Registered here as well as in onAttachedToWindow, so the listener is active from
        // construction onward.
        ConnectivityMonitor.addListener(stateListener);
    }

    public final void initScrollView(Context context)
    {
        scrollView = new ScrollView(context);
        scrollView.setClipChildren(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public final void initContentContainer(Context context)
    {
        contentContainer = new FrameLayout(context);
        contentContainer.setClipChildren(false);
        // The content is wrap-size inside the scroll view; inflateInfoView later resizes the
        // returned view to match its parent.
        scrollView.addView(contentContainer, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Together with the clipping turned off on the scroll view and the container, this lets
     * content draw outside each view's bounds.
     */
    public final void configureClipping()
    {
        setClipToPadding(false);
        setClipChildren(false);
        setVerticalScrollBarEnabled(false);
    }

    public View getBlankHeader()
    {
        return blankHeader;
    }

    public ScrollView getScrollView()
    {
        return scrollView;
    }

    public void hide()
    {
        // Dropping the reload listener stops a pending reload from firing after the message is
        // gone. infoType is kept, so a later showIfInfoSet would make the view visible again.
        contentContainer.removeAllViews();
        setVisibility(GONE);
        setReloadListener(null);
    }

    /**
     * Inflates the view for the current type of information into the content container
     * */
    public final View inflateInfoView()
    {
        contentContainer.removeAllViews();

        View infoView = null;
        Context context = getContext();

        // Clears CENTER_IN_PARENT first (a value of 0 removes the rule), so only the cases that
        // set it again center the scroll view; the not-found case stays top-aligned.
        LayoutParams params = (LayoutParams)scrollView.getLayoutParams();
        params.addRule(CENTER_IN_PARENT, 0);

        switch (infoType)
        {
            case OFFLINE:
                params.addRule(CENTER_IN_PARENT, TRUE);
                // When given a root, View.inflate attaches the layout to contentContainer and
                // returns contentContainer itself, so in these cases infoView is the container.
                infoView = View.inflate(context, R.layout.lyrics_offline_view, contentContainer);
                break;
            case LYRICS_NOT_SAVED:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.lyrics_not_saved_view, contentContainer);
                break;
            case INSTRUMENTAL:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.lyrics_instrumental_view, contentContainer);
                break;
            case LYRICS_NOT_FOUND:
                // This is the only case that returns a LyricsNotFoundView, which
                // showLyricsNotFound relies on when it casts the result.
                infoView = new LyricsNotFoundView(context);
                contentContainer.addView(infoView);
                break;
            case LYRICS_UNAUTHORIZED:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.lyrics_unauthorized_view, contentContainer);
                break;
            case SPOTIFY_AD:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.lyrics_spotify_ad, contentContainer);
                break;
            case SERVER_ERROR:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.info_view_server_error, contentContainer);
                break;
            case GENERIC_API_ERROR:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.info_view_generic_api_error, contentContainer);
                break;
            case TRANSLATION_NOT_FOUND:
                params.addRule(CENTER_IN_PARENT, TRUE);
                infoView = View.inflate(context, R.layout.lyrics_translation_generic_not_found_infoview, contentContainer);
                // Attaches clickListener to the action button; showTranslationNotFound then
                // replaces it.
                bindTranslationNotFound(infoType, infoView);
                break;
        }

        if(infoView != null)
        {
            // Makes the returned view fill its parent. blankHeader is looked up again on every
            // rebuild, so it becomes null when the new content has no view with that id.
            ViewGroup.LayoutParams infoParams = infoView.getLayoutParams();
            infoParams.width = LayoutParams.MATCH_PARENT;
            infoParams.height = LayoutParams.MATCH_PARENT;
            infoView.requestLayout();

            blankHeader = infoView.findViewById(R.id.info_view_blank_header);
        }

        requestLayout();
        return infoView;
    }

    /**
     * Acts only for TRANSLATION_NOT_FOUND; any other type leaves the view untouched. The text
     * comes from string resources rather than from the layout.
     */
    public final void bindTranslationNotFound(InfoType infoType, View infoView)
    {
        Context context = getContext();
        switch (infoType) {
            case TRANSLATION_NOT_FOUND:
                String description = context.getString(R.string.translation_not_found_description);
                String buttonText = context.getString(R.string.translation_not_found_button_text);

                TextView descriptionText = infoView.findViewById(R.id.description_text);
                LetrasButton generalActionButton = infoView.findViewById(R.id.action_button);

                descriptionText.setText(description);
                generalActionButton.setButtonText(buttonText);
                generalActionButton.setOnClickListener(clickListener);
                break;
        }
    }

    private void setOnButtonClickListener(View.OnClickListener listener)
    {
        // Looks the button up in the current content and does nothing when that content has none.
        LetrasButton actionButton = contentContainer.findViewById(R.id.action_button);
        if(actionButton != null)
            actionButton.setOnClickListener(listener);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registered again after a detach; a second add of the same listener is ignored.
        if (!isInEditMode())
            ConnectivityMonitor.addListener(stateListener);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Unregistering and dropping the reload listener keeps a detached view from triggering a
        // reload.
        ConnectivityMonitor.removeListener(stateListener);
        setReloadListener(null);
    }

    private void setReloadListener(ReloadListener listener)
    {
        synchronized (reloadLock)
        {
            reloadListener = listener;
        }
    }

    public final void showIfInfoSet()
    {
        // Returns without changing visibility when no info type has been set.
        if(infoType == null)
            return;
        setVisibility(VISIBLE);
    }

    public void showGenericApiError()
    {
        infoType = InfoType.GENERIC_API_ERROR;
        inflateInfoView();
        showIfInfoSet();
    }

    public void showInstrumental(Media.Source source, LyricsNotFoundListener listener)
    {
        infoType = InfoType.INSTRUMENTAL;
        inflateInfoView();
        // Looked up after inflation, so both views come from the instrumental layout that was just
        // added.
        View notInstrumentalView = findViewById(R.id.not_instrumental);
        View instrumentalImageView = findViewById(R.id.instrumental_image_view);
        // For LETRAS songs the not-instrumental option is hidden. For any other source, tapping it
        // calls setInstrumental(false) on the listener.
        if(source == Media.Source.LETRAS)
        {
            notInstrumentalView.setVisibility(GONE);
        }
        else
        {
            notInstrumentalView.setVisibility(VISIBLE);
            notInstrumentalView.setOnClickListener(v -> onNotInstrumentalClicked(listener, v));
        }

        PlayerFacade playerFacade = PlayerMediaBridge.getBridge().getPlayerFacade();
        // The image is hidden only when a player facade exists and its mode reports isYoutubeMode;
        // with no facade it stays visible.
        if(playerFacade != null && playerFacade.getPlayerMode().isYoutubeMode())
            instrumentalImageView.setVisibility(GONE);
        else
            instrumentalImageView.setVisibility(VISIBLE);

        showIfInfoSet();
    }

    public static void onNotInstrumentalClicked(LyricsNotFoundListener listener, View view)
    {
        listener.setInstrumental(false);
    }

    public void showLyricsNotFound(LyricsNotFoundListener listener, List<BaseSong> foundSongs)
    {
        infoType = InfoType.LYRICS_NOT_FOUND;
        // The cast holds because inflateInfoView returns a LyricsNotFoundView for this type.
        LyricsNotFoundView notFoundView = (LyricsNotFoundView)inflateInfoView();
        notFoundView.setup(foundSongs);
        notFoundView.setActionListener(listener);
        showIfInfoSet();
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        // Overrides View's setter without calling super. The listener is only stored, and is fired
        // by the tap detector on contentContainer and by the translation button.
        synchronized (clickLock)
        {
            clickListener = listener;
        }
    }

    public void showLyricsNotSaved(LyricsInfoView.ReloadListener listener)
    {
        infoType = InfoType.LYRICS_NOT_SAVED;
        setReloadListener(listener);
        inflateInfoView();
        showIfInfoSet();
    }

    public void showUnauthorized()
    {
        infoType = InfoType.LYRICS_UNAUTHORIZED;
        inflateInfoView();
        showIfInfoSet();
    }

    public void showOffline(LyricsInfoView.ReloadListener listener)
    {
        infoType = InfoType.OFFLINE;
        setReloadListener(listener);
        inflateInfoView();
        showIfInfoSet();
    }

    public void showServerError()
    {
        infoType = InfoType.SERVER_ERROR;
        inflateInfoView();
        showIfInfoSet();
    }

    public void showSpotifyAd()
    {
        infoType = InfoType.SPOTIFY_AD;
        inflateInfoView();
        showIfInfoSet();
    }

    public void showTranslationNotFound(OnClickListener listener)
    {
        infoType = InfoType.TRANSLATION_NOT_FOUND;
        inflateInfoView();
        // Runs after inflateInfoView, so it overrides the clickListener that
        // bindTranslationNotFound attached to the same button.
        setOnButtonClickListener(listener);
        showIfInfoSet();
    }


}
