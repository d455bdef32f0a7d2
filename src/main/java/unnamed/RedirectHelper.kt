package unnamed

import android.app.Activity
import android.content.Context
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.Settings.TranslationLanguageSetting
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.api.ContribApi.bearerToken
import com.fennenex.player.letras.backend.api.protobuf.user.ExternalTokenPayload
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.redirector.Redirector
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RedirectHelper {

    fun buildUrl(context: Context, path: String, baseParams: Map<String, String> = emptyMap()): String {
        val localizedUrl = context.getString(R.string.app_localized_url)
        // choose a language tag to be added to URL, priority:
        //  1)  if Settings is set to automatic, ask LocationManager for the language,
        //      if it doesn't know either, pass no tag at all
        //  2) if Settings manually chosen, obey that
        val language = when (val languageSetting = Settings.getTranslationLanguageSetting(context)) {
            // In automatic mode this may return null, in which case no locale parameter is sent.
            TranslationLanguageSetting.AutomaticLanguage -> LocationManager.getInstance(context).getSettingsLanguage(context)
            is TranslationLanguageSetting.ChosenLanguage -> "${languageSetting.selectedLanguage.iso639_1Code}_${getLocaleCountry(languageSetting.selectedLanguage)}"
        }

        val relevantParams = buildMap {
            // The locale is added only when a tag was found; "app" is always sent.
            language?.let { put("locale", it) }
            put("app", "android")
        }
        // Keys and values are joined exactly as given; the caller must pre-encode them.
        val rawParamsString = baseParams.entries.joinToString("&") { (key, value) -> "$key=$value" }
        val paramsString = relevantParams.entries.joinToString("&") { (key, value) -> "$key=$value" }

        return "$localizedUrl/$path?" + listOf(rawParamsString, paramsString).filter { it.isNotEmpty() }.joinToString("&")
    }

    private fun fetchExternalToken(token: String, context: Context, callbackUrl: String) {
        LetrasApi.getInstanceAsync(context) { letrasApi ->
            letrasApi.getExternalAccessToken(bearerToken(token))
                .enqueue(object : Callback<ExternalTokenPayload> {

                    // Retrofit returns a null body for non-2xx responses, so any server error also
                    // takes the fallback path.
                    override fun onResponse(call: Call<ExternalTokenPayload>, response: Response<ExternalTokenPayload>) {
                        val jwt = response.body()?.jwt

                        if (jwt == null) {
                            openAppUrl(context, callbackUrl)
                        } else {
                            openLoginPage(context, callbackUrl, jwt)
                        }
                    }

                    // On network failure the user still reaches the contribution center, just
                    // without a login.
                    override fun onFailure(call: Call<ExternalTokenPayload>, t: Throwable) = openAppUrl(context, callbackUrl)
                })
        }
    }

    /**
     * The branch order matters: without an artist, lyricsUrl and isTranslation are ignored;
     * without lyrics, isTranslation is ignored.
     */
    fun getContributionUrl(activity: Activity, artistDns: String? = null, lyricsUrl: String? = null, isTranslation: Boolean = false): String {
        return when {
            artistDns.isNullOrEmpty() -> activity.getString(R.string.lyrics_contribution_url_mobile_home)
            lyricsUrl.isNullOrEmpty() -> activity.getString(R.string.lyrics_contribution_url_mobile_lyrics, artistDns)
            isTranslation -> activity.getString(R.string.lyrics_contribution_url_mobile_lyrics_review_translation, artistDns, lyricsUrl)
            else -> activity.getString(R.string.lyrics_contribution_url_mobile_lyrics_review, artistDns, lyricsUrl)
        }
    }

    /**
     * This when is exhaustive, so a new Language constant must get a country here. UNKNOWN yields
     * "_unknown_", making the tag "<code>__unknown_".
     */
    fun getLocaleCountry(language: Language): String {
        return when (language) {
            Language.ES -> "ES"
            Language.EN -> "US"
            Language.PT -> "BR"
            Language.UNKNOWN -> "_unknown_"
        }
    }

    /**
     * Open the contribution app on a specific artist page.
     * When no artist dnsName is given, fall back to the Contribution page for Home.
     *
     * @param activity a reference to the current activity, to read constants from resources
     * @param artistDnsName pass a valid artist dnsName here to identify the artist to be opened
     * @param withCcid whether a CCID login should be initiated or not
     */
    fun openContributionForArtist(activity: Activity, artistDnsName: String?, withCcid: Boolean) {
        val contributionUrl = getContributionUrl(activity, artistDnsName)
        openWithOptionalCcid(activity, contributionUrl, withCcid)
    }

    /**
     * Open the contribution app Home page. Useful when we don't have any specific
     * artist to highlight.
     *
     * @param activity a reference to the current activity, to read constants from resources
     * @param withCcid whether a CCID login should be initiated or not
     */
    fun openContributionHome(activity: Activity, withCcid: Boolean) {
        val contributionUrl = getContributionUrl(activity)
        openWithOptionalCcid(activity, contributionUrl, withCcid)
    }

    /**
     * Open the contribution app on the selected review page.
     * When the artist dnsName is missing, fall back on the Contribution page for Home;
     * when only the song dnsName is missing, fall back on the artist's page.
     *
     * @param activity a reference to the current activity, to read constants from resources
     * @param artistDnsName pass a valid artist dnsName here to identify the artist to be opened
     * @param songDnsName pass a valid song dnsName here to identify the song to be opened
     * @param isTranslation determines which [String] to fetch and if a translation review should be opened
     * @param withCcid whether a CCID login should be initiated or not
     */
    fun openContributionReview(
        activity: Activity,
        artistDnsName: String?,
        songDnsName: String?,
        isTranslation: Boolean,
        withCcid: Boolean
    ) {
        val contributionUrl = getContributionUrl(activity, artistDnsName, songDnsName, isTranslation)
        openWithOptionalCcid(activity, contributionUrl, withCcid)
    }

    private fun openWithOptionalCcid(activity: Activity, contributionUrl: String, withCcid: Boolean) {
        if (withCcid) {
            // The login result arrives later, so the long-lived application context is captured
            // instead of the activity.
            val context = activity.applicationContext
            CCIDManager.startLogin(activity) { resultToken, error ->
                if (error != null || resultToken.isNullOrEmpty()) {
                    openAppUrl(context, contributionUrl)
                } else {
                    fetchExternalToken(resultToken, context, contributionUrl)
                }
            }
        } else {
            openAppUrl(activity, contributionUrl)
        }
    }

    private fun openLoginPage(context: Context, callbackUrl: String, jwt: String) {
        // The JWT goes in the path, and the original destination is passed as the callback
        // parameter.
        val contributionUrl = buildUrl(context, "login/$jwt", mapOf("bpc" to "cdn", "callback" to callbackUrl))
        Redirector(context).openContributionCenter(contributionUrl)
    }

    private fun openAppUrl(context: Context, path: String) {
        val contributionUrl = buildUrl(context, path)
        Redirector(context).openContributionCenter(contributionUrl)
    }
}
