/*
 * Fragment exception that keeps the requested visibility flag and names it, with the fragment, in
 * its message.
 */
package unnamed

import androidx.fragment.app.Fragment

internal class FragmentUserVisibleHintException(fragment: Fragment, val isVisibleToUser: Boolean) : FragmentException(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment)
