/*
 * Loads a teacher's contact and class platforms through a fragment-scoped view model, shows them
 * as editable fields in a recycler, and sends the edits back as a save request. onCreateView
 * inflates the binding with a themed inflater. onActivityCreated then subscribes to the view
 * model's LiveData, sets the description, starts a load unless one already succeeded, and wires
 * the buttons. Load results flow through handleLoadContactLoadingState into showContactData, which
 * shows either an empty-state suggestion group or the filled adapter. Saving validates the
 * adapter's field states, builds platform inputs, appends loaded platforms that are no longer
 * present, and hands everything to saveStudentPlatforms; success closes the activity and shows a
 * snackbar.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.entities.ContactsAndClassesPlatforms
import com.talmeto.teachers.teachers.presenter.adapters.ContactFieldsAdapter
import unnamed.LoadResult2
import com.talmeto.teachers.teachers.viewModels.ContactInfoViewModel
import java.util.Date
import unnamed.AnalyticsPage
import unnamed.ContactInfoBinding
import unnamed.ContactInfoFragmentArgs
import unnamed.HideSuggestionsAction
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.ShowSuggestionsAction
import unnamed.StringRes
import unnamed.TeachersNavigableBaseFragment
import unnamed.ThemeRes
import unnamed.UserClassPlatformInput
import unnamed.UserContactPlatformInput
import unnamed.exhaustive
import unnamed.hide

class ContactInfoFragment : TeachersNavigableBaseFragment() {
    override fun createPageView(): AnalyticsPage? = null

    private val argsDelegate: ContactInfoFragmentArgs by navArgs()
    /**
     * The owner is the fragment itself, so the view model lives in this fragment's store; NONE
     * skips lazy synchronization.
     */
    private val viewModelOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Because the owner is this fragment, the casts succeed and the fragment's own default factory
     * and creation extras are used; the fallbacks only apply if that cast fails.
     */
    private val viewModelDelegate: Lazy<ContactInfoViewModel> = createViewModelLazy(
        viewModelClass = ContactInfoViewModel::class,
        storeProducer = { viewModelOwner.viewModelStore },
        extrasProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
        },
        factoryProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
        })


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ContactInfoBinding? = null
    /**
     * Created with the fragment rather than the view, so it outlives view recreation; it calls
     * back for validation and for each field text change.
     */
    private val fieldsAdapter = ContactFieldsAdapter(this::checkFieldsAreProperlyFilled,
            this::refreshFieldText)
    /**
     * Student platforms from the last successful load, used to detect removed entries when saving;
     * while null, both removed lists come out empty.
     */
    private var platforms: List<ContactsAndClassesPlatforms>? = null
    /**
     * Chooses which suggestions event updateSuggestionsState logs.
     */
    private var suggestionsVisible = false

    private val args get() = argsDelegate
    private val viewModel get() = viewModelDelegate.value
    private val binding get() = _binding!!
    private val actionButton get() = binding.actionButton
    /**
     * Sets a vertical layout manager on first access only, so every reader gets a configured
     * recycler.
     */
    private val fieldsRecycler
        get() = binding.contactFieldsRecycler.apply {
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }

    /**
     * Recomputed from the adapter's current platforms on every read, so it reflects edits made
     * through refreshFieldText.
     */
    private val classPlatformInputs: List<UserClassPlatformInput>
        get() {
            return fieldsAdapter.platforms
                    .filter { it.platformType == ContactsAndClassesPlatforms.PlatformType.CLASS }
                    .map {
                        UserClassPlatformInput(it.identifier, it.platformId)
                    }
        }

    private val contactPlatformInputs: List<UserContactPlatformInput>
        get() {
            return fieldsAdapter.platforms
                    .filter { it.platformType == ContactsAndClassesPlatforms.PlatformType.CONTACT }
                    .map {
                        UserContactPlatformInput(it.identifier, it.platformId)
                    }

        }

    companion object {
        val TAG: String = ContactInfoFragment::class.java.simpleName
    }

    private fun showContactData(platformPayload: ContactInfoViewModel.PlatformsPayLoad) {
        platforms = platformPayload.studentPlatforms
        binding.retryButton.changeState(CosmosButton.ButtonState.StandardState())
        // all() is true on an empty list, so a payload with no teacher platforms takes the
        // empty-state branch just like one whose identifiers are all blank.
        if (platformPayload.teacherPlatforms.all { it.identifier.isEmpty() }) {
            binding.loadingIndicator.hide()
            binding.emptyText.text = getString(StringRes.contact_info_empty_message)
            binding.addContactInfoSuggestionGroup.isVisible = true
            binding.contactInfoGroup.isVisible = false
            suggestionsVisible = true
        } else {
            binding.emptyText.text = getString(StringRes.contact_info_message)
            fieldsRecycler.adapter = fieldsAdapter
            // Cleared first so a repeated Success does not append a second set of originals.
            fieldsAdapter.originalPlatforms.clear()
            fieldsAdapter.originalPlatforms
                    .addAll(viewModel.platforms.map { it.copy() })
            fieldsAdapter.submitPlatforms(platformPayload.teacherPlatforms)
            binding.loadingIndicator.hide()
            binding.addContactInfoSuggestionGroup.isVisible = false
            binding.contactInfoGroup.isVisible = true
            suggestionsVisible = false
        }
        // Runs after both branches so the logged event always matches the group just made visible.
        updateSuggestionsState()
    }

    private fun showButtonLoading() {
        binding.retryButton.changeState(CosmosButton.ButtonState.LoadingState())
    }

    private fun showLoadError(error: ContactInfoViewModel.Error) {
        binding.retryButton.changeState(CosmosButton.ButtonState.StandardState())
        handleError(error)
    }

    private fun showSaveError(error: ContactInfoViewModel.Error) {
        handleError(error)
    }

    private fun showSaveSuccess() {
        finishActivity()
        CosmosSnackbar.make(binding.root,
                StringRes.contact_info_saved,
                CosmosSnackbar.Duration.SHORT).show()
    }

    /**
     * Mutates the platform object in place; the input getters later read this identifier when
     * building the save request.
     */
    private fun refreshFieldText(platform: ContactsAndClassesPlatforms, fieldText: String) {
        platform.identifier = fieldText
    }

    private fun subscribeForViewModelState() {
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // registered again on the next onActivityCreated.
        viewModel.platformsState.observe(viewLifecycleOwner) {
            handleLoadContactLoadingState(it)
        }
        viewModel.saveResult.observe(viewLifecycleOwner) {
            handleSaveContactLoadingState(it)
        }
        fieldsAdapter.validity.observe(viewLifecycleOwner) {
            handleFieldsComplianceChanged(it)
        }
    }

    private fun saveContactInfo() {
        // Returns silently when validation fails; the disabled action button is the only feedback.
        if (checkFieldsAreProperlyFilled(fieldsAdapter.fieldStates).not()) {
            return
        }
        val userContactPlatformInputs = contactPlatformInputs
        val userClassPlatformInputs = classPlatformInputs
        // Example: if contacts A and B were loaded but the adapter now holds only A, B is added
        // with its loaded identifier so the request still includes it.
        val removedContactPlatforms = getRemovedContactPlatforms(userContactPlatformInputs)
        val removedClassPlatforms = getRemovedClassPlatforms(userClassPlatformInputs)
        val contactPlatforms = userContactPlatformInputs + removedContactPlatforms
        val classPlatforms = userClassPlatformInputs + removedClassPlatforms
        viewModel.saveStudentPlatforms(
                clientMutationId = "clientMutationId_${Date().time}",
                studentContactPlatforms = contactPlatforms,
                studentClassPlatforms = classPlatforms
        )
    }

    private fun updateSuggestionsState() {
        if (suggestionsVisible) {
            viewModel.logPageEvent(
                    pageEvent = ShowSuggestionsAction()
            )
        } else {
            viewModel.logPageEvent(
                    pageEvent = HideSuggestionsAction()
            )
        }
    }

    fun handleError(error: ContactInfoViewModel.Error) {
        // SERVER and GENERIC share one message; only NO_INTERNET gets its own text.
        val message = when (error) {
            ContactInfoViewModel.Error.NO_INTERNET -> getString(StringRes.no_internet_error)
            ContactInfoViewModel.Error.SERVER,
            ContactInfoViewModel.Error.GENERIC -> getString(StringRes.generic_error)
        }

        CosmosSnackbar.makeWithText(requireView(), message, CosmosSnackbar.Duration.SHORT).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeForViewModelState()
        if (args.isTrialClass) {
            binding.descriptionText.setText(StringRes.contact_info_trial_class_description)
        } else {
            binding.descriptionText.setText(StringRes.contact_info_description)
        }
        // Skips reloading when the view model already holds a Success, for example after the view
        // is recreated; observing the existing value then redraws the data.
        if (viewModel.platformsState.value !is LoadResult2.Success) {
            requestContactInfo(args.teacherId)
        }
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.backButton.setOnClickListener(this::onBackClick)
        actionButton.setOnClickListener(this::onSaveClick)
        binding.retryButton.setOnClickListener(this::onRetryClick)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // Inflating through a cloned inflater applies the teachers theme to this layout whatever
        // the host's theme is.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, ThemeRes.teachers_theme)
        val inflaterWrapper = inflater.cloneInContext(contextThemeWrapper)
        _binding = ContactInfoBinding.inflate(inflaterWrapper, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not retained.
        _binding = null
    }

    /**
     * Ignores the given page and just re-logs the current suggestions state.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        updateSuggestionsState()
    }

    private fun checkFieldsAreProperlyFilled(
            fieldStates: List<ContactFieldsAdapter.FieldState>,
    ): Boolean {
        // Validity requires the adapter to report changed identifiers, so an untouched form never
        // counts as valid even when every field is well formed.
        val areStatesValid = fieldsAdapter.hasChangedIdentifiers()
        Logger.logDebug(TAG, fieldStates.toString())
        // Example: states [VALID, INCOMPLETE] fail; an empty list with changed identifiers passes.
        return areStatesValid && fieldStates.none {
            it == ContactFieldsAdapter.FieldState.INVALID || it == ContactFieldsAdapter.FieldState.INCOMPLETE
        }
    }

    // Loaded contact platforms that are no longer among the current inputs
    private fun getRemovedContactPlatforms(
            contactsPlatform: List<UserContactPlatformInput>,
    ): List<UserContactPlatformInput> {
        val presentedPlatforms = contactsPlatform.map { it.contactPlatformID }
        return platforms?.filter {
            // Matching is by platform id only; a loaded CONTACT entry whose id is absent from the
            // inputs is treated as removed.
            val notPresent = presentedPlatforms.contains(it.platformId).not()
            it.platformType == ContactsAndClassesPlatforms.PlatformType.CONTACT && notPresent
        }?.map {
            UserContactPlatformInput(identifier = it.identifier, contactPlatformID = it.platformId)
        } ?: emptyList()
    }

    // Loaded class platforms that are no longer among the current inputs
    private fun getRemovedClassPlatforms(
            classPlatform: List<UserClassPlatformInput>,
    ): List<UserClassPlatformInput> {
        val presentedPlatforms = classPlatform.map { it.classPlatformID }
        return platforms?.filter {
            // Same rule as for contacts, applied to CLASS entries and class platform ids.
            val notPresent = presentedPlatforms.contains(it.platformId).not()
            it.platformType == ContactsAndClassesPlatforms.PlatformType.CLASS && notPresent
        }?.map {
            UserClassPlatformInput(identifier = it.identifier, classPlatformID = it.platformId)
        } ?: emptyList()
    }


    private fun onCancelClick(view: View) {
        finishActivity()
    }

    private fun onBackClick(view: View) {
        finishActivity()
    }

    private fun onSaveClick(view: View) {
        saveContactInfo()
    }

    private fun onRetryClick(view: View) {
        // Navigation is posted through the main-thread executor rather than run directly in the
        // click handler.
        MainThreadExecutor.execute {
            findNavController().navigate(ContractDirections.toClasses())
        }
    }

    private fun handleFieldsComplianceChanged(valid: Boolean) {
        // Keeps the save button in step with the adapter's validity LiveData: standard when valid,
        // disabled otherwise.
        if (valid) {
            actionButton.changeState(CosmosButton.ButtonState.StandardState())
        } else {
            actionButton.changeState(CosmosButton.ButtonState.DisabledState())
        }
    }

    private fun handleLoadContactLoadingState(
            result: LoadResult2<Unit, ContactInfoViewModel.PlatformsPayLoad, ContactInfoViewModel.Error>,
    ) {
        // Loading resets the retry button, while Progress2 shows its spinner; Success and Failure
        // also restore it through their helpers.
        return when (result) {
            is LoadResult2.Loading -> {
                binding.retryButton.changeState(CosmosButton.ButtonState.StandardState())
            }
            is LoadResult2.Progress2 -> {
                showButtonLoading()
            }
            is LoadResult2.Success -> {
                showContactData(result.loadedItem)
            }
            is LoadResult2.Failure -> {
                showLoadError(result.error)
            }
        }
    }

    private fun handleSaveContactLoadingState(
            result: LoadResult2<Unit, Pair<String?, String?>, ContactInfoViewModel.Error>,
    ) {
        // Every save state except Progress2 returns the action button to standard, so a failure
        // leaves it ready for another attempt.
        when (result) {
            is LoadResult2.Loading -> {
                actionButton.changeState(CosmosButton.ButtonState.StandardState())
            }
            is LoadResult2.Progress2 -> {
                actionButton.changeState(CosmosButton.ButtonState.LoadingState())
            }
            is LoadResult2.Success -> {
                actionButton.changeState(CosmosButton.ButtonState.StandardState())
                // Called after the button reset; it finishes the activity and then shows the saved
                // snackbar on this binding's root.
                showSaveSuccess()
            }
            is LoadResult2.Failure -> {
                actionButton.changeState(CosmosButton.ButtonState.StandardState())
                showSaveError(result.error)
            }
        }.exhaustive
    }

    /**
     * Delegates to the view model; results arrive later through the platformsState observer.
     */
    private fun requestContactInfo(
            teacherId: String,
    ) = viewModel.loadStudentAndTeacherPlatforms(teacherId)
}
