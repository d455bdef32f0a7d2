/*
 * Shows a teacher's standard contract options as a list of selectable sections, lets the user pick
 * values, then creates a contract and opens payment. Views are bound in onViewCreated;
 * onActivityCreated runs after that, so it can subscribe to the view model, wire the adapter
 * callbacks and start loading. Each LiveData feeds one adapter setter together with the view
 * model's current selection. The options loading state drives the support view overlay. The
 * contract creation state toggles the adapter's second-term flag and navigates to payment when a
 * contract id is delivered.
 */
package com.talmeto.teachers.teachers.contractoptions.standard

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.teachers.contractoptions.standard.classes.CoursePricing
import com.talmeto.teachers.teachers.contractoptions.standard.classes.CreateContractLoadingState
import com.talmeto.teachers.teachers.contractoptions.standard.classes.LoadingState
import unnamed.ContractOptionsPageView
import unnamed.ContractOptionsStandardQuery
import unnamed.OptionsItemAnimator
import unnamed.AnalyticsPage
import unnamed.RetryCallback
import unnamed.R
import unnamed.StandardContractOptionsFragmentArgs
import unnamed.TeachersNavigableBaseFragment
import unnamed.exhaustive

internal class StandardContractOptionsFragment : TeachersNavigableBaseFragment() {

    /**
     * teacherId keys the analytics page, the options request and contract creation; a non-null
     * teacherName marks the registration flow and is passed into the section labels.
     */
    private val navArgs by navArgs<StandardContractOptionsFragmentArgs>()
    private val viewModel: StandardContractOptionsViewModel by viewModels()

    /**
     * Created once per fragment instance and reattached to the RecyclerView in onViewCreated, so
     * the same adapter object is reused whenever the view is recreated.
     */
    private val adapter: ContractOptionsAdapter = ContractOptionsAdapter()

    /**
     * These lateinit fields are assigned in bindViews; reading any of them before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var supportView: AcademySupportView
    private lateinit var appBarShadowView: AppBarShadowView

    /**
     * Sets a fixed scroll speed of MILLISECONDS_PER_INCH over the screen density. For example, at
     * 440 dpi that is 200 / 440 ≈ 0.45 ms per pixel, so scrolling 1000 px takes about 455 ms.
     */
    private class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }

    override fun createPageView(): AnalyticsPage {
        return ContractOptionsPageView(navArgs.teacherId)
    }

    /**
     * The observers use viewLifecycleOwner, which exists by now because onViewCreated has already
     * run. Picking an item in the fourth section also scrolls to the end of the list, so the price
     * card below comes into view.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        observeViewModel()
        adapter.setViewModelChecker(
            object : OptionSelectListener {
                override fun onOptionSelected(section: ContractOption.TitledSection, position: Int) {
                    viewModel.selectItemInSection(section, position)
                    if (section is ContractOption.TitledSection.FourthSection) {
                        scrollToBottom()
                    }
                }
            }
        )

        adapter.setFinishButtonListener(::onCardButtonClick)

        // Loading starts only after the observers are registered, so the first Loading state
        // reaches the overlay.
        loadOptions()

        appBarShadowView.setOnScrollListener(recyclerView)
    }

    /**
     * Uses the last adapter position as the target; if no layout manager is attached, the safe
     * call makes this do nothing.
     */
    private fun scrollToBottom() {
        val smoothScroller = TopSmoothScroller(recyclerView.context).apply {
            targetPosition = adapter.itemCount - 1
        }
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_standard_contract_options, container, false)
    }

    /**
     * Passes the analytics page to the view model instead of reporting it here.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.submitPagingData(pageView)
    }

    /**
     * Clicks from views that are not a CosmosButton are ignored. A disabled button shows a hint
     * snackbar, a loading button does nothing so a second create request is not sent, and only the
     * standard state creates the contract.
     */
    private fun onCardButtonClick(view: View) {
        if (view !is CosmosButton) return

        when (view.state) {
            is CosmosButton.ButtonState.DisabledState -> showSnackbar(getString(R.string.standard_contract_options_snackbar))
            is CosmosButton.ButtonState.LoadingState -> Unit
            is CosmosButton.ButtonState.StandardState -> createContract()
        }.exhaustive
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = OptionsItemAnimator()
        appBarShadowView.setOnScrollListener(recyclerView)
    }

    private fun bindViews(view: View) {
        rootLayout = view.findViewById(R.id.root_layout)
        appBarLayout = view.findViewById(R.id.app_bar)
        recyclerView = view.findViewById(R.id.recycler_view)
        supportView = view.findViewById(R.id.supportView)
        appBarShadowView = view.findViewById(R.id.app_bar_shadow_view)
    }

    /**
     * orEmpty turns a null list into an empty one, so the adapter always gets a list. Each update
     * also reads the matching selection from the view model so the adapter can mark the chosen
     * item.
     */
    private fun observeViewModel() {
        viewModel.getSubjects().observe(viewLifecycleOwner) {
            updateLanguages(it.orEmpty())
        }

        viewModel.getCourses().observe(viewLifecycleOwner) {
            updateClassOptions(it.orEmpty())
        }

        viewModel.getSchedules().observe(viewLifecycleOwner) {
            updateClassPackages(it.orEmpty())
        }

        viewModel.getOptions().observe(viewLifecycleOwner) {
            updateLoyaltyPackages(it.orEmpty())
        }

        viewModel.getPricing().observe(viewLifecycleOwner) {
            adjustPriceCard(it)
        }

        viewModel.getContractOptionsState().observe(viewLifecycleOwner) { state ->
            handleOptionsLoadingState(state)
        }

        viewModel.getCreateContractState().observe(viewLifecycleOwner) { state ->
            handleCreateContractLoadingState(state)
        }
    }

    /**
     * Loading sets the adapter's second-term flag to true; both Success and Error set it back to
     * false.
     */
    private fun handleCreateContractLoadingState(state: CreateContractLoadingState) {
        when (state) {
            is CreateContractLoadingState.Error -> onCreateContractError(state)
            CreateContractLoadingState.Loading -> adapter.setSecondTermCheckedAndRefresh(true)
            is CreateContractLoadingState.Success -> onContractCreated(state)
        }
    }

    /**
     * The states map to different screens: Empty shows the no-options message, Error shows the
     * server error with retry, and NoConnection shows the offline view with retry.
     */
    private fun handleOptionsLoadingState(state: LoadingState) {
        when (state) {
            is LoadingState.Empty -> showLoadError(state)
            LoadingState.Loading -> showLoading()
            LoadingState.Error -> showEmptyRetry()
            LoadingState.NoConnection -> showNetworkError()
            is LoadingState.Success -> showContent()
        }
    }

    /**
     * The registration flow is inferred only from whether a teacher name was passed in the
     * arguments.
     */
    private fun loadOptions() {
        val fromRegistration = navArgs.teacherName != null
        viewModel.loadContractOptions(navArgs.teacherId, fromRegistration)
    }

    private fun showLoading() {
        supportView.showLoading()
    }

    /**
     * hideAll clears every overlay before the list is made visible.
     */
    private fun showContent() {
        supportView.hideAll()
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Retry calls loadOptions again with the same navigation arguments.
     */
    private fun showNetworkError() {
        supportView.hideLoading()
        supportView.showNoInternet(callback = object : RetryCallback {
            override fun onRetry() = loadOptions()
        })
    }

    private fun showEmptyRetry() {
        supportView.hideLoading()
        supportView.showServerError(callback = object : RetryCallback {
            override fun onRetry() = loadOptions()
        })
    }

    /**
     * The teacher name from the arguments wins; the name carried by the Empty state is used only
     * when the arguments have none.
     */
    private fun showLoadError(error: LoadingState.Empty) {
        supportView.hideLoading()
        supportView.showEmptyContractOptions(
            getString(
                R.string.contract_options_empty_message,
                navArgs.teacherName ?: error.name
            )
        )
    }

    /**
     * Anchored to requireView(), which throws IllegalStateException if the fragment has no view
     * when this runs.
     */
    private fun showCreateErrorSnackbar(error: CreateContractLoadingState.Error) {
        val message = when (error) {
            CreateContractLoadingState.Error.Generic -> getString(R.string.create_contract_error)
            CreateContractLoadingState.Error.Unavailable -> getString(R.string.create_contract_unavailable_error)
        }.exhaustive
        CosmosSnackbar.makeWithText(requireView(), message, CosmosSnackbar.Duration.SHORT).show()
    }

    /**
     * A null pricing unchecks the terms and hides the finish button. Otherwise the card shows the
     * pricing for the selected option's period, which can be null if nothing is selected.
     */
    private fun adjustPriceCard(coursePricing: CoursePricing?) {
        adapter.setTermsCheckedAndRefresh(coursePricing != null)
        if (coursePricing == null) {
            adapter.setShowFinishButton(false)
        } else {
            adapter.setCoursePricing(
                coursePricing,
                viewModel.getSelectedOption().value?.period,
                resources
            )
        }
    }

    private fun updateClassOptions(list: List<ContractOptionsStandardQuery.ClassOption>) {
        adapter.setClassesMinutes(
            list,
            viewModel.getSelectedCourse().value,
            navArgs.teacherName,
            resources
        )
    }

    private fun updateClassPackages(list: List<ContractOptionsStandardQuery.ClassPackage>) {
        adapter.setClassCountPerMonth(
            list,
            viewModel.getSelectedSchedule().value,
            navArgs.teacherName,
            resources
        )
    }

    /**
     * Only each option's teacherLanguage reaches the adapter, and the selection is matched by
     * language id rather than by object.
     */
    private fun updateLanguages(list: List<ContractOptionsStandardQuery.LanguageOption>) {
        adapter.setLanguages(
            list.map { it.teacherLanguage },
            viewModel.getSelectedSubject().value?.teacherLanguage?.language?.id
        )
    }

    private fun updateLoyaltyPackages(list: List<ContractOptionsStandardQuery.LoyaltyPackage>) {
        adapter.setCoursesDurations(
            list,
            viewModel.getSelectedOption().value,
            navArgs.teacherName,
            resources
        )
    }

    private fun createContract() {
        viewModel.createContract(navArgs.teacherId)
    }

    /**
     * The flag is reset before navigating. Navigation happens only when getContentIfNotHandled
     * returns a non-null id.
     */
    private fun onContractCreated(contractState: CreateContractLoadingState.Success) {
        adapter.setSecondTermCheckedAndRefresh(false)
        contractState.contractId.getContentIfNotHandled()?.let { contractId ->
            navigateToContract(contractId)
        }
    }

    private fun onCreateContractError(error: CreateContractLoadingState.Error) {
        showCreateErrorSnackbar(error)
        adapter.setSecondTermCheckedAndRefresh(false)
    }

    /**
     * Navigates by the action's destination id and passes the action's saveState bundle as the
     * arguments.
     */
    private fun navigateToContract(contractId: String) {
        val action = ContractOptionsNavigation.toPaymentAction(contractId)

        findNavController().navigate(action.id, action.saveState())
    }

    private fun showSnackbar(message: String) {
        CosmosSnackbar.makeWithText(rootLayout, message, CosmosSnackbar.Duration.SHORT).show()
    }

    companion object {
        /**
         * Used by TopSmoothScroller as the time in milliseconds to scroll one inch.
         */
        private const val MILLISECONDS_PER_INCH = 200f
    }
}
