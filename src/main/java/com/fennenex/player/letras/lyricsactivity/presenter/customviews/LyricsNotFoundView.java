/*
 * Builds the lyrics-not-found panel: it inflates its layout into itself and routes taps on the
 * search, send and set-instrumental texts to a LyricsNotFoundListener. It also lists suggested
 * songs, and each suggestion reports its own song when tapped. LyricsInfoView creates the panel,
 * then calls setup with the suggestions and then setActionListener. Every handler checks for a
 * null listener, so taps with no listener set do nothing.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.models.media.BaseSong;

import java.util.List;

public class LyricsNotFoundView extends LinearLayout
{
    public View searchLyricsText;
    public View sendLyricsText;
    public View setInstrumentalText;
    public View suggestionsGroup;
    public ViewGroup suggestionsContainer;

    public LyricsInfoView.LyricsNotFoundListener actionListener;

    public LyricsNotFoundView(Context context)
    {
        super(context);
        initViews(context);
    }

    public void setActionListener(LyricsInfoView.LyricsNotFoundListener listener)
    {
        actionListener = listener;
    }

    private void onSuggestionItemClicked(BaseSong songEntry, View view)
    {
        if(actionListener != null)
            actionListener.onSuggestionClicked(songEntry);
    }

    private void onSendClicked(View view)
    {
        if(actionListener != null)
            actionListener.onSendLyricsClicked();
    }

    private void onSearchClicked(View view)
    {
        if(actionListener != null)
        {
            actionListener.onSearchLyricsClicked();
        }
    }

    private void onInstrumentalClicked(View view)
    {
        if(actionListener != null)
        {
            // Passes true, unlike the not-instrumental option in LyricsInfoView, which passes
            // false.
            actionListener.setInstrumental(true);
        }
    }

    public final void initViews(Context context)
    {
        inflate(context, R.layout.lyrics_not_found_view, this);

        searchLyricsText = findViewById(R.id.search_lyrics_text);
        sendLyricsText = findViewById(R.id.send_lyrics_text);
        setInstrumentalText = findViewById(R.id.set_song_as_instrumental_text);
        suggestionsGroup = findViewById(R.id.suggestions_view_group);
        suggestionsContainer = findViewById(R.id.lyrics_suggestions_container);

        // In preview mode the suggestions section is shown and no click handlers are wired.
        if(isInEditMode())
        {
            suggestionsGroup.setVisibility(View.VISIBLE);
            return;
        }

        searchLyricsText.setOnClickListener(v -> onSearchClicked(v));
        sendLyricsText.setOnClickListener(v -> onSendClicked(v));
        setInstrumentalText.setOnClickListener(v -> onInstrumentalClicked(v));
    }

    public final View createSuggestionView(LayoutInflater layoutInflater, BaseSong songEntry)
    {
        // Inflated with attachToRoot false so that setup adds it. The click lambda captures
        // songEntry, so each row reports its own song.
        View songView = layoutInflater.inflate(R.layout.lyrics_suggestion_item, suggestionsContainer, false);
        TextView songNameTextView = songView.findViewById(R.id.song_name_view);
        TextView songArtistTextView = songView.findViewById(R.id.song_artist_name_view);

        songView.setOnClickListener(v -> onSuggestionItemClicked(songEntry, v));

        String songName = songEntry.getName();
        String songArtist = songEntry.getArtistName();
        String songAlbum = songEntry.getTitle();

        songNameTextView.setText(songName);
        // The bracketed text comes from getTitle. For example, artist Artist with title Album
        // gives "Artist (Album)", while an empty or null title gives just "Artist".
        if(!TextUtils.isEmpty(songAlbum))
            songArtistTextView.setText(String.format("%s (%s)", songArtist, songAlbum));
        else
            songArtistTextView.setText(songArtist);
        return songView;
    }

    public void setup(List<BaseSong> foundSongs)
    {
        // Null and empty lists both hide the suggestions group. Old rows are cleared first, so
        // repeated calls don't stack earlier suggestions.
        boolean hasSuggestions = (foundSongs != null && !foundSongs.isEmpty());

        suggestionsContainer.removeAllViews();
        suggestionsGroup.setVisibility(hasSuggestions ? View.VISIBLE : View.GONE);

        if(hasSuggestions)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (BaseSong songEntry: foundSongs)
            {
                View songView = createSuggestionView(inflater, songEntry);
                suggestionsContainer.addView(songView);
            }
        }
    }
}
