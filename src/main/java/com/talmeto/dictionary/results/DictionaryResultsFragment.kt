/*
 * Shows dictionary search results for a word as one scrolling list, plus a YouTube clip for the
 * selected result. onViewCreated joins four adapters into a ConcatAdapter, subscribes to the view
 * model's LiveData and runs a first search from the navigation argument; observers then push
 * results, errors and loading state into the adapters and views. A selection change calls
 * viewModel.showVideo(), and a SHOWN video state loads the clip into one shared
 * YoutubePlayerController guarded by playerMutex. Progress callbacks keep playback inside the
 * selected clip's window and fade volume at its edges, while the footer leads to a subscription
 * flow handled in onSubscriptionResult.
 */
package com.talmeto.dictionary.results

import android.animation.LayoutTransition
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fennenex.player.letras.redirector.Redirector
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.dictionary.R
import com.talmeto.dictionary.dependencyinjection.DictionaryViewModelFactory
import com.talmeto.dictionary.results.DictionaryResultsViewModel.VideoState
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import com.talmeto.videoplayer.youtube.YoutubePlayerController
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AcademyHelper
import unnamed.AnalyticsPage
import unnamed.BaseFragment
import unnamed.DictionaryResult
import unnamed.DictionaryResultsBinding
import unnamed.DictionaryResultsFragmentArgs
import unnamed.DictionaryResultsPage
import unnamed.FooterButtonAdapter
import unnamed.LyricAdapter
import unnamed.DictionaryNavigator as NavigationHelper
import unnamed.RetryCallback as OnRetryListener
import unnamed.PageNavigator
import unnamed.ProgressCallback
import unnamed.RepeatModeClick
import unnamed.SearchAdapter
import unnamed.VideoBinding
import unnamed.WordNotFoundAdapter

class DictionaryResultsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared at the end of the onDestroyView coroutine; requireBinding
     * throws if it is read outside that span.
     */
    private var binding: DictionaryResultsBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Only read or written under playerMutex, through getOrCreateVideoPlayer and onDestroyView, so
     * concurrent coroutines see one controller.
     */
    private var youTubePlayer: YoutubePlayerController? = null
    private val playerMutex = Mutex()
    private val navArgs by navArgs<DictionaryResultsFragmentArgs>()
    /**
     * False until the first onResume, so the footer refresh runs only on later resumes.
     */
    private var resumed: Boolean = false
    /**
     * Despite its name, this tracks playback: videoPlayerListener sets it true in non-playing
     * states and false while playing, and onAutoplayToggleClick uses it to choose play or pause.
     */
    private var repeatEnabled: Boolean = true
    private var videoBinding: VideoBinding? = null
    /**
     * Captured once, from the placeholder, the first time a result with a video is shown.
     */
    private var lyricsLayoutParams: ViewGroup.LayoutParams? = null
    @Inject
    lateinit var redirector: PageNavigator

    @Inject
    lateinit var navigationHelper: NavigationHelper

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches CREATED; the result goes to onSubscriptionResult.
     */
    private val subscriptionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSubscriptionResult(result)
    }

    /**
     * The factory gets the application context, so the view model does not keep this fragment's
     * context.
     */
    private val viewModel: DictionaryResultsViewModel by viewModels { DictionaryViewModelFactory(requireContext().applicationContext) }

    override fun getCurrentPage(): AnalyticsPage {
        return DictionaryResultsPage(navArgs.wordToSearch)
    }

    override fun showPage(pageView: AnalyticsPage) {
        viewModel.trackPageView(pageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the inflater's context makes every view in this layout resolve attributes from
        // DictionaryResultsTheme rather than the host's theme.
        val contextThemeWrapper =
            ContextThemeWrapper(inflater.context, R.style.DictionaryResultsTheme)
        binding = DictionaryResultsBinding.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            container,
            false
        )
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = requireBinding.cardsRecyclerView
        // The cast below fails if the RecyclerView has no SimpleItemAnimator; turning off change
        // animations stops updated cards from cross-fading.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = concatAdapter

        val animator = recyclerView.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        videoBinding = requireBinding.videoView
        enableLayoutTransitions(requireBinding.transitionContainer)
        enableLayoutTransitions(videoBinding?.root)
        setupListeners()

        registerObservers()
        // A blank or missing searched word means the view model has no search yet, so only then is
        // the navigation argument put in the search box and searched; a recreated view keeps the
        // earlier search.
        val searchedWord = viewModel.searchedWordLiveData.value
        if (searchedWord.isNullOrBlank()) {
            searchInputAdapter.setSearchText(navArgs.wordToSearch)
            searchWord()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val requireContext = requireContext()
        // Replaces whatever PageNavigator was injected with a Redirector built from this context.
        redirector = Redirector(requireContext)

        // The controller is assigned asynchronously. Lifecycle callbacks that run before this
        // finishes share the same instance through getOrCreateVideoPlayer.
        lifecycleScope.launch {
            getOrCreateVideoPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because the initial search already sets the footer; later
        // resumes, such as returning from the subscription activity, refresh it.
        if (resumed) {
            lifecycleScope.launch {
                viewModel.updateFooterStatus()
            }
        }
        resumed = true

        lifecycleScope.launch {
            // Runs on every resume, and may create the controller if onActivityCreated's coroutine
            // has not assigned it yet.
            getOrCreateVideoPlayer().removeReadyObserver()
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            getOrCreateVideoPlayer().pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The steps run in order inside one coroutine: release the player, clear the shared
        // reference so a later call builds a new one, detach the state listener, then drop the
        // binding.
        lifecycleScope.launch {
            getOrCreateVideoPlayer().release()
            playerMutex.withLock { youTubePlayer = null }
            videoBinding?.videoContainer?.removeStateListener(videoPlayerListener)
            binding = null
        }
    }

    /**
     * Only called from getOrCreateVideoPlayer while playerMutex is held; requireContext throws if
     * the fragment is detached.
     */
    private suspend fun createVideoPlayer(): YoutubePlayerController {
        val requireContext = requireContext()
        return YoutubePlayerController(
            requireContext,
            AcademyHelper.getYoutubeApiKey(requireContext)
        )
    }

    private suspend fun getOrCreateVideoPlayer(): YoutubePlayerController {
        // A controller built here is assigned to youTubePlayer, so every call shares one instance.
        return playerMutex.withLock {
            youTubePlayer ?: createVideoPlayer().also { youTubePlayer = it }
        }
    }

    /**
     * Scales volume from 0 to 100 over the first and last half unit of the window; outside the
     * window it returns without changing volume. Example with start 9.5 and end 20.5: current 9.7
     * gives 0.2 / 0.5 × 100 = 40, current 20.4 gives 20, and current 15 gives 100.
     */
    private suspend fun controlFade(currentTime: Float, startTime: Float, endTime: Float) {
        if (currentTime < startTime || currentTime > endTime) {
            return
        }

        val midPoint = 0.5f
        val timeToStart = currentTime - startTime
        val timeToEnd = endTime - currentTime
        val targetVolume = when {
            timeToStart < midPoint -> (timeToStart / midPoint) * 100
            timeToEnd < midPoint -> (timeToEnd / midPoint) * 100
            else -> 100f
        }
        val player = getOrCreateVideoPlayer()
        player.applyVolume(targetVolume)
    }

    private fun handleAcademySubscriptionNavigation() {
        // The body waits until the fragment is at least STARTED, so navigation and launching never
        // happen from a stopped fragment.
        lifecycleScope.launchWhenStarted {
            when (AcademyHelper.hasSubscription()) {
                true -> {
                    openDifferentCcidPage()
                }
                false -> {
                    val context = requireContext()
                    val subscriptionIntent = AcademyHelper.buildIntent(
                        context,
                        Uri.parse(
                            context.getString(
                                R.string.academy_subscription_url
                            )
                        )
                    )
                    // The outcome comes back through subscriptionLauncher to onSubscriptionResult.
                    subscriptionLauncher.launch(subscriptionIntent)
                }
            }
        }
    }

    /**
     * Navigates by deep link, so the target is resolved from the URI in the navigation graph
     * rather than by destination id.
     */
    private fun openDifferentCcidPage() {
        val deeplinkUri = getString(R.string.different_ccid_uri)
        val uri = Uri.parse(deeplinkUri)
        val request = NavDeepLinkRequest.Builder
            .fromUri(uri)
            .build()
        findNavController().navigate(request)
    }

    /**
     * The progress and state listeners are added after the video is loaded on every call, so each
     * selected video attaches them again.
     */
    private suspend fun playVideo(videoId: String) {
        val videoContainer = requireBinding.videoView.videoContainer
        val player = getOrCreateVideoPlayer()
        player.loadVideo(
            videoId,
            videoContainer
        )
        player.addProgressListener(videoProgressListener)
        videoBinding?.videoContainer?.addStateListener(videoPlayerListener)
    }

    private suspend fun repeatOrPauseVideo(startTime: Float) {
        // After reaching the end of the clip, the video should start playing again
        // if in repeat mode or pause otherwise
        viewModel.RepeatModeLiveData.value.takeIf {
            // Only an explicit false pauses; a null repeat value is treated as repeat. The seek
            // below runs in both cases.
            it == false
        }?.run {
            getOrCreateVideoPlayer().pause()
        }
        seekToStart(startTime)
    }

    private suspend fun repeatOrPauseWhenVideoEnds(
        currentTime: Float,
        startTime: Float,
        endTime: Float
    ) {
        // The end is rounded up before comparing: with end 20.5 the clip restarts once progress
        // reaches 21, and only while the player reports playing.
        if (ceil(endTime) <= currentTime && getOrCreateVideoPlayer().isPlaying()) {
            repeatOrPauseVideo(startTime)
        }
    }

    private suspend fun seekToStart(startTime: Float) {
        // toLong truncates, so a start of 9.5 seeks to 9.
        getOrCreateVideoPlayer().seekTo(startTime.toLong())
    }

    private suspend fun seekToStartWhenVideoBegins(currentTime: Float, startTime: Float) {
        // While the video is still before the clip, jump ahead to the start of the clip
        if (floor(startTime) > currentTime && getOrCreateVideoPlayer().isPlaying()) {
            seekToStart(startTime)
        }
    }

    private fun enableLayoutTransitions(viewGroup: ViewGroup?) {
        // Only affects view groups that already have a LayoutTransition; a null group or null
        // transition leaves nothing changed.
        val transition = viewGroup?.layoutTransition
        transition?.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun setupListeners() {
        // Repeat and autoplay
        videoBinding?.repeatButton?.setOnClickListener { onRepeatClick(it) }
        videoBinding?.autoplayButton?.setOnClickListener { onAutoplayToggleClick(it) }
    }

    private fun setupSeeFullLyricsListener() {
        // Builds a new listener each time from the current selection, because onSeeFullLyricsClick
        // captures the result it is given.
        requireBinding.videoView.seeFullLyrics
            .setOnClickListener(onSeeFullLyricsClick(viewModel.selectedResultLiveData.value))
    }

    private fun onSeeFullLyricsClick(selectedResult: DictionaryResult?): View.OnClickListener = View.OnClickListener {
        // A click after the fragment is detached does nothing.
        val context = context ?: return@OnClickListener
        val dns = selectedResult?.dns
        val url = selectedResult?.url
        val uriToRedirectToLyrics =
            Uri.parse(context.getString(R.string.dictionary_result_lyrics_url_format, dns, url))

        lifecycleScope.launch {
            redirector.navigateToPage(
                uriToRedirectToLyrics,
                "dictionary_result"
            )
        }
    }

    private fun onRepeatClick(view: View) {
        viewModel.toggleRepeatMode()
        // Reads the value right after toggling and reports null as false in the analytics event.
        val repeatEnabled = viewModel.RepeatModeLiveData.value ?: false
        viewModel.trackRepeatModeClick(RepeatModeClick(repeatEnabled))
    }

    private fun onAutoplayToggleClick(view: View) {
        // With this field set by videoPlayerListener, a click while playing flips it to true and
        // pauses, and a click in any other state flips it to false and plays.
        repeatEnabled = !repeatEnabled

        lifecycleScope.launch {
            if (!repeatEnabled) {
                getOrCreateVideoPlayer().play()
            } else {
                getOrCreateVideoPlayer().pause()
            }
        }
    }

    private val videoProgressListener = object : ProgressCallback {
        override fun onStart() { }

        override fun onProgress(progress: Float) {
            // Widens the selected clip by half a unit on each side; with no selection both bounds
            // start at 0, giving a window of -0.5 to 0.5. Example: start 10 and end 20 become 9.5
            // and 20.5.
            val selectedResult = viewModel.selectedResultLiveData.value
            val selectedStart = selectedResult?.startTime?.toFloat() ?: 0f
            val selectedEndTime = selectedResult?.endTime?.toFloat() ?: 0f
            val adjustedStartTime = selectedStart - 0.5f
            val adjustedEndTime = selectedEndTime + 0.5f
            // Each progress tick starts its own coroutine, and the three checks run in order: jump
            // forward into the clip, restart or pause past its end, then set the fade volume.
            lifecycleScope.launch {
                seekToStartWhenVideoBegins(progress, adjustedStartTime)
                repeatOrPauseWhenVideoEnds(progress, adjustedStartTime, adjustedEndTime)
                controlFade(progress, adjustedStartTime, adjustedEndTime)
            }
        }

        override fun onFinish() {

        }
    }

    private val videoPlayerListener = object : VideoPlayerViewParent.ParentStateListener {
        override fun onStateChanged(state: VideoPlayerView.State) {
            val button = videoBinding?.autoplayButton
            // Every state but VIDEO_PLAYING shows the play icon; states in the else branch keep
            // the icon default but leave repeatEnabled unchanged.
            var iconId = R.drawable.ic_play
            // Returns before touching the flag or icon when the fragment has no context.
            val context = context ?: return
            when (state) {
                VideoPlayerView.State.IDLE,
                VideoPlayerView.State.VIDEO_PAUSED,
                VideoPlayerView.State.LOADING,
                VideoPlayerView.State.VIDEO_ENDED,
                VideoPlayerView.State.ERROR -> repeatEnabled = true
                VideoPlayerView.State.VIDEO_PLAYING -> {
                    iconId = R.drawable.ic_pause
                    repeatEnabled = false
                }
                else -> {
                }
            }
            button?.setImageDrawable(ContextCompat.getDrawable(context, iconId))
        }
    }

    private fun onSubscriptionResult(result: ActivityResult) {
        when {
            // RESULT_OK opens the academy home page; any code other than this and 1 is ignored.
            result.resultCode == Activity.RESULT_OK -> {
                val context = context ?: return
                val academyUri = Uri.parse(context.getString(R.string.academy_home_url))

                lifecycleScope.launch {
                    redirector.navigateToPage(
                        academyUri,
                        "dictionary_result"
                    )
                }
            }
            // Subscription belongs to a different CCID
            result.resultCode == 1 -> {
                openDifferentCcidPage()
            }
            else -> {
                // NoOp
            }
        }
    }

    /**
     * Adapters are field initializers, so they exist before onViewCreated attaches concatAdapter;
     * their order in the ConcatAdapter is the top-to-bottom order in the list.
     */
    private val searchInputAdapter = SearchAdapter().apply {
        setListener(object : SearchAdapter.SearchListener{
            override fun onSearchCleared() {
                // Clearing the search box runs a new search with whatever text the box then holds.
                searchWord()
            }
        })
    }
    private val wordNotFoundAdapter = WordNotFoundAdapter()
    private val resultCardsAdapter = LyricAdapter().apply {
        setListener(
            object : LyricAdapter.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    viewModel.selectResult(position)
                }
            }
        )
    }
    private val supportAdapter = FooterButtonAdapter().apply {
        listener = object : FooterButtonAdapter.OnFooterClickListener {
            override fun onClick() {
                handleAcademySubscriptionNavigation()
            }
        }
    }
    private val concatAdapter = ConcatAdapter(
        searchInputAdapter,
        wordNotFoundAdapter,
        resultCardsAdapter,
        supportAdapter
    )

    private fun searchWord() {
        lifecycleScope.launch {
            // Null search text is sent as an empty string.
            viewModel.searchWord((searchInputAdapter.getSearchText() ?: "").toString(), 12)
        }
    }

    private fun registerObservers() {
        // Every observer uses viewLifecycleOwner, so it stops when the view is destroyed and is
        // added again for a new view.
        viewModel.videoStateLiveData.observe(viewLifecycleOwner, this::onVideoStateChanged)

        viewModel.wordNotFoundErrorStateLiveData.observe(viewLifecycleOwner) { state ->
            val searchedWord = viewModel.searchedWordLiveData.value
            when (state) {
                // The first-search and nth-search states differ only in the last argument passed
                // to the adapter; NO_ERROR hides the message.
                DictionaryResultsViewModel.WordNotFoundErrorState.WORD_NOT_FOUND_ON_FIRST_SEARCH ->
                    wordNotFoundAdapter.setWordNotFound(true, searchedWord, 1)
                DictionaryResultsViewModel.WordNotFoundErrorState.WORD_NOT_FOUND_ON_NTH_SEARCH ->
                    wordNotFoundAdapter.setWordNotFound(true, searchedWord, 0)
                DictionaryResultsViewModel.WordNotFoundErrorState.NO_ERROR ->
                    wordNotFoundAdapter.setWordNotFound(false, null)
                else -> { }
            }
        }

        viewModel.resultsVisibleLiveData.observe(viewLifecycleOwner) {
            searchInputAdapter.setSearchVisible(it)
        }

        viewModel.resultsLiveData.observe(viewLifecycleOwner) {
            resultCardsAdapter.setItems(it)
        }

        viewModel.footerVisibleLiveData.observe(viewLifecycleOwner) {
            supportAdapter.setExpanded(it)
        }

        viewModel.infoViewStateLiveData.observe(viewLifecycleOwner) {
            val supportView = requireBinding.supportView
            when (it) {
                DictionaryResultsViewModel.InfoViewState.NO_INFO_VIEW -> {
                    supportView.hideInfo()
                }
                DictionaryResultsViewModel.InfoViewState.SERVER_ERROR -> {
                    // Both error views retry through searchRunnable, which repeats the search with
                    // the current text.
                    supportView.showServerError(callback = searchRunnable)
                }
                DictionaryResultsViewModel.InfoViewState.NO_CONNECTION -> {
                    supportView.showNoInternet(callback = searchRunnable)
                }
                else -> { }
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) requireBinding.supportView.showLoading() else requireBinding.supportView.hideLoading()
        }

        viewModel.selectedResultLiveData.observe(viewLifecycleOwner) {
            // The video itself starts from onVideoStateChanged when videoStateLiveData reports
            // SHOWN.
            viewModel.showVideo()
        }

        viewModel.snackBarErrorStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                DictionaryResultsViewModel.SnackBarErrorState.NO_CONNECTION -> showSnackbar(R.string.snackbar_no_connection)
                DictionaryResultsViewModel.SnackBarErrorState.SERVER_ERROR  -> showSnackbar(R.string.snackbar_server_error)
                DictionaryResultsViewModel.SnackBarErrorState.EMPTY_WORD    -> showSnackbar(R.string.snackbar_empty_word)
                else -> { }
            }
        }

        viewModel.RepeatModeLiveData.observe(viewLifecycleOwner, this::updateRepeatTint)
    }

    private fun onVideoStateChanged(videoState: VideoState?) {
        when (videoState) {
            VideoState.HIDDEN -> {
                requireBinding.videoView.videoPlaceholder.visibility = View.GONE
            }
            VideoState.SHOWN -> {
                requireBinding.videoView.videoPlaceholder.visibility = View.VISIBLE
                updateSongTitle()
                val selectedResult = viewModel.selectedResultLiveData.value
                val videoId = selectedResult?.videoId
                // A selection without a video id shows the placeholder and title but loads
                // nothing.
                if (videoId != null) {
                    if (lyricsLayoutParams == null) {
                        lyricsLayoutParams = videoBinding?.videoPlaceholder?.layoutParams
                    }
                    lifecycleScope.launch {
                        playVideo(videoId)
                    }
                }
            }
            else -> { }
        }
        // Runs for every state, including HIDDEN and a selection without a video, so the
        // click always uses the current selection.
        setupSeeFullLyricsListener()
    }

    private fun updateRepeatTint(repeatEnabled: Boolean) {
        // Tint follows the view model's repeat flag, not the repeatEnabled field.
        videoBinding?.repeatButton?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (repeatEnabled) R.color.repeat_on else R.color.repeat_off
            )
        )
    }

    private fun updateSongTitle() {
        val title = viewModel.selectedResultLiveData.value?.title
        // A missing selection or title clears the text rather than leaving the previous title.
        requireBinding.videoView.songTitle.text = title ?: ""
    }

    private fun showSnackbar(message: Int) {
        // Anchored to the results list, so it needs the binding to still exist.
        CosmosSnackbar.make(
            requireBinding.cardsRecyclerView,
            message,
            CosmosSnackbar.Duration.SHORT
        ).show()
    }

    /**
     * Initialized at construction, so it is ready before registerObservers passes it to the info
     * views.
     */
    private val searchRunnable = OnRetryListener { searchWord() }

    companion object
}
