/*
 * Drives a search screen for adding songs to a playlist, laying out history, local and remote
 * results, their headers and error messages in one list of identical holders. getItemCount and
 * getDataType agree on which row kind sits at each position, and bindHolder hides every part of
 * the shared layout before showing the parts that kind needs. Results arrive through
 * setSearchResults, setLocalAndRemoteResults or clearResults, each of which resets lists and
 * notifies. setSongSelected keeps the checked items in selectedSongs and reports them to the check
 * listener, while songs already in playlistSongs show as checked but cannot be toggled.
 */
package com.fennenex.player.letras.frontend;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.api.objs.SiteSearchResult;
import com.fennenex.player.letras.backend.models.media.BaseSong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.SearchableItem;
import unnamed.StringNormalizer;

public class SearchSongPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row kinds getDataType can assign to a position; all share one layout.
     */
    public enum DataType {
        LOCAL_ERROR_MESSAGE, LOCAL_ITEM, HISTORY_TITLE, HISTORY_ITEM, REMOTE_TITLE, REMOTE_ITEM, REMOTE_ERROR_MESSAGE
    }

    /**
     * Per-source status set by setLocalAndRemoteResults and clearResults. NO_ERROR shows that
     * source's rows, a remote WAIT leaves out the remote header and rows, and the other codes
     * produce a message row.
     */
    public enum ErrorCode {
        NO_ERROR, DATA_EMPTY, NO_PERMISSION, NO_INTERNET, GENERAL_ERROR, WAIT
    }

    public Activity activity;

    /**
     * Shown only when the local and remote lists are both empty, and then under a history header.
     */
    public ArrayList<SearchableItem> historySongs = new ArrayList<>();
    public ArrayList<SearchableItem> localSongs = new ArrayList<>();
    public ArrayList<SearchableItem> remoteSongs = new ArrayList<>();
    /**
     * Items the user has checked; setSongSelected keeps at most one equivalent of each, as judged
     * by findSelectedEquivalent.
     */
    public ArrayList<SearchableItem> selectedSongs = new ArrayList<>();
    /**
     * Songs already in the playlist, set by setPlaylistSongs; bindSongRow shows these as checked
     * and locked.
     */
    public ArrayList<BaseSong> playlistSongs = new ArrayList<>();

    /**
     * The search text, used to bold matching word prefixes and to choose the empty-results
     * message.
     */
    public String query = "";
    public ErrorCode localError = ErrorCode.NO_ERROR;
    public ErrorCode remoteError = ErrorCode.NO_ERROR;

    public final String unknownSongTitle;
    public final String unknownArtistName;

    public OnSongCheckedListener songCheckListener;
    public OnPermissionRequestListener permissionListener;

    public SearchSongPlaylistAdapter(Activity activity) {
        super();
        this.activity = activity;
        unknownArtistName = activity.getString(R.string.unknown_artist);
        unknownSongTitle = activity.getString(R.string.unknown_song);
    }

    /**
     * Bolds the start of each title word that begins with a query word, comparing the normalized
     * lower-case forms word by word. Query words are sorted longest first, and a word that already
     * holds a bold tag is skipped. With query "lo love" and title "Love Me", "love" yields
     * "<b>Love</b> Me" and "lo" then leaves it alone. The cut length comes from the query word but
     * is applied to the title word as written.
     */
    public final Spanned highlightMatches(String songName) {
        String[] normalizedWords = StringNormalizer.normalize(songName).toLowerCase().split(" ");
        String[] titleWords = songName.split(" ");
        List<String> queryWords = Arrays.asList(StringNormalizer.normalize(query).toLowerCase().split(" "));
        // Arrays.asList gives a fixed-size list backed by the array, which can still be sorted in
        // place.
        Collections.sort(queryWords, SearchSongPlaylistAdapter::compareByLength);


        for (String queryWord : queryWords) {
            for (int idx = 0; idx < normalizedWords.length; idx++) {
                String normalizedWord = normalizedWords[idx];
                String titleWord = titleWords[idx];
                if (normalizedWord.indexOf(queryWord) == 0) {
                    if (!titleWord.contains("<b>")) {
                        titleWords[idx] = "<b>" + titleWord.substring(0, queryWord.length()) + "</b>" + titleWord.substring(queryWord.length());
                    }
                }
            }
        }


        return Html.fromHtml(TextUtils.join(" ", titleWords), 0);
    }

    /**
     * Puts longer strings first; equal lengths compare as 0, so the stable sort keeps their order.
     */
    public static int compareByLength(String first, String second) {
        if (first.length() < second.length()) {
            return 1;
        } else if (first.length() > second.length()) {
            return -1;
        }
        return 0;
    }

    private void onErrorViewClicked(View view) {
        if (permissionListener != null) {
            permissionListener.requestPermission();
        }
    }

    /**
     * Flips the state the checkbox shows, then rebinds the row so the box is reset from
     * selectedSongs.
     */
    private void onSongCheckToggled(SearchableItem song, SearchSongViewHolder viewHolder, View view) {
        setSongSelected(song, !viewHolder.checkBox.isChecked());
        notifyItemChanged(viewHolder.getBindingAdapterPosition());
    }

    /**
     * Every optional part is hidden and the click listener cleared first, because a recycled
     * holder may have shown another kind of row. A position with no data type is left blank.
     */
    public final void bindHolder(SearchSongViewHolder viewHolder, int adapterPosition) {
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.headerView.setVisibility(View.GONE);
        viewHolder.historyHeaderView.setVisibility(View.GONE);
        viewHolder.lastSongsIcon.setVisibility(View.GONE);
        viewHolder.searchItemView.setVisibility(View.GONE);
        viewHolder.titleView.setVisibility(View.GONE);
        viewHolder.subtitleView.setVisibility(View.GONE);
        viewHolder.checkBox.setVisibility(View.GONE);
        viewHolder.errorMessageView.setVisibility(View.GONE);

        DataType dataType = getDataType(adapterPosition);
        if (dataType == null) {
            return;
        }

        switch (dataType) {
            case HISTORY_TITLE:
                viewHolder.historyHeaderView.setVisibility(View.VISIBLE);
                break;
            case HISTORY_ITEM:
                viewHolder.lastSongsIcon.setVisibility(View.VISIBLE);
                // History items start after the history header at position 0.
                adapterPosition--;
                bindSongRow(viewHolder, historySongs.get(adapterPosition));
                break;
            case LOCAL_ERROR_MESSAGE:
                viewHolder.errorMessageView.setVisibility(View.VISIBLE);
                viewHolder.errorMessageView.setText(getErrorMessage(localError));
                // Only the missing-permission message is clickable, and clicking it asks the
                // permission listener.
                if (localError == ErrorCode.NO_PERMISSION) {
                    viewHolder.itemView.setOnClickListener(view -> onErrorViewClicked(view));
                } else {
                    viewHolder.itemView.setOnClickListener(null);
                    viewHolder.itemView.setClickable(false);
                }
                break;
            case LOCAL_ITEM:
                // Local rows start at position 0, because no local error row is shown while local
                // results are valid.
                bindSongRow(viewHolder, localSongs.get(adapterPosition));
                break;
            case REMOTE_TITLE:
                viewHolder.headerView.setVisibility(View.VISIBLE);
                break;
            case REMOTE_ITEM:
                // Removes the local error row, the local rows and the remote header. With 2 local
                // songs and no local error, position 3 becomes 3 - 2 - 1 = 0, the first remote
                // song.
                if (showsLocalError()) {
                    adapterPosition--;
                }
                if (localSongs != null) {
                    adapterPosition -= localSongs.size();
                }
                adapterPosition--;
                bindSongRow(viewHolder, remoteSongs.get(adapterPosition));
                break;
            case REMOTE_ERROR_MESSAGE:
                viewHolder.errorMessageView.setVisibility(View.VISIBLE);
                viewHolder.errorMessageView.setText(getErrorMessage(remoteError));
                break;
        }
    }

    /**
     * Looks in selectedSongs for an item standing for the same song: site results match by
     * non-null id and base songs by equals. Any other type, or a site result without an id, yields
     * null. This lets a freshly loaded result object find a selection made on an earlier one.
     */
    public final SearchableItem findSelectedEquivalent(SearchableItem searchableItem) {
        SearchableItem equivalent = null;
        if ((searchableItem instanceof SiteSearchResult)) {
            String id = ((SiteSearchResult) searchableItem).getId();
            if (id != null) {
                for (SearchableItem songObj : selectedSongs) {
                    if ((songObj instanceof SiteSearchResult) && id.equals(((SiteSearchResult) songObj).getId())) {
                        equivalent = songObj;
                        break;
                    }
                }
            }
        } else if (searchableItem instanceof BaseSong) {
            Iterator<SearchableItem> it = selectedSongs.iterator();
            while (it.hasNext()) {
                SearchableItem next = it.next();
                if ((next instanceof BaseSong) && next.equals(searchableItem)) {
                    equivalent = next;
                    break;
                }
            }
        }
        return equivalent;
    }

    /**
     * Hands out the live list, not a copy, so changes to it affect what rows show on their next
     * bind.
     */
    public ArrayList<SearchableItem> getSelectedSongs() {
        return selectedSongs;
    }

    /**
     * Maps a position to a row kind. The checks run in order, and getItemCount must count the same
     * rows. With no local or remote results but some history, row 0 is the history header and the
     * rest are history items. Otherwise the local error row takes position 0, then come the local
     * rows and the remote header, then remote rows if the remote side succeeded, or else a remote
     * error as the last row. For local NO_PERMISSION and 3 remote songs, 0 is the error, 1 the
     * remote header and 2 to 4 remote items.
     */
    public final DataType getDataType(int adapterPosition) {
        if (remoteSongs.isEmpty() && localSongs.isEmpty() && !historySongs.isEmpty()) {
            return (adapterPosition == 0) ? DataType.HISTORY_TITLE : DataType.HISTORY_ITEM;
        } else if (adapterPosition == 0 && showsLocalError()) {
            return DataType.LOCAL_ERROR_MESSAGE;
        } else if (localError == ErrorCode.NO_ERROR && adapterPosition < localSongs.size()) {
            return DataType.LOCAL_ITEM;
        } else if (adapterPosition == localSongs.size() + (showsLocalError() ? 1 : 0)) {
            return DataType.REMOTE_TITLE;
        } else if (remoteError == ErrorCode.NO_ERROR) {
            return DataType.REMOTE_ITEM;
        } else if (adapterPosition == getItemCount() - 1 && remoteError != ErrorCode.NO_ERROR) {
            return DataType.REMOTE_ERROR_MESSAGE;
        }
        // Reached for positions no row kind claims; bindHolder then leaves the row blank.
        return null;
    }

    /**
     * Empty results show a message only when there was a query. NO_ERROR and WAIT fall to the
     * default and show no text.
     */
    public final String getErrorMessage(ErrorCode errorCode) {
        switch (errorCode) {
            case DATA_EMPTY:
                if (!query.isEmpty()) {
                    return activity.getResources().getString(R.string.no_results_found);
                }
                return "";
            case NO_PERMISSION:
                return activity.getResources().getString(R.string.iv_no_lib_permission_subtitle);
            case NO_INTERNET:
                return activity.getResources().getString(R.string.no_results_offline);
            case GENERAL_ERROR:
                return activity.getResources().getString(R.string.api_error_message);
            default:
                return "";
        }
    }

    /**
     * Falls back to the unknown-artist text when the subtitle is null or empty.
     */
    public final String getSubtitleText(SearchableItem searchableItem) {
        String artist;
        if (TextUtils.isEmpty(searchableItem.getSearchableSubtitle())) {
            artist = unknownArtistName;
        } else {
            artist = searchableItem.getSearchableSubtitle();
        }
        return artist;
    }

    /**
     * Falls back to the unknown-song text when the title is null or empty.
     */
    public final String getTitleText(SearchableItem song) {
        String title;
        if (TextUtils.isEmpty(song.getSearchableTitle())) {
            title = unknownSongTitle;
        } else {
            title = song.getSearchableTitle();
        }
        return title;
    }

    /**
     * Site results are compared by id against getSearchableId of each playlist song. Base songs are
     * compared with equals. A null playlist or a site result without an id is never a member.
     */
    public final boolean isInPlaylist(SearchableItem searchableItem) {
        boolean contains = false;
        if (playlistSongs != null) {
            if ((searchableItem instanceof SiteSearchResult)) {
                String id = ((SiteSearchResult) searchableItem).getId();
                if (id != null) {
                    Iterator<BaseSong> it = playlistSongs.iterator();
                    while (it.hasNext()) {
                        if (id.equals(it.next().getSearchableId())) {
                            contains = true;
                            break;
                        }
                    }
                }
            } else if (searchableItem instanceof BaseSong) {
                Iterator<BaseSong> it2 = playlistSongs.iterator();
                while (it2.hasNext()) {
                    if (it2.next().equals(searchableItem)) {
                        contains = true;
                        break;
                    }
                }
            }
            return contains;
        }
        return false;
    }

    /**
     * True when both sources came back empty, so one no-results row stands for both, or when the
     * local side has any status other than NO_ERROR and DATA_EMPTY. An empty local result next to
     * remote results gets no row.
     */
    public final boolean showsLocalError() {
        return (localError == ErrorCode.DATA_EMPTY && remoteError == ErrorCode.DATA_EMPTY) || (localError != ErrorCode.NO_ERROR && localError != ErrorCode.DATA_EMPTY);
    }

    /**
     * Adds only when no equivalent is selected, and removes the stored equivalent rather than the
     * passed object, so repeated calls change nothing. The listener hears about the item actually
     * added or removed, and only when the list changed.
     */
    public final void setSongSelected(SearchableItem song, boolean selected) {
        SearchableItem existingSong = findSelectedEquivalent(song);
        if (selected && existingSong == null) {
            selectedSongs.add(song);
            if (songCheckListener != null) {
                songCheckListener.onSongChecked(song, true);
            }
        } else if (!selected && existingSong != null) {
            selectedSongs.remove(existingSong);
            if (songCheckListener != null) {
                songCheckListener.onSongChecked(existingSong, false);
            }
        }
    }

    public void setSongCheckListener(OnSongCheckedListener songCheckListener) {
        this.songCheckListener = songCheckListener;
    }

    /**
     * Sets both sources to DATA_EMPTY, which getItemCount shows as a single message row. History
     * is kept, so if it is not empty the history view takes over instead.
     */
    public void clearResults() {
        query = "";
        remoteError = ErrorCode.DATA_EMPTY;
        localError = ErrorCode.DATA_EMPTY;
        localSongs.clear();
        remoteSongs.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears local and remote results and stores the passed list as history. A non-empty list
     * switches getDataType and getItemCount to the history view.
     */
    public void setSearchResults(String query, List<SearchableItem> localSongs) {
        this.query = query;
        this.localSongs.clear();
        this.remoteSongs.clear();
        this.historySongs.clear();
        if (localSongs != null && localSongs.size() > 0) {
            this.historySongs.addAll(localSongs);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the caller's list and does not notify, so rows already bound update
     * only when rebound.
     */
    public void setPlaylistSongs(ArrayList<BaseSong> arrayList) {
        this.playlistSongs = arrayList;
    }

    public void setPermissionListener(OnPermissionRequestListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Replaces both result lists and clears history, which ends the history view. The error codes
     * decide whether the stored items are counted: local items only under NO_ERROR, and remote
     * items likewise.
     */
    public void setLocalAndRemoteResults(String query, List<SearchableItem> localResults, ErrorCode localError, List<SearchableItem> remoteResults, ErrorCode remoteError) {
        this.query = query;
        this.localError = localError;
        this.remoteError = remoteError;
        localSongs.clear();
        remoteSongs.clear();
        historySongs.clear();
        if (localResults != null && localResults.size() > 0) {
            localSongs.addAll(localResults);
        }
        if (remoteResults != null && remoteResults.size() > 0) {
            remoteSongs.addAll(remoteResults);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the rows getDataType hands out. The history view is a header plus its items, and two
     * empty sources give one message row. Otherwise the count is local rows when valid, one local
     * error row when showsLocalError holds, and, unless the remote side is WAIT, a remote header
     * followed by its rows or one error row. With 2 local songs and a remote GENERAL_ERROR this
     * gives 2 + 1 + 1 = 4 rows, the last being the remote error.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (remoteSongs.isEmpty() && localSongs.isEmpty() && !historySongs.isEmpty()) {
            itemCount = 0 + 1 + historySongs.size();
        } else if (localError == remoteError && localError == ErrorCode.DATA_EMPTY) {
            itemCount = 0 + 1;
        } else {
            if (localError == ErrorCode.NO_ERROR) {
                itemCount += localSongs.size();
            }
            if (showsLocalError()) {
                itemCount++;
            }
            if (remoteError != ErrorCode.WAIT && (localError != ErrorCode.DATA_EMPTY || remoteError != ErrorCode.DATA_EMPTY)) {
                itemCount += 1 + ((remoteError == ErrorCode.NO_ERROR) ? remoteSongs.size() : 0);
                if (remoteError != ErrorCode.NO_ERROR) {
                    itemCount++;
                }
            }
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((SearchSongViewHolder) holder, i);
    }

    /**
     * Every row uses one layout and one holder type; bindHolder decides which parts are visible,
     * so viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_search_song_remote_item, parent, false);
        return new SearchSongViewHolder(view);
    }

    /**
     * Shows the title, subtitle and checkbox. A song already in the playlist is shown checked and
     * disabled with no click action. For any other song the box mirrors selectedSongs and a row
     * click toggles it.
     */
    public final void bindSongRow(SearchSongViewHolder viewHolder, SearchableItem searchableItem) {
        viewHolder.searchItemView.setVisibility(View.VISIBLE);
        viewHolder.titleView.setVisibility(View.VISIBLE);
        viewHolder.titleView.setText(highlightMatches(getTitleText(searchableItem)));
        viewHolder.subtitleView.setVisibility(View.VISIBLE);
        viewHolder.subtitleView.setText(getSubtitleText(searchableItem));
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        if (isInPlaylist(searchableItem)) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.checkBox.setEnabled(false);
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        viewHolder.checkBox.setEnabled(true);
        if (findSelectedEquivalent(searchableItem) != null) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.itemView.setOnClickListener(view -> onSongCheckToggled(searchableItem, viewHolder, view));
    }

    /**
     * Holds every part that any row kind may show; bindHolder makes the needed ones visible.
     */
    public static class SearchSongViewHolder extends RecyclerView.ViewHolder {
        public View headerView;
        public View historyHeaderView;
        public TextView subtitleView;
        public View searchItemView;
        public CheckBox checkBox;
        public TextView titleView;
        public View lastSongsIcon;
        public TextView errorMessageView;

        public SearchSongViewHolder(View view) {
            super(view);

            headerView = view.findViewById(R.id.header);
            historyHeaderView = view.findViewById(R.id.header_history);
            searchItemView = view.findViewById(R.id.search_item);
            titleView = (TextView) view.findViewById(R.id.title);
            subtitleView = (TextView) view.findViewById(R.id.subtitle);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            lastSongsIcon = view.findViewById(R.id.last_songs_ico);
            errorMessageView = (TextView) view.findViewById(R.id.error_message);
        }
    }

    public interface OnPermissionRequestListener {
        void requestPermission();
    }

    /**
     * Told about the item actually added to or removed from the selection.
     */
    public interface OnSongCheckedListener {
        void onSongChecked(SearchableItem song, boolean isChecked);
    }
}
