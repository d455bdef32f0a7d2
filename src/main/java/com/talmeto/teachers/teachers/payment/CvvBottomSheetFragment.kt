/*
 * Bottom sheet that asks for the security code of the stored card and hands it back to the screen
 * below it. The base-class hooks build the header and body. The body reads the card from
 * CreditCardStorage to show its brand image and last four digits. Text watchers keep cvvValid and
 * the confirm button's state current. A confirm tap, or the keyboard's done action routed to it,
 * either shows the error or returns the code and closes the sheet.
 */
package com.talmeto.teachers.teachers.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController

import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.talmeto.teachers.R
import com.talmeto.teachers.backend.CreditCardStorage

import unnamed.BaseBottomSheetFragment
import unnamed.SingleEventWrapper

class CvvBottomSheetFragment : BaseBottomSheetFragment() {

    private lateinit var titleView: AppCompatTextView
    private lateinit var textInputLayout: CosmosTextInputLayout
    private lateinit var textInputView: AppCompatEditText
    private lateinit var confirmButton: CosmosButton
    private lateinit var cardBrand: AppCompatImageView
    private lateinit var creditCardStorage: CreditCardStorage
    private lateinit var cardDescription: AppCompatTextView

    /**
     * Recomputed after every edit by validateAndUpdateButton. It starts false, so a confirm before
     * any typing goes to showCvvError.
     */
    private var cvvValid = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.m_bottom_sheet_w_backborder, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Assigns the lateinit storage that createBodyView reads, so the body must be built after
        // this runs; reading the storage earlier throws UninitializedPropertyAccessException.
        creditCardStorage = CreditCardStorage.getInstance(context)
    }

    override fun createHeaderView(): View {
        val headerView = View.inflate(requireContext(), R.layout.cvv_bs_header, null)
        titleView = headerView.findViewById(R.id.title)
        titleView.text = headerView.resources.getString(
            R.string.common_title_confirm_card_txt
        )

        return headerView
    }

    override fun createBodyView(): View {
        val bodyView = View.inflate(requireContext(), R.layout.cvv_bs_body, null)
        confirmButton = bodyView.findViewById(R.id.confirm_button)
        textInputLayout = bodyView.findViewById(R.id.input_layout)
        textInputView = bodyView.findViewById(R.id.input_edit_text)
        cardDescription = bodyView.findViewById(R.id.card_description)
        cardBrand = bodyView.findViewById(R.id.card_image)

        // Starts disabled because the field starts empty; validateAndUpdateButton enables it once
        // the length fits.
        confirmButton.changeState(CosmosButton.ButtonState.DisabledState())
        val drawableRes = creditCardStorage.card?.brand?.drawableResId
        // Only the last four characters of the stored number reach the screen; a number shorter
        // than four yields the whole string.
        val maskedNumber = creditCardStorage.card?.number?.takeLast(4)
        cardDescription.text = getString(
            R.string.common_card_description_txt, maskedNumber
        )
        // With no card or no brand, the image view keeps whatever the layout set.
        drawableRes?.let { cardBrand.setImageResource(it) }

        textInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Any edit hides a shown error, so the message from a failed confirm disappears as
                // soon as the user types again.
                textInputLayout.setErrorEnabled(false)
            }
        })

        textInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: "12" has length 2, so the button is disabled and cvvValid false; a
                // third digit gives "123", which enables it; a fifth character disables it again.
                cvvValid = validateAndUpdateButton()
            }
        })

        // Only the done action is consumed. It goes through performClick, so the keyboard path
        // uses the same validity check as a tap; other actions return false and keep their default
        // handling.
        textInputView.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmButton.performClick()
                true
            } else {
                false
            }
        }

        confirmButton.setOnClickListener {
            // Decides from the cached flag rather than re-reading the field, so it relies on the
            // watcher having run after the last edit.
            if (cvvValid) {
                submitCvv()
            } else {
                showCvvError()
            }
        }

        return bodyView
    }

    private fun submitCvv() {
        val cvv = textInputView.text.toString()
        textInputLayout.setErrorEnabled(false)
        navigateWithCvv(cvv)
    }


    // Hands the CVV back to the previous destination through its saved state
    private fun navigateWithCvv(cvv: String) {
        // The receiver must read the same "nav_cvv_bs" key. If any lookup returns null, nothing is
        // stored, but the sheet is still closed. Its entry leaves the back stack at once, so the
        // payment's answer finds the payment screen current.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set("nav_cvv_bs", SingleEventWrapper(cvv))
        findNavController().popBackStack()
    }

    /**
     * Called only from the confirm listener when cvvValid is false; the first text watcher turns
     * the error off again.
     */
    private fun showCvvError() {
        textInputLayout.setErrorText(textInputLayout.resources.getString(R.string.cvv_bottom_sheet_error))
        textInputLayout.setErrorEnabled(true)
    }

    private fun validateAndUpdateButton(): Boolean {
        val cvv = textInputView.text?.toString() ?: return false

        // A null text returns false without touching the button. Blank input fails even at a valid
        // length, so three spaces are rejected; the check looks only at length and blankness.
        return if (cvv.isNotBlank() && cvv.length in 3..4) {
            confirmButton.changeState(CosmosButton.ButtonState.StandardState())
            true
        } else {
            confirmButton.changeState(CosmosButton.ButtonState.DisabledState())
            false
        }
    }

    companion object
}
