/*
 * Shows the teachers list as one RecyclerView: a titled section that holds language filter chips
 * and teacher cards, followed by an invite footer, and it plays each card's intro video as the
 * list scrolls. onCreate builds the teacher, filter and section adapters in that order.
 * onViewCreated wires the views, listeners and outer adapter, then starts observing the view
 * model. Each LoadState change passes through handleViewState, which fills the teacher adapter
 * from the load result and then sizes the footer. currentVideoUrl, which holds a teacher id, and
 * currentViewHolder mark the card whose video was last toggled; the click, scroll, visibility and
 * navigation callbacks all read or reset this pair.
 */
package com.talmeto.teachers.teachers.teacherslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talmeto.cosmosdesignsystem.customviews.AcademySupportView
import com.talmeto.cosmosdesignsystem.customviews.AppBarShadowView
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.analytics.EventSource
import com.talmeto.teachers.backend.TeacherCardVideoVisibilityObserver
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.teachers.teacherslist.TeacherViewHolder.TeacherCardViewHolder
import com.talmeto.teachers.teachers.teacherslist.TeachersListViewModel.TeachersListLoadResult
import com.talmeto.teachers.teachers.teacherslist.TeachersListViewModel.LoadState
import com.talmeto.utils.recyclerview.section.TitledSectionAdapter
import com.talmeto.utils.recyclerview.section.TitledVerticalSectionAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import coil.ImageLoader
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.launch
import unnamed.*

@AndroidEntryPoint
class TeachersListFragment : HiltTeachersListFragment() {

    /**
     * Listener for changes in authentication state.
     * When authentication succeeds or fails, clears and reloads the teachers list.
     */
    private val loginListener = object : AcademyLoginServiceInterface.AuthListener() {
        // Nothing happens when a login starts; only its outcome triggers work.
        override fun onAuthStarted() {}
        // Success and failure take the same path, so any finished login attempt reloads the list
        // from scratch.
        override fun onAuthSucceeded() = reloadTeachers()
        override fun onAuthFailed() = reloadTeachers()
    }

    // Read lazily; only loadLanguageFromArgs uses it, during onCreate.
    private val navArgsHolder by navArgs<TeachersListFragmentArgs>()

    // Scoping to this fragment keeps the view model, and its loaded data, alive while only the
    // view is destroyed and recreated; onCreate relies on this to refill the adapter without a new
    // load.
    private val viewModel: TeachersListViewModel by viewModels(
        ownerProducer = { this }
    )

    // Created by setUpTeacherAdapter in onCreate, so it exists before setFilterSpacing,
    // observeViewModel and onActivityCreated use it.
    lateinit var teachersAdapter: TeachersListAdapter

    @Inject
    lateinit var imageLoader: ImageLoader
    private lateinit var recyclerView: RecyclerView
    // Obtained per activity through getOrCreate in onViewCreated, so the filter and card callbacks
    // must not fire before then.
    private lateinit var academyVideoPlayer: PlayerSessionManager
    private lateinit var appBarShadowView: AppBarShadowView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var supportView: AcademySupportView
    // Stays null if the activity has no teacher_nav_host; then navListener is never registered and
    // onVideoVisibilityChanged never sees the list destination.
    private var navController: NavController? = null
    private var navHostView: FragmentContainerView? = null

    // Wraps the filter chips and the teacher cards under one section title; built in onCreate,
    // before onViewCreated reads it.
    private lateinit var teachersSectionAdapter: TitledVerticalSectionAdapter<ChildAdapterRegistry, RecyclerView.ViewHolder>
    // Concatenates the section adapter and the footer; this is the adapter the RecyclerView
    // actually uses.
    private var outerAdapter = ChildAdapterRegistry()

    // Fires on every destination change, but only a return to the list destination resyncs the
    // video with the visible cards.
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.teachersListDestination) syncVideoPlayback()
    }
    // Holds the teacher id, not a URL, of the card whose video was last toggled, and is empty when
    // none is; it is always compared with teacherBasicData.id.
    private var currentVideoUrl = ""
    private lateinit var filterAdapter: ChipFilterAdapter
    private var currentViewHolder: TeacherCardViewHolder? = null

    // Both callbacks reset the player and empty the list before a forced refresh, so old cards and
    // a running video never outlive a filter change.
    private val filterListener = object : ChipFilterAdapter.FilterListener {
        override fun accept(item: ChipFilterAdapter.FilterItem<*>) {
            academyVideoPlayer.restartVideo()
            teachersAdapter.clearTeachers()

            // The cast relies on updateLanguageFilters putting an
            // ActiveLanguagesListQuery.Language in each chip's payload; any other payload type
            // throws ClassCastException.
            val language = item.item as ActiveLanguagesListQuery.Language
            // A chip selection replaces the whole filter with that one language code.
            viewModel.selectedLanguages = listOf(language.node.fields.code)
            viewModel.refreshTeachers(force = true, isRefresh = true)
            viewModel.trackPageEvent(LanguageFilterEvent(language.node.fields.code))
        }

        override fun onSelectionCleared() {
            academyVideoPlayer.restartVideo()
            teachersAdapter.clearTeachers()
            // Null means no language filter, unlike an empty list.
            viewModel.selectedLanguages = null
            viewModel.refreshTeachers(force = true, isRefresh = true)
        }
    }

    // Kept hidden until postScrollAdjustment has measured the loaded content.
    private val footerAdapter = InviteTeacherFooterAdapter().apply {
        setClickListener(FooterLinkClickListener())
    }

    // Matches on manifest URL; a teacher with no video intro never matches, since null never
    // equals a String.
    private fun isCurrentVideo(viewHolder: TeacherCardViewHolder, videoUrl: String): Boolean {
        val videoIntro = viewHolder.getTeacher().fragments.videoIntroFrag.videoIntro
        return videoIntro?.manifestURL == videoUrl
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        recyclerView = view.findViewById(R.id.list_view)
        // One player per activity, shared across fragments that call getOrCreate with it.
        academyVideoPlayer = PlayerSessionManager.getOrCreate(requireActivity())
        appBarShadowView = view.findViewById(R.id.app_bar_shadow_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        supportView = view.findViewById(R.id.supportView)

        swipeRefreshLayout.setOnRefreshListener { refreshFromSwipe() }
        swipeRefreshLayout.setColorSchemeColors(
            ResourcesCompat.getColor(resources, R.color.primary, null)
        )

        // The nav host is looked up on the activity, not in this fragment's view.
        navHostView = activity.findViewById(R.id.teacher_nav_host)
        navHostView?.findNavController()?.let {
            navController = it
        }
        // Registered here and removed in onDestroyView, so each view lifetime holds exactly one
        // registration of this listener and of the auth listener.
        navController?.addOnDestinationChangedListener(navListener)
        ServiceLocator.loginService?.addAuthListener(loginListener)
        // Must run after the view exists, because the observers are bound to viewLifecycleOwner.
        observeViewModel()

        // The section comes first, so the footer always sits after every teacher card.
        val tiledList = arrayListOf(teachersSectionAdapter, footerAdapter)

        val expandButtonMargin = resources.getDimensionPixelSize(R.dimen.teacher_list_top_margin)
        teachersSectionAdapter.setExpandButtonTextRes(null)

        // Before the first draw, the chip margins are replaced with the top-margin dimension,
        // overriding the filter-margin value that setFilterSpacing set during onCreate.
        recyclerView.doOnPreDraw {
            filterAdapter.setItemMargins(itemMargins(spacing = expandButtonMargin))
        }

        outerAdapter.setAdapters(tiledList)
        footerAdapter.hide()
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = outerAdapter

        // The listener removes itself on its first call, so the visibility observer attaches once,
        // only after the list has been laid out.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val videoVisibilityObserver = teachersAdapter.getVideoVisibilityObserver()
                    videoVisibilityObserver.attachToRecyclerView(recyclerView)
                }
            }
        )

        recyclerView.scheduleLayoutAnimation()


        appBarShadowView.setOnScrollListener(recyclerView)

        // Not forced, so the view model may serve what it already holds; isRefresh is true when a
        // language filter is already set, for example from the navigation argument.
        viewModel.refreshTeachers(force = false, isRefresh = viewModel.selectedLanguages != null)
    }

    // The swipe spinner is stopped at once; loading progress shows through supportView as the
    // state changes.
    private fun refreshFromSwipe() {
        swipeRefreshLayout.isRefreshing = false
        viewModel.refreshTeachers(force = true)
    }

    fun onListState(state: MutableStateHolder<TeachersListLoadResult>) {
        renderListState(state)
    }

    // All support views are hidden first, so each state shows at most one of them. Loading hides
    // the footer, while LoadingMore keeps the footer and the list in place. Error and EndOfList
    // both hide the list, empty the chips and offer a forced retry; EndOfList shows the
    // no-internet view. Because exhaustive is read on the when result, the when is an expression,
    // and a new LoadState subtype fails to compile until it is handled.
    private fun handleViewState(state: LoadState) {
        supportView.hideAll()
        when (state) {
            LoadState.Idle -> Unit
            LoadState.Loading -> {
                supportView.showLoading()
                footerAdapter.hide()
            }
            LoadState.LoadingMore -> supportView.showLoading()
            is LoadState.Loaded -> {
                recyclerView.visibility = View.VISIBLE
                filterAdapter.collapse()
                onListState(state.loadedData)
                // Runs after the adapter update, so the footer spacing is measured against the new
                // content.
                postScrollAdjustment()
            }
            LoadState.Error -> {
                supportView.showServerError(callback = { viewModel.refreshTeachers(force = true) })
                footerAdapter.hide()
                filterAdapter.items = emptyList()
                recyclerView.visibility = View.INVISIBLE
            }
            LoadState.EndOfList -> {
                supportView.showNoInternet(callback = { viewModel.refreshTeachers(force = true) })
                footerAdapter.hide()
                filterAdapter.items = emptyList()
                recyclerView.visibility = View.INVISIBLE
            }
            LoadState.NoTeachers -> {
                filterAdapter.collapse()
                teachersAdapter.showUnavailableTeachers()
                recyclerView.visibility = View.VISIBLE
            }
        }.exhaustive
    }


    fun navigateToProfile(
        teacherId: String,
        teacherName: String,
        teacherAvatarUrl: String?,
        teacherLanguages: Array<String>?,
        teacherVideoThumbUrl: String?,
        teacherVideoManifestUrl: String?,
        teacherIsFavorite: Boolean
    ) {
        // A missing manifest URL is sent as an empty string; the other nullable values are passed
        // through as null.
        val action = TeacherProfileDirections.actionToTeacherProfile(
            teacherId,
            teacherName,
            teacherAvatarUrl,
            teacherLanguages,
            teacherVideoThumbUrl,
            teacherVideoManifestUrl ?: "",
            teacherIsFavorite
        )
        // Uses the fragment's own NavController, not the navController field.
        findNavController().navigate(action)
    }

    private fun openTeacherProfile(teacher: TeachersListQuery.Node) {

        val teacherVideoIntro = teacher.fragments.videoIntroFrag.videoIntro
        val teacherId = teacher.fragments.teacherBasicData.id
        val teacherVideoManifestUrl = teacherVideoIntro?.manifestURL
        val teacherVideoThumbUrl = teacherVideoIntro?.thumbURL
        val teacherName = teacher.fragments.teacherBasicData.profile.name
        val teacherAvatarUrl = teacher.fragments.teacherBasicData.profile.avatarUrl
        // Keeps only non-null, available entries and maps each locale to a capitalized name; the
        // non-null assertion holds because the filter has already dropped nulls. For example, [A
        // available, null, B unavailable] gives [name of A]. A null teacherLanguage yields a null
        // array.
        val teacherLanguages = teacher.fragments.teacherLanguageBase.teacherLanguage
            ?.filter { it != null && it.isAvailable }
            ?.map { teacherLanguageSchool ->
                Language(teacherLanguageSchool!!.language.locale).capitalizedName
            }
            ?.toTypedArray()
        navigateToProfile(
            teacherId = teacherId,
            teacherName = teacherName,
            teacherAvatarUrl = teacherAvatarUrl,
            teacherLanguages = teacherLanguages,
            teacherVideoThumbUrl = teacherVideoThumbUrl,
            teacherVideoManifestUrl = teacherVideoManifestUrl,
            teacherIsFavorite = UserFavoriteState.isFavorite(teacher.fragments.teacherBasicData)
        )
    }

    fun observeViewModel() {
        // The teachers LiveData carries the active languages; distinctUntilChanged skips equal
        // lists, so the chips are rebuilt only when the language set changes.
        viewModel.teachers.distinctUntilChanged().observe(viewLifecycleOwner) { listOfLanguages ->
            updateLanguageFilters(listOfLanguages)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // The isAdded check skips states delivered while the fragment is detached from its
            // activity.
            if (isAdded) {
                handleViewState(it)
            }
        }

        // Every teacher present in the update map has its card rebound, which shows its new
        // favorite value; removeTeacher keeps the card in the list.
        UserFavoriteState.getUpdates().observe(viewLifecycleOwner) { updates ->
            for (entry in updates.entries) { teachersAdapter.removeTeacher(entry.key) }
        }
    }

    // The list is emptied before the forced refresh, so stale cards don't show while the new load
    // runs.
    private fun reloadTeachers() {
        teachersAdapter.clearTeachers()
        viewModel.refreshTeachers(force = true)
    }

    fun setUpTeacherAdapter() {
        val teachersListAdapter = TeachersListAdapter(imageLoader).apply {
            setCardListener(object : TeachersListAdapter.TeacherCardListener {
                // The event is tracked only when this URL isn't already loaded in the player, so
                // toggling the current video again isn't counted. A teacher without a video gives
                // an empty URL. The teacher id and holder are stored so the scroll logic knows
                // which card is playing.
                override fun onVideoClicked(viewHolder: TeacherCardViewHolder, teacher: TeachersListQuery.Node) {

                    val teacherVideoIntro = teacher.fragments.videoIntroFrag.videoIntro
                    val videoPlayerViewParent = (viewHolder.getVideoPlayer().getVideoPlayerViewParent())
                    val videoUrl = teacherVideoIntro?.manifestURL ?: ""

                    if (!academyVideoPlayer.isVideoLoaded(videoUrl)) {
                        viewModel.trackPageEvent(VideoCardAction(false, EventSource.TEACHERS_LIST))
                    }

                    academyVideoPlayer.toggleVideo(videoUrl, videoPlayerViewParent)
                    currentVideoUrl = teacher.fragments.teacherBasicData.id
                    currentViewHolder = viewHolder
                }

                override fun onTeacherClicked(viewHolder: TeacherCardViewHolder, teacher: TeachersListQuery.Node) {
                    SafeNavigation.navigate { openTeacherProfile(teacher) }
                }

                // Signed-in users toggle the favorite directly and the callback reports the
                // resulting state. Otherwise a Google login runs in the view's lifecycle scope, so
                // it is cancelled when the view is destroyed. The activity is captured before the
                // coroutine starts. A null login service counts as a failed login, since null
                // never equals SUCCESS.
                override fun onFavoriteClicked(viewHolder: TeacherCardViewHolder, teacher: TeachersListQuery.Node) {
                    val loginService = ServiceLocator.loginService
                    val teacherInfo = teacher.fragments.teacherBasicData
                    val currentSource = EventSource.TEACHERS_LIST

                    if (loginService?.isAuthenticated() == true) {
                        UserFavoriteState.setFavorite(teacherInfo) { isFavorite: Boolean ->
                            if (isFavorite) {
                                viewModel.trackPageEvent(FavoriteAddedEvent(true, currentSource))
                            } else {
                                viewModel.trackPageEvent(FavoriteRemovedEvent(currentSource))
                            }
                        }
                    } else {
                        viewModel.trackPageEvent(FavoriteEvent(EventSource.FAV_TEACHERS_LIST))
                        val activity = requireActivity()
                        viewLifecycleOwner.lifecycleScope.launch {
                            val loggedIn = loginService?.loginWithGoogle(activity) ==
                                AcademyLoginServiceInterface.AuthenticationResult.SUCCESS
                            if (loggedIn) {
                                // whenResumed holds the favorite write and the reload until the
                                // fragment is resumed again after the login UI.
                                whenResumed {
                                    viewModel.trackPageEvent(FavoriteAddedEvent(false, currentSource))
                                    UserFavoriteState.setFavorite(teacherInfo) { _: Boolean -> reloadTeachers() }
                                }
                            }
                        }
                    }
                }
            })

            setVideoVisibilityCallback(object : TeacherCardVideoVisibilityObserver.VisibilityListener {
                private fun isPlayerActive() = academyVideoPlayer.isVideoPlaying()

                // Acts only while scrolling and while a video plays. The current card's visibility
                // defaults to 0 when it is off screen, and a fully visible current card keeps
                // playing. Otherwise only cards more visible than the current one are candidates,
                // sorted ascending by visibility. Scrolling up takes the most visible card,
                // scrolling down the least visible one. For example, with current 0.4 and visible
                // 0.2, 0.7 and 0.9, the candidates are 0.7 and 0.9: up picks 0.9, down picks 0.7.
                override fun onVisibleVideosChanged(
                    teacherCardVideoVisibilityObserver: TeacherCardVideoVisibilityObserver,
                    scrollInfo: TeacherCardVideoVisibilityObserver.ScrollInfo,
                    visibleTeacherCardItemList: List<TeacherCardVideoVisibilityObserver.VideoData>
                ) {
                    if(!scrollInfo.isIdle && isPlayerActive()) {
                        val currentItemPercentage = visibleTeacherCardItemList.firstOrNull {
                            item -> item.item.fragments.teacherBasicData.id == currentVideoUrl && item.holder == currentViewHolder
                        }?.videoVisibilityPercentage ?: 0f
                        if (currentItemPercentage == 1.0f) return
                        val item = visibleTeacherCardItemList
                            .filter { it.videoVisibilityPercentage > currentItemPercentage }
                            .sortedWith(VisibleAreaComparator())
                            .let { list ->
                                if (scrollInfo.isScrollingUp) list.lastOrNull()
                                else list.firstOrNull()
                            }
                        if (item != null) {
                            this.trackVideo(visualItem = item)
                        }
                    }
                }

                // Playback stops only when the list destination is showing, the changed item is
                // the current teacher, and its holder matches the stored one; with no stored
                // holder, nothing stops.
                override fun onVideoVisibilityChanged(item: TeacherCardVideoVisibilityObserver.VideoData) {
                    val isListState = navController?.currentDestination?.id == R.id.teachersListDestination
                    val isCurrentSelected = item.item.fragments.teacherBasicData.id == currentVideoUrl
                    val isSameViewHolder = currentViewHolder?.isSameTeacher(item.holder) ?: false
                    if (isListState && isCurrentSelected && isSameViewHolder) {
                        stopVideoPlayback(item)
                    }
                }

                private fun trackVideo(visualItem: TeacherCardVideoVisibilityObserver.VideoData) {
                   this.playVideo(visualItem.holder, visualItem.item)
                }

                // Mirrors the click path, but always tracks VideoCardAction with true where the
                // click path passes false, and tracks every time rather than only for a video that
                // isn't loaded.
                private fun playVideo(holder: TeacherCardViewHolder, teacher: TeachersListQuery.Node) {
                    val teacherVideoIntro = teacher.fragments.videoIntroFrag.videoIntro
                    val videoPlayerViewParent = (holder.getVideoPlayer().getVideoPlayerViewParent())
                    val videoUrl = teacherVideoIntro?.manifestURL ?: ""
                    viewModel.trackPageEvent(VideoCardAction(true, EventSource.TEACHERS_LIST))
                    academyVideoPlayer.toggleVideo(videoUrl, videoPlayerViewParent)
                    currentVideoUrl = teacher.fragments.teacherBasicData.id
                    currentViewHolder = holder
                }
            })

            setExpandClickListener(object : TeachersListAdapter.ExpandClickListener {
                override fun onExpandClick(
                    adapter: TeachersListAdapter,
                    viewHolder: TeacherViewHolder.PlaceholderViewHolder
                ) {
                    // The event carries loadedTeachers.size as read right after the load request
                    // is made.
                    viewModel.loadMoreTeachers()
                    viewModel.trackPageEvent(ExpandEvent(viewModel.loadedTeachers.size))
                }
            })
        }
        teachersAdapter = teachersListAdapter
    }

    // Needs all three adapters, so onCreate calls it only after creating them. Cards get side
    // margins plus top and bottom spacing, chips get the filter margin, and the section gets only
    // a top margin.
    fun setFilterSpacing() {
        val tiledItemSpacing = resources.getDimensionPixelSize(R.dimen.teacher_list_top_margin)
        val contentSpacing = resources.getDimensionPixelSize(R.dimen.teacher_list_side_margin)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.teacher_list_filter_margin)
        teachersAdapter.setItemMargins(itemMargins(horizontal = contentSpacing, top = tiledItemSpacing, bottom = tiledItemSpacing))
        filterAdapter.setItemMargins(itemMargins(spacing = horizontalPadding))

        teachersSectionAdapter.setItemMargins(itemMargins(top = tiledItemSpacing))
    }

    override fun createPageView(): AnalyticsPage? = TeachersListPage()

    // Clearing both markers makes the scroll logic treat the current card's visibility as 0
    // afterwards.
    private fun stopVideoPlayback(item: TeacherCardVideoVisibilityObserver.VideoData) {
        academyVideoPlayer.restartVideo()
        currentVideoUrl = ""
        currentViewHolder = null
    }

    // Changes the filter only when the navigation argument carries a slug; otherwise the view
    // model keeps its current value.
    fun loadLanguageFromArgs() {
        navArgsHolder.teacherLanguageSlug?.let { preselectedLanguageSlug ->
            viewModel.selectedLanguages = listOf(preselectedLanguageSlug)
        }
    }

    // Section rows wrap the real holder, so the wrapper is opened; any other holder type, or a
    // wrapped holder that isn't a teacher card, gives null.
    private fun findTeacherViewHolder(viewHolder: RecyclerView.ViewHolder): TeacherCardViewHolder? {
        return when (viewHolder) {
            is TeacherCardViewHolder -> viewHolder
            is TitledVerticalSectionAdapter.SectionViewHolder.WrappedViewHolder<*> -> viewHolder.viewHolder as? TeacherCardViewHolder
            else -> null
        }
    }

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.trackPageEvent(pageView)
    }

    // Each chip label is the capitalized name derived from the language code, and the query object
    // travels along as the payload that filterListener casts back.
    private fun updateLanguageFilters(languages: List<ActiveLanguagesListQuery.Language>) {
        val selectedName = viewModel.filteredTeachers?.firstOrNull()?.node?.fields?.name

        filterAdapter.selectedName = selectedName
        filterAdapter.items = (languages.map { item -> ChipFilterAdapter.FilterItem(Language(item.node.fields.code).capitalizedName, item) })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar?.setTitle(R.string.teachers_list_title)
        // Runs after onViewCreated, so academyVideoPlayer is already set when it is passed here.
        teachersAdapter.setCardCallbacks(academyVideoPlayer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The teacher adapter is created first because the filter adapter, the section adapter and
        // setFilterSpacing all depend on it.
        setUpTeacherAdapter()
        loadLanguageFromArgs()

        filterAdapter = ChipFilterAdapter().apply {
            listener = filterListener
            selectedName = (viewModel.filteredTeachers?.firstOrNull()?.node?.fields?.name)
        }

        teachersSectionAdapter = TitledVerticalSectionAdapter<ChildAdapterRegistry, RecyclerView.ViewHolder>(
            R.string.teachers_section_title,
            ChildAdapterRegistry(filterAdapter, teachersAdapter)
        ).apply {
            setExpandButtonVisibility(TitledSectionAdapter.ExpandButtonVisibility.NEVER_VISIBLE)
        }

        setFilterSpacing()


        // When the retained view model already holds loaded data, the adapter is refilled from it
        // at once, so the list shows without waiting for a new load.
        if (viewModel.state.value is LoadState.Loaded) {
            teachersAdapter.updateTeachers(
                viewModel.loadedTeachers,
                viewModel.hasMoreTeachers,
                viewModel.filteredTeachers?.firstOrNull()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        // Cloning the inflater with an AppTheme wrapper makes the layout inflate with that theme
        // whatever the host's theme is.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme))
        return themedInflater.inflate(R.layout.fragment_teacher_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only children that are TitledSectionAdapter instances get attachDataObserver called;
        // other adapters are left as they are.
        outerAdapter.forEachAdapter(ResetSectionsFunction())
    }

    override fun onDestroyView() {
        // Removing both listeners here lets the next onViewCreated register them again without
        // duplicates.
        ServiceLocator.loginService?.removeAuthListener(loginListener)
        navController?.removeOnDestinationChangedListener(navListener)
        super.onDestroyView()
    }

    fun postScrollAdjustment() {
        // postOnAnimation waits for the next frame, after the new items are laid out, and the
        // isAdded check drops the work if the fragment has left meanwhile. Example: height 1800,
        // scroll range 1200 and footer 200 give a spacing of 400; content taller than the view
        // clamps the spacing to 0.
        recyclerView.postOnAnimation {
            if (!isAdded) return@postOnAnimation
            val scrollRange = recyclerView.computeVerticalScrollRange()
            val height = recyclerView.height
            // Spacing fills the height not taken by the list content and the footer
            val spacing = (height - scrollRange - footerAdapter.getFooterHeight(requireContext(), recyclerView))
                .coerceAtLeast(0)
            footerAdapter.setItemMargins(itemMargins(spacing = spacing))
            footerAdapter.show()
        }
    }

    fun renderListState(stateHolder: MutableStateHolder<TeachersListLoadResult>) {
        // The snackbar appears only when the holder is not yet handled and the view model reports
        // a failure. The current result is still re-rendered below through peek.
        if (!stateHolder.isHandled() && viewModel.hasFailed) {
            CosmosSnackbar.make(recyclerView, R.string.teachers_list_error, CosmosSnackbar.Duration.SHORT).show()
        }
        stateHolder.peek()?.let { result ->
            val list = result.teachers
            val hasMore = viewModel.hasMoreTeachers
            val language = viewModel.filteredTeachers?.firstOrNull()

            // A load-more result is appended to the cards already shown; any other result replaces
            // them.
            if (!result.isLoadingMoreTeachersListQuery) {
                teachersAdapter.clearTeachers()
            }
            teachersAdapter.updateTeachers(list, hasMore, language)
        }
    }

    // When the list isn't loaded, the player is reset. When nothing is playing, or no URL is
    // known, nothing happens. Otherwise resuming waits for the next pre-draw, so the cards shown
    // after returning to the list have their view holders.
    private fun syncVideoPlayback() {
        val stateIsLoaded = viewModel.state.value is LoadState.Loaded
        if (!stateIsLoaded) {
            academyVideoPlayer.restartVideo()
            return
        }
        if (!academyVideoPlayer.isVideoPlaying()) return
        val urlPlaying = academyVideoPlayer.currentVideoUrl ?: return
        recyclerView.doOnPreDraw {
            resumeVideoPlayback(urlPlaying)
        }
    }

    // Scans the visible positions for the first teacher card whose manifest matches the URL. A
    // match moves playback into that card's player view; no match resets the player. The layout
    // manager is cast to LinearLayoutManager, so any other layout manager throws
    // ClassCastException.
    private fun resumeVideoPlayback(videoUrl: String) {
        var viewHolder: TeacherCardViewHolder? = null
        val firstVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder: RecyclerView.ViewHolder? =
                recyclerView.findViewHolderForAdapterPosition(position)
            if (holder == null) continue
            viewHolder = findTeacherViewHolder(holder)
            if (viewHolder != null && isCurrentVideo(viewHolder, videoUrl)) {
                break
            } else {
                viewHolder = null
            }
        }
        if (viewHolder == null) {
            academyVideoPlayer.restartVideo()
        } else {
            academyVideoPlayer.playVideo(
                videoUrl,
                viewHolder.getVideoPlayer().getVideoPlayerViewParent()
            )
        }
    }

    // Builds the invite link from a string resource plus a fixed extra value through UrlBuilder,
    // then opens it with the context's browser helper.
    class FooterLinkClickListener : InviteTeacherFooterAdapter.OnInviteClickListener {
        override fun onClick(view: View) {
            val context = view.context
            val url =
                UrlBuilder.build(context.getString(R.string.invite_teacher_platform_link), "example_academy_app_footer")
            context.openLinkInBrowser(url)
        }
    }

    // Applied to each child of the outer adapter in onDestroy.
    class ResetSectionsFunction : (RecyclerView.Adapter<*>) -> Unit {
        override fun invoke(adapter: RecyclerView.Adapter<*>) {
            if (adapter is TitledSectionAdapter<*, *, *>) {
                adapter.attachDataObserver()
            }
        }
    }

    // Orders by ascending visibility, so in the scroll logic lastOrNull is the most visible
    // candidate and firstOrNull the least.
    class VisibleAreaComparator : Comparator<TeacherCardVideoVisibilityObserver.VideoData> {
        override fun compare(
            a: TeacherCardVideoVisibilityObserver.VideoData,
            b: TeacherCardVideoVisibilityObserver.VideoData
        ): Int {
            return compareValues<Float>(a.videoVisibilityPercentage, b.videoVisibilityPercentage)
        }
    }

    companion object
}
