package unnamed

import com.fennenex.player.letras.backend.models.media.BaseSong

/** What the home tab shows without a connection: the genre's stored top songs and the other stored songs. */
data class OfflineData(val topSongs: List<BaseSong>, val genreSongs: List<BaseSong>)

/** The home list's offline block: popular songs and the songs whose lyrics are on the device. */
class OfflineSongsData(val popularSongs: List<BaseSong>, val availableLyricsSongs: List<BaseSong>?)
