/*
 * Shows one contract as a single RecyclerView built from three stacked adapters: a pending-payment
 * card, a billing-details section with actions, and an expandable payment history. The fragment
 * asks ContractManagerViewModel to load data for the contract id in its navigation arguments. It
 * then renders uiState either into those adapters or into the support view's loading and error
 * screens. Cancelling a renewal goes through a confirmation dialog whose result returns through a
 * back stack entry's SavedStateHandle. A confirmed result starts the cancellation, and a finished
 * cancellation reloads the contract.
 */
package com.talmeto.teachers.teachers.contractmanager.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.contractmanager.dialog.ConfirmCancelContractRenovationDialog
import com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel
import com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel.CancelContractLoadState
import com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel.ContractManagerUiState
import com.talmeto.teachers.teachers.presenter.adapters.PaymentHistoryAdapter
import com.talmeto.utils.recyclerview.section.TitledSectionAdapter
import com.talmeto.utils.recyclerview.section.TitledVerticalSectionAdapter
import unnamed.AnalyticsPage
import unnamed.BillingDetailsAdapter
import unnamed.BoletoCodeCopiedEvent
import unnamed.BoletoLinkClickedEvent
import unnamed.ChildAdapterRegistry
import unnamed.ClickActionHandler
import unnamed.ClipboardUtils
import unnamed.ContractManagementFragmentArgs
import unnamed.ConcatAdapterWrapper
import unnamed.ContractManagementPageView
import unnamed.ContractManagerDataQuery
import unnamed.DateFormatter
import unnamed.DateStyles
import unnamed.DimenRes
import unnamed.LayoutRes
import unnamed.PendingPaymentsAdapter
import unnamed.ResourceIds2
import unnamed.SingleEventWrapper
import unnamed.StringRes
import unnamed.TeachersNavigableBaseFragment
import unnamed.itemMargins
import unnamed.setItemMargins
import unnamed.exhaustive
import java.util.Date

/**
 * Displays the contract summary and its payment history.
 */
class ContractManagementFragment : TeachersNavigableBaseFragment() {
    /**
     * Assigned in onViewCreated. Reading any of these three before then, for example from an
     * adapter callback fired without a view, throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var supportView: AcademySupportView
    private lateinit var appBarShadowView: AppBarShadowView
    /**
     * Wraps concatAdapter.adapter and is set as the RecyclerView's adapter in onActivityCreated.
     */
    private lateinit var recyclerViewAdapter: ChildAdapterRegistry

    /**
     * Holds the last Loaded data so navigateToRenewalWithDate can read the contract end date. It
     * stays null until the first Loaded state, and the dialog then falls back to the current date.
     */
    private var contractInfo: ContractManagerDataQuery.Data? = null

    /**
     * Its contractId drives every load, cancellation and renewal navigation on this screen.
     */
    private val navArgs: ContractManagementFragmentArgs by navArgs()
    private val contractViewModel by viewModels<ContractManagerViewModel>()

    /**
     * Top card for a pending payment. Its callbacks open the boleto link externally, start the
     * renewal flow, or copy the barcode. Both boleto callbacks also log an analytics event tagged
     * with the contract-management source.
     */
    private val contractSummaryAdapter = PendingPaymentsAdapter().apply {
        setListener(object : PendingPaymentsAdapter.PaymentActionListener {
            override fun onBoletoLinkClicked(boletoLink: String) {
                // bindContractInfo substitutes an empty string when the pending transaction has no
                // link, so the parsed URI may be empty.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(boletoLink))
                startActivity(intent)
                contractViewModel.trackEvent(BoletoLinkClickedEvent(EventSource.CONTRACT_MANAGEMENT))
            }

            override fun onContractUpdateClicked(contractId: String) {
                // Leads to the same credit-card screen as the billing section's modify action,
                // keyed by navArgs.contractId.
                navigateToRenewalFlow()
            }

            override fun onBoletoCodeCopied(boletoCode: String) {
                ClipboardUtils.copyToClipboard(requireContext(), boletoCode)
                // Anchored on the RecyclerView, so the confirmation appears over this screen's
                // list.
                CosmosSnackbar.make(recyclerView, StringRes.boleto_code_copied, CosmosSnackbar.Duration.SHORT).show()
                contractViewModel.trackEvent(BoletoCodeCopiedEvent(EventSource.CONTRACT_MANAGEMENT))
            }
        })
    }

    /**
     * Billing section rows. Cancel-renovation opens the confirmation dialog, and modify opens the
     * credit-card flow; both run through ClickActionHandler wrappers.
     */
    private val actionsAdapter = BillingDetailsAdapter().apply {
        listener = (object : BillingDetailsAdapter.BillingActionListener {
            override fun onCancelRenovation() {
                ClickActionHandler.handleClick {
                    navigateToRenewalWithDate()
                }
            }

            override fun onModifyClick() {
                ClickActionHandler.handle {
                    navigateToRenewalFlow()
                }
            }
        })
    }
    private val paymentHistoryAdapter = PaymentHistoryAdapter()

    /**
     * The billing section never shows an expand button.
     */
    private val actionsSectionAdapter = TitledVerticalSectionAdapter<BillingDetailsAdapter, BillingDetailsAdapter.BillingDetailsViewHolder>(
        StringRes.contract_billing_title, actionsAdapter
    ).apply {
        setExpandButtonVisibility(TitledSectionAdapter.ExpandButtonVisibility.NEVER_VISIBLE)
    }
    /**
     * The history section shows its expand button when needed. A tap raises the item limit to one
     * above the adapter's item count, so 7 history rows give a limit of 8, which is above the row
     * count.
     */
    private val paymentHistorySectionAdapter = TitledVerticalSectionAdapter<PaymentHistoryAdapter, PaymentHistoryAdapter.ViewHolder>(
        StringRes.payment_history_title, paymentHistoryAdapter
    ).apply {
        setExpandButtonVisibility(TitledSectionAdapter.ExpandButtonVisibility.VISIBLE_WHEN_NECESSARY)
        setExpandButtonTextRes(StringRes.payment_history_see_all)
        setExpandListener(object : TitledSectionAdapter.ExpandClickListener {
            override fun onClick() {
                setItemLimit(paymentHistoryAdapter.itemCount + 1)
            }
        })
    }
    /**
     * List order sets display order: pending-payment card on top, billing section next, payment
     * history last.
     */
    private var concatAdapter = ConcatAdapterWrapper(
        listOf(
            contractSummaryAdapter,
            actionsSectionAdapter,
            paymentHistorySectionAdapter
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Margins are applied once per fragment instance, because the adapters are fields that
        // outlive any single view hierarchy.
        val listPadding = resources.getDimensionPixelSize(DimenRes.list_padding)
        val elementPadding = resources.getDimensionPixelSize(DimenRes.element_padding)

        contractSummaryAdapter.setItemMargins(
            itemMargins(
                horizontal = elementPadding,
                top = elementPadding,
                bottom = listPadding
            )
        )

        // Billing rows get no bottom margin of their own. The enclosing section adds listPadding
        // at its bottom instead.
        actionsAdapter.setItemMargins(
            itemMargins(
                horizontal = elementPadding,
                top = listPadding,
                bottom = 0
            )
        )

        actionsSectionAdapter.setItemMargins(
            itemMargins(
                horizontal = elementPadding,
                top = listPadding,
                bottom = listPadding
            )
        )

        paymentHistorySectionAdapter.setItemMargins(
            itemMargins(
                horizontal = elementPadding,
                top = listPadding,
                bottom = listPadding
            )
        )
        // Separates the history section's see-all button from the rows above it.
        paymentHistorySectionAdapter.setButtonTopMargin(elementPadding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes.fragment_contract_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ResourceIds2.recycler_view)
        supportView = view.findViewById(ResourceIds2.supportView)
        appBarShadowView = view.findViewById(ResourceIds2.app_bar_shadow_view)

        // Observers are registered only after the lookups, since their callbacks touch
        // recyclerView and supportView.
        observeViewModel()
    }

    override fun createPageView(): AnalyticsPage {
        return ContractManagementPageView()
    }

    /**
     * The page view is logged through the view model rather than directly.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        contractViewModel.trackEvent(pageView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated each time the view is created, so the wrapper is rebuilt and
        // the data reloaded with every new view.
        recyclerViewAdapter = ChildAdapterRegistry(concatAdapter.adapter)

        recyclerView.adapter = recyclerViewAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Lets the app bar shadow react to the list's scroll position.
        appBarShadowView.setOnScrollListener(recyclerView)

        // Starts the load whose progress arrives through uiState.
        contractViewModel.loadContractManagerData(navArgs.contractId)
    }

    private fun handleDialogResult(
        resultWrapper: SingleEventWrapper<ConfirmCancelContractRenovationDialog.Result>
    ) {
        // Only a Confirmed result still returned by getContentIfNotHandled triggers cancellation.
        // A null content or any other result is ignored.
        val result = resultWrapper.getEvent().getContentIfNotHandled() ?: return

        if (result is ConfirmCancelContractRenovationDialog.Result.Confirmed) {
            contractViewModel.onCancelContract(navArgs.contractId)
        }
    }

    private fun renderCancelLoadState(state: CancelContractLoadState) {
        // Each state clears the support view first, so a previous loading or error screen never
        // stays stacked under the new one.
        hideSupportView()

        when (state) {
            CancelContractLoadState.LOADING -> supportView.showLoading()
            CancelContractLoadState.INTERNET_ERROR -> showInternetError()
            CancelContractLoadState.SERVER_ERROR -> showServerError()
            // After a successful cancellation the contract is fetched again, so the billing
            // section reflects the new renewal state.
            CancelContractLoadState.LOADED -> contractViewModel.loadContractManagerData(navArgs.contractId)
            else -> {
                //Nothing
            }
        }
    }

    private fun showInternetError() {
        // INVISIBLE hides the list but keeps its layout space while the error screen shows. The
        // retry callback reloads the contract and makes the list visible again. When the error
        // came from a cancellation, retry reloads the contract rather than repeating the
        // cancellation.
        recyclerView.visibility = View.INVISIBLE

        supportView.showNoInternet {
            contractViewModel.loadContractManagerData(navArgs.contractId)
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun renderRenewalState(state: ContractManagerUiState) {
        hideSupportView()

        // Idle only clears the support view and leaves the list as it was.
        when (state) {
            is ContractManagerUiState.Loaded -> { bindContractInfo(state) }
            ContractManagerUiState.ServerError -> { showServerError() }
            ContractManagerUiState.InternetError -> { showInternetError() }
            ContractManagerUiState.Loading -> { supportView.showLoading() }
            ContractManagerUiState.Idle -> {}
        }.exhaustive
    }

    private fun showServerError() {
        // Same pattern as showInternetError: hide the list, and on retry reload and show it again.
        recyclerView.visibility = View.INVISIBLE

        supportView.showServerError {
            contractViewModel.loadContractManagerData(navArgs.contractId)
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun navigateToRenewalFlow() {
        val action = ContractManagerFragmentDirections.toAddCreditCardFragment(navArgs.contractId)
        // Navigates by the action's id, passing action.saveState() as arguments that carry
        // navArgs.contractId.
        findNavController().navigate(action.id, action.saveState())
    }

    private fun navigateToRenewalWithDate() {
        val context = requireContext()
        // Falls back to today's date when no data has loaded yet or the contract has no end date.
        // The date is formatted in the long style for the dialog text.
        val date = contractInfo?.contract?.endDate?.date ?: Date()

        val action = ContractManagerFragmentDirections.toConfirmCancelContractRenovationDialog(
            DateFormatter.format(date, context.resources, DateStyles.Long)
        )
        findNavController().navigate(action.id, action.saveState())
    }

    private fun hideSupportView() {
        supportView.hideAll()
    }

    /**
     * Pushes one Loaded state into all three adapters and keeps the data for later dialog
     * navigation.
     */
    private fun bindContractInfo(state: ContractManagerUiState.Loaded) {
        val contractInfo = state.contractManagerData
        this.contractInfo = contractInfo
        // Shows either the pending boleto or the pending contract payment, if any
        val pendingPayments = when {
            // The boleto check comes first, so if isBoleto and isPending are both true, only the
            // boleto card is shown. Missing barcode and link become empty strings, and a missing
            // expiration becomes the current date.
            contractViewModel.isBoleto -> {
                val boleto = contractInfo.contract.paymentData.pendingTransaction
                val code = boleto?.boletoBarCode ?: ""
                val boletoUrl = boleto?.boletoLink ?: ""
                val expirationDate = boleto?.boletoExpiration?.date ?: Date()
                listOf(
                    PendingPaymentsAdapter.PendingPayment.BoletoPayment(
                        contractInfo.contract.teacher.user.name,
                        expirationDate,
                        code,
                        boletoUrl,
                        contractInfo.contract.monthlyClasses,
                        contractInfo.contract.classDuration,
                        contractInfo.contract.courseDuration,
                        Language(contractInfo.contract.teacherLanguage.language.locale)
                    )
                )
            }
            contractViewModel.isPending -> listOf(
                PendingPaymentsAdapter.PendingPayment.ContractPayment(
                    contractId = contractInfo.contract.id,
                    teacherName = contractInfo.contract.teacher.user.name,
                    teacherLanguage = Language(contractInfo.contract.teacherLanguage.language.locale)
                )
            )
            else -> emptyList()
        }
        // When neither flag is set the list is empty, which removes any card shown by an earlier
        // bind.
        contractSummaryAdapter.replacePendingPayments(pendingPayments)

        // Update the payment history
        paymentHistoryAdapter.setData(
            contractInfo.contract.paymentData.paymentHistory?.mapNotNull { payment ->
                payment?.let {
                    PaymentHistoryAdapter.PaymentHistoryItem(
                        it.createdAt.date ?: Date(),
                        it.amount.toFloat(),
                        it.installments,
                        PaymentMethodType.createPaymentMethodType(
                            it.paymentMethod,
                            it.cardBrand,
                            it.cardLastDigits,
                            it.boletoLink
                        ),
                        contractInfo.contract.currency
                    )
                }
            } ?: emptyList(),
            resources
        )
        // Resets the limit to the adapter's visibleCount on every bind, so a history expanded
        // earlier collapses again after any reload.
        paymentHistorySectionAdapter.setItemLimit(
            paymentHistoryAdapter.visibleCount
        )

        val paymentMethodInfo = contractInfo.contract.paymentData
        // Describes the contract's current payment method. The boleto link comes from the pending
        // transaction and is null when none is pending.
        val paymentMethodType = PaymentMethodType.createPaymentMethodType(
            paymentMethodInfo.paymentMethod,
            paymentMethodInfo.cardBrand,
            paymentMethodInfo.cardLastDigits,
            paymentMethodInfo.pendingTransaction?.boletoLink
        )

        // Cancelling the renewal is offered only when payment data is ACTIVE and the backend marks
        // it cancellable. Either condition false hides the option.
        val canCancelRenewal = paymentMethodInfo.status == PaymentDataStatus.ACTIVE && paymentMethodInfo.isCancellable

        // Update the actions section
        actionsAdapter.billingDetails = (
            BillingDetailsAdapter.BillingDetails(
                contractInfo.contract.id,
                paymentMethodInfo.installmentAmount,
                paymentMethodInfo.installments,
                contractInfo.contract.courseDuration,
                contractInfo.contract.endDate?.date ?: Date(),
                paymentMethodType,
                canCancelRenewal,
                contractInfo.contract.currency
            )
        )
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again when a new view is created.
        contractViewModel.uiState.observe(viewLifecycleOwner) {
            renderRenewalState(it)
        }

        contractViewModel.cancelContractState.observe(viewLifecycleOwner) {
            renderCancelLoadState(it)
        }

        // The dialog result is stored in this destination's saved state, or in the previous entry's
        // when the dialog is still on top of the back stack
        val navController = findNavController()
        // The result lives under the same key in this destination's saved state. It is read from
        // the previous entry instead when another destination, such as the dialog, is on top. With
        // no current entry, no dialog result is observed.
        val destinationId = ResourceIds2.contractManagementFragment
        val currentEntry = navController.currentBackStackEntry
        var dialogResult: LiveData<SingleEventWrapper<ConfirmCancelContractRenovationDialog.Result>>? = null
        if (currentEntry != null) {
            val previousEntry = navController.previousBackStackEntry
            dialogResult = if (currentEntry.destination.id == destinationId) {
                currentEntry.savedStateHandle.getLiveData("cancel_renovation_result_key")
            } else {
                previousEntry?.savedStateHandle?.getLiveData("cancel_renovation_result_key")
            }
        }
        dialogResult?.observe(viewLifecycleOwner, ::handleDialogResult)

        contractViewModel.snackbarQueue.messageEvent.observe(viewLifecycleOwner) { messageEvent ->
            val message = messageEvent.getContentIfNotHandled() ?: return@observe
            if (view != null) {
                CosmosSnackbar.make(recyclerView, message.message, message.duration).show()
            }
        }
    }
}
