/*
 * Application class that sets up crash handling and then runs process-specific startup, chosen by
 * which process is being created. In the main process it applies the UI theme right away and
 * launches a coroutine that runs a main-thread step, then a long IO sequence of service setup and
 * analytics user properties. The global settings process only disables WebView, and the
 * notifications process creates notification channels and may register a broadcast receiver
 * controller. The class also answers several provider interfaces: most return shared objects,
 * while the Academy bridge is built lazily from injected Lazy dependencies.
 */
package com.fennenex.player.letras

import android.os.Build
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.GlobalSettingsMigration
import com.fennenex.player.letras.backend.NotificationChannelManager
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.backend.utils.PerformanceUtils
import com.fennenex.player.letras.process.entity.Process
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.fennenex.player.letras.AcademyAppConfigCallback
import unnamed.AcademyAppConfigManager
import unnamed.AcademyBridgeProvider
import unnamed.AcademyContainerAppBridge
import unnamed.AcademySubscriptionRepository
import unnamed.AppContextHolder
import unnamed.AppDependencies
import unnamed.CardInfo
import unnamed.CardInfoProvider
import unnamed.CardReaderInfo
import unnamed.DependencyRegistry
import unnamed.ErrorLogger
import unnamed.ErrorLoggerImpl
import unnamed.ErrorLoggerProvider
import unnamed.ExplicitBroadcastReceiverController
import unnamed.ExternalUrlIntentFactory
import unnamed.LetrasAppAcademyContainerAppBridge
import unnamed.MathUtils
import unnamed.MemoryInfo
import unnamed.Platform
import unnamed.PlatformImpl
import unnamed.PlatformProvider
import unnamed.ProcessLifecycleHelper
import unnamed.ProcessUtils
import unnamed.RemoteConfigHelper
import unnamed.ScreenInfo
import unnamed.ScreenInfoProvider
import unnamed.SessionListener
import unnamed.SessionListenerImpl
import unnamed.SessionListenerProvider
import unnamed.SettingsFacade
import unnamed.SongHitReporter
import unnamed.StartupHelper
import unnamed.StartupScreenInfo
import unnamed.SubtitleDatabaseHelper
import unnamed.UrlOpener
import unnamed.UrlOpenerProvider
import unnamed.ValueHolder5

class LetrasApp : Hilt_LetrasApp(), PlatformProvider,
    AcademyBridgeProvider, CardInfoProvider, ErrorLoggerProvider, ScreenInfoProvider,
    UrlOpenerProvider, SessionListenerProvider {

    @Inject
    lateinit var lazyBasicUserInfoRepository: Lazy<IBasicUserInfoRepository>

    @Inject
    lateinit var lazyAcademySubscriptionRepository: Lazy<AcademySubscriptionRepository>

    @Inject
    lateinit var lazyAcademyUserAgent: Lazy<String>

    @Inject
    lateinit var deviceInformation: DeviceInformation

    /**
     * Built on first access, which is the first call to getAcademyContainerAppBridge(), by
     * resolving all three injected Lazy values; later calls get the same instance, and Kotlin's
     * default synchronized lazy builds it only once even under concurrent first access.
     */
    val letrasAppAcademyContainerAppBridge: LetrasAppAcademyContainerAppBridge by lazy {
        Log.d("LetrasApp", "letrasAppAcademyContainerAppBridge init called")
        LetrasAppAcademyContainerAppBridge(
            lazyBasicUserInfoRepository.get(),
            lazyAcademySubscriptionRepository.get(),
            lazyAcademyUserAgent.get(),
        )
    }

    override fun getCardInfo(): CardInfo {
        return CardReaderInfo.instance()
    }

    override fun getSessionListener(): SessionListener {
        return SessionListenerImpl
    }

    override fun getErrorLogger(): ErrorLogger {
        return ErrorLoggerImpl
    }

    override fun getAcademyContainerAppBridge(): AcademyContainerAppBridge {
        Log.d("LetrasApp", "getAcademyContainerAppBridge() called")
        return letrasAppAcademyContainerAppBridge
    }

    override fun getUrlOpener(): UrlOpener {
        return ExternalUrlIntentFactory.instance()
    }

    override fun getScreenInfo(): ScreenInfo {
        return StartupScreenInfo
    }

    override fun getPlatform(): Platform {
        // Unlike the other providers, each call returns a new PlatformImpl.
        return PlatformImpl()
    }

    override fun onCreate() {
        // The Hilt base class injects the @Inject fields here, so deviceInformation is only safe
        // to read after this call.
        super.onCreate()
        CrashlyticsHelper.init(this)
        // The handler captures whatever default handler is set at this moment as its fallback, so
        // anything that installs its own handler and should still receive crashes must run before
        // this.
        installCrashHandler()
        AppContextHolder.init(this)
        // Processes other than these three get only the crash and context setup above.
        when (ProcessUtils.currentProcess(this)) {
            Process.MAIN -> initMainProcess(deviceInformation)
            Process.GLOBAL_SETTINGS -> disableWebViewIfNeeded()
            Process.NOTIFICATIONS -> initNotificationProcess(deviceInformation)
            else -> {}
        }
    }

    private fun installCrashHandler() {
        val systemUEH: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()
        // Read once so the handler can tell main-thread crashes apart by comparing thread ids.
        val mainThreadId: Long = Looper.getMainLooper().thread.id
        Thread.setDefaultUncaughtExceptionHandler { thread, th ->
            handleUncaughtException(mainThreadId, systemUEH, thread, th)
        }
    }

    // Play services errors "Results have already been set" raised off the main thread
    // are only recorded instead of crashing the app.
    private fun handleUncaughtException(
        mainThreadId: Long,
        systemUEH: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        th: Throwable?
    ) {
        val stackTrace: Array<StackTraceElement>? = th?.stackTrace
        val message: String? = th?.message
        // Every condition must hold for the crash to be swallowed: a matching Play services error
        // on the main thread still goes to the previous handler.
        if (th != null && thread.id != mainThreadId &&
            stackTrace != null && stackTrace.isNotEmpty() &&
            stackTrace[0].toString().contains("com.google.android.gms") &&
            message != null && message.contains("Results have already been set")
        ) {
            CrashlyticsHelper.recordException(th)
        } else {
            systemUEH?.uncaughtException(thread, th)
        }
    }

    private fun initMainProcess(deviceInformation: DeviceInformation) {
        CrashlyticsHelper.setStringKey("process", Process.MAIN.nameToPrint)
        initSettings()
        // The two steps run one after the other in one coroutine: 1500 ms on the main dispatcher,
        // then a further 1500 ms inside the IO step, so IO startup work begins about 3 seconds
        // after onCreate.
        GlobalScope.launch {
            this@LetrasApp.initMainProcessToolsAfterOnCreateInMainThread()
            this@LetrasApp.initThreadSafeMainProcessToolsAsync(deviceInformation)
        }
    }

    private suspend fun initMainProcessToolsAfterOnCreateInMainThread() =
        withContext(Dispatchers.Main) {
            // delay suspends without blocking the main thread, so onCreate returns immediately.
            delay(timeMillis = 1500)
            onStartupDelayElapsed()
            onSettingsInitialized()
        }

    private fun postStartupTasks() = DependencyRegistry.register(AppDependencies(this))

    /**
     * Empty hook that runs on the main thread once the first startup delay ends.
     */
    private fun onStartupDelayElapsed() {}

    private fun onSettingsInitialized() {}

    private suspend fun initAcademyAppConfig() =
        withContext(Dispatchers.IO) {
            // The anonymous callback overrides nothing, so it relies entirely on the interface's
            // default members.
            AcademyAppConfigManager.register(object : AcademyAppConfigCallback {})
        }

    private suspend fun initAcademySettings() =
        withContext(Dispatchers.IO) {
            SettingsFacade.setSettingsImplementation(Settings)
        }

    private fun initSettings() = Settings.applyUITheme(this)

    private suspend fun initNotificationChannelManager() =
        withContext(Dispatchers.IO) {
            NotificationChannelManager.createChannels(this@LetrasApp)
        }

    /**
     * The instance is not kept, so only the work done by its construction has any effect.
     */
    private suspend fun initGlobalSettingsMigration() = withContext(Dispatchers.IO) {
        GlobalSettingsMigration(applicationContext)
    }

    /**
     * Steps run strictly in order on the IO dispatcher; an exception other than the caught
     * SecurityException ends the sequence and skips every later step, including all analytics
     * properties.
     */
    private suspend fun initThreadSafeMainProcessToolsAsync(deviceInformation: DeviceInformation) =
        withContext(Dispatchers.IO) {
            delay(timeMillis = 1500)
            initSongHitsManager()
            initGlobalSettingsMigration()
            initNotificationChannelManager()
            initSpotifyConnection()
            SubtitleDatabaseHelper.deleteExpiredSubmittedSubtitles()
            StartupHelper.initBilling(this@LetrasApp)
            ProcessLifecycleHelper.register(this@LetrasApp)
            // If RemoteConfigHelper.init throws a SecurityException, ConnectivityMonitor
            // registration is skipped too; the error is only recorded.
            try {
                RemoteConfigHelper.init(this@LetrasApp)
                ConnectivityMonitor.register(this@LetrasApp)
            } catch (e: SecurityException) {
                CrashlyticsHelper.recordException(e)
            }
            // Academy settings are installed before dependencies are registered and before the app
            // config callback, keeping this order.
            initAcademySettings()
            postStartupTasks()
            initAcademyAppConfig()
            setStreamingAutoConnectUserProperty()
            setStreamingInstalledUserProperty(deviceInformation)
            setDevicePerformanceUserProperty()
            setDeviceInternalStorageUserProperty()
            setDeviceAvailableStorageUserProperty()
        }

    private suspend fun setDevicePerformanceUserProperty() = withContext(Dispatchers.IO) {
        // When the performance cannot be mapped to a DevicePerformance value, the block returns
        // early and no property is set.
        val value: AnalyticsMgrCommon.DevicePerformance =
            AnalyticsMgrCommon.DevicePerformance.Companion.fromPerformance(
                PerformanceUtils.performance
            )
                ?: return@withContext
        AnalyticsMgr.setUserProperty(
            ValueHolder5.StringHolder(value.value),
            AnalyticsMgrCommon.UserProperties.PERFORMANCE.value,
        )
    }

    private suspend fun setDeviceInternalStorageUserProperty() = withContext(Dispatchers.IO) {
        // The internal storage figure is rounded and then reduced to a size bucket, so analytics
        // receives a bucket value rather than the raw figure.
        AnalyticsMgr.setUserProperty(
            ValueHolder5.StringHolder(
                AnalyticsMgrCommon.sizeBucket(MathUtils.round(MemoryInfo.internalMemory()))
            ),
            AnalyticsMgrCommon.UserProperties.INTERNAL_MEMORY.value,
        )
    }

    private suspend fun setDeviceAvailableStorageUserProperty() = withContext(Dispatchers.IO) {
        AnalyticsMgr.setUserProperty(
            ValueHolder5.StringHolder(
                AnalyticsMgrCommon.sizeBucket(MathUtils.round(MemoryInfo.availableMemory()))
            ),
            AnalyticsMgrCommon.UserProperties.AVAILABLE_MEMORY.value,
        )
    }

    private suspend fun initSpotifyConnection(): SpotifyConnection = withContext(Dispatchers.IO) {
        // Obtains the connection ahead of the streaming property step, which requests the same
        // instance again.
        SpotifyConnection.getInstance(this@LetrasApp)
    }

    private suspend fun setStreamingAutoConnectUserProperty() = withContext(Dispatchers.IO) {
        // Any state other than connected, including false, reports the literal "NONE".
        val streaming: String = when (SpotifyConnection.getInstance(this@LetrasApp).isConnected()) {
            true -> AnalyticsMgrCommon.Streaming.SPOTIFY.value
            else -> "NONE"
        }
        AnalyticsMgr.setUserProperty(
            ValueHolder5.StringHolder(streaming),
            AnalyticsMgrCommon.UserProperties.STREAMING_AUTO_CONNECT.value,
        )
    }

    private suspend fun setStreamingInstalledUserProperty(deviceInformation: DeviceInformation) =
        withContext(Dispatchers.IO) {
            val userProperty: MutableList<String>?
            userProperty = mutableListOf()
            if (deviceInformation.isSpotifyInstalled(packageManager)) {
                userProperty.add(AnalyticsMgrCommon.Streaming.SPOTIFY.value)
            }
            if (deviceInformation.isDeezerInstalled(packageManager)) {
                userProperty.add(AnalyticsMgrCommon.Streaming.DEEZER.value)
            }
            AnalyticsMgr.setUserProperty(
                ValueHolder5.StringHolder(userProperty.toString()),
                AnalyticsMgrCommon.UserProperties.STREAMING_INSTALLED.value,
            )
        }

    private suspend fun initSongHitsManager() {
        withContext(Dispatchers.IO) {
            // Pending hits are flushed only when the reporter signals that initialization has
            // finished, not as soon as initialize returns.
            SongHitReporter.initialize(object : SongHitReporter.InitCallback {
                override fun onInitialized() {
                    SongHitReporter.flushPendingHits()
                }
            })
        }
    }

    private fun initNotificationProcess(deviceInformation: DeviceInformation) {
        GlobalScope.launch {
            // WebView.disableWebView exists from API 28 and must run before any WebView use in
            // this process, so it runs first, on the main thread, before channel setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                withContext(Dispatchers.Main) {
                    WebView.disableWebView()
                }
            }
            this@LetrasApp.initNotificationChannelManager()
            this@LetrasApp.initExplicitBroadcastReceiverControllerIfNeeded(deviceInformation)
        }
    }

    private suspend fun initExplicitBroadcastReceiverControllerIfNeeded(deviceInformation: DeviceInformation) =
        withContext(Dispatchers.IO) {
            // Low-RAM devices never get the controller.
            if (deviceInformation.isLowRamDevice(this@LetrasApp)) {
                return@withContext
            }
            // Samsung devices on Android releases newer than API 30 also skip registration; all
            // other devices register it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && deviceInformation.isSamsung) {
                return@withContext
            }
            ExplicitBroadcastReceiverController().register(applicationContext)
        }

    private fun disableWebViewIfNeeded() {
        // Same API 28 guard as in the notifications process, because disableWebView is unavailable
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.disableWebView()
        }
    }
}
