/*
 * Shows the trial contract options screen for one teacher, whose id comes from the navigation
 * arguments. Observers are attached in onViewCreated, and onActivityCreated then wires the list
 * and button and starts the first load. A loading state shows a spinner in the support view, a
 * loaded state fills the radio list and description, and a failure hides the content and offers a
 * retry. Picking an option is sent to the view model, whose selection stream enables or disables
 * the action button. Pressing the button requests a trial contract, and the resulting navigation
 * goes to the scheduler when paying by subscription and otherwise to payment.
 */
package com.talmeto.teachers.teachers.contractoptions.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton.ButtonState
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar.Duration
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.teachers.contractoptions.trial.TrialContractOptionsViewModel.ActionState as CreateContractState
import com.talmeto.teachers.teachers.contractoptions.trial.TrialContractOptionsViewModel.ContentState as State
import com.talmeto.teachers.teachers.contractoptions.trial.TrialContractOptionsViewModel.TeacherData
import unnamed.AnalyticsPage
import unnamed.MainThreadProvider
import unnamed.RadioOptionsAdapter
import unnamed.RetryCallback
import unnamed.TeachersNavigableBaseFragment
import unnamed.TrialContractOptionsFragmentArgs
import unnamed.TrialContractOptionsPage

internal class TrialContractOptionsFragment : TeachersNavigableBaseFragment() {

    private lateinit var appBar: AppBarLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var supportView: AcademySupportView
    private lateinit var actionButton: CosmosButton
    private lateinit var descriptionText: AppCompatTextView

    private val navArgs: TrialContractOptionsFragmentArgs by navArgs()
    private val viewModel: TrialContractOptionsViewModel by viewModels()
    /**
     * The adapter belongs to the fragment instance, not to the view, and setData replaces its rows
     * on each Loaded state.
     */
    private val adapter = RadioOptionsAdapter<TeacherData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trial_contract_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBar = view.findViewById(R.id.app_bar)
        recyclerView = view.findViewById(R.id.recycler_view)
        supportView = view.findViewById(R.id.support_view)
        actionButton = view.findViewById(R.id.action_button)
        descriptionText = view.findViewById(R.id.description_text_view)
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again when the view is recreated.
        observeViewModel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The selection is not kept here: each tap sends the chosen TeacherData to the view model,
        // and the choice comes back through getTeacherData and getHasTeacherData.
        adapter.setListener { dataHolder ->
            viewModel.setTeacherData(teacherData = dataHolder)
        }
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        actionButton.setOnClickListener { onActionButtonClick(it) }
        // This runs on every onActivityCreated call, so a recreated view loads the options again
        // for the same teacher id.
        viewModel.loadContractOptions(teacherId = navArgs.teacherId)
    }

    private fun onActionButtonClick(view: View) {
        // If button is disabled, don't try to create the contract.
        if (view is CosmosButton && view.state !is ButtonState.DisabledState) {
            submitContract()
        }
    }

    private fun submitContract() {
        viewModel.createTrialContract(teacherId = navArgs.teacherId, payBySubscription = navArgs.payBySubscription)
    }

    private fun handlePageState(pageState: State) {
        when (pageState) {
            State.Idle -> {
                // Do nothing
            }
            State.Loading -> {
                // Besides hiding the description, this shows the support view's loading indicator.
                hideDescription()
            }
            is State.Loaded -> {
                showContractOptions(pageState)
            }
            // Both failure states hide the list and button and show the same snackbar.
            // showErrorState then chooses between the server-error retry view and the no-internet
            // retry view.
            State.LoadFailed,
            State.LoadError -> {
                showErrorState(pageState)
            }
        }
    }

    private fun showErrorState(pageState: State) {
        recyclerView.visibility = View.GONE
        actionButton.visibility = View.GONE
        CosmosSnackbar.make(
            view = recyclerView,
            resId = R.string.error_message,
            duration = Duration.SHORT
        ).show()
        when (pageState) {
            State.LoadFailed -> {
                supportView.hideLoading()
                supportView.showServerError(
                    callback = object : RetryCallback {
                        override fun onRetry() {
                            // Retry repeats the same load request, with the same teacher id, as
                            // the first call in onActivityCreated.
                            viewModel.loadContractOptions(teacherId = navArgs.teacherId)
                        }
                    }
                )
            }
            State.LoadError -> {
                supportView.hideLoading()
                supportView.showNoInternet(
                    callback = object : RetryCallback {
                        override fun onRetry() {
                            viewModel.loadContractOptions(teacherId = navArgs.teacherId)
                        }
                    }
                )
            }
            else -> { // Do nothing
            }
        }
    }

    private fun showContractOptions(pageState: State.Loaded) {
        descriptionText.visibility = View.VISIBLE
        supportView.hideAll()
        // The current selection from the view model is passed in, so a reload keeps the same row
        // checked. Rows are matched to the selection by equality.
        updateOptions(options = pageState.loadedContent.teacherData, teacherData = viewModel.getTeacherData().value)
        descriptionText.text =
            getString(R.string.trial_contract_options_description, pageState.loadedContent.teacherName)
        // The button text follows payBySubscription, the same flag that later chooses between the
        // scheduler and payment destinations.
        actionButton.setStandardAndDisabledText(
            if (navArgs.payBySubscription) R.string.trial_contract_options_subscription_button else R.string.trial_contract_options_payment_button
        )
        actionButton.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
    }

    private fun hideDescription() {
        descriptionText.visibility = View.GONE
        supportView.showLoading()
    }

    private fun handleCreateTrialContract(
        createTrialState: CreateContractState
    ) {
        when (createTrialState) {
            // This handler and handleIsEveryOptionsSelectedChanged both set the button state, so
            // whichever stream emits last decides it.
            CreateContractState.Idle -> actionButton.changeState(ButtonState.StandardState())
            CreateContractState.Submitting -> actionButton.changeState(ButtonState.LoadingState())
            CreateContractState.SubmitError,
            CreateContractState.SubmitFailed -> {
                actionButton.changeState(ButtonState.StandardState())
                showCreateContractError(createTrialState)
            }
            is CreateContractState.NavigateToScheduler -> {
                actionButton.changeState(ButtonState.StandardState())
                if (navArgs.payBySubscription) {
                    // Navigation runs only when getContentIfNotHandled returns non-null. The
                    // contract id comes from the state itself, not from that content.
                    createTrialState.navEvent.getContentIfNotHandled()?.let {
                        navigateToContractDetail(createTrialState.contractId)
                    }
                } else {
                    createTrialState.navEvent.getContentIfNotHandled()?.let {
                        navigateToContractPreview(createTrialState.contractId)
                    }
                }
            }
        }
    }

    /**
     * The value is true when the view model holds a selected option. With no selection the button
     * is disabled, and onActionButtonClick then ignores clicks.
     */
    private fun handleIsEveryOptionsSelectedChanged(every: Boolean) {
        if (every) {
            actionButton.changeState(ButtonState.StandardState())
        } else {
            actionButton.changeState(ButtonState.DisabledState())
        }
    }

    private fun navigateToContractPreview(contractId: String) {
        val directions = TrialContractNavigation.toPaymentDirections(contractId)
        // The navigate call is posted through MainThreadProvider instead of running directly
        // inside the observer callback.
        MainThreadProvider.post { findNavController().navigate(directions) }
    }

    private fun navigateToContractDetail(contractId: String) {
        val directions = TrialContractNavigation.toTrialSchedulerDirections(contractId)
        MainThreadProvider.post { findNavController().navigate(directions) }
    }

    private fun showCreateContractError(createTrialState: CreateContractState) {
        val message = when (createTrialState) {
            CreateContractState.SubmitError -> getString(R.string.create_contract_error_message)
            CreateContractState.SubmitFailed -> getString(R.string.error_message)
            else -> "Unit"
        }
        CosmosSnackbar.makeWithText(
            view = requireView(),
            text = message,
            duration = Duration.SHORT
        ).setAnchorView(actionButton).show()
    }

    /**
     * Each TeacherData becomes one radio row titled with its language's capitalized name.
     * isChecked is true only for the row equal to the current selection, so a null selection
     * leaves every row unchecked.
     */
    private fun updateOptions(options: List<TeacherData>, teacherData: TeacherData?) {
        adapter.setData(
            options.map {
                RadioOptionsAdapter.DataHolder(
                    originalData = it,
                    title = Language(it.teacherLanguage.language.locale).capitalizedName,
                    isChecked = (teacherData == it)
                )
            }
        )
    }

    /**
     * These are three separate streams: page content, contract creation with its navigation, and
     * whether an option is selected.
     */
    private fun observeViewModel() {
        viewModel.getContractOptionsState().observe(viewLifecycleOwner) { handlePageState(it) }
        viewModel.getNavigationState().observe(viewLifecycleOwner) { handleCreateTrialContract(it) }
        viewModel.getHasTeacherData().observe(viewLifecycleOwner) { handleIsEveryOptionsSelectedChanged(it) }
    }

    /**
     * The analytics page carries the teacher id from the navigation arguments, and setPageView
     * hands the page to the view model for logging.
     */
    override fun createPageView(): AnalyticsPage? {
        return TrialContractOptionsPage(teacherId = navArgs.teacherId)
    }

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.logPageEvent(pageView)
    }
}
