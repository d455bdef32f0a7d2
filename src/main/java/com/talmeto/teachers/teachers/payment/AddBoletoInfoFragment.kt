/*
 * Binds each text field of the boleto form to the activity-scoped view model: its starting value,
 * every edit and its validation error. When the view model reports a successful address lookup,
 * the street, neighbourhood, city and state fields are rewritten from its values without echoing
 * them back. Saving starts the store in the view model, sets a flag in the previous back stack
 * entry's saved state, and pops back.
 */
package com.talmeto.teachers.teachers.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.talmeto.teachers.R
import com.talmeto.teachers.utils.forminput.FormInputValidationResult
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BrazilianAddress
import unnamed.LoadResult2

/**
 * The boleto payer's data: name, CPF, e-mail, phone and address, the address filled from its CEP.
 * Saved, the data stays on the device for the boleto payment, and the payment screen is told so.
 */
@AndroidEntryPoint
class AddBoletoInfoFragment : Hilt_AddBoletoInfoFragment() {

    /** Kept by the activity, so that the save started here finishes after the form closes. */
    private val viewModel: AddBoletoInfoViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone wrapped in AppTheme gives the form's widgets that theme,
        // whatever theme the host uses.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme))
        return themedInflater.inflate(R.layout.fragment_add_boleto_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each field gets its current value, a setter for user edits and a validation LiveData.
        // The complement field gets no validation and so never shows an error.
        bind(view, R.id.name_layout, viewModel.getName(), viewModel::setNameInput, viewModel.getNameValidation())
        bind(view, R.id.cpf_layout, viewModel.getCpf(), viewModel::setCpfInput, viewModel.getCpfValidation())
        bind(view, R.id.email_layout, viewModel.getEmail(), viewModel::setEmailInput, viewModel.getEmailValidation())
        bind(view, R.id.phone_layout, viewModel.getPhone(), viewModel::setPhoneInput, viewModel.getPhoneValidation())
        bind(view, R.id.cep_layout, viewModel.getCep(), viewModel::setCepInput, viewModel.getCepValidation())
        bind(view, R.id.street_layout, viewModel.getStreet(), viewModel::setStreetInput, viewModel.getStreetValidation())
        bind(view, R.id.address_number_layout, viewModel.getAddressNumber(), viewModel::setAddressNumberInput,
            viewModel.getAddressNumberValidation())
        bind(view, R.id.complement_layout, viewModel.getComplement(), viewModel::setComplementInput, null)
        bind(view, R.id.neighborhood_layout, viewModel.getNeighborhood(), viewModel::setNeighborhoodInput,
            viewModel.getNeighborhoodValidation())
        bind(view, R.id.city_layout, viewModel.getCity(), viewModel::setCityInput, viewModel.getCityValidation())
        bind(view, R.id.state_layout, viewModel.getState(), viewModel::setStateInput, viewModel.getStateValidation())

        // The address found for the CEP fills its fields.
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { result ->
            if (result is LoadResult2.Success<Unit, BrazilianAddress, AddBoletoInfoViewModel.LoadingError>) {
                // These go through setText, which marks each value so bind's listener does not
                // pass it back to the view model.
                setText(view, R.id.street_layout, viewModel.getStreet())
                setText(view, R.id.neighborhood_layout, viewModel.getNeighborhood())
                setText(view, R.id.city_layout, viewModel.getCity())
                setText(view, R.id.state_layout, viewModel.getState())
            }
        }

        val saveButton = view.findViewById<View>(R.id.save_button)
        // The save button stays enabled only while the view model reports every field valid.
        viewModel.allFieldsValid.observe(viewLifecycleOwner) { saveButton.isEnabled = it }
        saveButton.setOnClickListener {
            viewModel.addBoletoInfo()
            // The screen below reads BOLETO_WAS_ADDED_KEY from its saved state; with no previous
            // entry, nothing is set.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(BOLETO_WAS_ADDED_KEY, true)
            findNavController().popBackStack()
        }
    }

    /**
     * The text is set before the listener is attached, so the starting value is never sent back
     * through onInput.
     */
    private fun bind(
        view: View,
        layoutId: Int,
        value: String,
        onInput: (String) -> Unit,
        validation: LiveData<FormInputValidationResult>?
    ) {
        val layout = view.findViewById<TextInputLayout>(layoutId)
        layout.editText?.setText(value)
        layout.editText?.doAfterTextChanged { text ->
            // A value that the CEP lookup writes back is already the view model's.
            if (text.toString() != layout.tag) onInput(text.toString())
        }
        // An invalid result shows the shared invalid-field string; any other result clears the
        // error.
        validation?.observe(viewLifecycleOwner) { result ->
            layout.error = if (result.isInvalid()) getString(R.string.boleto_info_invalid_field) else null
        }
    }

    /**
     * Writes only when the value differs from what the field shows, so an unchanged field fires no
     * listener and keeps its cursor.
     */
    private fun setText(view: View, layoutId: Int, value: String) {
        val editText: EditText = view.findViewById<TextInputLayout>(layoutId).editText ?: return
        if (editText.text.toString() != value) {
            // The tag holds the value while setText fires doAfterTextChanged synchronously, so
            // bind's listener sees the match and skips onInput. Clearing it right after lets later
            // typing of the same text through.
            view.findViewById<TextInputLayout>(layoutId).tag = value
            editText.setText(value)
            view.findViewById<TextInputLayout>(layoutId).tag = null
        }
    }

    companion object {
        /**
         * Set to true only when the form is saved.
         */
        const val BOLETO_WAS_ADDED_KEY = "nav_boleto_was_added"
    }
}
