/*
 * Turns an incoming link into an Android Intent and starts it, serving as the app's PageNavigator.
 * getIntent asks RedirectorUriMatcher, through matchPage, which Page the URI names, then passes
 * the URI and its path segments to that page's builder. Builders read fixed segment positions.
 * When a path is too short they fall back to the home intent, and when a feature is off or the
 * page lives outside the app they fall back to fallbackLauncher's URL intent. Academy builders
 * first query AcademyFeatureVisibilityManager and the premium builder queries
 * SubscriptionNavigator, which is why intent building suspends. startIntent then tags the intent,
 * resets its flags and adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.fennenex.player.letras.redirector

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AboutActivity
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.AlbumsActivity
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.activities.ContactActivity
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.activities.LetrasArtistPhotosGridActivity
import com.fennenex.player.letras.activities.MomentActivity
import com.fennenex.player.letras.activities.MostPopularActivity
import com.fennenex.player.letras.activities.playlist.PlaylistActivity
import com.fennenex.player.letras.activities.playlist.PlaylistsActivity
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import com.fennenex.player.letras.contributioncenter.presenter.ContributionCenterActivity
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.models.MainBottomNavModel
import com.fennenex.player.letras.redirector.RedirectorUriMatcher.Page
import com.fennenex.player.letras.videocontribsubtitle.ContribVideoSubtitleActivity

import java.net.URI

import kotlinx.coroutines.withContext

import unnamed.QueryParams
import unnamed.SubscriptionFilter
import unnamed.AcademyFeatureVisibilityManager
import unnamed.ArtistDiscography
import unnamed.AppBridge
import unnamed.AppRemoteConfigRepository
import unnamed.SubscriptionNavigator
import kotlinx.coroutines.Dispatchers
import unnamed.LetrasArtist
import unnamed.LetrasSong
import unnamed.PlayerIntent
import unnamed.PlayerLoadTask
import unnamed.ExternalUrlOpener
import unnamed.PageNavigator
import unnamed.exhaustive

/**
 * isFromPushNotification picks the analytics source action for the artist, albums, album, playlist
 * and lyrics builders: PUSH_NOTIFICATION when true, APP_INDEXING otherwise. The same context both
 * builds the intents and starts them, so its type decides whether a new task is needed.
 */
class Redirector(
    private val context: Context,
    private val isFromPushNotification: Boolean = false
) : PageNavigator {

    /**
     * Built once per Redirector from the same context. Every builder that cannot or should not
     * open an in-app screen returns the intent this opener creates for a URL string.
     */
    private val fallbackLauncher: ExternalUrlOpener = ExternalUrlOpener(context)

    /**
     * PageNavigator entry point. It wraps the caller's screen name in RedirectSource.Others, which
     * only premiumIntent reads when it converts it to an in-app purchase source.
     */
    override suspend fun navigateToPage(pageUri: Uri, fromScreenSource: String) {
        redirectToAppPage(pageUri, RedirectSource.Others(fromScreenSource))
    }

    suspend fun redirectToAppPage(uri: Uri, source: RedirectSource) {
        // If getIntent yields null, nothing is started and no error is raised.
        val intent = getIntent(uri, source) ?: return
        startIntent(intent)
    }

    /**
     * Public so a caller can build the intent without starting it. A null uri opens MainActivity
     * with no extras at all, not even the HOME tab extra that homeIntent adds.
     */
    suspend fun getIntent(uri: Uri?, source: RedirectSource): Intent? {
        if (uri == null) {
            Log.d(TAG, "redirectToAppPage() called with a NULL uri. MainActivity will be loaded.")
            return Intent(context, MainActivity::class.java)
        }

        val page = matchPage(uri)
        val segments = uri.pathSegments

        // Each Page value maps to exactly one builder. All seven premium variants share
        // premiumIntent, and none of them tells premiumIntent which variant matched. Only the
        // premium branch receives source.
        val intent: Intent? = when (page) {
            Page.HOME -> homeIntent(segments)
            Page.ARTIST -> artistIntent(uri, segments)
            Page.ARTIST_ALBUMS -> artistAlbumsIntent(uri, segments)
            Page.ARTIST_PHOTOS -> artistPhotosIntent(uri, segments)
            Page.ARTIST_PHOTO -> artistPhotoIntent(uri, segments)
            Page.LYRICS_ORIGINAL -> lyricsIntent(uri, isTranslation = false)
            Page.LYRICS_TRANSLATION -> lyricsIntent(uri, isTranslation = true)
            Page.PLAYLISTS -> playlistsIntent(uri, segments)
            Page.PLAYLIST -> playlistIntent(uri, segments)
            Page.ALBUM -> albumIntent(uri, segments)
            Page.SETTINGS -> settingsIntent(uri, segments)
            Page.HELP -> helpIntent(uri, segments)
            Page.LEGAL_TERMS -> legalTermsIntent(uri, segments)
            Page.CONTACT -> getContactIntent(uri, segments)
            Page.ABOUT -> aboutIntent(uri, segments)
            Page.TOPS -> topsIntent(uri, segments)
            Page.TOP_SONGS -> topSongsIntent(uri, segments)
            Page.TOP_ARTISTS -> topArtistsIntent(uri, segments)
            Page.TOP_ARTISTS_PER_STYLE -> topArtistsPerStyleIntent(uri, segments)
            Page.TOP_ALBUMS -> topAlbumsIntent(uri, segments)
            Page.BLOG -> blogIntent(uri, segments)
            Page.CONTRIB_SUBTITLES -> contribSubtitlesIntent(uri, segments)
            Page.ACADEMY -> getAcademyIntent(uri, segments)
            Page.ACADEMY_SIGN_PREMIUM -> getAcademyPremiumIntent(uri, segments)
            Page.ACADEMY_TEACHER_PROFILE -> getTeacherProfileIntent(uri, segments)
            Page.ACADEMY_TEACHER_LIST -> getTeacherListIntent(uri, segments)
            Page.ACADEMY_DICTIONARY_HOME -> getDictionaryHomeIntent(uri)
            Page.ACADEMY_DICTIONARY_RESULTS -> getDictionaryResultsIntent(uri, segments)
            Page.ACADEMY_COURSES -> getCoursesIntent(uri, segments)
            Page.ACADEMY_COURSES_SHOWCASE -> getCursesShowcaseIntent(uri, segments)
            Page.ACADEMY_COURSES_ICM_CLASS_BY_SONG_SLUG -> getIcmClassIntentBySongSlug(uri, segments)
            Page.ACADEMY_COURSES_ICM_CLASS -> getIcmClassIntent(uri, segments)
            Page.LETRAS_PREMIUM -> premiumIntent(uri, segments, source)
            Page.LETRAS_PREMIUM_DARK -> premiumIntent(uri, segments, source)
            Page.LETRAS_PREMIUM_PURPLE -> premiumIntent(uri, segments, source)
            Page.LETRAS_PREMIUM_PURPLE_2_CARDS -> premiumIntent(uri, segments, source)
            Page.LETRAS_PREMIUM_PURPLE_3_CARDS -> premiumIntent(uri, segments, source)
            Page.LETRAS_PREMIUM_DARK_2_CARDS -> premiumIntent(uri, segments, source)
            Page.LETRAS_PREMIUM_DARK_3_CARDS -> premiumIntent(uri, segments, source)
            Page.MOMENT -> momentIntent(uri, segments)
            Page.REDIRECT_TO_BROWSER -> redirectToBrowserIntent(uri, segments)
            Page.NO_MATCH -> noMatchIntent(uri, segments)
        }

        return intent.exhaustive
    }

    /**
     * The marker extra is added to every intent launched through redirectToAppPage. Assigning
     * flags replaces whatever the builder set, so only the flags passed here, 0 by default, plus
     * the new-task flag below end up on the intent.
     */
    private fun startIntent(intent: Intent, flags: Int = 0) {
        intent.putExtra("bk_is_from_app_redirector", true)
        intent.flags = flags
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch with an
        // exception.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // Custom url actions

    fun openContributionCenter(url: String) {
        // Bypasses Page routing entirely. The caller supplies the URL, no marker extra is added
        // and no flags are reset; only the new-task flag is added for a non-Activity context.
        val contributionCenterIntent = ContributionCenterActivity.createIntent(context, url)

        if (context !is Activity) {
            contributionCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(contributionCenterIntent)
    }

    /**
     * Builds a fresh AcademyFeatureVisibilityManager on each call from the AppBridge user info
     * repository and session manager. This variant asks whether the academy bottom tab is shown,
     * and it gates the academy home, academy premium and teacher list pages.
     */
    private suspend fun checkAcademyAccess(): Boolean {
        val appConfig = AppBridge.userInfoRepository
        val subscription = AppBridge.sessionManager
        val visibilityManager = AcademyFeatureVisibilityManager(context, appConfig, subscription)
        return visibilityManager.shouldShowAcademyBottomTab()
    }

    /**
     * Same construction, but it asks the framework question instead. It gates courses, showcase,
     * dictionary, class and teacher profile pages, whose callers all run it on Dispatchers.IO.
     */
    private suspend fun checkAcademyAccessState(): Boolean {
        val appConfig = AppBridge.userInfoRepository
        val subscription = AppBridge.sessionManager
        val visibilityManager = AcademyFeatureVisibilityManager(context, appConfig, subscription)
        return visibilityManager.shouldShowAcademyFramework()
    }

    /**
     * InternalActivity receives a fragment class, a title and a fragment tag taken from the
     * MoreItemType entry. The title is resolved to a string here, so it follows the context's
     * current resources.
     */
    private fun internalIntent(item: MoreItemType): Intent {
        val intent = Intent(context, InternalActivity::class.java)
        intent.putExtra("ik_fragment_class", item.fragClass)
        intent.putExtra("ik_title", context.resources.getString(item.titleRes))
        intent.putExtra("ik_fragment_tag", item.fragTag)
        return intent
    }

    /**
     * Reads path segments 0 and 1, so the path needs at least two. For /x/y, x becomes the artist
     * dns and y the song URL, and the lyrics parameter comes from the query string.
     */
    private fun buildMediaFromUri(uri: Uri): LetrasSong {
        val media = LetrasSong()
        media.lyricsParam = QueryParams(uri).getLyricsParam()
        media.setArtistDns(uri.getPathSegments()[0])
        media.setUrl(uri.getPathSegments()[1])
        return media
    }

    // App intents

    private fun homeIntent(segments: List<String>? = emptyList()): Intent {
        // Opens MainActivity on the HOME bottom tab. Builders call homeIntent() as their fallback,
        // which adds no genre. For segments [a, rock], rock becomes bk_genre_dns, while a single
        // segment adds nothing.
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("ik_open_fragment", MainBottomNavModel.Item.HOME.name)
        if (segments != null && segments.size > 1) {
            intent.putExtra("bk_genre_dns", segments[1])
        }
        return intent
    }

    private fun aboutIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "about() called with: uri = [" + uri + "], segments = [" + segments + "]")
        return Intent(context, AboutActivity::class.java)
    }

    private fun albumIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "album() called with: uri = [$uri], segments = [$segments]")
        // Needs three segments because the artist slug is read from index 0 and the album slug
        // from index 2; shorter paths open home instead.
        if (segments.size < 3) return homeIntent()

        val artistDns = segments[0]
        val albumDns = segments[2]
        val sourceAction = if (isFromPushNotification) {
            AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION
        } else {
            AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING
        }

        val album = ArtistDiscography()
        album.artistSlug = artistDns
        album.discographySlug = albumDns

        val intent = Intent(context, AlbumActivity::class.java)
        intent.putExtra("ek_album_source", album.source)
        intent.putExtra("ek_album_source_id", album.id)
        intent.putExtra("ek_source", sourceAction)
        return intent
    }

    private fun artistAlbumsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "artistAlbums() called with: uri = [$uri], segments = [$segments]")
        // Only index 0 is read, so any non-empty path opens the album list for that artist.
        if (segments.isEmpty()) return homeIntent()

        val artistSid = segments[0]
        val artist = LetrasArtist()
        artist.dns = artistSid

        val sourceAction = if (isFromPushNotification) {
            AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION
        } else {
            AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING
        }

        val intent = Intent(context, AlbumsActivity::class.java)
        intent.putExtra("bk_source", sourceAction)
        intent.putExtra("bk_artist_source", Media.Source.LETRAS)
        intent.putExtra("bk_artist_source_id", artist.dns)
        return intent
    }

    private fun artistIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "artist() called with: uri = [$uri], segments = [$segments]")
        // Segments after index 0 are ignored. The artist slug itself is passed as the source id,
        // paired with the fixed Media.Source constant.
        if (segments.isEmpty()) return homeIntent()

        val artistSid = segments[0]
        val sourceAction = if (isFromPushNotification) {
            AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION
        } else {
            AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING
        }

        val intent = Intent(context, ArtistActivity::class.java)
        intent.putExtra("ek_artist_source", Media.Source.LETRAS)
        intent.putExtra("ek_artist_source_id", artistSid)
        intent.putExtra("ek_source", sourceAction)
        return intent
    }

    private fun artistPhotoIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "artistPhoto() called with: uri = [$uri], segments = [$segments]")
        // Three segments are required because index 2 holds the photo number.
        if (segments.size < 3) return homeIntent()

        val artistSid = segments[0]
        val artist = LetrasArtist()
        artist.dns = artistSid

        val intent = Intent(context, LetrasArtistPhotosGridActivity::class.java)
        intent.putExtra("ek_artist_source_id", artist.dns)
        try {
            // A non-numeric value such as abc is logged with its stack trace, and the grid still
            // opens, just without ek_open_with_id. For 7, the grid opens with id 7.
            val photoIndex = Integer.parseInt(segments[2])
            intent.putExtra("ek_open_with_id", photoIndex)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return intent
    }

    private fun artistPhotosIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "artistPhotos() called with: uri = [$uri], segments = [$segments]")
        // Only index 0 is read, so any non-empty path opens the photo grid.
        if (segments.isEmpty()) return homeIntent()

        val artistSid = segments[0]
        val artist = LetrasArtist()
        artist.dns = artistSid

        val intent = Intent(context, LetrasArtistPhotosGridActivity::class.java)
        intent.putExtra("ek_artist_source_id", artist.id)
        return intent
    }

    private fun helpIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "help() called with: uri = [$uri], segments = [$segments]")
        // Help and settings reuse the same internal fragment host and differ only in the
        // MoreItemType entry passed to internalIntent.
        return internalIntent(MoreItemType.HELP)
    }

    private fun topsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "tops() called with: uri = [$uri], segments = [$segments]")
        // The four top builders all open MostPopularActivity. This one sets no start position and
        // reads the genre from index 1, so [a, rock] passes rock. The song, artist and album
        // builders read index 2 instead.
        val intent = Intent(context, MostPopularActivity::class.java)
        if (segments.size > 1) {
            intent.putExtra("bk_genre_dns", segments[1])
        }
        return intent
    }

    private fun topSongsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "topSongs() called with: uri = [$uri], segments = [$segments]")
        val intent = Intent(context, MostPopularActivity::class.java)
        // Songs use start position 0, artists 1 and albums 2. With segments [a, b, rock], rock is
        // passed as the genre, while two segments pass no genre.
        intent.putExtra("bk_start_position", 0)
        if (segments.size > 2) {
            intent.putExtra("bk_genre_dns", segments[2])
        }
        return intent
    }

    private fun topArtistsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "topArtists() called with: uri = [$uri], segments = [$segments]")
        val intent = Intent(context, MostPopularActivity::class.java)
        intent.putExtra("bk_start_position", 1)
        if (segments.size > 2) {
            intent.putExtra("bk_genre_dns", segments[2])
        }
        return intent
    }

    private fun topArtistsPerStyleIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "topArtistsPerSyle() called with: uri = [$uri], segments = [$segments]")
        val intent = Intent(context, MostPopularActivity::class.java)
        intent.putExtra("bk_start_position", 1)
        if (segments.size > 2) {
            intent.putExtra("bk_genre_dns", segments[1])
        }
        return intent
    }

    private fun topAlbumsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "topAlbums() called with: uri = [$uri], segments = [$segments]")
        val intent = Intent(context, MostPopularActivity::class.java)
        intent.putExtra("bk_start_position", 2)
        if (segments.size > 2) {
            intent.putExtra("bk_genre_dns", segments[2])
        }
        return intent
    }

    private suspend fun getAcademyIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "academy() called with: uri = [$uri], segments = [$segments]")
        // When the academy tab is hidden, the original link string goes to the URL opener instead
        // of the academy screen.
        val isEnabled = checkAcademyAccess()
        if (!isEnabled) {
            return fallbackLauncher.createOpenUrlIntent(uri.toString())
        }

        // Every academy builder that succeeds opens this same MainActivity fragment with these two
        // extras. Only the dictionary builders add a third extra.
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
        intent.putExtra("ik_is_academy_app_indexing", true)
        return intent
    }

    private suspend fun getCoursesIntent(uri: Uri, segments: List<String>): Intent {
        // The framework check runs on Dispatchers.IO, and this builder suspends until it
        // completes.
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        // Four or more segments open the academy fragment directly. A shorter path goes through
        // getAcademyIntent, which runs its own tab check and may still fall back to the URL, so
        // both checks must pass.
        if (segments.size >= 4) {
            val intent = Intent(context, MainActivity::class.java)
            val artistDns = segments[2]
            val songDns = segments[3]
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        } else {
            return getAcademyIntent(uri, segments)
        }
    }

    private suspend fun getCursesShowcaseIntent(uri: Uri, segments: List<String>): Intent {
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        if (segments.size >= 2) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        } else {
            // Below two segments, the showcase defers to getCoursesIntent. That builder re-runs
            // the framework check and, with fewer than four segments, continues to
            // getAcademyIntent, so a one-segment link passes through three visibility checks.
            return getCoursesIntent(uri, segments)
        }
    }

    private suspend fun getDictionaryHomeIntent(uri: Uri): Intent {
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
        intent.putExtra("ik_is_academy_app_indexing", true)
        // This boolean extra is the only thing that distinguishes the dictionary home from the
        // plain academy intent.
        intent.putExtra("ik_dictionary_home", true)
        return intent
    }

    private suspend fun getDictionaryResultsIntent(uri: Uri, segments: List<String>): Intent {
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        val intent = Intent(context, MainActivity::class.java)
        // Reads index 1 as the dictionary entry, so the path needs two segments.
        val dictDns = segments[1]
        intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
        intent.putExtra("ik_is_academy_app_indexing", true)
        intent.putExtra("ik_dictionary_results", dictDns)
        return intent
    }

    private suspend fun getIcmClassIntent(uri: Uri, segments: List<String>): Intent {
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        // The thresholds differ per page: a class needs three segments, a class by song slug four
        // and a teacher profile three. Shorter paths fall back to getAcademyIntent.
        if (segments.size >= 3) {
            val songId = segments[2]
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        } else {
            return getAcademyIntent(uri, segments)
        }
    }

    private suspend fun getIcmClassIntentBySongSlug(uri: Uri, segments: List<String>): Intent {
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        if (segments.size >= 4) {
            val artistSlug = segments[2]
            val songSlug = segments[3]
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        } else {
            return getAcademyIntent(uri, segments)
        }
    }

    private suspend fun getAcademyPremiumIntent(uri: Uri, segments: List<String>): Intent {
        val isEnabled = checkAcademyAccess()
        if (!isEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        // Unlike the other academy builders, a short path here goes straight to the URL rather
        // than to the academy home.
        if (segments.size < 2) {
            return fallbackLauncher.createOpenUrlIntent(uri.toString())
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        }
    }

    private suspend fun getTeacherProfileIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "teacherProfile() called with: uri = [$uri], segments = [$segments]")
        val isAcademyFrameworkEnabled = withContext(Dispatchers.IO) { checkAcademyAccessState() }
        if (!isAcademyFrameworkEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        if (segments.size >= 3) {
            val intent = Intent(context, MainActivity::class.java)
            val teacherDns = segments[2]
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        } else {
            return getAcademyIntent(uri, segments)
        }
    }

    private suspend fun getTeacherListIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "teacherList() called with: uri = [$uri], segments = [$segments]")
        val isEnabled = checkAcademyAccess()
        if (!isEnabled) return fallbackLauncher.createOpenUrlIntent(uri.toString())

        // Two or more segments open the academy. The fourth segment is read only when the path has
        // exactly four.
        if (segments.size >= 2) {
            val intent = Intent(context, MainActivity::class.java)
            var songSlug: String? = null
            if (segments.size == 4) {
                songSlug = segments[3]
            }
            intent.putExtra("ik_open_fragment", "LETRAS_ACADEMY")
            intent.putExtra("ik_is_academy_app_indexing", true)
            return intent
        } else {
            return getAcademyIntent(uri, segments)
        }
    }

    private fun blogIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "blog() called with: uri = [$uri], segments = [$segments]")
        // Blog links never open in-app. The full original URI, query included, goes to the URL
        // opener.
        return fallbackLauncher.createOpenUrlIntent(uri.toString())
    }

    private suspend fun getContactIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "contact() called with: uri = [$uri], segments = [$segments]")
        try {
            // Remote config supplies an enabled flag and a URL. The chat link is used only when it
            // is enabled, non-empty and some installed activity resolves ACTION_VIEW for it.
            val (isChatBotEnabled, chatBotUrl) = AppRemoteConfigRepository.getOrCreate().getChatBotConfig()
            if (isChatBotEnabled && chatBotUrl.isNotEmpty()) {
                val chatIntent = Intent(Intent.ACTION_VIEW, Uri.parse(chatBotUrl))
                if (chatIntent.resolveActivity(context.packageManager) != null) return chatIntent
            }
        } catch (ex: Exception) {
            // Any failure while reading the config or building the chat intent is logged, and the
            // method falls through to ContactActivity, so contact links always yield an intent.
            Log.e(TAG, "Error: ${ex.localizedMessage}")
        }

        val intent = Intent(context, ContactActivity::class.java)
        // The source extra carries this class's simple name, taken from TAG.
        intent.putExtra("source", TAG)
        return intent
    }

    private fun lyricsIntent(uri: Uri, isTranslation: Boolean): Intent {
        if (uri.getPathSegments().size < 1) return homeIntent()

        val media = buildMediaFromUri(uri)
        val queryParams = QueryParams(uri)

        val sourceAction = if (isFromPushNotification) {
            AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION
        } else {
            AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING
        }

        // listOfNotNull leaves the list empty when getDns returns null, instead of adding a null
        // entry.
        val list = listOfNotNull(media.getDns())
        val playerLoadTask = PlayerLoadTask.TaskBuilder(PlayerLoadTask.TaskBuilder.TaskType.ArtistsType(list)).apply {
            setAutoPlay(false)
            setSource(PlayerLoader.PlaybackSource.SongSource(media))
            setOrigin(PlayerLoader.Origin.OTHER_PLAYER_NOTIFICATION)
            setPersist(true)
            setSourceAction(sourceAction)
            setTranslation(isTranslation)
            setAutoPlay(queryParams.isAutoplay())
        }.build(context)

        // The new-task flag added here is overwritten when the intent goes through startIntent. It
        // only stays on intents that callers take from getIntent and start themselves.
        return PlayerIntent.PlayerIntentBuilder(media, playerLoadTask).build(context).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private fun momentIntent(uri: Uri, segments: List<String>): Intent {
        // The parsed query parameters are used only in the log line below.
        val queryParams = QueryParams(uri)
        val intent = Intent(context, MomentActivity::class.java)
        if (segments.size > 2) {
            intent.putExtra("param_moment_dns", segments[1])
        }
        Log.d(TAG, "moments() called with: uri = [" + uri + "], segments = [" + segments + "], param = [" + queryParams + "]")
        return intent
    }

    private fun noMatchIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "noMatch() called with: uri = [$uri], segments = [$segments]")

        // This implicit VIEW intent is used only to ask the package manager which activities
        // accept the link; it is never started.
        val checkIntent = Intent(Intent.ACTION_VIEW, uri)
        // First app activity that handles the uri and is not the proxy itself
        val targetAppInfo = context.packageManager.queryIntentActivities(checkIntent, 0).firstOrNull {
            // Comparing against applicationContext's package name keeps other apps' handlers out.
            // Because the check uses contains, any activity whose class name includes the proxy's
            // simple name is skipped. The first entry in resolver order wins.
            !it.activityInfo.name.contains(ProxyActivity::class.java.simpleName) &&
                it.activityInfo.packageName == context.applicationContext.packageName
        }

        val targetIntent = if (targetAppInfo != null) {
            Intent(Intent.ACTION_VIEW).apply {
                component = ComponentName(targetAppInfo.activityInfo.packageName, targetAppInfo.activityInfo.name)
            }
        } else {
            // When no in-app activity accepts the link, the URL opener gets the whole URI string.
            fallbackLauncher.createOpenUrlIntent(uri.toString())
        }

        return targetIntent
    }

    private fun playlistIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "playlist() called with: uri = [" + uri + "], segments = [" + segments + "]")
        // Needs two segments, with the numeric playlist id at index 1.
        if (segments.size < 2) return homeIntent()

        val sourceAction = if (isFromPushNotification) {
            AnalyticsMgrCommon.LyricsSourceAction.PUSH_NOTIFICATION
        } else {
            AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING
        }

        val playlistSid = segments[1]
        val intent = Intent(context, PlaylistActivity::class.java)
        intent.putExtra("extra_playlist_source", sourceAction)
        intent.putExtra("extra_playlist_remote_id", playlistSid.toInt())
        return intent
    }

    private fun playlistsIntent(uri: Uri, segments: List<String>): Intent {
        // The genre comes from index 2 only when there are more than two segments; the query
        // parameters feed only the log.
        val queryParams = QueryParams(uri)
        val intent = Intent(context, PlaylistsActivity::class.java)
        if (segments.size > 2) {
            intent.putExtra("param_genre_dns", segments[2])
        }
        Log.d(TAG, "playlists() called with: uri = [$uri], segments = [$segments], param = [${queryParams}]")
        return intent
    }

    private fun premiumIntent(uri: Uri, segments: List<String>, source: RedirectSource): Intent {
        Log.d(TAG, "premium() called with: uri = [$uri], segments = [$segments]")
        // A user with an active Premium or AcademySubscription product is sent home instead of to
        // the sales page. If the check yields no answer, the false default treats the user as not
        // subscribed.
        val shouldOpenPremium = SubscriptionNavigator.getInstance(context)
            .checkSubscription(SubscriptionFilter.Status.Active, ProductIdentifier.Premium, ProductIdentifier.AcademySubscription)
            .toBooleanOrNull() ?: false
        // The RedirectSource handed to getIntent is converted here, and this is the only place
        // where it reaches an intent.
        return if (shouldOpenPremium) homeIntent() else
            SubscriptionNavigator.getInstance(context).createSubscriptionIntent(context, source.toInAppPurchaseSource())
    }

    private fun legalTermsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "legalTerms() called with: uri = [$uri], segments = [$segments]")
        // The incoming uri is ignored; the target URL always comes from the user_terms_url string
        // resource.
        return fallbackLauncher.createOpenUrlIntent(context.resources.getString(R.string.user_terms_url))
    }

    private fun settingsIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "settings() called with: uri = [$uri], segments = [$segments]")
        return internalIntent(MoreItemType.SETTINGS)
    }

    private fun redirectToBrowserIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "redirectToBrowser() called with: uri = [$uri], segments = [$segments]")
        // REDIRECT_TO_BROWSER pages pass the whole URI unchanged to the URL opener, the same way
        // blogIntent does.
        return fallbackLauncher.createOpenUrlIntent(uri.toString())
    }

    private fun contribSubtitlesIntent(uri: Uri, segments: List<String>): Intent {
        Log.d(TAG, "contribSubtitles() called with: uri = [$uri], segments = [$segments]")
        // For the segments [a, b, en, x, y], the language is en, the artist x and the song y, and
        // the video id is empty. A sixth segment, if present, supplies the video id.
        if (segments.size < 5) return homeIntent()
        val langIso = segments[2]
        val artist = segments[3]
        val song = segments[4]
        // The path must have at least five segments: language at index 2, artist at 3 and song at
        // 4, and the video at 5 when the link names one.
        return ContribVideoSubtitleActivity.createIntent(context, segments.getOrNull(5).orEmpty(), artist, song, langIso)
    }

    // Helpers

    fun matchPage(uri: Uri): Page {
        // URI.create throws IllegalArgumentException for a string that breaks java.net.URI syntax,
        // and that exception propagates out of getIntent.
        val url = URI.create(uri.toString())
        // A new matcher is created for each lookup, so no matcher instance is shared between
        // calls.
        val matcher = RedirectorUriMatcher()
        return matcher.match(url)
    }

    companion object {
        /**
         * Used as the log tag everywhere here and, in getContactIntent, as the value of the source
         * extra.
         */
        val TAG: String = Redirector::class.java.simpleName
    }
}
