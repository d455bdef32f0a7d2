/*
 * Holds typed references to the plan info cards' views, resolved by id once while bind constructs
 * the object. The hour and month cards are cast to PinnedCardView, the avatar to ImageView, so a
 * mismatched view type throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talmeto.teachers.teachers.customviews.PinnedCardView

/**
 * View binding of layout view_holder_pla_info_cards.
 */
class ViewHolderPlaInfoCardsBinding private constructor(val root: View) {
    val teacherAvatarImage: ImageView = root.findViewById(R.id.teacher_avatar_image)
    val teacherNameView: TextView = root.findViewById(R.id.teacher_name_view)
    val headerView: TextView = root.findViewById(R.id.header_view)
    val hourPerClass: PinnedCardView = root.findViewById(R.id.hour_per_class)
    val classPerMonth: PinnedCardView = root.findViewById(R.id.class_per_month)
    val trialView: View = root.findViewById(R.id.trial_view)
    val durationView: TextView = root.findViewById(R.id.duration_view)

    companion object {
        fun bind(root: View) = ViewHolderPlaInfoCardsBinding(root)
    }
}
