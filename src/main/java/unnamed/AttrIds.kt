package unnamed

import com.fennenex.player.letras.R

/** Attributes of the utillibrary views. */
object AttrIds {
    /** The drawable state of a filter button the user has taken out. */
    const val stateRemoved = R.attr.state_removed
}
