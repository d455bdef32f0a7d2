package com.fennenex.player.letras.activities.playlist

import android.util.Pair
import com.fennenex.player.letras.backend.models.media.Artist

/**
 * Orders artist pairs by their position.
 */
internal val PlaylistPositionComparator = { artist1: Pair<Int, Artist>, artist2: Pair<Int, Artist> ->
    artist1.first - artist2.first
}
