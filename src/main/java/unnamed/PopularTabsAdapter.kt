/*
 * Backs a three-page pager with songs, artists and albums fragments, each created once with bundle
 * as its arguments and seeded with the starting genre. getItem and the titles list share one
 * order, and getCount fixes the number of pages. updateGenre passes a new genre to the page at the
 * given position and can reset the other two; refreshTab resets only the two pages other than the
 * given position. Each fragment takes the genre through its own member: a query property,
 * restoreQuery, setQuery or updateQuery.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fennenex.player.letras.R
import java.util.ArrayList

// Behavior 1: only the current fragment is resumed
class PopularTabsAdapter(mCurrentGenreDns: String?, fm: FragmentManager, res: Resources, bundle: Bundle?) :
        FragmentPagerAdapter(fm, 1) {

    var currentGenre: String? = mCurrentGenreDns

    /**
     * The three fragments are kept for the adapter's lifetime, and getItem returns these same
     * objects each time.
     */
    var songsFragment: MostPopularSongsFragment = MostPopularSongsFragment().also { it.arguments = bundle }
    var artistsFragment: MostPopularArtistsFragment = MostPopularArtistsFragment().also { it.arguments = bundle }
    var albumsFragment: MostPopularAlbumsFragment = MostPopularAlbumsFragment().also { it.arguments = bundle }

    private val titles = ArrayList<String>()

    /**
     * Title order must match the positions in getItem: 0 songs, 1 artists, 2 albums.
     */
    init {
        val songs = res.getString(R.string.tab_popular_songs)
        val artists = res.getString(R.string.tab_popular_artists)
        val albums = res.getString(R.string.tab_popular_albums)
        titles.add(songs)
        titles.add(artists)
        titles.add(albums)

        // Songs takes the genre by property assignment, while artists and albums go through
        // restoreQuery.
        songsFragment.query = currentGenre
        artistsFragment.restoreQuery(currentGenre)
        albumsFragment.restoreQuery(currentGenre)
    }

    /**
     * Fixed at three pages; titles and getItem must change together with this count.
     */
    override fun getCount(): Int = 3

    // POSITION_NONE, so pages are recreated on every data set change
    override fun getItemPosition(`object`: Any): Int = -2

    /**
     * Kotlin's uppercase uses the invariant locale, and a position outside 0..2 throws from the
     * list index.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position].uppercase()

    /**
     * Only 0, 1 and 2 map to the kept fragments; any other index gets a new empty Fragment.
     */
    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> songsFragment
            1 -> artistsFragment
            2 -> albumsFragment
            else -> Fragment()
        }
    }

    /**
     * For example position 1 calls resetListIfIdle on songs and resetIfNotLoaded on albums,
     * leaving artists untouched; positions outside 0..2 do nothing.
     */
    fun refreshTab(position: Int) {
        when (position) {
            0 -> {
                artistsFragment.resetListIfIdle()
                albumsFragment.resetIfNotLoaded()
            }

            1 -> {
                songsFragment.resetListIfIdle()
                albumsFragment.resetIfNotLoaded()
            }

            2 -> {
                songsFragment.resetListIfIdle()
                artistsFragment.resetListIfIdle()
            }
        }
    }

    /**
     * currentGenre changes even when position matches no branch, and with resetLists the other two
     * pages are reset without being given newGenre: updateGenre("rock", 2, true) sets albums'
     * query and resets the songs and artists lists.
     */
    fun updateGenre(newGenre: String?, position: Int, resetLists: Boolean) {
        currentGenre = newGenre

        when (position) {
            0 -> {
                songsFragment.updateQuery(newGenre)
                if (resetLists) {
                    artistsFragment.resetList()
                    albumsFragment.resetAlbums()
                }
            }

            1 -> {
                artistsFragment.setQuery(newGenre)
                if (resetLists) {
                    songsFragment.resetList()
                    albumsFragment.resetAlbums()
                }
            }

            2 -> {
                albumsFragment.setQuery(newGenre)
                if (resetLists) {
                    songsFragment.resetList()
                    artistsFragment.resetList()
                }
            }
        }

    }

    companion object

}
