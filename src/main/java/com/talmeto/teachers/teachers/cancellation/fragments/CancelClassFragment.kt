/*
 * Lists a class's teacher contact and class platforms so the user can copy an identifier, and runs
 * the class cancellation through a confirmation dialog. onCreateView inflates a themed binding,
 * then onViewCreated builds the adapter, attaches observers and listeners and only then loads data
 * for navArgs.classId. CancelState emissions from the view model drive what is visible. The
 * ConfirmingClassCancellation state stores teacher and time details and opens the dialog; the
 * dialog's result comes back through a savedStateHandle LiveData, and Confirmed calls
 * confirmCancellation. The CLASS_CANCELED snackbar reads those stored details, so it depends on
 * the confirmation state having been handled first.
 */
package com.talmeto.teachers.teachers.cancellation.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.entities.Contact
import com.talmeto.teachers.entities.ContactTool
import com.talmeto.teachers.fragments.dialogs.CancelClassConfirmationDialog
import com.talmeto.teachers.teachers.cancellation.viewmodels.CancelClassViewModel
import com.talmeto.teachers.teachers.cancellation.viewmodels.CancelClassViewModel.CancelState
import com.talmeto.teachers.teachers.cancellation.viewmodels.CancelClassViewModel.SnackBarMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.CancelClassAdapter
import unnamed.asLocalDate
import unnamed.CancelClassFragmentArgs
import unnamed.CancelClassFragmentBinding
import unnamed.CancelClassPageView
import unnamed.ClassCancelingDataQuery.UserClassPlatform
import unnamed.ClassCancelingDataQuery.UserContactPlatform
import unnamed.ClipboardUtils
import unnamed.ContactPlatformMapper
import unnamed.DateFormatter
import unnamed.Formats
import unnamed.IdRes
import coil.ImageLoader
import unnamed.MainThreadExecutor
import unnamed.SingleEventWrapper
import unnamed.PlatformCopiedEvent
import unnamed.StringRes
import unnamed.ThemeRes
import unnamed.Timestamp

/**
 * Cancel class screen, used for cancelling a class per user request.
 */
@AndroidEntryPoint
class CancelClassFragment : Hilt_CancelClassFragment() {

    /**
     * The classId from these arguments is used for the first load, for every retry and for the
     * page view.
     */
    private val navArgs: CancelClassFragmentArgs by navArgs()

    private val viewModel: CancelClassViewModel by viewModels()

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException if it is read outside that window.
     */
    private var _binding: CancelClassFragmentBinding? = null

    private val binding: CancelClassFragmentBinding get() = _binding!!

    /**
     * Set only in bindCanceledClass. Reading this or the two fields below earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var teacherName: String

    private lateinit var teacherLanguage: String

    private lateinit var canceledClassTime: Timestamp

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let { it.appBarShadowView.setOnScrollListener(it.mainScroller) }

        // A new adapter is created for each view. It is passed to both the observers and the
        // listeners, so state updates and copy clicks act on the same list.
        val cancelClassAdapter = CancelClassAdapter(imageLoader)
        binding.recyclerView.adapter = cancelClassAdapter

        observeViewModel(cancelClassAdapter)
        setupListeners(cancelClassAdapter)

        // The load is requested after the observers are attached, so its state changes reach
        // handleState.
        viewModel.loadCancelingData(navArgs.classId)
    }

    private fun setupListeners(cancelClassAdapter: CancelClassAdapter) {
        with(binding) {
            cancelClassButton.setOnClickListener {
                // The button only asks for confirmation. The cancellation itself starts in
                // handleConfirmation once the dialog returns Confirmed.
                viewModel.requestConfirmation()
            }

            cancelClassAdapter.setOnCancelClickListener(
                object : CancelClassAdapter.OnCancelClickListener {
                    // A copy click does three things: it copies the identifier, shows a short
                    // snackbar and logs the platform name as a copy event.
                    override fun onCancelClicked(identifier: String, platformName: String) {
                        copyToClipboard(identifier)
                        showSnackbar(binding.root, StringRes.copied_to_clipboard)
                        trackEvent(platformName)
                    }
                }
            )
        }
    }

    private fun observeViewModel(cancelClassAdapter: CancelClassAdapter) {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state, cancelClassAdapter)
        }

        viewModel.snackBarMessages.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { snackBarMessage ->
                showSnackbar(
                    parentView = binding.root,
                    content = getSnackBarText(snackBarMessage),
                    duration = CosmosSnackbar.Duration.LONG
                )
            }
        }

        // register confirmation result observer
        val resultKey = "cancel_class_confirmation_result_key"
        val navController = findNavController()
        val currentEntry = navController.currentBackStackEntry
        // Picks the back stack entry whose savedStateHandle holds the dialog result. If this
        // fragment's destination is on top, its own entry is used. Otherwise the previous entry is
        // used, for example when the dialog is already on top while observing starts. With no
        // current entry, nothing is observed.
        val confirmationResults = if (currentEntry != null) {
            val previousEntry = navController.previousBackStackEntry
            if (currentEntry.destination.id == IdRes.cancelClassFragment) {
                currentEntry.savedStateHandle
                    .getLiveData<SingleEventWrapper<CancelClassConfirmationDialog.Result>>(resultKey)
            } else {
                previousEntry?.savedStateHandle
                    ?.getLiveData<SingleEventWrapper<CancelClassConfirmationDialog.Result>>(resultKey)
            }
        } else {
            null
        }
        confirmationResults?.observe(viewLifecycleOwner) {
            // The wrapper is unwrapped twice. A null content ends this callback without acting.
            val result = it.getEvent().getContentIfNotHandled() ?: return@observe
            handleConfirmation(
                result = result
            )
        }
    }

    private fun handleState(
        state: CancelState,
        cancelClassAdapter: CancelClassAdapter
    ) {
        // The support view is cleared on every state, so only Loading, CancelingClass and the two
        // error states show it again.
        hideSupportView()
        when (state) {
            // Idle changes nothing beyond the cleared support view. ClassCanceled leaves the
            // screen.
            CancelState.Idle -> Unit
            CancelState.Loading -> binding.supportView.showLoading()
            is CancelState.Loaded -> showPlatforms(state, cancelClassAdapter)
            CancelState.NoInternet -> showErrorState()
            CancelState.Failed -> showSupportRetryState()
            is CancelState.ConfirmingClassCancellation -> bindCanceledClass(state)
            is CancelState.CancelingClass -> binding.supportView.showLoading()
            is CancelState.ClassCanceled -> closeScreen()
        }
    }

    /**
     * Hide support view.
     */
    private fun hideSupportView() = binding.supportView.hideAll()

    private fun showErrorState() {
        // The no-internet and server-error states both hide the list and the button. Their retry
        // callbacks repeat the same load for the same classId.
        binding.recyclerView.visibility = View.GONE
        binding.cancelClassButton.visibility = View.GONE
        binding.supportView.showNoInternet {
            viewModel.loadCancelingData(navArgs.classId)
        }
    }

    private fun showSupportRetryState() {
        binding.recyclerView.visibility = View.GONE
        binding.cancelClassButton.visibility = View.GONE
        binding.supportView.showServerError {
            viewModel.loadCancelingData(navArgs.classId)
        }
    }

    /**
     * Show teacher platforms
     */
    private fun showPlatforms(
        state: CancelState.Loaded,
        cancelClassAdapter: CancelClassAdapter
    ) {
        binding.recyclerView.visibility = View.VISIBLE
        setupPlatforms(state, cancelClassAdapter)
    }

    private fun closeScreen() {
        // exit screen
        findNavController().popBackStack()
    }

    /**
     * bind teacher data when class is getting canceled
     */
    private fun bindCanceledClass(
        confirmingCancellation: CancelState.ConfirmingClassCancellation
    ) {
        // These details are kept so that buildCanceledMessage can use them after the view model
        // reports the cancellation.
        canceledClassTime = confirmingCancellation.cancelingData.classStartTime
        teacherName = confirmingCancellation.cancelingData.teacherName
        teacherLanguage = confirmingCancellation.cancelingData.teacherLanguage
        showClassCanceledDialog()
    }

    /**
     * Display confirmation dialog before the class is canceled
     */
    private fun showClassCanceledDialog() {
        // Both strings come from the same class start time, one formatted as day and date and one
        // as time, and they fill the two placeholders of the dialog message.
        val startDate = DateFormatter.format(
            canceledClassTime.asLocalDate(),
            resources,
            Formats.DAY_AND_DATE
        )
        val endDate = DateFormatter.format(
            canceledClassTime.asLocalDate(),
            resources,
            Formats.TIME
        )

        val dialogBodyText = getString(
            StringRes.cancel_class_dialog_message,
            startDate,
            endDate
        )

        // Building the dialog arguments and navigating are posted through MainThreadExecutor
        // rather than done inline.
        MainThreadExecutor.execute {
            val directions = CancellationDialogArgs.create(
                getString(StringRes.cancel_class_dialog_title),
                dialogBodyText,
                getString(StringRes.cancel_class_dialog_continue),
                getString(StringRes.cancel_class_dialog_back)
            )
            findNavController().navigate(directions)
        }
    }

    /**
     * Setup teacher contact platforms
     */
    private fun setupPlatforms(
        it: CancelState.Loaded,
        cancelClassAdapter: CancelClassAdapter
    ) {
        // Contact platforms come first and class platforms follow. For example, two contact
        // platforms and one class platform give three contacts in that order.
        val contactPlatformContacts =
            it.cancelingData.teacherContactPlatforms.toPlatformContacts() +
                it.cancelingData.teacherClassPlatforms.toContacts()
        // The mapping to list items runs in a lifecycleScope coroutine. The cancel button is made
        // visible only through runWhenAttached, after the adapter has its data.
        lifecycleScope.launch {
            val platforms = ContactPlatformMapper.toPlatformItems(contactPlatformContacts)
            cancelClassAdapter.setData(
                contacts = platforms,
                teacherName = it.cancelingData.teacherName
            )
            runWhenAttached {
                binding.cancelClassButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each contact platform becomes a Contact that keeps its identifier and uses the platform's
     * name and image as the tool name and icon URL.
     */
    private fun List<UserContactPlatform>.toPlatformContacts(): List<Contact> = this.map {
        Contact(
            identifier = it.identifier,
            contactTool = ContactTool(
                toolName = it.contactPlatform.name,
                iconUrl = it.contactPlatform.image
            )
        )
    }

    /**
     * The analytics page view carries the classId of the class being cancelled.
     */
    override fun createPageView(): AnalyticsPage = CancelClassPageView(
        classId = navArgs.classId
    )

    /**
     * Page events are logged through the view model, the same path trackEvent uses.
     */
    override fun setPageView(pageView: AnalyticsPage) = viewModel.logPageEvent(pageView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with this theme wrapper, so the layout resolves its attributes
        // against cancel_class_theme.
        val contextThemeWrapper =
            ContextThemeWrapper(inflater.context, ThemeRes.cancel_class_theme)

        // Inflate this binding layout
        _binding = CancelClassFragmentBinding.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            container,
            false
        )

        // Return the root view.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding views once its view is destroyed.
        _binding = null
    }

    /**
     * Each class platform is mapped the same way as a contact platform, taking the name and image
     * from its classPlatform.
     */
    private fun List<UserClassPlatform>.toContacts(): List<Contact> {
        return this.map {
            val classPlatform = it.classPlatform
            Contact(
                identifier = it.identifier,
                contactTool = ContactTool(
                    toolName = classPlatform.name,
                    iconUrl = classPlatform.image
                )
            )
        }
    }

    private fun copyToClipboard(content: String) {
        ClipboardUtils.copyToClipboard(requireContext(), content)
    }

    /**
     * Show a snackbar with the string resource if given, otherwise with the content text.
     */
    private fun showSnackbar(
        parentView: View,
        stringRes: Int? = null,
        content: String? = null,
        duration: CosmosSnackbar.Duration = CosmosSnackbar.Duration.SHORT
    ) {
        // A string resource takes precedence over content text. If both are null, no snackbar is
        // shown.
        if (stringRes != null) {
            CosmosSnackbar.make(parentView, stringRes, duration).show()
            return
        }
        if (content != null) {
            CosmosSnackbar.makeWithText(parentView, content, duration).show()
        }
    }

    /**
     * The when covers every SnackBarMessage value, so adding a value requires a branch here.
     */
    private fun getSnackBarText(snackBarMessage: SnackBarMessage): String = when (snackBarMessage) {
        SnackBarMessage.FAILED_TO_LOAD_NO_INTERNET -> getString(
            StringRes.no_internet_snackbar
        )
        SnackBarMessage.FAILED_TO_LOAD_SERVER_ERROR -> getString(
            StringRes.server_error_snackbar
        )
        SnackBarMessage.CLASS_CANCELED -> buildCanceledMessage()
    }

    /**
     * The message combines the teacher language, the teacher name, a short date and a time, all
     * taken from the stored start time of the cancelled class.
     */
    private fun buildCanceledMessage(): String {
        val dateString = DateFormatter.format(
            canceledClassTime.asLocalDate(),
            resources,
            Formats.SHORT_DATE
        )
        val timeString = DateFormatter.format(
            canceledClassTime.asLocalDate(),
            resources,
            Formats.TIME
        )
        return getString(
            StringRes.class_canceled_message,
            teacherLanguage,
            teacherName,
            dateString,
            timeString
        )
    }

    /**
     * Handle the result of the cancellation confirmation dialog.
     */
    private fun handleConfirmation(result: CancelClassConfirmationDialog.Result) {
        // Only Confirmed acts. Denied and Canceled leave the current state as it is, so the user
        // stays on the list.
        when (result) {
            CancelClassConfirmationDialog.Result.Confirmed -> viewModel.confirmCancellation()
            CancelClassConfirmationDialog.Result.Denied -> Unit
            CancelClassConfirmationDialog.Result.Canceled -> Unit
        }
    }

    /**
     * The parameter receives the platform name from the adapter's click callback, and it is logged
     * with CANCEL_CLASS as the source.
     */
    private fun trackEvent(platformId: String) =
        viewModel.logPageEvent(
            PlatformCopiedEvent(
                platformName = platformId,
                source = EventSource.CANCEL_CLASS
            )
        )
}
