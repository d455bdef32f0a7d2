/*
 * Shows the confirmation screen after a course is paid by boleto. It fills in the due date, amount
 * and invoice code from navigation arguments and offers three actions on that boleto. Views are
 * looked up and wired in onViewCreated, then filled in onActivityCreated, which the fragment
 * lifecycle runs afterwards, so the lateinit fields are set before use. Copy, open and share each
 * first send an analytics event tagged with EventSource.COURSE_HIRED_BY_BOLETO through the
 * PaymentViewModel, then act on boletoArgs: the invoice code goes to the clipboard, and the URL
 * either opens in a viewer or is sent as text through a chooser.
 */
package com.talmeto.teachers.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel
import java.util.Date
import unnamed.AnalyticsPage
import unnamed.BoletoArgs
import unnamed.ClipboardUtils
import unnamed.CopyInvoiceCodeEvent
import unnamed.CourseHiredByBoletoPageView
import unnamed.DateFormatter
import unnamed.DateStyles
import unnamed.OpenInvoiceEvent
import unnamed.ShareBoletoEvent
import unnamed.TeachersNavigableBaseFragment

class CourseHiredByBoletoFragment : TeachersNavigableBaseFragment() {

    /**
     * Scoped to this fragment by viewModels(); here it is used only to report analytics events.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * Read lazily from the navigation arguments; supplies the due date, value and invoice code
     * shown on screen, and the code and URL used by copy, open and share.
     */
    private val boletoArgs: BoletoArgs by navArgs()

    private lateinit var dueDateView: AppCompatTextView
    private lateinit var valueView: AppCompatTextView
    private lateinit var invoiceCodeView: AppCompatTextView
    private lateinit var copyInvoiceCodeButton: AppCompatImageView
    private lateinit var seeInvoiceButton: CosmosButton
    private lateinit var shareButton: CosmosButton
    private lateinit var closeButton: AppCompatImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.course_hired_by_boleto, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit fields must be assigned here first; onActivityCreated and the click
        // handlers read them and would throw UninitializedPropertyAccessException if they ran
        // before this.
        dueDateView = view.findViewById(R.id.due_date)
        valueView = view.findViewById(R.id.value)
        invoiceCodeView = view.findViewById(R.id.invoice_code)
        copyInvoiceCodeButton = view.findViewById(R.id.invoice_code_copy_button)
        copyInvoiceCodeButton.setOnClickListener {
            copyInvoiceCode()
        }
        seeInvoiceButton = view.findViewById(R.id.see_invoice)
        seeInvoiceButton.setOnClickListener { openInvoice() }
        shareButton = view.findViewById(R.id.share)
        shareButton.setOnClickListener { shareInvoice() }
        closeButton = view.findViewById(R.id.close_button)
        closeButton.setOnClickListener { goBack() }
    }

    override fun createPageView(): AnalyticsPage {
        return CourseHiredByBoletoPageView()
    }

    /**
     * Reports a newly built CourseHiredByBoletoPageView; the pageView argument is not read.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        return paymentViewModel.trackPageEvent(CourseHiredByBoletoPageView())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The due date is wrapped in a java.util.Date and formatted with this fragment's resources
        // in the Default date style.
        val formattedDate = DateFormatter.format(
            Date(boletoArgs.dueDate),
            this@CourseHiredByBoletoFragment.resources,
            DateStyles.Default
        )
        dueDateView.text = formattedDate
        // Value and invoice code are shown exactly as passed, with no formatting in this class.
        valueView.text = boletoArgs.value
        invoiceCodeView.text = boletoArgs.invoiceCode
    }

    private fun copyInvoiceCode() {
        paymentViewModel.trackPageEvent(
            CopyInvoiceCodeEvent(
                EventSource.COURSE_HIRED_BY_BOLETO
            )
        )
        // Copies the same code that invoiceCodeView displays.
        ClipboardUtils.copyToClipboard(requireContext(), boletoArgs.invoiceCode)
        // The snackbar is anchored to the invoice code view and briefly confirms the copy with the
        // copiedToast string.
        CosmosSnackbar.make(invoiceCodeView, R.string.copiedToast, CosmosSnackbar.Duration.SHORT)
            .show()
    }

    private fun goBack() {
        finishActivity()
    }

    private fun openInvoice() {
        paymentViewModel.trackPageEvent(
            OpenInvoiceEvent(
                EventSource.COURSE_HIRED_BY_BOLETO
            )
        )
        // ACTION_VIEW on the parsed boleto URL lets whichever app handles that URI, such as a
        // browser, show the invoice.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(boletoArgs.url))
        startActivity(intent)
    }

    private fun shareInvoice() {
        paymentViewModel.trackPageEvent(
            ShareBoletoEvent(
                EventSource.COURSE_HIRED_BY_BOLETO
            )
        )
        // Shares only text: shareText formatted with the boleto URL, typed text/plain so apps that
        // accept plain text are offered.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.shareText, boletoArgs.url)
            )
            type = "text/plain"
        }

        // Wrapping the send intent in a chooser shows the app picker, titled with
        // shareChooserTitle, on every share.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.shareChooserTitle))
        startActivity(shareIntent)
    }
}
