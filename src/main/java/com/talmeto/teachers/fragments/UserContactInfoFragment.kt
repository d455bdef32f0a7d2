/*
 * Shows an editable list of the user's contact and class platforms under a description header, and
 * saves edits through UserContactInfoViewModel. onActivityCreated wires the adapters to the
 * RecyclerView and starts observing three LiveData streams: the platform load result, the save
 * result and the field validity. It then requests platforms unless a successful result is already
 * held. Typed text is written back into each platform's identifier, and submitContactInfo splits
 * fieldsAdapter.platforms into contact and class inputs for saving. Binding is non-null only
 * between onCreateView and onDestroyView, and every binding!! access relies on running inside that
 * window.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.ContactsAndClassesPlatforms
import com.talmeto.teachers.teachers.presenter.adapters.ContactFieldsAdapter
import com.talmeto.teachers.teachers.viewModels.UserContactInfoViewModel
import java.util.Date
import unnamed.AnalyticsPage
import unnamed.ChildAdapterRegistry
import unnamed.ConcatAdapterWrapper
import unnamed.ContactInfoPage
import unnamed.FragmentUserContactInfoBinding
import unnamed.HeaderAdapter
import unnamed.LoadResult2
import unnamed.StringRes
import unnamed.TeachersNavigableBaseFragment
import unnamed.UserClassPlatformInput
import unnamed.UserContactPlatformInput
import unnamed.UserContactsAndClassesPlatformsQuery
import unnamed.exhaustive

open class UserContactInfoFragment : TeachersNavigableBaseFragment() {
    private val viewModel: UserContactInfoViewModel by viewModels()

    private lateinit var recyclerView: RecyclerView
    /**
     * Created with the fragment, so it outlives individual views. It calls back into
     * checkFieldsAreProperlyFilled for validity and refreshFieldText for each text edit.
     */
    private val fieldsAdapter: ContactFieldsAdapter = ContactFieldsAdapter(
        this::checkFieldsAreProperlyFilled,
        this::refreshFieldText,
    )
    private val headerAdapter = HeaderAdapter()

    /**
     * Header comes first, so the description row sits above the field rows.
     */
    private var concatAdapter = ConcatAdapterWrapper(
        listOf(headerAdapter, fieldsAdapter),
    )
    private lateinit var recyclerViewAdapter: ChildAdapterRegistry
    /**
     * Set in onCreateView and cleared in onDestroyView; the actionButton getter and every
     * binding!! call throw if used outside that window.
     */
    private var binding: FragmentUserContactInfoBinding? = null

    override fun createPageView(): AnalyticsPage = ContactInfoPage()

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater is cloned with a ContextThemeWrapper, so Theme_ContactsInfoTheme applies
        // only to views inflated for this fragment.
        binding = FragmentUserContactInfoBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.Theme_ContactsInfoTheme,
                ),
            ),
            container,
            false,
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView is looked up by id on the root view, not taken from the binding.
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The header text is set before the adapter is attached, so the first layout pass already
        // has the description.
        headerAdapter.setDescription(
            resources.getString(StringRes.contactInfoDescription),
        )
        // Connect all recyclerViewAdapters to recyclerView
        recyclerViewAdapter = ChildAdapterRegistry(concatAdapter.adapter)
        recyclerView.adapter = recyclerViewAdapter

        recyclerView.itemAnimator = DefaultItemAnimator()
        // The app bar shadow reacts to scrolling of this list.
        binding!!.appBarShadow.setOnScrollListener(recyclerView)

        // Begin looking for changes in the viewModel live data.
        observeViewModel()

        // actionButton reads binding, so this must run after onCreateView.
        actionButton.setOnClickListener { submitContactInfo() }

        // just perform the request if there is no data available
        if (viewModel.platformsLiveData.value !is LoadResult2.Success<*, *, *>) {
            viewModel.loadStudentPlatforms()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Start observing live data from the viewModel.
    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again with the next view.
        viewModel.platformsLiveData.observe(
            viewLifecycleOwner,
            this::handleLoadContactLoadingState,
        )
        viewModel.saveResultLiveData.observe(
            viewLifecycleOwner,
            this::handleSaveContactLoadingState,
        )
        // update button state
        fieldsAdapter.validity.observe(
            viewLifecycleOwner,
            this::handleFieldsComplianceChanged,
        )
    }
    /**
     * True only when no state is INVALID or INCOMPLETE and the adapter reports changed
     * identifiers. For example, a list holding one INCOMPLETE entry gives false, and a fully valid
     * list with no changed identifiers also gives false.
     */
    private fun checkFieldsAreProperlyFilled(fieldsState: List<ContactFieldsAdapter.FieldState>): Boolean {
        val isCompliant = fieldsAdapter.hasChangedIdentifiers()
        return fieldsState.find {
            it == ContactFieldsAdapter.FieldState.INVALID || it == ContactFieldsAdapter.FieldState.INCOMPLETE
        } == null && isCompliant
    }

    private val actionButton: CosmosButton
        get() = binding!!.actionButton

    /**
     * The button is enabled or disabled to match whatever validity result the adapter emits.
     */
    private fun handleFieldsComplianceChanged(isValid: Boolean) {
        if (isValid) {
            actionButton.changeState(CosmosButton.ButtonState.StandardState())
        } else {
            actionButton.changeState(CosmosButton.ButtonState.DisabledState())
        }
    }

    // Respond to all UI changes. For example, change views while loading.
    private fun handleLoadContactLoadingState(state: LoadResult2<
            Unit,
            Map<ContactsAndClassesPlatforms, List<UserContactsAndClassesPlatformsQuery.Teacher2>>,
            UserContactInfoViewModel.ErrorMessage
        >,
    ) {
        // Clears any previous loading or error view before the new state shows its own.
        binding!!.supportView.hideAll()

        when (state) {
            is LoadResult2.Loading -> {
                // Loading only disables the button; the spinner appears on Progress2.
                binding!!.actionButton.changeState(CosmosButton.ButtonState.DisabledState())
            }
            is LoadResult2.Progress2 -> {
                showLoading()
            }
            is LoadResult2.Success -> {
                showContacts(state.loadedItem)
            }
            is LoadResult2.Failure -> {
                showLoadError(state.error)
            }
        }
    }

    // Respond to all UI changes. For example, change views while loading.
    private fun handleSaveContactLoadingState(state: LoadResult2<
            Unit,
            Unit,
            UserContactInfoViewModel.ErrorMessage
        >,
    ) = when (state) {
        is LoadResult2.Loading -> {
            actionButton.changeState(CosmosButton.ButtonState.StandardState())
        }
        is LoadResult2.Progress2 -> {
            actionButton.changeStateDelayed(
                CosmosButton.ButtonState.LoadingState(),
                200L,
            )
        }
        is LoadResult2.Success -> {
            showSaveSuccess()
        }
        is LoadResult2.Failure -> {
            actionButton.changeState(CosmosButton.ButtonState.StandardState())
            showSaveError(state.error)
        }
    }

    /**
     * Writes the typed text into the platform's identifier field, which getContactRequests and
     * getClassRequests later read.
     */
    private fun refreshFieldText(platform: ContactsAndClassesPlatforms, text: String) {
        platform.identifier = text
    }

    // showing user's contact platforms and the loaded teachers
    private fun showContacts(data: Map<ContactsAndClassesPlatforms, List<UserContactsAndClassesPlatformsQuery.Teacher2>>) {
        recyclerView.visibility = View.VISIBLE
        actionButton.visibility = View.VISIBLE
        // Cleared first so a repeated Success does not append to the old baseline. copy() of each
        // selected platform is then stored.
        fieldsAdapter.originalPlatforms.clear()
        fieldsAdapter.originalPlatforms.addAll(
            viewModel.selectedPlatformsList.map { it.copy() },
        )
        fieldsAdapter.submitPlatformsAndTeachers(data)
    }

    private fun showLoading() {
        binding!!.supportView.showLoading()
    }

    /**
     * Hides the list and button so only the error view with its retry remains.
     */
    private fun showLoadError(error: UserContactInfoViewModel.ErrorMessage) {
        recyclerView.visibility = View.GONE
        actionButton.visibility = View.GONE

        // Every error offers loadStudentPlatforms as a retry. NetworkError shows the no-internet
        // view, and the other two show the server error view. exhaustive makes the when cover
        // every ErrorMessage case.
        when (error) {
            is UserContactInfoViewModel.ErrorMessage.NetworkError -> {
                binding!!.supportView.showNoInternet(
                    callback = (viewModel::loadStudentPlatforms),
                )
            }
            is UserContactInfoViewModel.ErrorMessage.UnknownError,
            is UserContactInfoViewModel.ErrorMessage.EmptyError,
            -> {
                binding!!.supportView.showServerError(
                    callback = (viewModel::loadStudentPlatforms),
                )
            }
        }.exhaustive
    }

    open fun submitContactInfo() {
        // Re-runs the same check as the button state and returns silently when it fails.
        if (!checkFieldsAreProperlyFilled(fieldsAdapter.fieldStates)) {
            // do nothing
            return
        }

        val contactRequests = getContactRequests()

        val classRequests = getClassRequests()

        // The suffix is Date().time in milliseconds, e.g. "clientMutationId_" followed by that
        // number, so two submits in the same millisecond share an id.
        val clientId = "clientMutationId_" + Date().time
        viewModel.saveStudentPlatforms(clientId, contactRequests, classRequests)
    }

    private fun getContactRequests(): List<UserContactPlatformInput> {
        // Platforms are split by identity comparison on platformType. A platform whose type is
        // neither CONTACT nor CLASS lands in neither list.
        return fieldsAdapter.platforms.filter {
            it.platformType === ContactsAndClassesPlatforms.PlatformType.CONTACT
        }.map {
            UserContactPlatformInput(
                it.identifier,
                it.platformId,
            )
        }
    }

    private fun getClassRequests(): List<UserClassPlatformInput> {
        return fieldsAdapter.platforms.filter {
            it.platformType === ContactsAndClassesPlatforms.PlatformType.CLASS
        }.map {
            UserClassPlatformInput(
                it.identifier,
                it.platformId,
            )
        }
    }

    private fun showSaveError(error: UserContactInfoViewModel.ErrorMessage) {
        showErrorSnackbar(error)
    }

    private fun showSaveSuccess() {
        // Asks the activity to finish, then shows the success snackbar on the binding root.
        finishActivity()
        CosmosSnackbar.make(
            binding!!.root,
            StringRes.saveSuccess,
            CosmosSnackbar.Duration.SHORT,
        ).show()
    }

    /**
     * Public, unlike the other display helpers. The message comes from
     * error.getMessage(resources), and the snackbar is anchored to the action button so it appears
     * above it.
     */
    fun showErrorSnackbar(error: UserContactInfoViewModel.ErrorMessage) {
        CosmosSnackbar.makeWithText(
            requireView(),
            error.getMessage(resources),
            CosmosSnackbar.Duration.SHORT,
        )
            .setAnchorView(actionButton)
            .show()
    }

    companion object
}
