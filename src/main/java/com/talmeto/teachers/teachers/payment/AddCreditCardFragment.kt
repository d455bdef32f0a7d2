/*
 * Runs a credit card form screen that mirrors each text field into AddCreditCardViewModel and
 * reacts to the view model's LiveData. onCreateView inflates the themed binding with the submit
 * button disabled. onActivityCreated then builds the ordered required field list, wires observers
 * and text watchers, and restores or prefills values. Last, it hides fields and sets the focus
 * order from the navigation arguments. The isListeningToInput flag is shared by every write the
 * fragment makes itself: it is lowered while the fragment sets text, so most watchers don't echo
 * the value back to the view model. A finished card either hands its CVV back to the previous back
 * stack entry or triggers a contract update, and a removal result read from a back stack entry's
 * saved state clears the form.
 */
package com.talmeto.teachers.teachers.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton.ButtonState
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.teachers.payment.AddCreditCardViewModel.LoadingError
import com.talmeto.teachers.teachers.payment.dialogs.ConfirmCardRemovalDialog
import unnamed.AddCreditCardArgs
import unnamed.AddCreditCardPage
import unnamed.AnalyticsPage
import unnamed.SingleEventWrapper
import unnamed.TeacherChangeCreditCardInfoRoute
import unnamed.BrazilianAddress
import unnamed.CreditCardForm
import unnamed.FormField
import unnamed.FormScreenBinding
import unnamed.LoadResult2
import unnamed.ServiceLocator
import unnamed.distinctUntilChanged
import unnamed.exhaustive
import unnamed.hide

/**
 * Fragment for adding or editing a credit card.
 */
class AddCreditCardFragment : Hilt_AddCreditCardFragment() {

    /**
     * ViewModel of the screen.
     */
    private val viewModel: AddCreditCardViewModel by viewModels()

    /**
     * Arguments passed to the fragment.
     */
    private val navArgs: AddCreditCardArgs by navArgs()

    /**
     * View binding instance.
     */
    private var binding: FormScreenBinding? = null

    /**
     * Returns the view binding, which must be set.
     */
    private fun getBinding() = binding!!

    /**
     * Whether the form is valid and can be submitted.
     */
    private var isSubmitEnabled: Boolean = false

    /**
     * Whether text changes are forwarded to the view model.
     */
    private var isListeningToInput: Boolean = true

    /**
     * List of required fields in order.
     * This is used to scroll to the first error.
     */
    private lateinit var requiredFieldsInOrder: List<FormField>

    /**
     * Flag to check if the user is adding a new credit card.
     */
    private fun isNewCard() = navArgs.isPayingContract

    /**
     * Updates the submit button state based on the form validity.
     */
    private fun updateSubmitButtonState() {
        // isSubmitEnabled is changed only by the form validity observer, so this mirrors the
        // latest value emitted; onCreateView has already set the disabled state before any
        // emission arrives.
        if (isSubmitEnabled) {
            getBinding().submitButton.changeState(ButtonState.StandardState())
        } else {
            getBinding().submitButton.changeState(ButtonState.DisabledState())
        }
    }

    /**
     * Navigates back to the previous screen; opened as the activity's first page (a contract's
     * card from the Academy home), the activity closes.
     */
    private fun navigateUp() {
        // popBackStack returns false when there is no destination to go back to; finishing the
        // activity is then the only way out of the screen.
        if (!findNavController().popBackStack()) requireActivity().finish()
    }

    /**
     * Resets the form state in the view model.
     */
    private fun resetFormState() {
        // Nothing in the views changes here; the removal flow calls this before clearing fields,
        // and the view model's refreshPayments does the work.
        viewModel.refreshPayments()
    }

    /**
     * Clears the street, district, city and state fields.
     */
    private fun clearAddressFields() {
        // CEP, address number and details are left untouched; only the fields a CEP lookup fills
        // are emptied. The listening flag stays on, so each watcher forwards the empty value to
        // the view model.
        getBinding().streetEditText.setText("")  // Street
        getBinding().districtEditText.setText("")  // Neighborhood
        getBinding().cityEditText.setText("")  // City
        getBinding().stateEditText.setText("") // State
    }

    /**
     * Clears all required fields in the form.
     */
    private fun clearRequiredFields() {
        // Clearing with listening on makes each watcher send an empty string to the view model, so
        // form validity is recomputed from the emptied values.
        requiredFieldsInOrder.forEach { field ->
            field.editText.text?.clear()
        }
    }

    /**
     * Applies phone masks to the phone field based on the phone number length.
     */
    private fun applyPhoneMask(input: String) {
        // Strips the mask punctuation so only digits are counted. For example "(11) 9876-5432"
        // becomes "1198765432", ten digits, which picks the shorter ####-##### mask; eleven digits
        // pick #####-####.
        val text = input.replace("(", "").replace(")", "").replace("-", "").replace(" ", "")

        getBinding().cellphoneEditText.setShouldKeepText(true)
        // Blank input falls through to the eleven-digit mask, so an empty field starts in the
        // longer format.
        if ((text.length < 11 && text.isNotBlank())) {
            getBinding().cellphoneEditText.setMask("(##) ####-#####")
        } else {
            getBinding().cellphoneEditText.setMask("(##) #####-####")
        }
    }

    /**
     * Hides the fields that are not needed and sets the focus order.
     */
    private fun configureFocusChain() {
        // Without the antiFraud argument every address field is hidden and the cellphone becomes
        // the last visible field, so its keyboard action is Done instead of moving on.
        if (!navArgs.antiFraud) {
            getBinding().cepInputLayout.hide()
            getBinding().addressInputLayout.hide()
            getBinding().addressNumberInputLayout.hide()

            getBinding().detailsInputLayout.hide()
            getBinding().districtInputLayout.hide()
            getBinding().cityInputLayout.hide()
            getBinding().stateInputLayout.hide()

            getBinding().cellphoneEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        }

        // Editing an existing card hides CPF and cellphone, so CVV must jump straight to email;
        // what email does next depends on whether the address block is shown.
        if (!isNewCard()) {
            getBinding().cpfInputLayout.hide()
            getBinding().cellphoneInputLayout.hide()

            getBinding().cvvEditText.setNextFocusDownId(R.id.emailEditText)

            if (!navArgs.antiFraud) {
                getBinding().emailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
            } else {
                getBinding().emailEditText.setNextFocusDownId(R.id.cepEditText)
            }
        }
    }

    /**
     * Prefills the email field with the user's account email.
     */
    private fun prefillEmailFromAccount() {
        // loginService may be null; the safe call then yields null and isNullOrBlank skips the
        // prefill.
        val loginService = ServiceLocator.loginService
        val userEmail = loginService?.getEmail()
        if (!userEmail.isNullOrBlank()) {
            // The view model is written first and the field is then filled from it with the
            // watchers muted, so the email watcher does not send the same value back.
            viewModel.setEmailFromUi(userEmail)
            isListeningToInput = false
            getBinding().emailEditText.setText(viewModel.email)
            isListeningToInput = true
        }
    }

    /**
     * Sets up the phone mask for the phone field based on the viewModel.phone value.
     */
    private fun setupPhoneMask() {
        // The hint is the mask with placeholders turned into x and punctuation removed: "(##)
        // #####-####" becomes eleven x characters with no separators.
        getBinding().cellphoneEditText.setHint("(##) #####-####"
            .replace("#", "x")
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", ""))

        getBinding().cellphoneEditText.setKeepHint(false)

        // Watchers that check the flag skip forwarding while the mask is applied from the stored
        // phone value.
        isListeningToInput = false
        applyPhoneMask(viewModel.phone)
        isListeningToInput = true
    }

    /**
     * Fills the form with the values kept in the view model.
     */
    private fun fillFormFromViewModel() {
        // Every watcher except the CVV one checks this flag, so restoring these thirteen fields
        // does not send each value back to the view model. The card number watcher still refreshes
        // the brand icon and the cellphone watcher still reselects the mask. CVV is not restored
        // here.
        isListeningToInput = false

        getBinding().nameEditText.setText(viewModel.ownerName)
        getBinding().cardNumberEditText.setText(viewModel.number)
        getBinding().expirationEditText.setText(viewModel.expirationDate)
        getBinding().cpfEditText.setText(viewModel.cpf)
        getBinding().emailEditText.setText(viewModel.email)
        getBinding().cellphoneEditText.setText(viewModel.phone)
        getBinding().cepEditText.setText(viewModel.cep)
        getBinding().streetEditText.setText(viewModel.street)
        getBinding().addressNumberEditText.setText(viewModel.addressNumber)
        getBinding().detailsEditText.setText(viewModel.details)
        getBinding().districtEditText.setText(viewModel.district)
        getBinding().cityEditText.setText(viewModel.city)
        getBinding().stateEditText.setText(viewModel.state)

        isListeningToInput = true
    }

    /**
     * Fills the address fields from the looked-up address.
     */
    private fun configureAddresses(response: BrazilianAddress) {
        // These writes run with listening on, so the street, district, city and state watchers
        // push the looked-up values into the view model as if they had been typed.
        getBinding().streetEditText.setText(response.street)
        getBinding().districtEditText.setText(response.district)
        getBinding().cityEditText.setText(response.city)
        getBinding().stateEditText.setText(response.state)

        // Lock city and state when the lookup returned a city
        if (response.city.isNotEmpty()) {
            // City and state come from the lookup and are locked, which makes district the last
            // editable step in the chain: its next focus is cleared and its keyboard action
            // becomes Done.
            getBinding().cityInputLayout.setEnabled(false)
            getBinding().districtEditText.setNextFocusDownId(View.NO_ID)
            getBinding().districtEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
            getBinding().stateInputLayout.setEnabled(false)

        } else {
            // An empty city means the lookup is treated as unusable: the fields are unlocked and
            // then emptied, which discards the street, district and state written just above.
            enableAddressFields()
            clearAddressFields()
        }
    }

    /**
     * Enables the city and state fields.
     */
    private fun enableAddressFields() {
        // Reverses the lock from configureAddresses and sends district's next focus to city again;
        // it is also the response to a failed lookup.
        getBinding().cityInputLayout.setEnabled(true)
        getBinding().stateInputLayout.setEnabled(true) // Enable state input
        getBinding().districtEditText.setNextFocusDownId(R.id.cityEditText)
        getBinding().districtEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
    }

    /**
     * Configures the required fields in order.
     */
    private fun buildRequiredFields() {
        // The order here decides which error scrollToFirstError reaches first, and the same list
        // drives touched marking, focus listeners and validation observers. It must be built
        // before observeViewModel and the focus listener loop, which read this lateinit list and
        // would throw if it were unset.
        requiredFieldsInOrder = listOf(
            FormField(getBinding().nameInputLayout, getBinding().nameEditText, viewModel.ownerNameValidationLiveData),
            FormField(getBinding().cardNumberInputLayout, getBinding().cardNumberEditText, viewModel.numberValidationLiveData),
            FormField(getBinding().expirationInputLayout, getBinding().expirationEditText, viewModel.expirationDateValidationLiveData),
            FormField(getBinding().cvvInputLayout, getBinding().cvvEditText, viewModel.cvvValidationLiveData),
            FormField(getBinding().cpfInputLayout, getBinding().cpfEditText, viewModel.cpfValidationLiveData),
            FormField(getBinding().emailInputLayout, getBinding().emailEditText, viewModel.emailValidationLiveData),
            FormField(getBinding().cellphoneInputLayout, getBinding().cellphoneEditText, viewModel.phoneValidationLiveData),
            FormField(getBinding().cepInputLayout, getBinding().cepEditText, viewModel.cepValidationLiveData),
            FormField(getBinding().addressInputLayout, getBinding().streetEditText, viewModel.streetValidationLiveData),
            FormField(getBinding().addressNumberInputLayout, getBinding().addressNumberEditText, viewModel.addressNumberValidationLiveData),
            FormField(getBinding().districtInputLayout, getBinding().districtEditText, viewModel.districtValidationLiveData),
            FormField(getBinding().cityInputLayout, getBinding().cityEditText, viewModel.cityValidationLiveData),
            FormField(getBinding().stateInputLayout, getBinding().stateEditText, viewModel.stateValidationLiveData)
        )
    }

    /**
     * Scrolls to the first error field once invalid submit is pressed.
     */
    private fun scrollToFirstError() {
        // An enabled error on a layout marks a failing field; the first match in list order wins
        // and the early return stops after one scroll. If no layout has an error, nothing scrolls.
        requiredFieldsInOrder.forEach { field ->
            if (field.layout.getErrorEnabled()) {
                getBinding().nestedScrollview.smoothScrollTo(field.layout.left, field.layout.top)
                return
            }
        }
    }

    /**
     * Scrolls the screen to the top.
     */
    private fun scrollToTop() {
        getBinding().nestedScrollview.smoothScrollTo(0, 0)
    }

    /**
     * Handles removal confirmation from the dialog and clears all fields.
     */
    private fun handleRemoveCard(resultWrapper: SingleEventWrapper<ConfirmCardRemovalDialog.Result>) {
        // When getContentIfNotHandled gives null, the method returns without acting.
        val result = resultWrapper.state.getContentIfNotHandled() ?: return
        // Only a Confirmed result changes the screen; any other result is ignored.
        if (result is ConfirmCardRemovalDialog.Result.Confirmed) {
            // Handle the deletion confirmation here
            scrollToTop()
            resetFormState()
            clearRequiredFields()

            // The screen returns to its add-card look: the button text is restored and the confirm
            // button is hidden, undoing what onActivityCreated sets when a saved card exists.
            getBinding().submitButton.setStandardAndDisabledText(R.string.add_credit_card)
            getBinding().confirmButton.setVisibility(View.GONE)

            // Errors are turned off after the fields are emptied so no error state is left showing
            // on the blank form.
            requiredFieldsInOrder.forEach { field ->
                field.layout.setErrorEnabled(false)
            }

            val snackbar = CosmosSnackbar.make(
                getBinding().root,
                R.string.removed_card_message,
                CosmosSnackbar.Duration.SHORT
            )
            snackbar.show()
        }
    }

    /**
     * Observes the view model and the card removal result.
     */
    private fun observeViewModel() {
        // distinctUntilChanged drops an emission equal to the previous one, so the same lookup
        // state does not refill or re-enable the address fields twice in a row.
        val cepLoadingStateForLifecycle = viewModel.addressLoadingStateLiveData.distinctUntilChanged()

        cepLoadingStateForLifecycle.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadResult2.Success -> {
                    configureAddresses(state.loadedItem)
                }

                is LoadResult2.Failure -> {
                    // A failed lookup unlocks city and state for typing; whatever is already in
                    // the fields stays.
                    enableAddressFields()
                }

                else -> {
                    // No-op for other states
                }
            }
        }

        // Listen for confirmation from dialog
        val navController = findNavController()
        // The removal result is read under "remove_card_key" from the saved state of the current
        // entry when it is creditCardInfoFragment, otherwise from the previous entry. With no
        // current entry, or no previous one in the second case, nothing is observed.
        val currentEntry = navController.currentBackStackEntry
        val removeCardLiveData: LiveData<SingleEventWrapper<ConfirmCardRemovalDialog.Result>>? =
            if (currentEntry != null) {
                val previousEntry = navController.previousBackStackEntry
                if (currentEntry.destination.id == R.id.creditCardInfoFragment) {
                    currentEntry.savedStateHandle.getLiveData("remove_card_key")
                } else {
                    previousEntry?.savedStateHandle?.getLiveData("remove_card_key")
                }
            } else {
                null
            }
        removeCardLiveData?.observe(viewLifecycleOwner, ::handleRemoveCard)

        // Success pops this screen, Failure restores the button and shows a snackbar, and
        // Progress2 puts the button into its loading state; other states change nothing.
        val contractLoadingStateForLifecycle = viewModel.contractLoadingStateLiveData.distinctUntilChanged()

        contractLoadingStateForLifecycle.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadResult2.Success -> {
                    // Handle success
                    navigateUp()
                }

                is LoadResult2.Failure -> {
                    handleSubmitError(state)
                }

                is LoadResult2.Progress2 -> {
                    // Show loading progress
                    getBinding().submitButton.changeState(ButtonState.LoadingState())
                }

                else -> {}
            }
        }

        viewModel.apply {
            // Observe form validity to enable/disable the submit button
            createFormValidity(navArgs.antiFraud, isNewCard()).observe(viewLifecycleOwner) {
                isSubmitEnabled = it
                updateSubmitButtonState()
            }

            // Each emission of a field's validation resets that field's touched flag to false; the
            // emitted value itself is not used.
            requiredFieldsInOrder.forEach { field ->
                // Observe each field's validation.
                field.validation

                    // Observe it while the view is alive.
                    .observe(viewLifecycleOwner) { isValid ->
                    field.setTouched(false)
                }
            }

            // The event is consumed once. For a new card the CVV goes back to the previous screen
            // and this one pops; otherwise the card is set on the contract given by
            // navArgs.contractId.
            addCreditCardFinishedLiveData.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled() ?: return@observe
                if (isNewCard()) {
                    returnCvvResult()
                } else {
                    updateContractCreditCard(navArgs.contractId)
                }
            }
        }
    }

    /**
     * Navigates to the destination opened by the confirm button.
     */
    private fun navigateToSavedCards() {
        // Reached only from the confirm button, which is wired when a new card is being added and
        // the view model reports a saved card.
        val route = PaymentDestinations.savedCardsRoute()
        findNavController().navigate(route)
    }

    /**
     * Returns the CVV result to the previous destination and pops back stack.
     */
    private fun returnCvvResult() {
        // The CVV is written into the previous entry's saved state under "cvv" before popping, so
        // the caller can read it after this screen is gone. With no previous entry the value is
        // dropped and the pop still runs.
        val previousEntry = findNavController().previousBackStackEntry
        previousEntry?.savedStateHandle?.set("cvv", viewModel.cvv)

        findNavController().popBackStack()
    }

    /**
     * Handles server or network errors on submit.
     */
    private fun handleSubmitError(result: LoadResult2.Failure<Unit, CreditCardForm, LoadingError>) {
        // Reset submit button state
        getBinding().submitButton.changeState(ButtonState.StandardState())

        // Each LoadingError value maps to its own snackbar text on addCreditCardView. The button
        // has already left the loading state set by Progress2, so the user can submit again.
        when (result.error) {
            LoadingError.SERVER_ERROR ->
                CosmosSnackbar.makeWithText(
                    getBinding().addCreditCardView,
                    getString(R.string.server_error_snackbar),
                    CosmosSnackbar.Duration.SHORT
                ).show()

            LoadingError.NO_INTERNET ->
                CosmosSnackbar.makeWithText(
                    getBinding().addCreditCardView,
                    getString(R.string.no_internet_snackbar),
                    CosmosSnackbar.Duration.SHORT
                ).show()

            LoadingError.RESPONSE_WITH_ERRORS ->
                CosmosSnackbar.makeWithText(
                    getBinding().addCreditCardView,
                    getString(R.string.change_or_edit_card_snackbar_error),
                    CosmosSnackbar.Duration.SHORT
                ).show()
        }.exhaustive
    }

    /**
     * Shows the snackbar displayed when an invalid form is submitted.
     */
    private fun showSaveSuccessSnackbar() {
        // Anchored on the root view with a long duration, unlike the submit error snackbars, which
        // use addCreditCardView and a short duration.
        CosmosSnackbar.make(getBinding().root, R.string.credit_card_saved_message, CosmosSnackbar.Duration.LONG).show()
    }

    /**
     * Updates the card brand icon based on the current brand state.
     */
    private fun updateCardBrandIcon() {
        // A null drawableResId becomes 0, which setCompoundDrawablesWithIntrinsicBounds treats as
        // no drawable, so a brand without an icon clears the end icon.
        val brandIcon = viewModel.brand.drawableResId ?: 0
        getBinding().cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, brandIcon, 0)
    }

    /**
     * Marks all required fields as touched.
     */
    private fun markFieldsTouched() {
        // Covers the whole list, including fields hidden by configureFocusChain; called from the
        // submit click when the form is not valid.
        requiredFieldsInOrder.forEach { field ->
            field.setTouched(true)
        }
    }


    override fun createPageView(): AnalyticsPage {
        // Picks the analytics page from the same flag as isNewCard; setPageView then hands the
        // page to the view model for tracking.
        return if (isNewCard()) AddCreditCardPage() else TeacherChangeCreditCardInfoRoute()
    }

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    /**
     * Order matters: the required list is built first, then observers, listeners and watchers.
     * Stored data is loaded only after the watchers exist, and the focus chain and phone mask come
     * last so they act on the restored values.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        buildRequiredFields()
        observeViewModel()

        // Leaving a field resets its touched flag to false.
        requiredFieldsInOrder.forEach { field ->
            field.editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) field.setTouched(false)
            }
        }

        val binding = getBinding()

        // Editing shows Save. A new card with a saved card on record also shows Save, plus a
        // confirm button leading to the saved cards route. Otherwise the layout's default text
        // stays.
        if (!isNewCard()) {
            binding.submitButton.setStandardAndDisabledText(R.string.save)
        } else if (viewModel.hasSavedCard) {
            binding.submitButton.setStandardAndDisabledText(R.string.save)
            binding.confirmButton.setVisibility(View.VISIBLE)

            binding.confirmButton.setOnClickListener {
                navigateToSavedCards()
            }
        }

        binding.cardNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                val currentText = binding.cardNumberEditText.text
                if (isListeningToInput) {
                    viewModel.setNumberFromUi(currentText?.toString().orEmpty())
                }
                // The brand icon is refreshed on every change, even while listening is off, so a
                // restored number still shows its brand.
                updateCardBrandIcon()
            }
        })

        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setOwnerNameFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.expirationEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                val currentText = binding.expirationEditText.text
                if (isListeningToInput) {
                    viewModel.setExpirationDateFromUi(currentText?.toString().orEmpty())
                }
            }
        })

        binding.cvvEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                // Unlike the other watchers, CVV changes are forwarded whatever the value of
                // isListeningToInput.
                viewModel.setCvvFromUi(s?.toString().orEmpty())
            }
        })

        binding.cpfEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                val currentText = binding.cpfEditText.text
                if (isListeningToInput) {
                    viewModel.setCpfFromUi(currentText?.toString().orEmpty())
                }
            }
        })

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setEmailFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.cellphoneEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                val currentText = binding.cellphoneEditText.text
                if (isListeningToInput) {
                    viewModel.setPhoneFromUi(currentText?.toString().orEmpty())
                }
                // The mask is reselected after every change, muted or not; the ten-digit case
                // traced in applyPhoneMask is where it switches.
                applyPhoneMask(currentText.toString())
            }
        })

        binding.cepEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                val currentText = binding.cepEditText.text
                if (isListeningToInput) {
                    viewModel.setCepFromUi(currentText?.toString().orEmpty())
                }
            }
        })

        binding.streetEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setStreetFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.addressNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setAddressNumberFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.detailsEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setDetailsFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.districtEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setDistrictFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.cityEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setCityFromUi(s?.toString().orEmpty())
                }
            }
        })

        binding.stateEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }
            override fun afterTextChanged(s: Editable?) {
                if (isListeningToInput) {
                    viewModel.setStateFromUi(s?.toString().orEmpty())
                }
            }
        })


        // Submit button
        binding.submitButton.setOnClickListener {
            // Taking focus moves it off the field being edited, whose focus listener then runs
            // before the validity check below.
            binding.submitButton.requestFocus()
            // isSubmitEnabled holds the last validity emission; addCreditCard receives the
            // antiFraud flag from the arguments.
            if (isSubmitEnabled) {
                // Add credit card
                viewModel.addCreditCard(navArgs.antiFraud)
            }
            else {
                // Mark all fields as touched
                markFieldsTouched()
                // Scroll to the first error
                scrollToFirstError()

                showSaveSuccessSnackbar()
            }
        }

        // Shadow
        binding.appBarShadow.setOnScrollListener(binding.nestedScrollview)

        // Data is loaded into the view model after the watchers exist. Fields are filled only when
        // a card number was stored, and the account email is used only when the stored email is
        // blank.
        viewModel.loadDataFromDataStorage()

        if (viewModel.number.isNotBlank()) {
            fillFormFromViewModel()
        }

        if(viewModel.email.isBlank()) {
            prefillEmailFromAccount()
        }

        // Runs after filling, so the hidden fields and keyboard actions follow the arguments
        // whatever was restored.
        configureFocusChain()

        setupPhoneMask()
    }

    /**
     * Inflates through a ContextThemeWrapper on Theme_Teachers, so the form's views take that
     * theme whatever the host context is. The submit button starts disabled until the first
     * validity emission arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Create a ContextThemeWrapper
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.Theme_Teachers)

        // Clone the inflater with the new context
        val themedInflater = inflater.cloneInContext(contextThemeWrapper)

        // Initialize ViewBinding
        binding = FormScreenBinding.inflate(themedInflater, container, false)
        getBinding().submitButton.changeState(ButtonState.DisabledState())

        return getBinding().root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views; getBinding throws after this point because of
        // its non-null assertion, so it may only be used while the view exists. Observers tied to
        // viewLifecycleOwner stop here as well.
        binding = null
    }

    companion object
}
