/*
 * Shows a dictionary home screen as one RecyclerView whose ConcatAdapter stacks a search header,
 * top-word cards, overflow word tags and a footer button. onCreateView inflates a themed binding,
 * creates the redirector, subscribes to the view model's LiveData and requests top words only when
 * none are held yet; onViewCreated then attaches the adapter. Tapping a word logs the click
 * through the view model and opens that word's dictionary page, and a non-blank search opens the
 * typed word. The footer either follows a deep link or starts a subscription activity whose result
 * code picks the next destination.
 */
package com.talmeto.dictionary.home

import android.app.Activity
import com.fennenex.player.letras.redirector.Redirector
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.dictionary.R
import com.talmeto.dictionary.analytics.TopWordPresentationType
import com.talmeto.dictionary.home.DictionaryHomeViewModel.InfoViewState
import com.talmeto.dictionary.home.DictionaryHomeViewModel.SnackBarErrorState
import com.talmeto.dictionary.presenter.opener.NavigationDestination as OpenerDestination
import kotlinx.coroutines.launch
import com.talmeto.dictionary.dependencyinjection.DictionaryViewModelFactory
import unnamed.AcademyHelper
import unnamed.AnalyticsPage
import unnamed.BaseFragment
import unnamed.DictionaryHomeBinding
import unnamed.DictionaryNavigator
import unnamed.DictionaryPageView
import unnamed.FooterButtonAdapter
import unnamed.LyricLinesAdapter
import unnamed.Analytics2 as LyricsAnalytics
import unnamed.PageNavigator
import unnamed.RetryCallback as RetryListener
import unnamed.SearchAdapter
import unnamed.TopWordClickData
import unnamed.WordListAdapter

class DictionaryHomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed; requireBinding throws outside that window.
     */
    private var binding: DictionaryHomeBinding? = null
    /**
     * Stays false until the first onResume finishes, so the footer status is refreshed only on
     * later resumes, not on first display.
     */
    private var isResumed = false
    private val requireBinding get() = binding!!
    /**
     * The view model outlives view recreation, so top words it already holds survive, which is why
     * onCreateView checks before fetching.
     */
    private val viewModel: DictionaryHomeViewModel by viewModels { DictionaryViewModelFactory(requireContext().applicationContext) }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; results go to onSubscriptionResult.
     */
    private val subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSubscriptionResult(result)
        }

    /**
     * Assigned in onCreateView; navigateToAcademy depends on that having run.
     */
    lateinit var redirector: PageNavigator
    lateinit var analyticsTracker: LyricsAnalytics

    /**
     * The header's callback runs onHeaderSearch, which reads the header's current text rather than
     * receiving it.
     */
    private val headerAdapter = SearchAdapter().apply {
        setListener(object : SearchAdapter.SearchListener {
            override fun onSearchCleared() {
                onHeaderSearch()
            }
        })
    }

    /**
     * Handed to the no-connection info view so its retry button reloads top words.
     */
    private val retryCallback = RetryListener {
        fetchTopWords()
    }

    /**
     * Card and tag taps do the same work and differ only in the presentation type logged.
     */
    private val cardAdapter = LyricLinesAdapter().apply {
        setClickListener(object : LyricLinesAdapter.OnItemClickListener {
            override fun onClick(word: String) {
                onWordClicked(word, TopWordPresentationType.CARD)
                openDictionaryWord(word)
            }
        })
    }
    private val tagAdapter = WordListAdapter().apply {
        setListener(object : WordListAdapter.WordClickListener {
            override fun onWordClick(word: String) {
                onWordClicked(word, TopWordPresentationType.TAG)
                openDictionaryWord(word)
            }
        })
    }
    private val footerAdapter = FooterButtonAdapter().apply {
        listener = object : FooterButtonAdapter.OnFooterClickListener {
            override fun onClick() {
                onAcademyExploreClicked()
            }
        }
    }
    /**
     * Argument order fixes the on-screen order of the four sections, top to bottom.
     */
    private val concatAdapter = ConcatAdapter(headerAdapter, cardAdapter, tagAdapter, footerAdapter)

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume; on returning to the screen the footer state is refreshed.
        if (isResumed) {
            lifecycleScope.launch {
                viewModel.updateFooterStatus()
            }
        }
        isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar stays visible only when this fragment sits directly inside a
        // NavHostFragment.
        if (parentFragment !is NavHostFragment) {
            getToolbarView()?.visibility = View.GONE
        }
        requireBinding.recyclerView.setHasFixedSize(true)
        requireBinding.recyclerView.adapter = concatAdapter
        requireBinding.appBarShadow.setOnScrollListener(requireBinding.recyclerView)
    }

    override fun getCurrentPage(): AnalyticsPage = DictionaryPageView()

    override fun showPage(pageView: AnalyticsPage) {
        viewModel.logPageView(pageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the context applies DictionaryTheme to this layout whatever the host activity's
        // theme is.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.DictionaryTheme)
        )
        binding = DictionaryHomeBinding.inflate(themedInflater, container, false)
        redirector = Redirector(requireContext())
        observeViewModel()
        // Only an empty or null list triggers a load, so recreating the view after navigating back
        // does not refetch.
        if (viewModel.getTopWords().value.isNullOrEmpty()) {
            fetchTopWords()
        }
        return requireBinding.root
    }

    private fun fetchTopWords() {
        lifecycleScope.launch {
            viewModel.loadTopWords(15, 1, 6)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onAcademyExploreClicked() {
        // The block runs only while the lifecycle is at least STARTED, so navigation or launching
        // the subscription happens with a started fragment.
        lifecycleScope.launchWhenStarted {
            if (AcademyHelper.hasSubscription()) {
                openDifferentCcidPage()
            } else {
                openSubscriptionUrl()
            }
        }
    }

    private fun openSubscriptionUrl() {
        val context = requireContext()
        val intent = AcademyHelper.buildIntent(context, context
            .getString(R.string.academy_subscription_url).toUri())
        subscriptionLauncher.launch(intent)
    }

    private fun openDifferentCcidPage() {
        val context = requireContext()
        val request = NavDeepLinkRequest.Builder
            .fromUri(context.getString(R.string.different_ccid_uri).toUri())
            .build()
        findNavController().navigate(request)
    }

    /**
     * With no word given, the header text is used, or an empty string when the header has none.
     */
    private fun openDictionaryWord(word: String? = null) {
        DictionaryNavigator.openDictionaryPage(
            OpenerDestination.SearchWordDestination(word ?: (headerAdapter.getSearchText() ?: "").toString()),
            findNavController()
        )
    }

    private fun onHeaderSearch() {
        val query = headerAdapter.getSearchText()
        // A null, empty or whitespace-only query shows a snackbar instead of navigating.
        if (query.isNullOrBlank()) {
            showEmptySearchSnackBar()
        } else {
            openDictionaryWord(query.toString())
        }
    }

    private fun onWordClicked(word: String, type: TopWordPresentationType) {
        viewModel.logTopWordClick(
            TopWordClickData(word, type)
        )
    }

    private fun showEmptySearchSnackBar() {
        CosmosSnackbar.make(requireBinding.recyclerView, R.string.empty_search, CosmosSnackbar.Duration.SHORT).show()
    }

    private fun showSnackBar(@StringRes messageRes: Int) {
        CosmosSnackbar.make(requireBinding.recyclerView, messageRes, CosmosSnackbar.Duration.SHORT)
            .show()
    }

    private fun onSubscriptionResult(result: ActivityResult) {
        // RESULT_OK opens the academy page, RESULT_FIRST_USER follows the deep link, and any other
        // code such as RESULT_CANCELED does nothing.
        when (result.resultCode) {
            Activity.RESULT_OK -> navigateToAcademy()
            Activity.RESULT_FIRST_USER -> openDifferentCcidPage()
        }
    }

    private fun navigateToAcademy() {
        // Returns silently when the fragment is no longer attached and has no context.
        val context = context ?: return
        lifecycleScope.launch {
            redirector.navigateToPage(
                context.getString(R.string.academy_home_url).toUri(),
                ACADEMY_REDIRECT_SOURCE
            )
        }
    }

    private fun observeViewModel() {
        // Each info state also sets over-scroll: NEVER while an error view is shown,
        // IF_CONTENT_SCROLLS once the info view is hidden; states not listed leave both unchanged.
        viewModel.getInfoState().observe(viewLifecycleOwner) {
            with(requireBinding.supportView) {
                when (it) {
                    InfoViewState.SERVER_ERROR -> {
                        requireBinding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                        showUpdateApp()
                    }

                    InfoViewState.NO_CONNECTION -> {
                        requireBinding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                        showNoInternet(callback = retryCallback)
                    }

                    InfoViewState.NO_INFO_VIEW -> {
                        requireBinding.recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                        hideInfo()
                    }

                    else -> Unit // Ignored state
                }
            }
        }
        // The loading indicator lives in the same support view as the error states.
        viewModel.getLoadingState().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) requireBinding.supportView.showLoading()
            else requireBinding.supportView.hideLoading()
        }
        // Only the two error states show a snackbar; any other value is ignored.
        viewModel.getSnackBarState().observe(viewLifecycleOwner) {
            when (it) {
                SnackBarErrorState.NO_CONNECTION -> {
                    showSnackBar(R.string.no_connection)
                }

                SnackBarErrorState.SERVER_ERROR -> {
                    showSnackBar(R.string.server_error)
                }

                else -> Unit // Ignored state
            }
        }
        // The header's search field is shown or hidden together with the top-words flag.
        viewModel.getTopWordsVisible().observe(viewLifecycleOwner) {
            headerAdapter.setSearchVisible(it)
        }
        viewModel.getTopWords().observe(viewLifecycleOwner) {
            cardAdapter.setItems(it)
        }
        viewModel.getOverflowWords().observe(viewLifecycleOwner) {
            tagAdapter.setWords(it)
        }
        viewModel.getFooterVisible().observe(viewLifecycleOwner) {
            footerAdapter.setExpanded(it)
        }
    }

    companion object {
        /**
         * Passed to the redirector as the source of the academy navigation.
         */
        const val ACADEMY_REDIRECT_SOURCE = "dictionary_result"
    }
}
