/*
 * Shows a support form with name, email and message fields, checks it, and sends the message as a
 * CreateReportMutation for the classId taken from the navigation arguments. onViewCreated binds
 * the views, fills name and email from ServiceLocator.loginService when a user is signed in, and
 * leaves the send button disabled until the message text watcher sees text. A click runs
 * validateForm and sends only when the button is in StandardState. The result switches the button
 * back and shows a snackbar; success also pops the screen. onSaveInstanceState stores the sign-in
 * status, and onViewStateRestored reads it to lock prefilled fields.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton.ButtonState.DisabledState
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton.ButtonState.LoadingState
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton.ButtonState.StandardState
import com.talmeto.cosmosdesignsystem.customviews.CosmosTextInputLayout
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.utils.InputModeLifecycleHelper
import com.talmeto.teachers.viewModels.ContactSupportInfoViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.ApiResult
import unnamed.ClassIdArgs
import unnamed.ContactSupportPage
import unnamed.CreateReportMutation
import unnamed.LayoutRes
import unnamed.ResourceIds2
import unnamed.ServiceLocator
import unnamed.StringRes
import unnamed.TeachersNavigableBaseFragment
import unnamed.mutate

/**
 * Listens for navigation destination changes so it can clear focus from the form; it registers in
 * onViewCreated and unregisters in onDestroyView.
 */
class ContactSupportFragment : TeachersNavigableBaseFragment(), NavController.OnDestinationChangedListener {

    /**
     * Navigation arguments for this screen; only classId is read, and it is used for both ids in
     * the report mutation.
     */
    private val sendViewModel: ClassIdArgs by navArgs()
    private val infoViewModel: ContactSupportInfoViewModel by viewModels()

    private lateinit var scrollView: ScrollView
    private lateinit var emailEditText: TextInputEditText
    private lateinit var emailInputLayout: CosmosTextInputLayout
    private lateinit var messageEditText: TextInputEditText
    private lateinit var messageInputLayout: CosmosTextInputLayout
    private lateinit var nameEditText: TextInputEditText
    private lateinit var nameInputLayout: CosmosTextInputLayout
    private lateinit var sendButton: CosmosButton

    override fun setPageView(pageView: AnalyticsPage) {
        infoViewModel.trackPage(pageView)
    }

    override fun createPageView(): AnalyticsPage = ContactSupportPage()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_contact_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind view items
        scrollView = view.findViewById(ResourceIds2.coordinator_layout)
        nameEditText = view.findViewById(ResourceIds2.name_edit_text)
        nameInputLayout = view.findViewById(ResourceIds2.name_input_layout)
        emailEditText = view.findViewById(ResourceIds2.email_edit_text)
        emailInputLayout = view.findViewById(ResourceIds2.email_input_layout)
        messageEditText = view.findViewById(ResourceIds2.message_edit_text)
        messageInputLayout = view.findViewById(ResourceIds2.message_input_layout)
        sendButton = view.findViewById(ResourceIds2.send_button)
        // set input modes
        viewLifecycleOwner.lifecycle.addObserver(InputModeLifecycleHelper(activity?.window))
        // TYPE_TEXT_FLAG_CAP_WORDS makes the keyboard start each word of the name with a capital
        // letter.
        nameEditText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        emailEditText.inputType =
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT

        // prefill fields
        prefillFields()
        // set up destination change listener
        findNavController()
            .addOnDestinationChangedListener(this)
        // set up message text watcher
        messageEditText.removeTextChangedListener(messageTextWatcher)
        messageEditText.addTextChangedListener(messageTextWatcher)
        // set up button
        sendButton.changeState(DisabledState())
        sendButton.setOnClickListener { onSendClicked(it) }
    }

    private fun onSendClicked(view: View?) {
        // validateForm runs before the state check, so the field errors are shown even when the
        // click does not lead to a send.
        val valid = validateForm()
        // The StandardState check stops a second send while the button is in LoadingState from the
        // first.
        if (valid && sendButton.state is StandardState) {
            sendMessage()
        }
    }

    private fun sendMessage() {
        sendButton.changeState(LoadingState())
        val messageBody = messageEditText.text.toString()
        // The same classId is sent as both the client mutation id and the reported class.
        val classId = sendViewModel.classId
        // The mutation runs in the view's host lifecycleScope, and each result branch then
        // launches on a new MainScope to update the UI. That scope is not tied to the fragment, so
        // both snackbar methods start with an isAdded check.
        lifecycleScope.launch {
            val createReportVar = CreateReportMutation(
                clientMutationId = classId,
                classID = classId,
                msg = messageBody
            )
            val result = createReportVar.mutate()
            // On success the snackbar is shown and the screen is popped.
            when (result) {
                is ApiResult.Success -> {
                    MainScope().launch {
                        sendButton.changeState(StandardState())
                        showSuccessSnackbar()
                    }
                }

                is ApiResult.Error.Failure -> {
                    MainScope().launch {
                        sendButton.changeState(StandardState())
                        showErrorSnackbar()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Records whether the user is signed in at save time, so that onViewStateRestored can
        // decide whether to lock the prefilled fields. A missing login service counts as signed
        // out.
        val alsi: AcademyLoginServiceInterface? = ServiceLocator.loginService
        val isAuthenticated = if (alsi != null) {
            alsi.isAuthenticated()
        } else {
            false
        }
        outState.putBoolean(WAS_LOGGED_IN_KEY, isAuthenticated)
        super.onSaveInstanceState(outState)
    }

    /**
     * This runs after onViewCreated, so the disabling here applies after prefillFields has run.
     * Fields left blank by the login service stay open.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation savedInstanceState is null, which makes wasLoggedIn null, so fields
        // are only disabled when state is restored from a save made while signed in.
        val wasLoggedIn: Boolean? = savedInstanceState?.getBoolean(WAS_LOGGED_IN_KEY, false)
        if (wasLoggedIn == true) {
            if (!ServiceLocator.loginService?.getUserName().isNullOrBlank()) {
                nameInputLayout.isEnabled = false
            }
            if (!ServiceLocator.loginService?.getEmail().isNullOrBlank()) {
                emailInputLayout.isEnabled = false
            }
        }
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addOnDestinationChangedListener call in onViewCreated, so the controller
        // does not keep calling this fragment after its view is gone.
        findNavController().removeOnDestinationChangedListener(this)
    }

    fun showSuccessSnackbar() {
        if (!isAdded) return
        // Focus is cleared before the snackbar is shown and the screen is popped. The snackbar is
        // attached to scrollView before popBackStack runs.
        scrollView.clearFocus()
        CosmosSnackbar.makeWithText(
            scrollView,
            getString(StringRes.contact_support_snackbar_success),
            CosmosSnackbar.Duration.LONG
        )
            .show()
        val navController = findNavController()
        navController.popBackStack()
    }

    fun showErrorSnackbar() {
        if (!isAdded) return
        CosmosSnackbar.makeWithText(
            scrollView,
            getString(StringRes.contact_support_snackbar_error),
            CosmosSnackbar.Duration.SHORT
        )
            .show()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any navigation away from or within this graph drops focus from whichever input field
        // held it.
        scrollView.clearFocus()
    }

    private val messageTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // The first block clears the length error once text that ran past the counter limit is cut
        // back under it. For example, with a limit of 500, deleting 10 characters at position 495
        // gives before + start = 505, which is over the limit, and start + count = 495, which is
        // within it, so the error is turned off.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (before + start > messageInputLayout.getCounterMaxLength()) {
                if (start + count <= messageInputLayout.getCounterMaxLength()) {
                    messageInputLayout.setErrorEnabled(false)
                }
            }
            // Empty text disables the button; any non-empty text clears the message error and
            // enables sending. The message length is only checked again by validateForm.
            if (s == null || s.isEmpty()) {
                sendButton.changeState(DisabledState())
            } else {
                messageInputLayout.setErrorEnabled(false)
                sendButton.changeState(StandardState())
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Signed-out users get both fields enabled and empty. Signed-in users get each non-blank value
     * from the login service written into its field, while a blank or null value leaves its field
     * enabled for typing. Disabling happens only in onViewStateRestored.
     */
    fun prefillFields() {
        val alsi: AcademyLoginServiceInterface? = ServiceLocator.loginService
        val isAuthenticated = if (alsi != null) {
            alsi.isAuthenticated()
        } else {
            false
        }
        if (!isAuthenticated) {
            nameInputLayout.isEnabled = true
            emailInputLayout.isEnabled = true
            return
        }
        val studentName = ServiceLocator.loginService?.getUserName()
        if (studentName.isNullOrBlank()) {
            nameInputLayout.isEnabled = true
        } else {
            nameEditText.setText(studentName)
        }
        val studentEmail = ServiceLocator.loginService?.getEmail()
        if (studentEmail.isNullOrBlank()) {
            emailInputLayout.isEnabled = true
        } else {
            emailEditText.setText(studentEmail)
        }
    }

    /**
     * Every field is checked even after one fails, so all errors appear at once. Lengths are
     * counted after trimming, so whitespace-only input counts as empty.
     */
    fun validateForm(): Boolean {
        var valid = true
        val nameLength = nameEditText.text.toString().trim().length
        val emailLength = emailEditText.text.toString().trim().length
        val messageLength = messageEditText.text.toString().trim().length

        val genericError = getString(StringRes.generic_empty_textfield_error)
        when {
            nameLength == 0 -> {
                nameInputLayout.setErrorText(genericError)
                nameInputLayout.setErrorEnabled(true)
                valid = false
            }

            // A trimmed name of one or two characters, such as "  ab ", gets the name-specific
            // error instead of the generic empty one.
            nameLength < 3 -> {
                val firstNameError = getString(StringRes.contact_support_name_error)
                nameInputLayout.setErrorText(firstNameError)
                nameInputLayout.setErrorEnabled(true)
                valid = false
            }

            else -> {
                nameInputLayout.setErrorEnabled(false)
            }
        }

        when {
            emailLength == 0 -> {
                emailInputLayout.setErrorText(genericError)
                emailInputLayout.setErrorEnabled(true)
                valid = false
            }

            else -> {
                // Here the untrimmed text is passed to isValidEmail, so an address with leading or
                // trailing spaces passes the length check but can fail the pattern.
                if (!isValidEmail(emailEditText.text.toString())) {
                    val emailErrorMessage = getString(StringRes.contact_support_email_error)
                    emailInputLayout.setErrorText(emailErrorMessage)
                    emailInputLayout.setErrorEnabled(true)
                    valid = false
                } else {
                    emailInputLayout.setErrorEnabled(false)
                }
            }
        }

        when {
            messageLength == 0 -> {
                messageInputLayout.setErrorText(genericError)
                messageInputLayout.setErrorEnabled(true)
                valid = false
            }

            // A trimmed message longer than the counter limit of the layout gets the overflow
            // error, which the text watcher clears once the text is short enough again.
            messageLength > messageInputLayout.getCounterMaxLength() -> {
                val messageErrorMessage = getString(StringRes.contact_support_overflow_error)
                messageInputLayout.setErrorText(messageErrorMessage)
                messageInputLayout.setErrorEnabled(true)
                valid = false
            }

            else -> {
                messageInputLayout.setErrorEnabled(false)
            }
        }

        return valid
    }

    companion object {

        private val TAG = ContactSupportFragment::class.java.simpleName
        /**
         * Bundle key that onSaveInstanceState writes and onViewStateRestored reads for the saved
         * sign-in status.
         */
        private const val WAS_LOGGED_IN_KEY = "WAS_LOGGED_IN"
    }
}
