/*
 * Abstract base for fragment exceptions with a message, passing both straight to
 * FragmentException.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentMessageBase(
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
