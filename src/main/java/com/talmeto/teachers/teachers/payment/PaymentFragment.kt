/*
 * Runs the checkout screen for one contract, whose id comes from the navigation arguments. Once
 * the root has been laid out, it inflates three ViewStubs (plan info, payment-method choice and
 * price summary), then loads stored payment data and the contract's payment options through
 * PaymentViewModel. The view model's popupState drives the loading, error and success display, its
 * method state (credit card or boleto) drives the toggles and the summary, and its pay-contract
 * state drives the pay button and the navigation after paying. Values returned by other
 * destinations (a CVV, a boleto-added flag) are read from the current back-stack entry's
 * SavedStateHandle. Four nested classes turn one payment-method property plus a currency into
 * formatted price texts.
 */
package com.talmeto.teachers.teachers.payment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.mus.letras.infoballoon.core.InfoBalloon
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.backend.CreditCardStorage
import com.talmeto.teachers.enums.ContractTypeEnum
import com.talmeto.teachers.teachers.customtypes.CourseDuration
import com.talmeto.teachers.teachers.customviews.PinnedCardView
import com.talmeto.teachers.teachers.payment.utils.Brand
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel.PayContractState
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel.PaymentMethodChoice
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel.PaymentMethodChoice.BoletoChoice
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel.PaymentMethodChoice.CreditCardChoice
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel.PopupState
import java.util.Locale
import javax.inject.Inject
import unnamed.AnalyticsPage
import unnamed.DeviceSession
import unnamed.FragmentPaymentBinding
import unnamed.InfoBalloonFactory
import unnamed.MainThreadExecutor
import unnamed.PaymentFragmentArgs
import unnamed.PaymentOptionsQuery
import unnamed.R
import unnamed.SingleEventWrapper
import unnamed.TeacherLanguageFormatter
import unnamed.TeacherPaymentFeature
import unnamed.ViewHolderPaymentMethodBinding
import unnamed.ViewHolderPaymentSummaryBinding
import unnamed.ViewHolderPlaInfoCardsBinding
import unnamed.increaseFontSize
import unnamed.makeBold
import unnamed.exhaustive
import unnamed.getSoftInputMode

class PaymentFragment : Hilt_PaymentFragment() {

    private val navArgs by navArgs<PaymentFragmentArgs>()
    /**
     * _binding is set in onCreateView and the three stub bindings in initializeScreen; all four
     * are cleared in onDestroyView. The non-null getters below throw if a view is touched outside
     * that window, for example by a posted runnable that runs after the view is gone.
     */
    private var _binding: FragmentPaymentBinding? = null
    private var _viewHolderPlaInfoCardsBinding: ViewHolderPlaInfoCardsBinding? = null
    private var _viewHolderPaymentMethodBinding: ViewHolderPaymentMethodBinding? = null
    private var _viewHolderPaymentSummaryBinding: ViewHolderPaymentSummaryBinding? = null
    private val binding get() = _binding!!
    private val viewHolderPlaInfoCardsBinding get() = _viewHolderPlaInfoCardsBinding!!
    private val viewHolderPaymentMethodBinding get() = _viewHolderPaymentMethodBinding!!
    private val viewHolderPaymentSummaryBinding get() = _viewHolderPaymentSummaryBinding!!

    @Inject
    lateinit var imageLoader: ImageLoader

    private val viewModel: PaymentViewModel by viewModels()
    /**
     * CVV taken from the back stack by restorePaymentMethodState, and only assigned there. When it
     * is non-null, submitPurchase pays with it directly instead of opening the CVV sheet.
     */
    private var cvv: String? = null
    /**
     * Saved in onCreateView and written back in onDestroyView, so the always-hidden keyboard mode
     * applies only while this fragment's view exists.
     */
    private var previousSoftInputMode: Int = 0
    /**
     * False until initializeScreen has inflated the stubs. The popupState observer and
     * renderPaymentState check it so that a SuccessPopup does not reach stub bindings that are
     * still null.
     */
    private var isViewReady: Boolean = false

    /**
     * The fee tooltip currently shown, kept so it can be dismissed from its own button, in
     * onDestroyView or in onDestroy.
     */
    private var infoBalloon: InfoBalloon? = null

    companion object {
        val TAG: String = PaymentFragment::class.java.simpleName
    }

    override fun createPageView(): AnalyticsPage = TeacherPaymentFeature()

    /**
     * Analytics page events go through the view model rather than being sent from the fragment.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before it is overwritten, so onDestroyView can put back the exact mode the activity
        // had.
        previousSoftInputMode = requireActivity().window.getSoftInputMode()
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )

        // Cloning the inflater with a ContextThemeWrapper applies AppThemeWithNavigation to this
        // layout only, without touching the activity theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppThemeWithNavigation))
        _binding = FragmentPaymentBinding.inflate(themedInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll view stays hidden until a SuccessPopup makes it visible. isViewReady is reset
        // here because onDestroyView does not reset it, and a recreated view must wait for its own
        // stubs.
        binding.scrollView.visibility = View.GONE
        isViewReady = false

        binding.appBarShadow.setOnScrollListener(binding.scrollView)

        // Hide summary initially
        renderScreenState(PopupState.HiddenPopup)
        // Stub inflation and observer setup are deferred so that onViewCreated returns with only
        // the base layout bound.
        scheduleInitialization()
    }

    private fun scheduleInitialization() {
        // The runnable runs on a later main-thread message, after onViewCreated has returned.
        binding.root.post { initializeScreen() }
    }

    /**
     * The order matters. Stubs are inflated first because every later call reads their bindings.
     * isViewReady is set before any render so a SuccessPopup can show the summary, and back-stack
     * results are restored before the current choice is rendered. Observers are attached after the
     * first render, and the loads come last so their results reach live observers.
     */
    private fun initializeScreen() {
        setupPlanInfoView()
        setupSummaryView()
        setupPaymentMethodViews(binding.root)
        isViewReady = true
        // Must precede renderPaymentState so that a boleto or card choice returning from another
        // destination is what gets rendered.
        restorePaymentMethodState()
        renderPaymentState(viewModel.getMethodState().value)
        updateSavedCardSwitch()
        updateBoletoSwitch()
        renderScreenState(viewModel.popupState.value)

        // LiveData hands its latest value to a new observer once the owner is started, so the
        // current states are rendered again through the observers.
        observeViewModel()
        viewModel.loadStoredPaymentData(requireContext())
        // Starts the contract load, whose outcome arrives as a popupState value; the retry actions
        // in renderScreenState call it again with the same id.
        viewModel.loadData(navArgs.contractId)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Restore the soft input mode replaced in onCreateView
        requireActivity().window.setSoftInputMode(previousSoftInputMode)

        // The balloon is anchored to infoButton inside this view hierarchy, so it is dismissed
        // before the views are released.
        hideInfoBalloon()

        // Prevent leaks: clear bindings references
        _binding = null
        _viewHolderPlaInfoCardsBinding = null
        _viewHolderPaymentMethodBinding = null
        _viewHolderPaymentSummaryBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling hideInfoBalloon a second time is harmless: after the first call infoBalloon is
        // null and dismiss is skipped.
        hideInfoBalloon()
    }

    /**
     * Maps popupState to what the screen shows. HiddenPopup touches only the base binding, so it
     * can run before initializeScreen, as onViewCreated does. A null state, meaning no value yet,
     * leaves everything as it is.
     */
    private fun renderScreenState(currentState: PopupState?) {
        when (currentState) {
            is PopupState.HiddenPopup -> {
                hideSummaryView()
                // Hides the summary now and clears supportView on a later main-thread pass; the
                // scroll view's visibility is left unchanged.
                binding.root.post { resetSupportView() }
            }
            is PopupState.SuccessPopup -> {
                binding.supportView.hideLoading()
                binding.scrollView.visibility = View.VISIBLE
                // Needs the stub bindings. It is reached either from initializeScreen after the
                // stubs exist, or through the observer, which drops SuccessPopup until isViewReady
                // is true.
                bindPaymentData()
            }
            is PopupState.NoInternetPopup -> {
                binding.supportView.hideLoading()
                // The retry reloads the same contract, and the new popupState value re-renders
                // this screen.
                binding.supportView.showNoInternet {
                    viewModel.loadData(navArgs.contractId)
                }
            }
            is PopupState.GenericErrorPopup -> {
                binding.supportView.hideLoading()
                binding.supportView.showServerError {
                    viewModel.loadData(navArgs.contractId)
                }
            }
            null -> Unit
        }
    }

    /**
     * A ViewStub removes itself from its parent when inflated, so the parent check inflates the
     * payment-method layout only once per view. rootView hosts the snackbar shown when
     * boletoDisabledGroup is tapped.
     */
    private fun setupPaymentMethodViews(rootView: View) {
        if (binding.paymentMethodStub.parent != null) {
            _viewHolderPaymentMethodBinding = ViewHolderPaymentMethodBinding.bind(binding.paymentMethodStub.inflate())

            // Listeners go by the method they call: boletoView selects the saved card, boletoGroup
            // selects boleto, and payView opens the payment home.
            viewHolderPaymentMethodBinding.boletoView.setOnClickListener(::onSavedCardPayClick)
            viewHolderPaymentMethodBinding.creditCardView.setOnClickListener(::onPayClick)
            viewHolderPaymentMethodBinding.boletoGroup.setOnClickListener(::onPaymentMethodClick)
            viewHolderPaymentMethodBinding.boletoDisabledGroup.setOnClickListener { anchor ->
                showInfoSnackbar(rootView, anchor)
            }
            // This replaces the listener set on creditCardView above, because a View keeps only
            // its last click listener; taps therefore run onCreditCardClick.
            viewHolderPaymentMethodBinding.creditCardView.setOnClickListener(::onCreditCardClick)
            viewHolderPaymentMethodBinding.payView.setOnClickListener(::onBoletoPayClick)
        }
    }

    /**
     * The pay button listener is attached whether or not this call inflated the stub.
     */
    private fun setupSummaryView() {
        if (binding.summaryStub.parent != null) {
            _viewHolderPaymentSummaryBinding = ViewHolderPaymentSummaryBinding.bind(binding.summaryStub.inflate())
        }
        viewHolderPaymentSummaryBinding.payButton.setOnClickListener(::onSubmitClick)
    }

    private fun setupPlanInfoView() {
        if (binding.planInfoStub.parent != null) {
            _viewHolderPlaInfoCardsBinding = ViewHolderPlaInfoCardsBinding.bind(binding.planInfoStub.inflate())
        }
    }

    /**
     * Once a ViewStub is inflated, setting its visibility is forwarded to the inflated layout. On
     * a stub that is not yet inflated, VISIBLE would inflate it.
     */
    private fun showSummaryView() {
        binding.summaryStub.visibility = View.VISIBLE
    }

    /**
     * GONE on a stub that is not yet inflated only hides the stub and does not inflate it.
     */
    private fun hideSummaryView() {
        binding.summaryStub.visibility = View.GONE
    }

    private fun resetSupportView() {
        binding.supportView.hideAll()
    }

    private fun onSubmitClick(view: View) {
        submitPurchase(navArgs.contractId)
    }

    private fun onCreditCardClick(view: View) {
        navigateToCreditCard()
    }

    private fun onBoletoPayClick(view: View) {
        navigateToPayment()
    }

    /**
     * Without a usable card, the tap opens the add-card flow. Otherwise it selects the card,
     * taking the brand from CreditCardStorage and falling back to UNKNOWN when nothing is stored.
     */
    private fun onSavedCardPayClick(view: View) {
        if (!isCreditCardAvailable()) {
            navigateToCreditCard()
        } else {
            val brand = CreditCardStorage.getInstance(requireContext())
                .card?.brand ?: Brand.UNKNOWN
            viewModel.selectMethod(CreditCardChoice(brand))
        }
    }

    private fun onPayClick(view: View) {
        navigateToCreditCard()
    }

    /**
     * Incomplete boleto data sends the user to the payment home to fill it in; complete data
     * selects boleto directly.
     */
    private fun onPaymentMethodClick(view: View) {
        if (!hasBoletoEnabled()) {
            navigateToPayment()
        } else {
            viewModel.selectMethod(BoletoChoice)
        }
    }

    /**
     * Shows the payment-method tooltip text as a short snackbar on the given root view.
     */
    private fun showInfoSnackbar(view: View, anchor: View) {
        CosmosSnackbar.make(
            view,
            R.string.teacher_main_tooltip_payment_method,
            CosmosSnackbar.Duration.SHORT
        ).show()
    }

    /**
     * Does nothing while no method is chosen. The session id is read at tap time and passed to
     * whichever payment path the current choice selects.
     */
    private fun submitPurchase(contractId: String) {
        val state = viewModel.getMethodState().value ?: return
        val sessionId = DeviceSession.sessionId
        when (state) {
            is CreditCardChoice -> payWithCard(cvv, contractId, sessionId)
            // The boleto path pays the contract without a CVV, through applyCoupon and
            // payContract.
            BoletoChoice -> applyCoupon(contractId, sessionId)
        }.exhaustive
    }

    /**
     * Without a CVV taken from the back stack, the CVV sheet asks for it; its result (nav_cvv_bs)
     * sends the payment.
     */
    private fun payWithCard(cvv: String?, contractId: String, sessionId: String) {
        // This parameter shadows the cvv field; submitPurchase passes the field's current value.
        if (cvv != null) {
            viewModel.payWithCreditCard(cvv, contractId, sessionId)
        } else {
            // The CVV entered in the sheet comes back through the nav_cvv_bs observer in
            // observeViewModel, which calls payWithCreditCard.
            findNavController().navigate(PaymentDestinations.cvvSheetDestination())
        }
    }

    /**
     * Works in three steps. With no choice yet, it disables pay and either preselects the card or
     * hides the summary. It then binds the contract texts. With a choice, it syncs the toggles and
     * shows the summary.
     */
    private fun bindPaymentData() {
        if (viewModel.getMethodState().value == null) {
            viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.DisabledState())
            if (isCreditCardAvailable()) {
                // Preselect the credit card while boleto isn't checked
                if (!viewHolderPaymentMethodBinding.boletoSwitch.isChecked) {
                    val brand = CreditCardStorage.getInstance(requireContext())
                        .card?.brand ?: Brand.UNKNOWN
                    viewModel.selectMethod(CreditCardChoice(brand))
                }
            } else {
                hideSummaryView()
            }
        }

        // When the payment model or its contract is missing, the plan and boleto views keep
        // whatever they showed before.
        viewModel.getPaymentModel().value?.contract?.let { contract ->
            val courseDuration = CourseDuration(contract.courseDuration)

            bindPlanInfo(contract.teacher.user.avatar, contract.teacher.user.name)
            bindClassInfo(
                contract.teacherLanguage.language.name,
                contract.monthlyClasses,
                contract.classDuration,
                courseDuration,
                contract.type
            )
            // Runs after the plan info so that the boleto title and group match the same contract
            // type and loyalty.
            bindBoletoGroup(courseDuration, contract.type)
            bindPaymentButtonLabel(contract.type)
        }

        viewModel.getMethodState().value?.let { state ->
            updatePaymentToggles(state)
            showSummaryView()
        }
    }

    /**
     * payView is the view that opens payment home; updateSavedCardSwitch shows it only while the
     * boleto switch is on and boleto data is complete.
     */
    private fun showPrimaryProgress() {
        viewHolderPaymentMethodBinding.payView.visibility = View.VISIBLE
    }

    private fun hidePrimaryProgress() {
        viewHolderPaymentMethodBinding.payView.visibility = View.GONE
    }

    /**
     * Navigates only after a successful load with a payment model present; before that, taps on
     * boleto views are ignored.
     */
    private fun navigateToPayment() {
        val popupState = viewModel.popupState.value
        val paymentModel = viewModel.getPaymentModel().value
        if (popupState is PopupState.SuccessPopup && paymentModel != null) {
            findNavController().navigate(PaymentDirections.toPaymentHome())
        }
    }

    /**
     * Opens add-card only after a successful load. showCreditCardInput is true unless both
     * CREDIT_CARD and CREDIT_CARD_GROUP_2 report methodAvailability false. For example,
     * CREDIT_CARD false and GROUP_2 false gives false, while CREDIT_CARD false and GROUP_2 with no
     * property gives true.
     */
    private fun navigateToCreditCard() {
        val popupState = viewModel.popupState.value
        val paymentModel = viewModel.getPaymentModel().value
        if (popupState is PopupState.SuccessPopup && paymentModel != null) {
            val isFirstCreditCardAvailable = viewModel
                .findMethodProperty(PaymentMethod.CREDIT_CARD)
                ?.methodAvailability ?: true

            val showCreditCardInput = if (!isFirstCreditCardAvailable) {
                viewModel.findMethodProperty(
                    PaymentMethod.CREDIT_CARD_GROUP_2
                )?.methodAvailability ?: true
            } else {
                true
            }

            findNavController().navigate(
                PaymentDirections.toAddCreditCard(navArgs.contractId, showCreditCardInput, true)
            )
        }
    }

    /**
     * Used for the BoletoChoice result. It builds the hired-by-boleto arguments from the
     * transaction and the contract; the date is passed in epoch milliseconds and the price as a
     * formatted string.
     */
    private fun navigateToPaymentWithCard(state: PayContractState.ShowTransaction) {
        viewModel.getPaymentModel().value?.contract?.run {

            // run is inline, so each return here leaves navigateToPaymentWithCard, and a missing
            // link, date, amount, currency symbol or transaction id skips navigation entirely.
            val boletoLink = state.transaction.boletoLink ?: return
            val teacherId = teacher.id
            val date = state.transaction.date?.date?.time ?: return
            val amount = state.transaction.amount ?: return
            val symbol = currency.representation ?: return
            val price = TeacherLanguageFormatter.formatPrice(
                amount,
                symbol,
                currency.decimal
            )
            val boletoId = state.transaction.id ?: return

            val directions = PaymentDirections.toCourseHiredByBoleto(
                boletoLink, teacherId, date, price, boletoId
            )
            MainThreadExecutor.run {
                findNavController().navigate(directions)
            }
        }
    }

    /**
     * Any contract type other than STANDARD, TEST included, maps to ContractTypeEnum.TRIAL. A null
     * avatar is passed as an empty string.
     */
    private fun navigateToInstallmentConfirm() {
        val contractId = navArgs.contractId
        viewModel.getPaymentModel().value?.run {
            val teacherName = contract.teacher.user.name
            val language = contract.teacherLanguage.language.name
            val avatar = contract.teacher.user.avatar ?: ""
            val contractType = when (contract.type) {
                ContractType.STANDARD -> ContractTypeEnum.STANDARD
                else -> ContractTypeEnum.TRIAL
            }
            val directions = PaymentDirections.toCourseHired(
                contractId,
                teacherName,
                language,
                avatar,
                contractType
            )
            MainThreadExecutor.run {
                findNavController().navigate(directions)
            }
        }
    }

    private fun navigateToSimpleSuccess() {
        val directions = PaymentDirections.toPaymentDone()
        MainThreadExecutor.run {
            findNavController().navigate(directions)
        }
    }

    /**
     * Reached from a ShowPopup result, at most once for each popup event.
     */
    private fun navigateToCardError() {
        val directions = PaymentDirections.toPaymentError()
        MainThreadExecutor.post {
            findNavController().navigate(directions)
        }
    }

    private fun applyCoupon(contractId: String, sessionId: String) {
        viewModel.payContract(contractId = contractId, sessionId = sessionId)
    }

    /**
     * Looks up the property of the current choice's method. When it is available, the card also
     * needs complete billing data, address included; otherwise a saved number and CPF are enough.
     * For example, available with an incomplete address gives false, while unavailable with number
     * and CPF gives true.
     */
    private fun isCreditCardAvailable(): Boolean {
        val isAvailable = viewModel.findMethodProperty(viewModel.getMethodState().value?.paymentMethod)?.methodAvailability ?: false
        return if (isAvailable) hasValidBillingData() else hasSavedCreditCard()
    }

    /**
     * False when the view model has no boleto store.
     */
    private fun hasBoletoEnabled(): Boolean {
        return viewModel.getBoletoStore()?.isBoletoComplete() ?: false
    }

    /**
     * Requires an entry in CreditCardStorage, but that entry is only null-checked; the number and
     * CPF are read from the backend store's card and must both be non-blank.
     */
    private fun hasSavedCreditCard(): Boolean {
        val encrypted = CreditCardStorage.getInstance(requireContext()).card
        return if (encrypted == null) false else {
            !viewModel.getBackendStore()?.card?.number.isNullOrBlank() &&
                !viewModel.getBackendStore()?.card?.cpf?.value.isNullOrBlank()
        }
    }

    /**
     * Same checks as hasSavedCreditCard, plus a complete address on the backend store's card.
     */
    private fun hasValidBillingData(): Boolean {
        val encrypted = CreditCardStorage.getInstance(requireContext()).card
        return if (encrypted == null) false else {
            !viewModel.getBackendStore()?.card?.number.isNullOrBlank() &&
                !viewModel.getBackendStore()?.card?.cpf?.value.isNullOrBlank() &&
                (viewModel.getBackendStore()?.card?.address?.isComplete() ?: false)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops at onDestroyView and is attached
     * again for a new view by initializeScreen.
     */
    private fun observeViewModel() {
        // getContentIfNotHandled lets each CVV result trigger one payment, even though the
        // LiveData redelivers its last value to a fresh observer.
        getCvvBottomSheetResult()?.observe(viewLifecycleOwner) { result ->
            result.getEvent().getContentIfNotHandled()?.let { resultCvv ->
                viewModel.payWithCreditCard(resultCvv, navArgs.contractId, DeviceSession.sessionId)
            }
        }
        viewModel.getBackendClient().observe(viewLifecycleOwner, ::handlePayContract)
        // A SuccessPopup is dropped while isViewReady is false; all other states render at once,
        // since they use only the base binding or retry.
        viewModel.popupState.observe(viewLifecycleOwner) { popupState ->
            if (isViewReady || popupState != PopupState.SuccessPopup) {
                renderScreenState(popupState)
            }
        }
        viewModel.getMethodState().observe(viewLifecycleOwner) { state ->
            renderPaymentState(state)
        }
    }

    /**
     * Hides the summary when there is no choice, when the choice is a card that isn't usable, or
     * when it is boleto with incomplete data. hideSummaryView returns Unit, so each return both
     * hides and exits. For example, CreditCardChoice with no saved card leaves the summary hidden.
     */
    private fun renderPaymentState(state: PaymentMethodChoice?) {
        if (state == null) { return hideSummaryView() }
        if (state is CreditCardChoice && !isCreditCardAvailable()) { return hideSummaryView() }
        if (state is BoletoChoice && !hasBoletoEnabled()) { return hideSummaryView() }

        val contractModel = viewModel.getPaymentModel().value ?: return
        val currency = contractModel.contract.currency

        // The summary is shown and the pay button enabled only after a successful load and once
        // the stubs exist.
        if (viewModel.popupState.value == PopupState.SuccessPopup && isViewReady) {
            showSummaryView()
            viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.StandardState())
        }

        // Without a property for the chosen method, the price texts keep their previous values.
        val methodProperty =
            viewModel.findMethodProperty(state.paymentMethod) ?: return
        // Each of the four models reads the same property and currency. They feed the card block,
        // the fees block, the total line and the fee tooltip in turn.
        val summaryV2 = InstallmentSummary(methodProperty, currency)
        val summary = PriceSummary(methodProperty, currency)
        val priceData = InstallmentPriceText(methodProperty, currency)
        val feeTooltip = FeeInfoTooltipTextModel(methodProperty, currency)

        bindInstallmentSummary(summaryV2, state)
        bindPriceSummary(summary)
        bindTotalSummary(priceData)
        // The listener is replaced on every render, so the tooltip always shows the fees of the
        // latest property.
        viewHolderPaymentSummaryBinding.infoButton.setOnClickListener {
            showFeeInfoBalloon(feeTooltip)
        }
        updatePaymentToggles(state)
    }

    /**
     * A switch is written only when it disagrees with the choice, and the new value also requires
     * availability. For example, CreditCardChoice with the card switch off and no usable card sets
     * the switch to false, so it stays off.
     */
    private fun updatePaymentToggles(state: PaymentMethodChoice) {
        if (viewHolderPaymentMethodBinding.creditCardSwitch.isChecked != (state is CreditCardChoice)) {
            viewHolderPaymentMethodBinding
                .creditCardSwitch.isChecked = state is CreditCardChoice && isCreditCardAvailable()
        }

        if (viewHolderPaymentMethodBinding.boletoSwitch.isChecked != (state is BoletoChoice)) {
            viewHolderPaymentMethodBinding
                .boletoSwitch.isChecked = state is BoletoChoice && hasBoletoEnabled()
        }
        // Both visibility helpers run after the switches are set because they read isChecked.
        updateSavedCardSwitch()
        updateBoletoSwitch()
    }

    /**
     * Despite its name, this follows the boleto switch. It shows payView when boleto is on and
     * complete, and hides it when boleto is off. Boleto on but incomplete changes nothing.
     */
    private fun updateSavedCardSwitch() {
        if (viewHolderPaymentMethodBinding.boletoSwitch.isChecked) {
            if (hasBoletoEnabled()) {
                viewHolderPaymentMethodBinding.boletoSwitch.post(::showPrimaryProgress)
            }
        } else {
            viewHolderPaymentMethodBinding.boletoSwitch.post(::hidePrimaryProgress)
        }
    }

    /**
     * Follows the card switch. When the switch is on and the card is usable, the brand and
     * last-digits text is written now and the card views are shown on a later pass. When the
     * switch is off, they are hidden.
     */
    private fun updateBoletoSwitch() {
        if (viewHolderPaymentMethodBinding.creditCardSwitch.isChecked) {
            if (isCreditCardAvailable()) {
                showTotalText()
                viewHolderPaymentMethodBinding.creditCardSwitch.post(::showTotalViews)
            }
        } else {
            viewHolderPaymentMethodBinding.creditCardSwitch.post(::hideTotalViews)
        }
    }

    /**
     * Builds the single total line. With more than one installment it shows the per-installment
     * amount; otherwise it shows totalValueWithTaxes. Amounts are integers that formatPrice
     * renders using the currency's decimal count.
     */
    class InstallmentPriceText(
        private val installments: Int,
        private val installmentAmount: Int,
        private val totalValueWithTaxes: Int,
        private val representation: String?,
        private val decimal: Int
    ) {
        constructor(
            properties: PaymentOptionsQuery.PaymentMethodProperty,
            currency: PaymentOptionsQuery.Currency
        ) : this(
            installments = properties.installments,
            installmentAmount = properties.installmentAmount,
            totalValueWithTaxes = properties.totalValueWithTaxes,
            representation = currency.representation,
            decimal = currency.decimal
        )

        /**
         * A null currency representation is formatted as an empty symbol.
         */
        val representationText: String get() = representation.orEmpty()

        val payText: String get() = TeacherLanguageFormatter.formatPrice(
            if (installments > 1) installmentAmount else totalValueWithTaxes,
            representationText,
            decimal
        )

        /**
         * installments 3 selects the installments_to_totalseries text with 3 and the
         * per-installment price, while 1 selects pay_in_total with the full price.
         */
        fun getFullPriceInfoText(context: Context): String {
            return if (installments > 1) {
                context.getString(
                    R.string.installments_to_totalseries,
                    this@InstallmentPriceText.installments,
                    payText
                )
            } else {
                context.getString(R.string.pay_in_total, payText)
            }
        }
    }

    /**
     * Builds the fees-and-savings block. Savings, labels and the total switch between per-month
     * and whole-plan values on installments > 1, while the tax is always monthlyTotalTax.
     * monthlySavedValue is public because bindPriceSummary reads it.
     */
    class PriceSummary(
        private val installments: Int,
        private val monthlyValue: Int,
        val monthlySavedValue: Int,
        private val totalValue: Int,
        private val totalSavedValue: Int,
        private val monthlyTotalTax: Int,
        private val representation: String?,
        private val decimal: Int
    ) {
        constructor(
            properties: PaymentOptionsQuery.PaymentMethodProperty,
            currency: PaymentOptionsQuery.Currency
        ) : this(
            installments = properties.installments,
            monthlyValue = properties.monthlyValue,
            monthlySavedValue = properties.monthlySavedValue,
            totalValue = properties.totalValue,
            totalSavedValue = properties.savedValue,
            monthlyTotalTax = properties.monthlyTotalTax,
            representation = currency.representation,
            decimal = currency.decimal
        )

        val representationText: String get() = representation.orEmpty()

        /**
         * The per-month label is used when installments > 1, matching the amount getSavingsAmount
         * returns.
         */
        fun savingsLabel(context: Context): String = if (installments > 1) {
            context.getString(R.string.payment_summary_discount_per_month)
        } else {
            context.getString(R.string.payment_summary_discount)
        }

        fun discountText(context: Context): String = context.getString(
            R.string.payment_summary_discount_value,
            TeacherLanguageFormatter.formatPrice(getSavingsAmount(), representationText, decimal)
        )

        /**
         * For example, installments 6 returns monthlySavedValue and installments 1 returns
         * totalSavedValue.
         */
        fun getSavingsAmount() = if (installments > 1) monthlySavedValue else totalSavedValue

        val taxText: String get() = TeacherLanguageFormatter.formatPrice(getInstallmentTax(), representationText, decimal)

        fun feesLabel(context: Context): String = if (installments > 1) {
            context.getString(R.string.payment_summary_processing_fees_per_month)
        } else {
            context.getString(R.string.payment_summary_processing_fees)
        }

        fun subtotalLabel(context: Context): String = if (installments > 1) {
            context.getString(R.string.payment_summary_subtotal_per_month)
        } else {
            context.getString(R.string.payment_summary_subtotal)
        }

        val totalText: String get() = TeacherLanguageFormatter.formatPrice(getTotalValueToPay(), representationText, decimal)

        /**
         * installments > 1 returns monthlyValue; otherwise it returns totalValue, matching
         * subtotalLabel's wording.
         */
        fun getTotalValueToPay() = if (installments > 1) monthlyValue else totalValue

        /**
         * Independent of installments, while feesLabel switches between per-month and single
         * wording.
         */
        fun getInstallmentTax() = monthlyTotalTax
    }

    /**
     * Text for the fee tooltip. The execution, operator and academy fees are formatted and passed
     * in that order to one of two description strings, chosen by installments > 1.
     */
    class FeeInfoTooltipTextModel(
        private val executionTax: Int,
        private val operatorTax: Int,
        private val academyTax: Int,
        private val installments: Int,
        private val representation: String?,
        private val decimal: Int
    ) {
        constructor(
            properties: PaymentOptionsQuery.PaymentMethodProperty,
            currency: PaymentOptionsQuery.Currency
        ) : this(
            executionTax = properties.executionTax,
            operatorTax = properties.operatorTax,
            academyTax = properties.academyTax,
            installments = properties.installments,
            representation = currency.representation,
            decimal = currency.decimal
        )

        fun okLabel(context: Context): String = context.getString(R.string.generic_ok)

        fun getTaxTooltipDescription(context: Context): String = context.getString(
            if (installments > 1) {
                R.string.teacher_main_card_purchase_take_rate_installments
            } else {
                R.string.payment_summary_fees_description
            },
            formatCurrency(executionTax),
            formatCurrency(operatorTax),
            formatCurrency(academyTax)
        )

        /**
         * Uses an empty symbol when the currency has no representation.
         */
        fun formatCurrency(value: Int): String = TeacherLanguageFormatter.formatPrice(
            value,
            representation.orEmpty(),
            decimal
        )
    }

    /**
     * Builds the saved-card block. monthlyValue holds the per-installment amount, totalValue the
     * total with taxes and totalDiscount the saved value.
     */
    class InstallmentSummary(
        private val installments: Int,
        private val monthlyValue: Int,
        private val totalValue: Int,
        val totalDiscount: Int,
        private val representation: String?,
        private val decimal: Int
    ) {
        constructor(
            properties: PaymentOptionsQuery.PaymentMethodProperty,
            currency: PaymentOptionsQuery.Currency
        ) : this(
            installments = properties.installments,
            monthlyValue = properties.installmentAmount,
            totalValue = properties.totalValueWithTaxes,
            totalDiscount = properties.savedValue,
            representation = currency.representation,
            decimal = currency.decimal
        )

        val representationText: String get() = representation.orEmpty()

        fun getDiscountText(context: Context): String {
            return context.getString(
                R.string.total_discount_is,
                TeacherLanguageFormatter.formatPrice(
                    totalDiscount,
                    representationText,
                    decimal
                )
            )
        }

        /**
         * The plural form is chosen by installments, and the arguments are the total, the count
         * and the per-installment price. With installments 1, installmentValue equals totalValue,
         * so both prices are the same.
         */
        fun getFullPriceInfoText(context: Context): String {
            val installmentValue = if (installments > 1) monthlyValue else totalValue

            return context.resources.getQuantityString(
                R.plurals.monthly_plus_tax_with_plan_monthly,
                installments,
                TeacherLanguageFormatter.formatPrice(totalValue, representationText, decimal),
                installments,
                TeacherLanguageFormatter.formatPrice(installmentValue, representationText, decimal)
            )
        }
    }

    /**
     * Every state except Loading puts the pay button back to standard, so a failed or finished
     * attempt can be retried.
     */
    private fun handlePayContract(state: PayContractState) {
        when (state) {
            PayContractState.Idle -> {
                viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.StandardState())
            }
            PayContractState.Loading -> {
                viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.LoadingState())
            }
            is PayContractState.ShowTransaction -> {
                viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.StandardState())

                // The destination follows the current choice: boleto goes to the transaction
                // screen, a card goes to the confirmation, and no choice stays here.
                val methodState = viewModel.getMethodState().value
                if (methodState == BoletoChoice) {
                    navigateToPaymentWithCard(state)
                } else if (methodState is CreditCardChoice) {
                    navigateToInstallmentConfirm()
                }
            }
            is PayContractState.ShowPopup -> {
                viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.StandardState())

                // Consuming the event keeps a redelivered ShowPopup state from navigating to the
                // error screen a second time.
                if (state.popupEvent.getContentIfNotHandled() != null) {
                    navigateToCardError()
                }
            }
            is PayContractState.Completed -> {
                viewHolderPaymentSummaryBinding.payButton.setState(CosmosButton.ButtonState.StandardState())
                // A Completed state shows the payment failure snackbar.
                showGenericError()
            }
        }
    }

    private fun showGenericError() {
        CosmosSnackbar.make(requireView(), R.string.payment_failure_message, CosmosSnackbar.Duration.SHORT).show()
    }

    /**
     * The avatar request is queued only while the fragment has a context. A null teacher name
     * shows the generic teacher_class text.
     */
    private fun bindPlanInfo(avatarUrl: String?, teacherName: String?) {
        context?.let { localizedContext ->
            ImageRequest.Builder(localizedContext)
                .data(avatarUrl)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .transformations(CircleCropTransformation())
                .target(viewHolderPlaInfoCardsBinding.teacherAvatarImage)
                .build()
                .run { imageLoader.enqueue(this) }
        }

        viewHolderPlaInfoCardsBinding.teacherNameView.text = teacherName ?: getString(R.string.teacher_class)
    }

    private fun bindClassInfo(
        headerText: String,
        classPerMonth: Int,
        classDuration: ClassDuration,
        courseDuration: CourseDuration,
        type: ContractType
    ) {
        viewHolderPlaInfoCardsBinding.headerView.text = headerText
        bindHourPerClass(classDuration, viewHolderPlaInfoCardsBinding.hourPerClass)
        bindClassesPerMonth(classPerMonth, type, viewHolderPlaInfoCardsBinding.classPerMonth)
        bindDurationText(courseDuration, type)
    }

    /**
     * The plural quantity and the highlighted number are the same value; for example, THIRTY
     * formats with 30 and enlarges and bolds "30". UNKNOWN__ hides the card, and the other
     * branches do not make it visible again.
     */
    private fun bindHourPerClass(classDuration: ClassDuration, hourPerClassView: PinnedCardView) {
        when (classDuration) {
            ClassDuration.THIRTY -> hourPerClassView.text = SpannableString(
                resources.getQuantityString(R.plurals.minutes_per_class, 30, 30)
            ).increaseFontSize(30.toString(), R.dimen.highlight_text_size, resources)
                .makeBold(30.toString())
            ClassDuration.SIXTY -> hourPerClassView.text = SpannableString(
                resources.getQuantityString(R.plurals.hours_per_class, 1, 1)
            ).increaseFontSize(1.toString(), R.dimen.highlight_text_size, resources)
                .makeBold(1.toString())
            ClassDuration.UNKNOWN__ -> hourPerClassView.visibility = View.GONE
        }
    }

    /**
     * TEST contracts use a fixed string and highlight the text "1". Other types format the plural
     * with classPerMonth and highlight that number, for example 8 gives "8".
     */
    private fun bindClassesPerMonth(classPerMonth: Int, type: ContractType, classPerMonthView: PinnedCardView) {
        classPerMonthView.text = if (type == ContractType.TEST) {
            SpannableString(resources.getString(R.string.standard_class_quantity))
                .increaseFontSize("1", R.dimen.highlight_text_size, resources)
                .makeBold("1")
        } else {
            SpannableString(
                resources.getQuantityString(
                    R.plurals.week_per_class_quantity,
                    classPerMonth,
                    classPerMonth
                )
            ).increaseFontSize(classPerMonth.toString(), R.dimen.highlight_text_size, resources)
                .makeBold(classPerMonth.toString())
        }
    }

    /**
     * TEST contracts get the trial background and the one-trial-month text with its trial label
     * highlighted. Other types take a plan label from the loyalty, with UNKNOWN formatted using
     * the month count, and highlight CourseDuration's label inside it.
     */
    private fun bindDurationText(courseDuration: CourseDuration, type: ContractType) {
        if (type == ContractType.TEST) {
            viewHolderPlaInfoCardsBinding.trialView.background =
                ResourcesCompat.getDrawable(resources, R.drawable.background_trial_plan, context?.theme)
            val label = getString(R.string.trial_substring)
            viewHolderPlaInfoCardsBinding.durationView.text = SpannableString(getString(R.string.one_trial_month))
                .increaseFontSize(label, R.dimen.highlight_text_size, resources).makeBold(label)
        } else {
            val months = courseDuration.getMonths()
            val label = courseDuration.getLabel(resources)
            val installment = when (courseDuration.getLoyalty()) {
                CourseDuration.Loyalty.MONTHLY -> getString(R.string.monthly_plan)
                CourseDuration.Loyalty.SEMIANNUAL -> getString(R.string.semiannual_plan)
                CourseDuration.Loyalty.ANNUAL -> getString(R.string.annual_plan)
                CourseDuration.Loyalty.UNKNOWN -> getString(R.string.x_installment_plan, months)
            }.exhaustive
            viewHolderPlaInfoCardsBinding.durationView.text = SpannableString(installment)
                .increaseFontSize(label, R.dimen.highlight_text_size, resources).makeBold(label)
        }
    }

    /**
     * Title: TEST gets the trial title, and any other non-ANNUAL loyalty gets the plain boleto
     * title; ANNUAL non-TEST keeps its current text. Visibility: only ANNUAL shows the selectable
     * boleto group, while every other loyalty shows the disabled group, whose tap opens the info
     * snackbar.
     */
    private fun bindBoletoGroup(courseDuration: CourseDuration, contractType: ContractType) {
        val boletoGroup = viewHolderPaymentMethodBinding.boletoGroup
        val nopartcelsGroup = viewHolderPaymentMethodBinding.boletoDisabledGroup

        if (contractType == ContractType.TEST) {
            viewHolderPaymentMethodBinding.boletoTitle.text = getString(R.string.boleto_trial_title)
        } else if (courseDuration.getLoyalty() != CourseDuration.Loyalty.ANNUAL) {
            viewHolderPaymentMethodBinding.boletoTitle.text = getString(R.string.boleto)
        }

        when (courseDuration.getLoyalty()) {
            CourseDuration.Loyalty.ANNUAL -> {
                boletoGroup.visibility = View.VISIBLE
                nopartcelsGroup.visibility = View.GONE
            }
            CourseDuration.Loyalty.SEMIANNUAL, CourseDuration.Loyalty.MONTHLY, CourseDuration.Loyalty.UNKNOWN -> {
                boletoGroup.visibility = View.GONE
                nopartcelsGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * bindPriceSummary also writes subtotalView when summaryGroup is visible, so whichever of the
     * two runs last decides the text.
     */
    private fun bindPaymentButtonLabel(type: ContractType) {
        viewHolderPaymentSummaryBinding.subtotalView.text = if (type == ContractType.TEST) {
            getString(R.string.payment_summary_subtotal)
        } else {
            getString(R.string.payment_summary_subtotal_per_month)
        }
    }

    /**
     * The block is hidden when both monthlySavedValue and the tax are zero. For example,
     * installments 1 with totalSavedValue 500, monthlySavedValue 0 and tax 0 hides it.
     */
    private fun bindPriceSummary(priceSummary: PriceSummary) {
        with(viewHolderPaymentSummaryBinding) {
            if (priceSummary.monthlySavedValue == 0 && priceSummary.getInstallmentTax() == 0) {
                summaryGroup.visibility = View.GONE
            } else {
                summaryGroup.visibility = View.VISIBLE
                totalLabel.text = getString(R.string.total_amount)
                subtotalView.text = priceSummary.subtotalLabel(requireContext())
                installmentSavingsLabel.text = priceSummary.savingsLabel(requireContext())
                feesView.text = priceSummary.feesLabel(requireContext())
                totalValueView.text = priceSummary.totalText
                bindInstallmentSavings(priceSummary)
                bindDiscountValue(priceSummary)
            }
        }
    }

    /**
     * Hides the savings value and its label together when the amount for the current installment
     * mode is zero.
     */
    private fun bindInstallmentSavings(priceSummary: PriceSummary) {
        if (priceSummary.getSavingsAmount() == 0) {
            viewHolderPaymentSummaryBinding.installmentSavingsView.visibility = View.GONE
            viewHolderPaymentSummaryBinding.installmentSavingsLabel.visibility = View.GONE
        } else {
            viewHolderPaymentSummaryBinding.installmentSavingsView.visibility = View.VISIBLE
            viewHolderPaymentSummaryBinding.installmentSavingsLabel.visibility = View.VISIBLE
            viewHolderPaymentSummaryBinding.installmentSavingsView.text = priceSummary.discountText(requireContext())
        }
    }

    /**
     * A zero tax hides this view; a non-zero tax writes the formatted tax.
     */
    private fun bindDiscountValue(priceSummary: PriceSummary) {
        if (priceSummary.getInstallmentTax() == 0) {
            viewHolderPaymentSummaryBinding.discountValueView.visibility = View.GONE
        } else {
            viewHolderPaymentSummaryBinding.discountValueView.text = priceSummary.taxText
        }
    }

    private fun bindTotalSummary(priceText: InstallmentPriceText) {
        viewHolderPaymentSummaryBinding
            .totalValueWithTaxes.text = priceText.getFullPriceInfoText(requireContext())
    }

    /**
     * Shown only for a card choice with a positive discount. The price text is written before the
     * discount check, so a discount of 0 leaves the text set but the view hidden.
     */
    private fun bindInstallmentSummary(summary: InstallmentSummary, state: PaymentMethodChoice) {
        if (state !is CreditCardChoice) {
            viewHolderPaymentSummaryBinding.youHaveSavedCard.visibility = View.GONE
            return
        }
        viewHolderPaymentSummaryBinding.youHaveSavedCard.visibility = View.VISIBLE
        viewHolderPaymentSummaryBinding
            .youHaveSavedCard.totalPriceText = summary.getFullPriceInfoText(requireContext())
        if (summary.totalDiscount > 0) {
            viewHolderPaymentSummaryBinding
                .youHaveSavedCard.discountPriceText = summary.getDiscountText(requireContext())
        } else {
            viewHolderPaymentSummaryBinding.youHaveSavedCard.visibility = View.GONE
        }
    }

    /**
     * Builds a new balloon for each tap, placed above infoButton with h2 spacing; its button
     * dismisses it through hideInfoBalloon.
     */
    private fun showFeeInfoBalloon(feeModel: FeeInfoTooltipTextModel) {
        val contentDescription = feeModel.getTaxTooltipDescription(requireContext())
        val confirmButton = feeModel.okLabel(requireContext())

        val balloon = InfoBalloonFactory().createBalloon(
            requireContext(),
            contentDescription,
            confirmButton
        ) {
            hideInfoBalloon()
        }

        val contentSpacing = resources.getDimensionPixelSize(R.dimen.h2)
        balloon.showAbove(
            viewHolderPaymentSummaryBinding.infoButton,
            contentSpacing,
            true
        )
        infoBalloon = balloon
    }

    private fun hideInfoBalloon() {
        infoBalloon?.dismiss()
        infoBalloon = null
    }

    private fun showTotalViews() {
        viewHolderPaymentMethodBinding.creditCardView.visibility = View.VISIBLE
        viewHolderPaymentMethodBinding.totalText.visibility = View.VISIBLE
    }

    private fun hideTotalViews() {
        viewHolderPaymentMethodBinding.creditCardView.visibility = View.GONE
        viewHolderPaymentMethodBinding.totalText.visibility = View.GONE
    }

    /**
     * Brand names are lowercased and then capitalized, so VISA becomes "Visa", and UNKNOWN becomes
     * an empty string. takeLast(4) returns the whole number when it is shorter than four
     * characters. With no backend card, both card views are hidden.
     */
    private fun showTotalText() {
        val card = viewModel.getBackendStore()?.card
        if (card != null) {
            val brandName = if (card.brand == Brand.UNKNOWN) {
                ""
            } else {
                card.brand.name
                    .lowercase(Locale.getDefault())
                    .capitalize(Locale.getDefault())
            }
            viewHolderPaymentMethodBinding.totalText.text =
                getString(R.string.credit_card_brand_last_digits, brandName, card.number.takeLast(4))
        } else {
            viewHolderPaymentMethodBinding.totalText.visibility = View.GONE
            viewHolderPaymentMethodBinding.creditCardView.visibility = View.GONE
        }
    }

    /**
     * The boleto flag is checked before the CVV, so boleto wins when both are present. Each key is
     * reset after it is read, so a result is applied once and is not reapplied when the screen is
     * rebuilt.
     */
    private fun restorePaymentMethodState() {
        if (hasBoletoFlag()?.value == true) {
            viewModel.selectMethod(BoletoChoice)
            // Writing false keeps a later return to this entry from selecting boleto again.
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.set("nav_boleto_was_added", false)
        } else if (getCvvLiveData()?.value != null) {
            viewModel.selectMethod(
                CreditCardChoice(
                    CreditCardStorage.getInstance(requireContext()).card?.brand ?: Brand.UNKNOWN
                )
            )
            // The CVV is copied into the field before its key is cleared, and submitPurchase uses
            // it later.
            cvv = getCvvLiveData()?.value
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.set<String>("cvv", null)
        }
    }

    /**
     * Returns null when there is no current back-stack entry, and observeViewModel then skips the
     * CVV observer.
     */
    private fun getCvvBottomSheetResult(): MutableLiveData<SingleEventWrapper<String>>? {
        return findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<SingleEventWrapper<String>>("nav_cvv_bs")
    }

    /**
     * getLiveData with a default of false creates the key when it is absent, so an absent flag
     * reads as false.
     */
    private fun hasBoletoFlag(): MutableLiveData<Boolean>? {
        return findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData("nav_boleto_was_added", false)
    }

    /**
     * A null default means no CVV was returned, and restorePaymentMethodState then leaves the
     * choice untouched.
     */
    private fun getCvvLiveData(): MutableLiveData<String?>? {
        return findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String?>("cvv", null)
    }
}
