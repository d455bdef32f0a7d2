package unnamed

import androidx.fragment.app.Fragment

/**
 * The page shown for a pager position that has no page of its own: empty.
 */
class FallbackFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FallbackFragment = FallbackFragment()
    }
}
