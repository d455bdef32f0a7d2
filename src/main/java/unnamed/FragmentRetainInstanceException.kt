/*
 * Builds a fragment message naming the fragment whose retain instance was requested.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentRetainInstanceException(fragment: Fragment) : FragmentMessageBase(fragment, "Attempting to get retain instance for fragment $fragment")
