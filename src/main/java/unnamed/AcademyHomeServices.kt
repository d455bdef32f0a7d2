/*
 * Connects the Academy home to the app's session, connectivity and navigation services.
 * AcademyAuthManager wraps CCIDManager sign-in, sign-out and the current account in suspend calls
 * and forwards CCID sign-out notices to its registered listeners. AcademyConnectionSubscriptions
 * wraps each listener in a ConnectivityMonitor listener and remembers the pair so it can be
 * removed again. AcademyHomeUiHandler forwards each of its calls to one Navigator screen, and the
 * AcademyHomeFragment extensions hand out these objects.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import com.talmeto.utilccid.CCIDManager
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Academy home's side of the CCID session: the signed-in account as a LoggedInUser, sign-in
 * and sign-out, and sign-out notices.
 */
object AcademyAuthManager {
    /**
     * Registration order is kept and a listener added twice is held once.
     */
    private val listeners: MutableSet<AuthListener> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Runs on the object's first use, so sign-out notices are forwarded only from then on.
     */
    init {
        CCIDManager.addStateListener(object : CCIDManager.StateListener() {
            override fun onLogout() {
                // Loops over a copy, so a listener that unregisters inside onLoggedOut does not
                // change the set being walked.
                listeners.toList().forEach { it.onLoggedOut() }
            }
        })
    }

    /**
     * A signed-in session without a user id still gives a user, with a null id.
     */
    private fun currentUser(): LoggedInUser? =
        if (CCIDManager.isLoggedIn) LoggedInUser(CCIDManager.userId?.toString()) else null

    /** The account already signed in; with none, a DismissedException. */
    suspend fun awaitSubscription(): kotlin.Result<LoggedInUser> =
        currentUser()?.let { kotlin.Result.success(it) } ?: kotlin.Result.failure(DismissedException())

    /** Opens the sign-in and waits for it; a sign-in that gives no account is a CancelledException. */
    suspend fun login(activity: Activity): kotlin.Result<LoggedInUser> = suspendCancellableCoroutine { continuation ->
        CCIDManager.startLogin(activity) { token, _ ->
            val user = currentUser()?.takeIf { token != null }
            // Resumes only the first time, if the caller is still waiting.
            if (continuation.isActive) {
                // A null token, or no account signed in after the callback, becomes a
                // CancelledException.
                continuation.resume(user?.let { kotlin.Result.success(it) } ?: kotlin.Result.failure(CancelledException()))
            }
        }
    }

    /**
     * Suspends until CCID reports the sign-out done.
     */
    suspend fun logout() = suspendCancellableCoroutine<Unit> { continuation ->
        CCIDManager.logout { if (continuation.isActive) continuation.resume(Unit) }
    }

    fun register(listener: AuthListener) {
        listeners.add(listener)
    }

    fun unregister(listener: AuthListener) {
        listeners.remove(listener)
    }
}

/** Hands the device's connection changes to the Academy home's listeners. */
object AcademyConnectionSubscriptions {
    private val bridges = HashMap<SubscriptionListener, ConnectivityMonitor.ConnectionStateListener>()

    fun register(listener: SubscriptionListener) {
        val bridge = object : ConnectivityMonitor.ConnectionStateListener {
            override fun onConnectionChanged(isConnected: Boolean) = listener.onConnectionChanged(isConnected)
        }
        // Registering the same listener again replaces its bridge and removes the old one from
        // ConnectivityMonitor, so it is not notified twice.
        synchronized(bridges) { bridges.put(listener, bridge) }?.let { ConnectivityMonitor.removeListener(it) }
        ConnectivityMonitor.addListener(bridge)
    }

    fun unregister(listener: SubscriptionListener) {
        // An unknown listener removes nothing.
        synchronized(bridges) { bridges.remove(listener) }?.let { ConnectivityMonitor.removeListener(it) }
    }
}

/**
 * The Academy home's screen actions; each is one of the navigator's screens, in the navigator's
 * own order.
 */
class AcademyHomeUiHandler(private val navigator: Navigator) {
    /**
     * Every method here opens the navigator screen it calls, passing its arguments unchanged; e.g.
     * showLoading opens the ICM showcase.
     */
    fun updateItemState(itemId: Int, isSelected: Boolean) = navigator.openCourse(itemId, isSelected)
    fun openLesson(lessonId: Int) = navigator.openIcmLesson(lessonId)
    fun showLoading() = navigator.openIcmShowcase()
    fun hideLoading() = navigator.openCoursesHome()
    fun showEmptyState() = navigator.openDictionaryHome()
    fun showMessage(message: String) = navigator.openDictionarySearch(message)
    fun logHomeEvent(eventType: String, name: String) = navigator.openExternalUrl(eventType, name)
    fun showCourseList() = navigator.openClassesSchedule()
    fun showConfirmation(courseId: String, boletoCode: String) = navigator.openClassRescheduler(courseId, boletoCode)
    fun dismissDialog() = navigator.openMyTeachers()
    fun showRetry() = navigator.openEditContact()
    fun showPromoBanner() = navigator.openManageSubscription()
    fun showLockedContent() = navigator.openSubscription()
    fun showBanner(boletoCode: String) = navigator.openUpdateCard(boletoCode)
    fun resetProgress() = navigator.openClassesHistory()
    fun searchCourses(query: String) = navigator.openClassScheduler(query)
}

/**
 * Both service accessors return the shared objects, not per-fragment ones.
 */
fun AcademyHomeFragment.authManager(): AcademyAuthManager = AcademyAuthManager

fun AcademyHomeFragment.subscriptionManager(): AcademyConnectionSubscriptions = AcademyConnectionSubscriptions

/**
 * Makes a new handler and navigator on every call; requireActivity throws if the fragment is not
 * attached.
 */
fun AcademyHomeFragment.uiHandler(): AcademyHomeUiHandler = AcademyHomeUiHandler(AppNavigator(requireActivity()))

/** Puts a payment code on the clipboard. */
fun copyBoletoCode(context: Context, code: String) {
    // No clipboard service means nothing is copied.
    val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("boleto", code))
}
