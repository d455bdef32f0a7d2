/*
 * A contact form screen that checks the name, email and message fields, posts them through the
 * API, and then either shows a success dialog that leaves the screen or shows a snackbar with the
 * error. The isSending flag is shared between the click listener and the result handlers, so only
 * one submission runs at a time. A send runs in this order: validate on the main thread, show the
 * loading view and lock the fields, read the fields, post on the IO dispatcher, then unlock and
 * clear the flag in the success or error handler.
 */
package com.fennenex.player.letras.activities

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.MessageCenter
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContactSection
import unnamed.AnalyticsPage
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import unnamed.ContactSentEvent
import kotlinx.coroutines.Dispatchers
import unnamed.CrashlyticsTokenProvider
import unnamed.Snackbar2
import unnamed.YesNoDialogFragment
import unnamed.wrap

class ContactActivity : LetrasBaseActivity() {

    private var toolbar: Toolbar? = null
    private lateinit var nameTextView: TextView
    private lateinit var emailTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var sendButton: LetrasButton
    private lateinit var loadingView: View

    /**
     * True from the tap that starts a send until validation fails or a response is handled; taps
     * while it is true are ignored.
     */
    private var isSending = false

    override fun getAnalyticsPage(): AnalyticsPage = ContactSection()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)

        toolbar = findViewById(R.id.toolbar)
        nameTextView = findViewById(R.id.name)
        emailTextView = findViewById(R.id.email)
        messageTextView = findViewById(R.id.message)
        sendButton = findViewById(R.id.button)
        loadingView = findViewById(R.id.loading)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.contact_title)
        }

        // The flag is set before the coroutine launches, so a second quick tap is dropped even
        // before send() has started.
        sendButton.setOnClickListener {
            if (isSending) {
                return@setOnClickListener
            }

            isSending = true

            lifecycleScope.launch {
                send()
            }
        }

        enableFields()

        setUpMiniPlayer()
    }

    private suspend fun send() {
        // validateForm writes error text onto the views, so it runs on the main dispatcher.
        val formIsValid = withContext(Dispatchers.Main) {
            validateForm()
        }

        // Neither the success handler nor the error handler runs on this path, so the flag must be
        // cleared here or every later tap would be ignored.
        if (!formIsValid) {
            isSending = false

            return
        }

        withContext(Dispatchers.Main) {
            loadingView.visibility = View.VISIBLE
            disableFields()
        }

        val email = emailTextView.text.toString()
        val name = nameTextView.text.toString()
        val message = getMessage()

        // The request runs off the main thread
        val responseWithBody = withContext(Dispatchers.IO) {
            LetrasApi.instance(this@ContactActivity)
                .postContact(name, email, message).wrap()
        }

        // Both branches hide the loading view, unlock the fields and reset isSending; any value
        // other than NO_ERROR counts as a failure.
        if (responseWithBody.error == RetrofitError.NO_ERROR) {
            showSuccessDialog()
            AnalyticsMgr.sendEvent(ContactSentEvent())
        } else {
            showError(responseWithBody.error)
        }
    }

    private fun validateForm(): Boolean {
        var isValid = true

        // The trim predicate removes spaces and control characters from both ends, so a name typed
        // as "  ab " has length 2 and gets contact_name_error.
        val nameLength: Int = nameTextView.text.toString().trim { it <= ' ' }.length
        val emailLength: Int = emailTextView.text.toString().trim { it <= ' ' }.length
        val messageLength: Int = messageTextView.text.toString().trim { it <= ' ' }.length

        // name validation
        if (nameLength == 0) {
            nameTextView.error = getString(R.string.contact_required_error)
            isValid = false
        } else if (nameLength < 3) {
            nameTextView.error = getString(R.string.contact_name_error)
            isValid = false
        } else {
            nameTextView.error = null
        }

        // email validation
        if (emailLength == 0) {
            emailTextView.error = getString(R.string.contact_required_error)
            isValid = false
        } else if (!isValidEmail(emailTextView.text.toString())) {
            emailTextView.error = getString(R.string.contact_mail_error)
            isValid = false
        } else {
            emailTextView.error = null
        }

        // message validation
        if (messageLength == 0) {
            messageTextView.error = getString(R.string.contact_required_error)
            isValid = false
        } else {
            messageTextView.error = null
        }

        return isValid
    }

    /**
     * Only the success path clears the fields; showError keeps the typed input so the user can
     * send again.
     */
    private fun showSuccessDialog() {
        loadingView.visibility = View.GONE

        enableFields()

        isSending = false

        clearFields()

        val dialog = YesNoDialogFragment.newInstance(
            getString(R.string.popup_title_sent_message),
            getString(R.string.popup_main_contact_success),
            getString(R.string.ok),
            null
        )

        // Tapping OK and cancelling the dialog both dismiss it and leave the screen.
        dialog.setListener(object : YesNoDialogFragment.YesNoListenerAdapter() {
            private fun dismissAndGoBack() {
                dialog.dismiss()
                onBackPressed()
            }

            override fun onYesClick() = dismissAndGoBack()

            override fun onCancel() = dismissAndGoBack()
        })

        dialog.show(this)
    }

    private fun showError(error: RetrofitError) {
        loadingView.visibility = View.GONE

        enableFields()

        isSending = false

        val errorMessage = MessageCenter.getErrorMessage(this, error)

        Snackbar2.Toaster.from(this).show(errorMessage)
    }

    /**
     * The sent text is the user's message followed by the Crashlytics token and the "source"
     * intent extra; if that extra is absent, string concatenation writes it as "null".
     */
    private suspend fun getMessage(): String {
        val intent = intent
        val origin = intent.getStringExtra("source")
        val contentMessage = messageTextView.text.toString()
        val crashlyticsToken = CrashlyticsTokenProvider().getToken()

        return contentMessage + "\n\nCrashlytics token: " + crashlyticsToken + "\n\nOrigem do contato: " + origin
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        // TextUtils.isEmpty returns true for both null and "", so the matcher is never given an
        // empty target.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    private fun disableFields() {
        nameTextView.isEnabled = false
        emailTextView.isEnabled = false
        messageTextView.isEnabled = false
        sendButton.isEnabled = false

        // TYPE_NULL on name and email blocks keyboard input while a request is in flight; the
        // message field only gets isEnabled = false.
        nameTextView.inputType = InputType.TYPE_NULL
        emailTextView.inputType = InputType.TYPE_NULL
    }

    private fun enableFields() {
        nameTextView.isEnabled = true
        emailTextView.isEnabled = true
        messageTextView.isEnabled = true
        sendButton.isEnabled = true

        // These input types are reapplied every time the fields are unlocked, because
        // disableFields replaced them with TYPE_NULL.
        nameTextView.inputType = InputType.TYPE_CLASS_TEXT or            // Allow typing letters
                InputType.TYPE_TEXT_FLAG_CAP_WORDS or       // Start each word with uppercase letter
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME

        emailTextView.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Handles the toolbar Up arrow, which setDisplayHomeAsUpEnabled turns on in onCreate,
            // and consumes the event by returning true.
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun clearFields() {
        nameTextView.text = ""
        emailTextView.text = ""
        messageTextView.text = ""
    }

    companion object
}
