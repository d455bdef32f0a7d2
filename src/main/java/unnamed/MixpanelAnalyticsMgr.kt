/*
 * Sends events and user profile properties to Mixpanel, gated on a token and an enabled flag read
 * from the remote config repository when the object is first used. Every public entry point goes
 * through getMixpanel, which returns null when the token is absent or tracking is off, so the call
 * does nothing. Setup reads those two values before registering a login listener and starting the
 * profile upload, because both later steps depend on getMixpanel. A successful login runs the
 * profile upload again on the IO dispatcher, and a failed login flushes queued events.
 */
package unnamed

import android.content.Context
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.utilccid.CCIDManager
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.UserProperties
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object MixpanelAnalyticsMgr {
    private var userId: String? = null
    private var trackingEnabled: Boolean = false

    private val appContext = AppContextHolder.requireAppContext()
    private val preferences = AppRemoteConfigRepository.getOrCreate()

    /**
     * Runs after the two property initializers above, since Kotlin executes initializers and init
     * blocks in textual order, so appContext and preferences are already set when init reads them.
     */
    init {
        init()
    }

    private fun init() {
        userId = preferences.getMixPanelToken()
        trackingEnabled = preferences.isMixPanelEnabled()
        registerLoginCallback()
        startTrackingIdentifiedUser()
    }

    fun getMixpanel(): MixpanelAPI? {
        val id = userId ?: return null
        return if (trackingEnabled) MixpanelAPI.getInstance(appContext, id, false) else null
    }

    fun trackEvent(event: AnalyticsEvent) {
        val mixpanel = getMixpanel() ?: return
        // Only PurchaseIntent is tracked; any other event type falls through without being sent.
        when (event) {
            is PurchaseIntent -> {
                mixpanel.track(event.eventName, buildEventProperties(event.params))
            }
        }
    }

    private fun buildEventProperties(params: List<AnalyticsEvents>): JSONObject {
        // Each param becomes a name to holder.toString() pair; if two params share a name, the
        // later put overwrites the earlier one.
        val properties = params.map { it.name to it.holder.toString() }
        return JSONObject().apply {
            properties.forEach { put(it.first, it.second) }
        }
    }

    private fun registerLoginCallback() {
        val loginService = CcidAcademyLoginService()
        loginService.addAuthListener(LoginCallback())
    }

    private fun startTrackingIdentifiedUser() {
        val mixpanel = getMixpanel() ?: return
        // The Mixpanel instance is captured before launching, so the coroutine keeps using it even
        // if tracking settings change afterwards.
        GlobalScope.launch(Dispatchers.IO) {
            setUserProperties(mixpanel, appContext)
        }
    }

    private suspend fun setUserProperties(mixpanel: MixpanelAPI, context: Context) {
        val ccidUserId = CCIDManager.userId
        // A null id, or one whose string form is "0", keeps the current distinct id and sets no
        // name or email.
        if (ccidUserId?.toString() == "0" || ccidUserId == null) {
            mixpanel.identify(mixpanel.getDistinctId(), true)
        } else {
            mixpanel.identify("$ccidUserId", true)
            mixpanel.getPeople().set("Name", CCIDManager.userName)
            mixpanel.getPeople().set("Email", CCIDManager.userEmail)
        }

        // Missing genres come back as null, and org.json's put with a null value removes the key,
        // so absent genre slots are left out of the profile.
        val userProperties = JSONObject().apply {
            put(UserProperties.ANDROID_GO.value, DeviceInformation().isLowRamDevice(context).toString())
            put(UserProperties.USER_THEME.value, getThemeName(context))
            put(UserProperties.BUILD_VERSION.value, "260000008")
            put(UserProperties.FIRST_GENRE.value, fetchGenreAt(1))
            put(UserProperties.SECOND_GENRE.value, fetchGenreAt(2))
            put(UserProperties.THIRD_GENRE.value, fetchGenreAt(3))
            put(UserProperties.FOURTH_GENRE.value, fetchGenreAt(4))
            put(UserProperties.DEBUGGER.value, "false")
            put(UserProperties.TRANSLATION_MODE.value, getTranslationMode(context))
            put(UserProperties.FIREBASE_TOKEN.value, fetchFirebaseToken(context))
        }

        mixpanel.getPeople().set(userProperties) // Set all properties at once
    }

    private fun getThemeName(context: Context): String {
        val theme = Settings.getUIThemeString(context, Settings.UIThemeStringSetting.DARK_THEME_AS_DEFAULT)
        // Only the follow-system setting is resolved against the current dark mode; any other
        // stored theme string is returned unchanged.
        return if (theme == Settings.UIThemeSetting.FOLLOW_SYSTEM.value) {
            if (context.isDarkModeOn()) "system_dark" else "system_light"
        } else {
            theme
        }
    }

    fun getTranslationMode(context: Context): String {
        // Three view types have fixed labels; every other value, including ones added later,
        // reports "not_defined".
        return when (Settings.getTranslationViewType(context)) {
            LyricsViewType.DEFAULT_TRANSLATED-> "only_translate"
            LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> "translate_original"
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> "original_translate"
            else -> "not_defined"
        }
    }

    suspend fun fetchFirebaseToken(context: Context): String {
        // Falls back to an empty string when no token is stored.
        return with(Settings) { context.settingsDataStore }.getDataSnapshot(FcmPreferenceKeys.tokenKey(), "")
    }

    // Positions are 1-based
    private suspend fun fetchGenreAt(position: Int): String? {
        // Converts the 1-based position to an index, so position 3 reads genres[2], and a list of
        // two genres yields null for it.
        val index = position - 1
        val genres = GenreRepository.getGenreList()
        return if (index < genres.size) genres[index] else null
    }

    class LoginCallback : AcademyLoginServiceInterface.AuthListener() {
        /**
         * Starting authentication triggers nothing; only success or failure act.
         */
        override fun onAuthStarted() {
        }

        override fun onAuthSucceeded() {
            startTrackingIdentifiedUser()
        }

        override fun onAuthFailed() {
            flushEvents()
        }
    }

    private fun flushEvents() {
        val mixpanel = getMixpanel() ?: return
        mixpanel.flush()
    }

    /**
     * Sets one named profile property; note the value comes first and the property name second.
     */
    fun setUserProperty(value: ValueHolder5, userProperties: String) {
        val mixpanel = getMixpanel() ?: return
        mixpanel.getPeople().set(userProperties, value)
    }
}
