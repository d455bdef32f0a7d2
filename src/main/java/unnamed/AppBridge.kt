/*
 * Gives app-wide access to the session manager, user info and city repositories, bridge name and
 * token, all supplied by the application object. initialize must run before anything else. On
 * first use, the stored context is cast to AcademyBridgeProvider and the container bridge is
 * fetched from it. Both are cached lazily, so later calls reuse the same bridge.
 */
package unnamed

import android.content.Context
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.talmeto.teachers.teachers.searchCityPage.AcademyCity

object AppBridge {
    /**
     * The cast runs on first access, not at initialization; touching any bridge-backed member
     * before initialize throws because the lateinit context is unset.
     */
    private val appContainerLazy: Lazy<AcademyBridgeProvider> = lazy {
        applicationContext as AcademyBridgeProvider
    }

    /**
     * Fetched once from the provider and kept for the process, so every getter below reads through
     * the same bridge.
     */
    private val containerBridgeLazy: Lazy<AcademyContainerAppBridge> = lazy {
        appContainer.getAcademyContainerAppBridge()
    }

    lateinit var applicationContext: Context

    private val appContainer get() = appContainerLazy.value

    private val containerBridge
        get() = containerBridgeLazy.value

    val bridgeName get() = containerBridge.getBridgeName()

    /**
     * Goes through the sessionManager getter, so each call asks the cached bridge for its session
     * manager again.
     */
    suspend fun isSubscribed() = sessionManager.hasAnySubscription()

    suspend fun existsPendingSubscription() = sessionManager.hasSubscriptionsWithPendingAssociation()

    val sessionManager get() = containerBridge.getSessionManager()

    val bridgeToken get() = containerBridge.getBridgeToken()

    val userInfoRepository: IBasicUserInfoRepository get() = containerBridge.getUserInfoRepository()

    /**
     * Passes the stored application context on every access rather than an activity context.
     */
    val cityRepository get() = containerBridge.getCityRepository(applicationContext)

    /**
     * Stores the application context, which must implement [AcademyBridgeProvider].
     */
    fun initialize(context: Context) {
        val applicationContext = context.applicationContext
        // Checking the type here makes a wrong application class fail at startup instead of at the
        // first lazy access.
        if (applicationContext !is AcademyBridgeProvider)
            throw IllegalStateException("Application class must implement AcademyBridgeProvider")

        this.applicationContext = applicationContext
    }

    suspend fun getAcademyCities(city: String): List<AcademyCity> = containerBridge.searchCities(city)

}
