/*
 * Shows a "more" screen: a vertical list of menu entries in a RecyclerView, wrapped by a
 * header/footer adapter that adds a footer view and drives staggered entrance animations. The
 * lifecycle sets things up in order: onCreateView finds the toolbar and list, onViewCreated builds
 * both adapters, and onActivityCreated sets up the toolbar and starts a coroutine that fills the
 * list. Subscription state is read at build time and watched from onStart; when the user becomes
 * subscribed, the SUBSCRIBE row is removed. Each click is sent to a target activity, store page,
 * external app or hosted fragment, chosen by the item's type, and is then recorded in analytics.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.MoreItem
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.launch
import coil.ImageLoader

class MoreFragment : BaseFragment(), MoreAdapter.OnItemClickListener, HeaderFooterAdapter.HeaderFooterListener, ScrollableContent {

    companion object

    /**
     * requireContext() runs on first access, so the loader must first be touched while the
     * fragment is attached; onViewCreated is the first user.
     */
    private val imageLoader: ImageLoader by lazy { coil.Coil.imageLoader(requireContext()) }
    /**
     * listView is set in onCreateView, and adapter and hfAdapter in onViewCreated; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listView: RecyclerView
    private lateinit var adapter: MoreAdapter
    private lateinit var hfAdapter: HeaderFooterAdapter

    private lateinit var rootViewGroup: ViewGroup
    private lateinit var toolbar: Toolbar
    /**
     * Last known subscription state. Comparing against it makes the SUBSCRIBE row be removed only
     * on a false-to-true change, not again on every check.
     */
    private var isPremium: Boolean = false

    private val premiumListener = object : EventHandler {

        // Only DefinedTrue acts; false or undefined results are ignored, so a lapsed subscription
        // never adds the SUBSCRIBE row back.
        override fun handle(hasPremium: TriBool) {
            if (hasPremium == TriBool.Defined.DefinedTrue && !isPremium) {
                adapter.removeItemsOfType(MoreItemType.SUBSCRIBE)
                isPremium = true
            }
        }
    }

    override fun onStart() {
        super.onStart()

        (activity as? SubscriptionStateListener)?.let { listener ->
            listener.onEnter(this)
        }

        // Observation is tied to this fragment as owner. Because the listener touches adapter,
        // this relies on onViewCreated having run before onStart.
        PremiumManager.getInstance(requireContext()).observe(this, premiumListener)

        // Example: the list was built while unsubscribed, and the user subscribes in another
        // screen. On return, old is false and new is true, so the row is dropped here even if no
        // premium event arrived.
        val oldIsPremium = isPremium
        isPremium = checkSubscribed(requireContext())

        if (isPremium && !oldIsPremium) {
            adapter.removeItemsOfType(MoreItemType.SUBSCRIBE)
        }

        // Rebind items that belong to a news group
        val count = adapter.itemCount
        // Indexes run over MoreAdapter's own items, so the header/footer wrapper's positions play
        // no part; only rows whose type has a news group are redrawn.
        for (i in 0 until count) {
            if (adapter.getMoreItem(i).type.newsGroup != null)
                adapter.notifyItemChanged(i)
        }
    }

    override fun onPause() {
        // Releases the adapter's loader before the base pause runs; onStart does not reacquire it.
        adapter.releaseAppLoader()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Seeds isPremium before any adapter exists, so the first onStart compares against the
        // state the list will be built with.
        isPremium = checkSubscribed(context)

        adapter = MoreAdapter(context, imageLoader).also {
            // Routes row clicks to onItemClick.
            it.listener = this
        }

        // The footer is attached each time the view is recreated, because a new wrapper adapter is
        // built each time.
        hfAdapter = HeaderFooterAdapter(adapter).also {
            it.setHeaderFooterListener(this)
            addFooter(it)
        }

        listView.layoutManager = LinearLayoutManager(this.context)
        listView.adapter = hfAdapter
    }

    /**
     * The item animation listener is not used; the row is animated through animateItem with a
     * delay that grows with position.
     */
    override fun animateIn(view: View, position: Int, itemAnimationListener: HeaderFooterAdapter.ItemAnimationListener) {
        animateItem(view, position)
    }

    /**
     * Leaving rows are not animated; they are put straight back to full opacity and zero offset.
     */
    override fun animateOut(view: View, position: Int) = prepareForAnimation(view, position, false)

    /**
     * start=true hides the row and shifts it down by one dimension step; start=false restores its
     * resting state.
     */
    override fun prepareForAnimation(view: View, position: Int, start: Boolean) {
        if (start) {
            view.alpha = 0f

            val offsetY = resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const)
            view.translationY = offsetY.toFloat()
        } else {
            view.alpha = 1f
            view.translationY = 0f
        }
    }

    fun createPresenter() = HomeMoreScreen()

    fun getScreenName() = "MoreFragment"

    /**
     * A new HomeMoreScreen is created on every call.
     */
    override fun getCurrentPage(): AnalyticsPage = createPresenter()

    override fun showPage(page: AnalyticsPage) {
        AnalyticsMgr.sendEvent(page)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? LetrasBaseActivity)?.setStatusBarColor(R.color.default_status_bar_color)

        // setupToolbar casts to MainActivity without a check, so any other host throws
        // ClassCastException here.
        setupToolbar()
        setupMenu(requireContext())
    }

    private fun addFooter(adapter: HeaderFooterAdapter) {
        val context = requireContext()
        // Full-width, content-height footer below the last row.
        val footerView = DefaultFooterView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        adapter.setFooter(footerView)
    }

    /**
     * True only for a DefinedTrue answer for active status over the two product identifiers; an
     * undefined answer counts as not subscribed.
     */
    private fun checkSubscribed(context: Context): Boolean {
        return SubscriptionNavigator.getInstance(context)
                .checkSubscription(
                        SubscriptionFilter.Status.Active,
                        ProductIdentifier.Premium,
                        ProductIdentifier.AcademySubscription
                ) == TriBool.Defined.DefinedTrue
    }

    fun setupMenu(context: Context) {
        updateMenuItems(context)
    }

    /**
     * Branch order matters. A type with an intent wins over one with an activity class, which wins
     * over a package name. ABOUT is reached only when its type has none of those three, and any
     * other type falls through to the hosted-fragment screen.
     */
    override fun onItemClick(item: MoreItem) {
        val activity: FragmentActivity = requireActivity()
        item ?: return

        if (item.type == MoreItemType.SUBSCRIBE) {
            val intent = SubscriptionNavigator.getInstance(activity).createSubscriptionIntent(
                    activity,
                    LetrasInAppPurchaseSource.MorePage()
            )
            // The premium news product is marked as shown before the purchase screen opens.
            PremiumNewsProduct.markShown(activity)
            startActivity(intent)
        } else if (item.type == MoreItemType.SEND_LYRICS) {
            RedirectHelper.openContributionHome(requireActivity(), true)
        } else if (item.type.intent != null) {
            startActivity(item.type.intent)
        } else if (item.type.activityClass != null) {
            val intent = Intent(this.activity, item.type.activityClass).apply {
                if (item.type == MoreItemType.POPULAR) {
                    // Only POPULAR passes a source extra, so the target screen can tell it was
                    // opened from the most-accessed entry.
                    putExtra("bk_source", AnalyticsMgrCommon.LyricsSourceAction.MOST_ACCESSED)
                }
            }
            startActivity(intent)
        } else if (item.type.packageName != null) {
            val deviceInformation = DeviceInformation()
            val packageName = item.type.packageName
            val packageManager = activity.packageManager

            // If the app is missing, the store details page opens. If it is installed, its launch
            // intent is used; that intent can be null, and then nothing starts.
            val intent = when {
                !deviceInformation.isPackageInstalled(packageManager, item.type.packageName) ->
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                else ->
                    activity.packageManager.getLaunchIntentForPackage(packageName)
            }
            intent?.let { startActivity(it) }
        } else if (item.type == MoreItemType.ABOUT) {
            activity.openPlayStore()
        } else {
            // Hosted screen: InternalActivity gets the fragment class, title and tag.
            // IDENTIFY_SONG also passes arguments that make the identifier open as soon as it is
            // created.
            val intent = Intent(activity, InternalActivity::class.java).apply {
                putExtra("ik_fragment_class", item.type.fragClass)
                putExtra("ik_title", item.title)
                putExtra("ik_fragment_tag", item.type.fragTag)
                if (item.type == MoreItemType.IDENTIFY_SONG) {
                    val openSongIdentifier = Bundle().apply {
                        putBoolean("bk_open_song_identifier_on_creation", true)
                    }
                    putExtra("ik_fragment_arguments", openSongIdentifier)
                }
            }
            startActivity(intent)
        }

        // Tracked after every branch, even when no activity was started, as in the null
        // launch-intent case. A throwing startActivity skips it.
        AnalyticsMgr.trackMorePageClick(item.type)
    }

    private fun setupToolbar() {
        // Set toolbar
        (requireActivity() as MainActivity).let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.let { ab ->
                val title = getString(R.string.bar_title_more)
                // Hides the home icon and shows the localized title in the action bar of the
                // toolbar.
                ab.setDisplayShowHomeEnabled(false)
                ab.setDisplayShowTitleEnabled(true)
                ab.setTitle(title)
            }
        }
    }

    /**
     * The order of the add calls is the display order, and setItems replaces the whole list.
     * SUBSCRIBE comes first and appears only when not subscribed. ACADEMY also needs isSmallScreen,
     * while PLAYLISTS needs only the bottom-tab check.
     */
    private fun updateMenuItems(context: Context) {
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed
        // before setItems. The list stays empty until the coroutine reaches the end.
        lifecycleScope.launch {
            val resources = resources
            val userInfoRepository: IBasicUserInfoRepository = AppBridge.userInfoRepository
            val sessionManager = AppBridge.sessionManager
            // The size bits of screenLayout are masked out and compared with SMALL. A normal-size
            // screen yields SIZE_NORMAL, so the result is false.
            val isSmallScreen = ((resources.configuration.screenLayout
                    and Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_SMALL)

            val academyFeatureVisibilityManager = AcademyFeatureVisibilityManager(
                context = context,
                basicUserInfoRepository = userInfoRepository,
                academySubscriptionManager = sessionManager
            )
            val menuItems = mutableListOf<MoreItem>()

            // Subscription is checked again here instead of reading isPremium. A list built after
            // subscribing therefore leaves SUBSCRIBE out, since premiumListener can only remove
            // rows that already exist.
            if (!checkSubscribed(requireContext()))
                menuItems.add(MoreItem(MoreItemType.SUBSCRIBE, resources))
            // Example: a true bottom-tab check on a small screen adds ACADEMY and PLAYLISTS; a
            // true check on a larger screen adds only PLAYLISTS; false adds neither.
            val shouldShowBottomTab = academyFeatureVisibilityManager.shouldShowAcademyBottomTab()
            if (shouldShowBottomTab && isSmallScreen) {
                menuItems.add(MoreItem(MoreItemType.ACADEMY, resources))
                menuItems.add(MoreItem(MoreItemType.PLAYLISTS, resources))
            } else if (shouldShowBottomTab) {
                menuItems.add(MoreItem(MoreItemType.PLAYLISTS, resources))
            }
            menuItems.add(MoreItem(MoreItemType.SEND_LYRICS, resources))
            menuItems.add(MoreItem(MoreItemType.POPULAR, resources))
            menuItems.add(MoreItem(MoreItemType.GENRES, resources))
            // The song-identify entry depends on a remote config flag, read when the list is
            // built.
            if (AppRemoteConfigRepository.getOrCreate().isShazamKitEnabled()) {
                menuItems.add(MoreItem(MoreItemType.IDENTIFY_SONG, resources))
            }
            menuItems.add(MoreItem(MoreItemType.SETTINGS, resources))
            menuItems.add(MoreItem(MoreItemType.HELP, resources))
            // The players-connection entry appears only on restricted devices.
            if (Settings.isDeviceRestricted()) {
                menuItems.add(MoreItem(MoreItemType.PLAYERS_CONNECTION, resources))
            }
            menuItems.add(MoreItem(MoreItemType.TIKTOK, resources))
            menuItems.add(MoreItem(MoreItemType.YOUTUBE, resources))
            menuItems.add(MoreItem(MoreItemType.PINTEREST, resources))
            menuItems.add(MoreItem(MoreItemType.INSTAGRAM, resources))
            menuItems.add(MoreItem(MoreItemType.TWITTER, resources))
            menuItems.add(MoreItem(MoreItemType.FACEBOOK, resources))
            menuItems.add(MoreItem(MoreItemType.ABOUT, resources))
            menuItems.add(MoreItem(MoreItemType.CIFRA_CLUB, resources))
            menuItems.add(MoreItem(MoreItemType.AFINADOR, resources))
            menuItems.add(MoreItem(MoreItemType.METRONOMO, resources))
            menuItems.add(MoreItem(MoreItemType.PALCO_MP3, resources))
            menuItems.add(MoreItem(MoreItemType.PALHETA_PERDIDA, resources))

            // Any SUBSCRIBE removal done earlier by onStart is overwritten by this list, which
            // already reflects the current subscription.
            adapter.setItems(menuItems)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root, toolbar and list are cached here, so later callbacks can use them.
        rootViewGroup = inflater.inflate(R.layout.fragment_more, container, false) as ViewGroup
        toolbar = rootViewGroup.findViewById(R.id.toolbar)
        listView = rootViewGroup.findViewById(R.id.list)
        return rootViewGroup
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is destroyed, so the RecyclerView drops its
        // adapter. New adapters are built in the next onViewCreated.
        listView.adapter = null
        super.onDestroyView()
    }

    override fun scrollToTop() {
        scrollSmoothAfterJump(listView)
    }

    private fun animateItem(view: View, position: Int) {
        // Example: a dimension of 20 px at position 2 starts the row 60 px low. It then fades in
        // and rises over 400 ms with deceleration, so lower rows travel farther.
        val distanceToMove = resources.getDimensionPixelSize(R.dimen.most_popular_anim_y_const) * (position + 1)

        view.alpha = 0f
        view.translationY = distanceToMove.toFloat()
        ViewCompat.animate(view)
                .alpha(1f)
                .translationY(0f)
                .setDuration(400L)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                    override fun onAnimationEnd(view: View) {
                        // Clears the listener set in onViewCreated, so the adapter's link to this
                        // fragment lasts only until the first animation ends.
                        hfAdapter.setHeaderFooterListener(null)
                    }
                })
                .start()
    }

    override fun onStop() {
        (activity as? SubscriptionStateListener)?.let { listener ->
            listener.onExit(this)
        }

        super.onStop()

    }

}
