/*
 * A fragment that inflates a popup layout, binds its title, description, dismiss button and
 * background container, and sends both the button click and cancel to dismissDialog. newInstance
 * sets showAsModal, which show() reads to choose between adding the fragment under a fixed tag or
 * placing it into the activity's content view. The view fields are lateinit, so F1 must assign
 * them before b1 reads dismissButton and backgroundView, or b1 throws.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R

class PlayerIntegrationInfoDialog: BaseDialogFragment2() {

    private lateinit var titleView: AppCompatTextView
    private lateinit var descriptionView: AppCompatTextView
    private lateinit var dismissButton: LetrasButton
    private lateinit var backgroundView: ViewGroup
    /**
     * Defaults to true, so an instance built with the plain constructor takes the tagged path in
     * show().
     */
    private var showAsModal: Boolean = true

    companion object {
        fun newInstance(showAsModal: Boolean) : PlayerIntegrationInfoDialog {
            val fragment = PlayerIntegrationInfoDialog()
            // Set straight on the field of the new instance rather than through fragment
            // arguments.
            fragment.showAsModal = showAsModal
            return fragment
        }
    }

    override fun F1(view: View, savedInstanceState: Bundle?) {
        super.F1(view, savedInstanceState)
        titleView = view.findViewById(R.id.title_view)
        descriptionView = view.findViewById(R.id.description_view)
        dismissButton = view.findViewById(R.id.dismiss_button)
        backgroundView = view.findViewById(R.id.constraint_layout)
    }

    override fun b1(savedInstanceState: Bundle?) {
        super.b1(savedInstanceState)
        val ctx: Context = requireContext()

        dismissButton.setOnClickListener {
            dismissDialog()
        }
        backgroundView.background = ContextCompat.getDrawable(ctx,
            R.drawable.rectangle_with_8dp_radius
         )

        // When either Q2() or its window is null, the window background is left as it was.
        val dialog = Q2()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val backgroundColor = ContextCompat.getColor(ctx, R.color.transparent)
                val marginVal = ctx.resources.getDimensionPixelSize(R.dimen.player_integration_info_pop_up_fragment_default_margin)
                // InsetDrawable pads all four sides by marginVal pixels around a transparent fill,
                // so the layout sits that far inside the window edges.
                window.setBackgroundDrawable(
                    InsetDrawable(ColorDrawable(backgroundColor), marginVal)
                )
            }
        }


    }



    override fun k1(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passing false keeps the inflated view detached from container.
        return inflater.inflate(R.layout.fragment_popup_player_integration_info, container, false)
    }

    fun dismissDialog() {
        O2()
    }

    fun show(fragmentManager: FragmentManager): Boolean {
        // Returns false and changes nothing when X0() is true.
        if (fragmentManager.X0()) {
            return false
        }
        // Uses the same tag as the modal path below, so only an instance added as modal is found
        // here; the non-modal path adds without a tag.
        val fragmentForLoginPopUp =
            fragmentManager.findFragmentByTag("playerIntegrationInfoPopUpFragmentTag")
        val transaction = fragmentManager.q()
        // remove old probably invalid instance
        if (fragmentForLoginPopUp != null) {
            transaction.r(fragmentForLoginPopUp)
        }
        if(showAsModal) {
            transaction.e(this, "playerIntegrationInfoPopUpFragmentTag")
        }
        else {
            transaction.b(android.R.id.content, this)
        }
        // Removal of the old instance and the new add go through one transaction, and true is
        // returned once k() has been called.
        transaction.k()
        return true
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        dismissDialog()
    }

}
