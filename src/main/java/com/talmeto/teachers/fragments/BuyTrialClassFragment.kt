/*
 * Shows a page that offers trial classes with one teacher, picked by the nav argument teacherId,
 * and routes the user to a purchase or to the trial contract. After the layout is inflated and
 * bound, onActivityCreated starts observing the view model and asks it to load that teacher.
 * infoState decides what is on screen: a loading spinner, loaded content, a no-internet view or a
 * server error view. For loaded content, pageConfig picks which first button is shown. pageState
 * swaps the disclaimer card held in the RecyclerView adapter, and the result of the subscription
 * activity decides whether to navigate on, open a deep link or reload.
 */
package com.talmeto.teachers.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.RoundedCornersConstraintLayout
import com.talmeto.cosmosdesignsystem.customviews.disclaimer.StatefulDisclaimerCardView
import com.talmeto.teachers.R
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity
import com.talmeto.teachers.subscription.analytics.param.AcademyInAppPurchaseSource
import com.talmeto.teachers.teachers.viewModels.BuyTrialClassViewModel

import unnamed.AnalyticsPage
import unnamed.BuyTrialClassFragmentArgs
import unnamed.TeacherBuyTrialClassFeature
import unnamed.TeacherLanguageFormatter
import unnamed.DisclaimerAdapter
import unnamed.UiState
import unnamed.MainThreadExecutor
import unnamed.NumberWords
import unnamed.TeachersNavigableBaseFragment
import unnamed.buildItemSpacing
import unnamed.exhaustive

/**
 * Every lateinit view below is assigned in bindViews, so touching one before onViewCreated throws
 * UninitializedPropertyAccessException.
 */
class BuyTrialClassFragment : TeachersNavigableBaseFragment() {

    /**
     * Supplies teacherId for every load and navigation. It also supplies teacherName, which
     * renderState prefers over the loaded name when it is non-null.
     */
    private val argsProvider: BuyTrialClassFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so loaded state survives view recreation and the observers simply
     * receive the latest values again.
     */
    private val viewModelProvider by viewModels<BuyTrialClassViewModel>()


    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. RESULT_OK goes on to the trial contract as
     * whitelisted. RESULT_FIRST_USER opens the different-account deep link. Any other code, a
     * cancel included, reloads the same teacher.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                navigateSubscription(true)
            } else if (result.resultCode == Activity.RESULT_FIRST_USER) {
                openDifferentCcid()
            } else {
                viewModelProvider.reloadForTeacher(argsProvider.teacherId)
            }
        }

    /**
     * The flag is passed straight into the destination's arguments. It is true after a successful
     * purchase or a tap on the subscribed button, and false from the buy-trial-class button.
     */
    private fun navigateSubscription(isWhiteListed: Boolean) {
        val directions = TrialContractDirections
            .toTrialContractOptions(
                argsProvider.teacherId,
                isWhiteListed
            )
        findNavController().navigate(directions)
    }

    /**
     * Navigation is posted through MainThreadExecutor instead of being run inline in the click
     * callback.
     */
    private fun onSubscribedButtonClick(view: View) {
        MainThreadExecutor.execute {
            navigateSubscription(true)
        }
    }

    private fun onSecondButtonClick(view: View) {
        MainThreadExecutor.execute {
            navigateSubscription(false)
        }
    }

    /**
     * Differs from showLoading in clearing every support view state, so retry and error views
     * start from a blank screen.
     */
    private fun resetViews() {
        hideAllContent()
        supportView.hideAll()
    }

    private fun showLoading() {
        hideAllContent()
        supportView.showLoading()
    }

    private lateinit var appBarShadowView: AppBarShadowView

    private lateinit var supportView: AcademySupportView
    private lateinit var scrollView: ScrollView

    private lateinit var trialClassText: AppCompatTextView

    private lateinit var recyclerView: RecyclerView

    // Non-subscribed used Views
    private lateinit var nonSubscribedRoundedButton: RoundedCornersConstraintLayout
    private lateinit var nonSubscribedButtonLeftText: AppCompatTextView
    private lateinit var nonSubscribedButtonSignInNow: AppCompatTextView

    // Subscribed used Views
    private lateinit var subscribedRoundedButton: RoundedCornersConstraintLayout
    private lateinit var subscribedButtonStrokeArea: View
    private lateinit var subscribedButtonTopDecorationText: AppCompatTextView
    private lateinit var subscribedButtonLeftTextView: AppCompatTextView
    private lateinit var subscribedButtonRightTextView: AppCompatTextView

    // 2nd button used views
    private lateinit var secondButtonBuyTrialClass: RoundedCornersConstraintLayout
    private lateinit var secondButtonLeftTextView: AppCompatTextView
    private lateinit var secondButtonRightTextView: AppCompatTextView

    /**
     * Built when the fragment is constructed and seeded with the action card, so the disclaimer
     * shows content before pageState emits. Being a field, the same adapter is reattached if the
     * view is recreated.
     */
    private val adapter = DisclaimerAdapter().apply {
        setData(createActionDisclaimer())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound first because setupRecyclerView reads recyclerView.
        bindViews(view)
        setupRecyclerView()
    }

    private fun bindViews(view: View) {
        view.findViewById<AcademySupportView>(R.id.supportView).also {
            supportView = it
        }
        view.findViewById<AppBarShadowView>(R.id.app_bar_shadow_view).also {
            appBarShadowView = it
        }
        view.findViewById<ScrollView>(R.id.scroll_view).also {
            scrollView = it
        }
        view.findViewById<AppCompatTextView>(R.id.trial_class_text).also {
            trialClassText = it
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).also {
            recyclerView = it
        }
        view.findViewById<RoundedCornersConstraintLayout>(R.id.non_subscriber_button).also {
            nonSubscribedRoundedButton = it
        }
        view.findViewById<AppCompatTextView>(R.id.non_subscriber_button_left_text).also {
            nonSubscribedButtonLeftText = it
        }
        view.findViewById<AppCompatTextView>(R.id.non_subscriber_button_sign_in_now).also {
            nonSubscribedButtonSignInNow = it
        }
        view.findViewById<RoundedCornersConstraintLayout>(R.id.first_button).also {
            subscribedRoundedButton = it
        }
        view.findViewById<View>(R.id.first_button_stroke_area).also {
            subscribedButtonStrokeArea = it
        }
        view.findViewById<AppCompatTextView>(R.id.first_button_top_decoration_text).also {
            subscribedButtonTopDecorationText = it
        }
        view.findViewById<AppCompatTextView>(R.id.first_button_left_text).also {
            subscribedButtonLeftTextView = it
        }
        view.findViewById<AppCompatTextView>(R.id.first_button_right_text).also {
            subscribedButtonRightTextView = it
        }
        view.findViewById<RoundedCornersConstraintLayout>(R.id.buy_trial_class_button).also {
            secondButtonBuyTrialClass = it
        }
        view.findViewById<AppCompatTextView>(R.id.second_button_left_text).also {
            secondButtonLeftTextView = it
        }
        view.findViewById<AppCompatTextView>(R.id.second_button_right_text).also {
            secondButtonRightTextView = it
        }
    }

    /**
     * Buttons are chosen first by dispatchStateAction, then the shared content is filled. The
     * price comes from paidValue formatted with the currency's representation and number of
     * decimals. Finally the support view is hidden so the loading spinner goes away.
     */
    private fun renderState(subscriptionState: BuyTrialClassViewModel.SubscriptionState.Loaded) {
        val ccid = argsProvider.teacherName ?: subscriptionState.data.teacherName
        dispatchStateAction(subscriptionState)

        val localizedPrice = TeacherLanguageFormatter.formatPrice(
            subscriptionState.data.paidValue,
            subscriptionState.data.paidCurrency.representation,
            subscriptionState.data.paidCurrency.decimal
        )

        trialClassText.text = getString(R.string.buy_trial_class_text_title, ccid)
        secondButtonLeftTextView.text = getString(R.string.buy_trial_class_second_button_title, ccid)


        recyclerView.visibility = View.VISIBLE
        trialClassText.visibility = View.VISIBLE
        secondButtonBuyTrialClass.visibility = View.VISIBLE
        secondButtonRightTextView.text = localizedPrice
        supportView.hideAll()
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner so the observers are removed when the view is destroyed
        // and never touch stale lateinit views.
        viewModelProvider.infoState.observe(viewLifecycleOwner) { subscriptionLiveData ->
            when (subscriptionLiveData) {
                BuyTrialClassViewModel.SubscriptionState.Loading -> {
                    showLoading()
                }
                is BuyTrialClassViewModel.SubscriptionState.Loaded -> {
                    renderState(subscriptionLiveData)
                }
                BuyTrialClassViewModel.SubscriptionState.Unavailable -> {
                    showRetryView()
                }
                BuyTrialClassViewModel.SubscriptionState.Error -> {
                    showErrorView()
                }
            }
        }
        viewModelProvider.trialEnabled.observe(viewLifecycleOwner) {
            // Shows or hides the disclaimer items without replacing their data.
            adapter.setVisible(it)
        }
        viewModelProvider.pageState.observe(viewLifecycleOwner) { uiState ->
            updateDisclaimer(uiState)
        }
    }

    /**
     * Used for the Trial config: the first button shows a validating message with no right-hand
     * text and is disabled until a later state arrives.
     */
    private fun showSubscriptionValidating() {
        subscribedButtonLeftTextView.text =
            resources.getString(R.string.buy_trial_class_validating_subscription)
        subscribedButtonRightTextView.isVisible = false
        subscribedRoundedButton.visibility = View.VISIBLE
        setSubscribedButtonEnabled(false)
    }

    /**
     * Converts subscriptionClasses to a word, for example 5 becomes the locale's word for five,
     * inside the non-subscribed text. The click listener is cleared here, and dispatchStateAction
     * sets a new one after this call returns. Reversing that order would leave the button without
     * a listener.
     */
    private fun showNonSubscribed(subscriptionLiveData: BuyTrialClassViewModel.SubscriptionState.Loaded) {
        val numberWords = NumberWords(requireContext()).getWord(subscriptionLiveData.data.subscriptionClasses)
        nonSubscribedButtonLeftText.text =
            getString(R.string.buy_trial_class_non_subscribed_text, numberWords)
        subscribedButtonRightTextView.isVisible = true
        nonSubscribedRoundedButton.isVisible = true
        nonSubscribedRoundedButton.setOnClickListener(null)
    }

    private fun setupRecyclerView() {
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.trial_class_item_spacing)
        // The same pixel size is used on every edge and between items, so cards are evenly inset.
        recyclerView.addItemDecoration(
            buildItemSpacing(
                top = itemSpacing,
                bottom = itemSpacing,
                start = itemSpacing,
                end = itemSpacing,
                between = itemSpacing
            )
        )
        recyclerView.adapter = adapter

    }

    /**
     * The plural form is picked by the locale from the count, and the count is also the format
     * argument. For example, 3 gives the "3 remaining" style text and enables the button. A count
     * of 0 gives the zero or other form and disables it, and a disabled view does not fire its
     * click listener.
     */
    private fun showSubscribedRemaining(stateLoaded: BuyTrialClassViewModel.SubscriptionState.Loaded) {
        val remainingClassesCount = stateLoaded.data.remainingClasses
        val remainingClassesText = resources.getQuantityString(
            R.plurals.remaining_trial_classes,
            remainingClassesCount,
            remainingClassesCount
        )
        subscribedButtonLeftTextView.text = remainingClassesText
        subscribedButtonRightTextView.isVisible = true
        subscribedRoundedButton.isVisible = true
        setSubscribedButtonEnabled(remainingClassesCount > 0)
    }

    /**
     * Background, enabled flag, both texts and the stroke area are switched together so the
     * enabled-state styling of each child matches the container.
     */
    private fun setSubscribedButtonEnabled(isEnabled: Boolean) {
        val backgroundRes = when {
            isEnabled -> R.drawable.rounded_button_enabled_background
            else -> R.drawable.rounded_button_disabled_background
        }
        subscribedRoundedButton.setBackgroundResource(backgroundRes)
        subscribedRoundedButton.isEnabled = isEnabled
        subscribedButtonLeftTextView.isEnabled = isEnabled
        subscribedButtonRightTextView.isEnabled = isEnabled
        subscribedButtonStrokeArea.isEnabled = isEnabled
    }

    private fun updateDisclaimer(uiState: UiState) {
        // Loading shows a spinner card with a no-op action and Error shows the tappable action
        // card. Empty and Success clear the data to null.
        val disclaimerData = when (uiState) {
            UiState.LoadingState2 -> {
                createPlainDisclaimer()
            }
            UiState.ErrorState -> {
                createActionDisclaimer()
            }
            UiState.EmptyState -> {
                null
            }
            UiState.SuccessState -> {
                null
            }
        }
        adapter.setData(disclaimerData.exhaustive)
        // Need to update first item in adapter
        adapter.notifyItemChanged(0)
    }

    override fun createPageView(): AnalyticsPage {
        return TeacherBuyTrialClassFeature()
    }

    override fun setPageView(pageView: AnalyticsPage) {
        // The page event is logged through the view model rather than directly from the fragment.
        viewModelProvider.logPageEvent(pageView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are attached before the load request, so the Loading state set by the reload
        // drives the spinner.
        observeViewModel()
        viewModelProvider.reloadForTeacher(argsProvider.teacherId)

        // Links the app bar shadow to the scroll position of scrollView.
        appBarShadowView.setOnScrollListener(scrollView)

        subscribedRoundedButton.setOnClickListener {
            onSubscribedButtonClick(it)
        }
        secondButtonBuyTrialClass.setOnClickListener {
            onSecondButtonClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_buy_trial_class, container, false)

    }

    /**
     * Uses the same texts as the action card but in the Loading state with a listener that ignores
     * taps, so the card cannot trigger another association while one is running.
     */
    private fun createPlainDisclaimer(): DisclaimerAdapter.DisclaimerData {
        return DisclaimerAdapter.DisclaimerData(
            StatefulDisclaimerCardView.State2.Loading,
            StatefulDisclaimerCardView.Type2.Neutral(),
            NoOpDisclaimerListener,
            R.string.different_ccid_disclaimer_title,
            R.string.different_ccid_disclaimer_description,
            R.string.different_ccid_disclaimer_button,
        )
    }

    private fun createActionDisclaimer(): DisclaimerAdapter.DisclaimerData {
        return DisclaimerAdapter.DisclaimerData(
            StatefulDisclaimerCardView.State2.Content,
            StatefulDisclaimerCardView.Type2.Neutral(),
            object : StatefulDisclaimerCardView.OnActionClickListener {
                override fun onAction(it: StatefulDisclaimerCardView) {
                    // requireActivity throws if the fragment is detached when the card is tapped.
                    // The view model receives the activity and the teacherId.
                    viewModelProvider.tryAssociateCCID(requireActivity(), argsProvider.teacherId, "")
                }
            },
            R.string.different_ccid_disclaimer_title,
            R.string.different_ccid_disclaimer_description,
            R.string.different_ccid_disclaimer_button,
        )
    }

    private fun dispatchStateAction(subscriptionState: BuyTrialClassViewModel.SubscriptionState.Loaded) {
        // Active shows the remaining-classes button and Pending shows the purchase button wired to
        // the subscription activity. Trial shows the disabled validating button. Each branch
        // touches only its own button, and the second button is revealed afterwards by
        // renderState.
        when (subscriptionState.data.pageConfig) {
            BuyTrialClassViewModel.PageConfig.Active -> {
                showSubscribedRemaining(subscriptionState)
            }

            BuyTrialClassViewModel.PageConfig.Pending -> {
                showNonSubscribed(subscriptionState)
                nonSubscribedRoundedButton.setOnClickListener {
                    onNonSubscribedClick(it)
                }
            }
            BuyTrialClassViewModel.PageConfig.Trial -> {
                showSubscriptionValidating()
            }
        }.exhaustive
    }


    /**
     * Used for the Unavailable state. Its retry callback reloads the same teacher, which leads
     * back through Loading.
     */
    private fun showRetryView() {
        resetViews()
        supportView.showNoInternet(callback = {
            viewModelProvider.reloadForTeacher(argsProvider.teacherId)
        })
    }

    /**
     * Used for the Error state and reloads the same way as the no-internet view, so both recover
     * identically.
     */
    private fun showErrorView() {
        resetViews()
        supportView.showServerError(callback = {
            viewModelProvider.reloadForTeacher(argsProvider.teacherId)
        })
    }

    /**
     * Hides only content views. The support view is left alone so the callers decide which support
     * state appears.
     */
    private fun hideAllContent() {
        trialClassText.isVisible = false
        nonSubscribedRoundedButton.isVisible = false
        subscribedRoundedButton.isVisible = false
        secondButtonBuyTrialClass.isVisible = false
        recyclerView.isVisible = false
    }

    private fun openDifferentCcid() {
        val context = requireContext()
        // The deep link target comes from a string resource and is resolved by the navigation
        // graph, not by an explicit destination id.
        val url = context.getString(R.string.different_ccid_uri)
        val request = NavDeepLinkRequest.Builder
            .fromUri(url.toUri())
            .build()
        findNavController().navigate(request)
    }

    private fun onNonSubscribedClick(view: View) {
        // Returns without launching when the fragment is detached, instead of throwing as
        // requireContext would.
        val context = context ?: return
        val intent =
            AcademySubscriptionActivity.createIntent(
                context,
                source = AcademyInAppPurchaseSource.TrialClassesPage()
            )
        // The outcome is delivered to the resultLauncher callback, which picks between navigation,
        // the deep link and a reload.
        resultLauncher.launch(intent)
    }


    /**
     * Passed to the loading disclaimer so taps on its button do nothing.
     */
    private object NoOpDisclaimerListener : StatefulDisclaimerCardView.OnActionClickListener {
        override fun onAction(it: StatefulDisclaimerCardView) {
        }
    }

    companion object

}
