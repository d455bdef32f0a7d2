/*
 * Binds the single-plan purchase screen: purchase button, two restore controls and a terms link.
 * inflate builds it and resolves each view by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton

/**
 * View binding of layout fragment_single_plan.
 */
class FragmentSinglePlanBinding private constructor(
    val root: View,
    val purchaseButton: CosmosButton,
    val restorePurchase: View,
    val restoreButton: View,
    val termsOfUse: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSinglePlanBinding {
            // LayoutInflater returns the parent here when attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_single_plan, parent, attachToParent)
            // The lookup order mirrors the constructor's parameter order, which decides each
            // view's type.
            return FragmentSinglePlanBinding(
                root,
                root.findViewById(R.id.purchase_button),
                root.findViewById(R.id.restore_purchase),
                root.findViewById(R.id.restore_button),
                root.findViewById(R.id.terms_of_use)
            )
        }
    }
}
