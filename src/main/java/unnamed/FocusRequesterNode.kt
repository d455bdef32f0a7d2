/*
 * Modifier node that adds itself to its FocusRequester's node set when attached and removes itself
 * when detached, so the requester only holds nodes that are in the tree.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierNode

class FocusRequesterNode(var focusRequester: FocusRequester) :
    Modifier.Node(), FocusRequesterModifierNode {

    override fun onAttach() {
        super.onAttach()
        focusRequester.focusRequesterNodes += this
    }

    override fun onDetach() {
        focusRequester.focusRequesterNodes -= this
        super.onDetach()
    }
}
