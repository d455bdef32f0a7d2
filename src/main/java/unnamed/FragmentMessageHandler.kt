/*
 * Abstract base that hands a fragment and an optional message to BaseFragmentMessage.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentException(fragment: Fragment, message: String?) : BaseFragmentMessage(fragment, message) {

}
