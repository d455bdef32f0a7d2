/*
 * Error for a fragment placed in a parent fragment's view container without the parent's
 * childFragmentManager; the message names both fragments and the container ID.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentNestingException(
    fragment: Fragment,
    val expectedParentFragment: Fragment,
    val containerId: Int
) : FragmentException(
    fragment, "Attempting to nest fragment $fragment within the view " +
        "of parent fragment $expectedParentFragment via container with ID " +
        "$containerId without using parent's childFragmentManager"
)
