package unnamed;

import android.content.Context;

import com.fennenex.player.letras.activities.search.SearchableSource;
import com.fennenex.player.letras.activities.search.SearchableType;

import coil.ImageLoader;

/**
 * An item that search lists show: title, subtitle, image, type and where it comes from.
 */
public interface SearchableItem {
    void getSearchableImage(Context context, ImageLoader imageLoader, ImageCallback imageCallback);

    String getSearchableTitle();

    String getSearchableSubtitle();

    SearchableType getSearchableType();

    SearchableSource getSearchableSource();

    /** The item's id within its source; null for an item that has none. */
    default String getSearchableId() {
        return null;
    }
}
