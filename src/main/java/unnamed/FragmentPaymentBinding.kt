/*
 * Binds the payment screen from a single root. The property initialisers look up each view by id
 * as soon as the constructor runs. The three ViewStubs stand in for plan info, payment method and
 * summary sections that are inflated only when needed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.widget.NestedScrollView
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView

/**
 * View binding of layout fragment_payment.
 */
class FragmentPaymentBinding private constructor(val root: View) {
    val appBarShadow: AppBarShadowView = root.findViewById(R.id.app_bar_shadow)
    val scrollView: NestedScrollView = root.findViewById(R.id.scroll_view)
    val supportView: AcademySupportView = root.findViewById(R.id.support_view)
    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, so the view that
     * inflate() returns must be kept; this field points at the spent stub afterwards.
     */
    val planInfoStub: ViewStub = root.findViewById(R.id.plan_info_stub)
    val paymentMethodStub: ViewStub = root.findViewById(R.id.payment_method_stub)
    val summaryStub: ViewStub = root.findViewById(R.id.summary_stub)

    companion object {
        // Passing attachToParent through means root is the parent when it is true, and the
        // property lookups then search the parent's tree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentPaymentBinding(inflater.inflate(R.layout.fragment_payment, parent, attachToParent))
    }
}
