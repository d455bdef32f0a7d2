/*
 * Shows the user's contract summaries as cards, plus a footer, in a swipe-to-refresh list driven
 * by MyTeachersViewModel. onCreate builds the adapters before any view exists. onViewCreated then
 * binds the views, wires refresh, starts observing the view model and requests a load. Every
 * UiState passes through renderState, which clears the screen and then shows loading, content or
 * an error with a retry that reloads. Card callbacks arrive through one ContractSummaryListener
 * and either navigate, with the navigation posted through MainThreadExecutor, or report analytics
 * events through viewModel.onPageEvent.
 */
package com.talmeto.teachers.teachers.myteachers.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.entities.PaymentMethodType
import com.talmeto.teachers.teachers.myteachers.model.ContractSummaryType
import com.talmeto.teachers.teachers.myteachers.viewmodel.MyTeachersViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsPage
import unnamed.BoletoLinkClickedEvent
import unnamed.ChildAdapterRegistry
import unnamed.ColorRes
import unnamed.ContractSummaryCardAdapter
import unnamed.ContractSummaryData
import unnamed.ContractSummaryListener
import unnamed.ExpandCourseDetailsEvent
import unnamed.FooterAdapter
import coil.ImageLoader
import unnamed.LayoutRes
import unnamed.MainThreadExecutor
import unnamed.PlayerSessionManager
import unnamed.ResourceColors
import unnamed.ResourceIds2
import unnamed.StringRes
import unnamed.TeacherMyTeachersDestination
import unnamed.exhaustive

@AndroidEntryPoint
internal class MyTeachersFragment : Hilt_MyTeachersFragment() {
    /**
     * Scoped to this fragment by viewModels(), so it keeps its data across view recreation and
     * configuration changes.
     */
    private val viewModel: MyTeachersViewModel by viewModels()
    /**
     * These four views are assigned in onViewCreated. renderState and clearList touch them, so
     * calling either before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var appBarShadowView: AppBarShadowView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var supportView: AcademySupportView

    /**
     * Hilt injects this before onCreate runs, which setupContractAdapter relies on when it builds
     * the card adapter.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Created in onCreate rather than with the view, so both adapters and their items outlive a
     * destroyed view and are reattached to each new RecyclerView.
     */
    private lateinit var contractSummaryCardAdapter: ContractSummaryCardAdapter
    private lateinit var recyclerViewAdapter: ChildAdapterRegistry
    /**
     * Emptied by clearList on every state change.
     */
    private val footerAdapter: FooterAdapter = FooterAdapter()
    /**
     * Holds the last UiState given to renderState, starting as Idle before anything has been
     * rendered.
     */
    private var state: MyTeachersViewModel.UiState = MyTeachersViewModel.UiState.Idle

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from any screen this fragment navigates to.
        PlayerSessionManager.getOrCreate(requireActivity()).restartVideo()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ResourceIds2.recycler_view)
        supportView = view.findViewById(ResourceIds2.supportView)
        appBarShadowView = view.findViewById(ResourceIds2.app_bar_shadow_view)
        // Lets the shadow view follow the list's scroll position.
        appBarShadowView.setOnScrollListener(recyclerView)
        swipeRefreshLayout = view.findViewById(ResourceIds2.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener {
            // Stops the built-in spinner at once, because the reload shows its own progress
            // through supportView.showLoading when the Loading state arrives.
            swipeRefreshLayout.isRefreshing = false
            viewModel.loadContracts()
        }
        swipeRefreshLayout.setColorSchemeColors(ResourceColors.getColor(resources, ColorRes.swipe_refresh_color, null))
        // Observers are registered before the load request below, so the state changes it triggers
        // are rendered.
        observeViewModel()

        recyclerView.adapter = recyclerViewAdapter

        // Refresh and error retry call loadContracts directly, while a new view only requests
        // loadContractsIfEmpty.
        viewModel.loadContractsIfEmpty()
    }

    override fun createPageView(): AnalyticsPage = TeacherMyTeachersDestination()

    /**
     * Forwards the page created by createPageView to the view model for tracking.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.onPageEvent(pageView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: setupAdapters puts contractSummaryCardAdapter into a list, so the card
        // adapter must already be assigned.
        setupContractAdapter()
        setupAdapters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutRes.my_lessons_list_layout, container, false)

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so these observers are removed when the view is destroyed
        // and are not duplicated when it is recreated.
        viewModel.getUiState().observe(viewLifecycleOwner) { newState ->
            renderState(newState)
        }
        viewModel.getTeachers().observe(viewLifecycleOwner) { teachers ->
            contractSummaryCardAdapter.setItems(teachers.toMutableList())
        }
    }

    /**
     * clearList runs first, hiding supportView and the list and emptying the footer, so each
     * branch only has to show what it needs. For example, Loading leaves the list invisible with
     * the loading view shown. NetworkError also sets the refresh layout to GONE, and only
     * showContent from Loaded or StaleData makes it visible again.
     */
    fun renderState(newState: MyTeachersViewModel.UiState) {
        clearList()
        state = newState

        when (newState) {
            MyTeachersViewModel.UiState.Idle -> {
                // Nothing to render while idle
            }
            MyTeachersViewModel.UiState.Loading -> {
                supportView.showLoading()
            }
            is MyTeachersViewModel.UiState.Loaded -> {
                showContent()
            }
            MyTeachersViewModel.UiState.NetworkError -> {
                swipeRefreshLayout.visibility = View.GONE
                // The retry lambda reloads through loadContracts, and its result is rendered by
                // this same method.
                supportView.showNoInternet {
                    viewModel.loadContracts()
                }
            }
            MyTeachersViewModel.UiState.GenericError -> {
                swipeRefreshLayout.visibility = View.GONE
                supportView.showServerError {
                    viewModel.loadContracts()
                }
            }
            is MyTeachersViewModel.UiState.StaleData -> {
                // StaleData still shows the list after the snackbar, so the cards already in the
                // adapter stay visible.
                CosmosSnackbar.make(
                    recyclerView,
                    StringRes.toast_while_doing_unknown_error,
                    CosmosSnackbar.Duration.SHORT,
                ).show()
                showContent()
            }
        }.exhaustive
    }

    fun openTeacherDetails(
        teacherId: String,
        bucket: String?,
    ) {
        // The navigation is posted to MainThreadExecutor, and findNavController is only looked up
        // when the posted block runs.
        MainThreadExecutor.execute {
            // Navigates with the direction's id and the result of its saveState().
            MyTeachersFragmentDirections.toContractOptions(teacherId, bucket).let { findNavController().navigate(it.id, it.saveState()) }
        }
    }

    fun onContractSummaryTapped(contractSummary: ContractSummaryData) {
        // Only ACTIVE_STANDARD and TEST contracts open a screen; a tap on any other type does
        // nothing.
        when (contractSummary.contractType) {
            ContractSummaryType.ACTIVE_STANDARD -> {
                openContractSummary(contractSummary.contractId)
            }

            ContractSummaryType.TEST -> {
                openTestResults(contractSummary.contractId)
            }

            else -> {
                // Other contract types open nothing
            }
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // The boleto click event is logged after the viewing intent has been started.
        viewModel.onPageEvent(BoletoLinkClickedEvent(EventSource.MY_TEACHERS))
    }

    fun openContractSummary(contractId: String) {
        MainThreadExecutor.execute {
            MyTeachersFragmentDirections.toAcademyClassScheduler(
                    contractId,
                ).let { findNavController().navigate(it.id, it.saveState()) }
        }
    }

    fun openTestResults(contractId: String) {
        MainThreadExecutor.execute {
            MyTeachersFragmentDirections.toAcademyClassTrialScheduler(
                    contractId,
                ).let { findNavController().navigate(it.id, it.saveState()) }
        }
    }

    /**
     * Called from the card's course action; it passes contractId as a named argument to the
     * toAddCreditCard direction.
     */
    fun openCourse(contractId: String) {
        MainThreadExecutor.execute {
            MyTeachersFragmentDirections.toAddCreditCard(contractId = contractId).let { findNavController().navigate(it.id, it.saveState()) }
        }
    }

    /**
     * Hides every support view, makes the list invisible but keeps its layout space, and empties
     * the footer.
     */
    fun clearList() {
        supportView.hideAll()
        recyclerView.visibility = View.INVISIBLE
        footerAdapter.setItems(arrayListOf())
    }

    private fun setupContractAdapter() {
        contractSummaryCardAdapter =
            ContractSummaryCardAdapter(imageLoader).apply {
                setListener(
                    object : ContractSummaryListener {
                        override fun onTeacherClicked(
                            teacherId: String,
                            bucket: String?,
                        ) {
                            openTeacherDetails(teacherId, bucket)
                        }

                        override fun onShareClicked(contractSummary: ContractSummaryData) {
                            // The fallback text is read on the calling thread before the block is
                            // posted, and is used only when teacherName is null.
                            val unknownData = requireContext().getString(StringRes.contract_summary_unknown_data)
                            MainThreadExecutor.execute {
                                MyTeachersFragmentDirections.toContactBottomSheet(
                                        thumbUrl = contractSummary.avatarUrl,
                                        teacherName = contractSummary.teacherName ?: unknownData,
                                        contacts = contractSummary.contactList.toTypedArray(),
                                        classPlatforms = contractSummary.classList.toTypedArray(),
                                        source = EventSource.MY_TEACHERS.label,
                                    ).let { findNavController().navigate(it.id, it.saveState()) }
                            }
                        }

                        override fun onExpandedChanged(
                            position: Int,
                            expanded: Boolean,
                        ) {
                            // Only an expansion logs ExpandCourseDetailsEvent, but the position is
                            // passed to the view model for both expand and collapse.
                            if (expanded) {
                                viewModel.onPageEvent(ExpandCourseDetailsEvent())
                            }
                            viewModel.onExpandedChanged(position)
                        }

                        override fun onCourseClicked(contractSummary: ContractSummaryData) {
                            openCourse(contractSummary.contractId)
                        }

                        override fun onPaymentClicked(contractSummary: ContractSummaryData) {
                            MainThreadExecutor.execute {
                                MyTeachersFragmentDirections.toContractManagement(
                                        contractSummary.contractId,
                                    ).let { findNavController().navigate(it.id, it.saveState()) }
                            }
                        }

                        override fun onBoletoClicked(contractSummary: ContractSummaryData) {
                            (contractSummary.paymentMethod as? PaymentMethodType.Boleto)?.link?.let { boletoLink ->
                                openUrl(boletoLink)
                            }
                        }

                        override fun onContractSummaryClicked(contractSummary: ContractSummaryData) {
                            // The explicit this@MyTeachersFragment qualifier calls the fragment's
                            // method from inside the anonymous listener object.
                            this@MyTeachersFragment.onContractSummaryTapped(contractSummary)
                        }
                    },
                )
            }
    }

    private fun setupAdapters() {
        // The registry receives the card adapter first and the footer adapter second; it is
        // attached to the RecyclerView in onViewCreated.
        recyclerViewAdapter =
            ChildAdapterRegistry(
                listOf(
                    contractSummaryCardAdapter,
                    footerAdapter,
                ),
            )
    }

    private fun showContent() {
        // Reverses both the GONE set by the error branches and the INVISIBLE set by clearList.
        swipeRefreshLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
    }
}
