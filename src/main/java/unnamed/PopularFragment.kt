package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fennenex.player.letras.R
import com.google.android.material.tabs.TabLayout

/**
 * The most popular songs, artists and albums (optionally of one genre, "bk_genre_dns"), one tab
 * each; "bk_start_position" picks the first tab shown (0 songs, 1 artists, 2 albums).
 */
class PopularFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_popular, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.most_popular_string)
        val args = arguments
        val tabs = PopularTabsAdapter(args?.getString(EXTRA_GENRE_DNS), childFragmentManager, resources, args)
        val pager = view.findViewById<ViewPager>(R.id.popular_pager)
        pager.adapter = tabs
        view.findViewById<TabLayout>(R.id.popular_tabs).setupWithViewPager(pager)
        if (savedInstanceState == null) pager.currentItem = args?.getInt(EXTRA_START_POSITION, 0) ?: 0
        // The pages beside the one shown drop a list they are not loading.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = tabs.refreshTab(position)
        })
    }

    companion object {
        const val EXTRA_GENRE_DNS = "bk_genre_dns"
        const val EXTRA_START_POSITION = "bk_start_position"

        @JvmStatic
        fun create(): Fragment = PopularFragment()
    }
}
