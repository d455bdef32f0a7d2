/*
 * Supplies the two playlist pages to a ViewPager: position 0 holds the site's playlists and 1 the
 * user's. Each live page fragment is recorded in a SparseArray between instantiateItem and
 * destroyItem, so getFragment and refresh can reach it.
 */
package unnamed

import android.content.res.Resources
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fennenex.player.letras.R
import com.fennenex.player.letras.fragments.playlist.UserPlaylistsFragment

/**
 * The two pages of the playlists tab: the site's (Letras) playlists and the user's own.
 */
class PlaylistPagerAdapter(fm: FragmentManager, private val resources: Resources) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = SparseArray<Fragment>()

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) LetrasPlaylistsFragment.newInstance() else UserPlaylistsFragment.newInstance()

    override fun getPageTitle(position: Int): CharSequence =
        resources.getString(if (position == 0) R.string.tab_playlists_letras else R.string.tab_playlists_mine)

    /**
     * The superclass may hand back a fragment the FragmentManager restored instead of calling
     * getItem, so the page is recorded here rather than in getItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { pages.put(position, it as Fragment) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        pages.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** The page fragment at [position] while it exists. */
    fun getFragment(position: Int): Fragment? = pages.get(position)

    /** Reloads every existing page. */
    fun refresh() {
        // Pages that are not ScrollableContent are skipped by the safe cast.
        for (i in 0 until pages.size()) (pages.valueAt(i) as? ScrollableContent)?.refreshCurrentPage()
        notifyDataSetChanged()
    }
}
