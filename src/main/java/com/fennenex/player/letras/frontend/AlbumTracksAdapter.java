/*
 * Shows an album's songs in a RecyclerView, grouped by disc. getItemCount, getItemViewType and
 * resolvePosition map the flat adapter position onto the discs. With one disc every row is a song,
 * and with several each disc is preceded by a header row. onBindViewHolder dispatches on the view
 * type to bindSongItem or bindDiscHeader. Song rows are greyed out and disabled unless a local
 * song's file exists or a LetrasSong has both slugs, and clicks go to the optional
 * AlbumTrackListener, which release drops.
 */
package com.fennenex.player.letras.frontend;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.models.media.Album2;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.models.media.Disc;
import com.fennenex.player.letras.backend.models.media.local.LocalSong;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContextColors;
import unnamed.LetrasSong;

public class AlbumTracksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled only by setAlbum, which replaces its contents; every index method below reads it, so
     * it must not change without a notify call.
     */
    public final List<Disc> discs = new ArrayList<>();
    /**
     * A format string taking the 1-based disc number, used by bindDiscHeader.
     */
    public final String discNumberFormat;

    /**
     * Read once in the constructor; bindSongItem uses titleColor for playable rows and
     * disabledTextColor for the rest.
     */
    public int titleColor;
    public int disabledTextColor;

    /**
     * Optional; every click handler checks it for null at click time, so setting or releasing it
     * takes effect without rebinding.
     */
    public AlbumTrackListener listener;

    public AlbumTracksAdapter(Context context, Album2 album) {
        super();
        discNumberFormat = context.getString(R.string.album_disc_number);

        disabledTextColor = ContextColors.getColor(context, R.color.disabled_text);
        titleColor = ContextColors.getColor(context, R.color.library_az_title);

        // setAlbum copies the album's discs and notifies, so the adapter holds data before it is
        // attached.
        setAlbum(album);
    }

    /**
     * Turns an absolute adapter position into a pair of disc index and song index within that
     * disc, subtracting one for each disc header passed. For discs of 3 and 2 songs, position 5
     * becomes 4 after the first header. 4 is not below 3, so it drops to 1 and moves to disc 1,
     * then to 0 after the second header, giving (1, 0). A position past the last song throws.
     */
    public final Pair<Integer, Integer> resolvePosition(int position) {
        // A single disc has no header row, so the position already is the song index.
        if (discs.size() == 1) {
            return new Pair<>(0, position);
        }
        int discIndex = 0;
        for (Disc disc : discs) {
            position -= 1;
            if (position >= disc.getSongCount()) {
                position -= disc.getSongCount();
                discIndex++;
            } else {
                return new Pair<>(discIndex, position);
            }
        }

        throw new RuntimeException("No song for this position");
    }

    /**
     * Produces a 1-based disc number. With discs of 3 and 2 songs, position 0 gives disc 1, and
     * position 4 drops to 0 after the first disc and gives disc 2.
     */
    public final void bindDiscHeader(DiscHeaderViewHolder holder, int position) {
        int discNumber = 0;
        for (Disc disc : discs) {
            discNumber += 1;
            if (position <= disc.getSongCount()) {
                break;
            } else {
                position -= disc.getSongCount() + 1;
            }
        }

        holder.headerText.setText(String.format(discNumberFormat, discNumber));
    }

    /**
     * Fills a song row and wires its clicks. The shown number is the song's index within its disc
     * plus one, so numbering restarts on each disc.
     */
    public final void bindSongItem(final AlbumSongViewHolder holder, final int absolutePosition) {
        final Context context = holder.itemView.getContext();
        final Pair<Integer, Integer> positionPair = resolvePosition(absolutePosition);
        final BaseSong song = discs.get(positionPair.first).getSong(positionPair.second);


        // the song number
        int positionNumber = positionPair.second + 1;

        // the song title
        String title = song.getDisplayName(context).trim();

        holder.sectionText.setText(String.valueOf(positionNumber));
        holder.songNameText.setText(title);

        // The row stays disabled unless a check below clears it: a LocalSong whose non-empty path
        // names an existing file, or a LetrasSong with both an artist slug and a song slug. The
        // file check runs on every bind, so refresh picks up files that appeared or vanished.
        boolean shouldDisableView = true;
        if (song instanceof LocalSong) {
            LocalSong localSong = (LocalSong) song;

            if (!TextUtils.isEmpty(localSong.getPath()) && new File(localSong.getPath()).exists()) {
                shouldDisableView = false;
            }
        }
        if (song instanceof LetrasSong) {
            if (!TextUtils.isEmpty(song.getArtistSlug()) && !TextUtils.isEmpty(song.getSongSlug())) {
                shouldDisableView = false;
            }
        }

        // Both branches set every property, because a recycled holder may still carry the other
        // state.
        if (shouldDisableView) {
            holder.songNameText.setTextColor(disabledTextColor);
            holder.overflowButton.setVisibility(View.INVISIBLE);
            holder.overflowButton.setEnabled(false);
            holder.itemView.setEnabled(false);
        } else {
            // set colors
            holder.songNameText.setTextColor(titleColor);
            holder.overflowButton.setVisibility(View.VISIBLE);
            holder.overflowButton.setEnabled(true);
            holder.itemView.setEnabled(true);
        }

        // The listeners receive the absolute adapter position, header rows included, not the index
        // within the disc.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSongClick(song, absolutePosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onSongLongClick(song, absolutePosition);
                }

                // The long press is consumed even when no listener is set.
                return true;
            }
        });

        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSongOverflowClick(song, absolutePosition);
                }
            }
        });
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * A null album leaves the list empty, so getItemCount returns zero.
     */
    public void setAlbum(Album2 album) {
        discs.clear();
        if (album != null) {
            discs.addAll(album.getDiscs());
        }

        notifyDataSetChanged();
    }

    /** Drops the listener, so the adapter no longer holds the screen that listened to it. */
    public void release() {
        listener = null;
    }

    public void setListener(AlbumTrackListener listener) {
        this.listener = listener;
    }

    /**
     * With several discs each one adds a header row, so discs of 3 and 2 songs give 7 rows. One
     * disc gives just its songs, and no discs give zero.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (discs.size() == 1) {
            count = discs.get(0).getSongCount();
        } else if (discs.size() > 1) {
            for (Disc disc : discs) {
                count += 1; // for the disc header
                count += disc.getSongCount();
            }
        }

        return count;
    }

    /**
     * Returns 1 for a disc header and 0 for a song. index counts the songs on the discs already
     * passed, and position drops by one per passed header, so a header sits where the two meet.
     * For discs of 3 and 2, position 4 becomes 3 after the first disc while index becomes 3, so it
     * is the second header. Position 5 becomes 4, passes 3, and falls out of the loop as a song.
     */
    @Override
    public int getItemViewType(int position) {
        if (discs.size() > 1) {
            int index = 0;
            for (int i = 0; i < discs.size(); i++) {
                if (position < index) {
                    return 0;
                } else if (position == index) {
                    return 1;
                }

                index += discs.get(i).getSongCount();
                position -= 1;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            bindSongItem((AlbumSongViewHolder) holder, position);
        } else if (type == 1) {
            bindDiscHeader((DiscHeaderViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view types match getItemViewType: 0 for songs and 1 for disc headers.
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.list_item_song, parent, false);
                return new AlbumSongViewHolder(itemView);
            case 1:
                View headerView = inflater.inflate(R.layout.list_item_disc_number, parent, false);
                return new DiscHeaderViewHolder(headerView);
            default:
                throw new RuntimeException("Unknown view type: " + viewType);
        }
    }

    public static class DiscHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView headerText;

        public DiscHeaderViewHolder(View itemView) {
            super(itemView);

            headerText = (TextView) itemView.findViewById(R.id.header);
        }
    }

    public static class AlbumSongViewHolder extends RecyclerView.ViewHolder {

        public TextView songNameText;
        public TextView sectionText;
        public View overflowButton;

        public AlbumSongViewHolder(View itemView) {
            super(itemView);

            sectionText = (TextView) itemView.findViewById(R.id.song_section_text_view);
            songNameText = (TextView) itemView.findViewById(R.id.original_song_name);
            overflowButton = itemView.findViewById(R.id.overflow);
        }
    }

    /**
     * Every callback gets the song and its absolute adapter position.
     */
    public interface AlbumTrackListener {
        void onSongLongClick(BaseSong song, int position);
        void onSongOverflowClick(BaseSong song, int position);
        void onSongClick(BaseSong song, int position);
    }
}
