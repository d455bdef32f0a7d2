package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator

/** Animates the standard contract options' rows as they are checked, added and removed. */
class OptionsItemAnimator : DefaultItemAnimator()
