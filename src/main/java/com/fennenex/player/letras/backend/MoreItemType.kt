/*
 * Defines the fixed set of entries on the "more" screen. Each entry pairs a title, an optional
 * subtitle, a category and an optional drawer icon with at most one destination: a Fragment class
 * and tag, a prebuilt Intent, an activity class or a store package name. Five secondary
 * constructors each fill one destination kind and set the other destination fields to null, so a
 * caller can branch on which field is non-null. SEND_LYRICS, SUBSCRIBE and ABOUT use the
 * four-argument constructor and have no destination at all.
 */
package com.fennenex.player.letras.backend

import android.content.Intent
import android.net.Uri

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.fennenex.player.letras.R
import com.fennenex.player.letras.academy.AcademyHomeActivity
import com.fennenex.player.letras.activities.GenresActivity
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.activities.MostPopularActivity

import androidx.fragment.app.Fragment
import unnamed.HelpFragment
import unnamed.IntegrationProvider
import unnamed.PlaylistFragment
import unnamed.PlayerIntegrations
import unnamed.SearchFragment
import unnamed.SettingsFragment
import unnamed.SettingsIntegrations

/**
 * Items to create on the "more screen".
 *
 * @param titleRes The More item title
 * @param subTitleRes The text (or description) bellow the title (can be null)
 * @param categoryRes The item category
 * @param drawerIconRes The item drawer icon. Will appear on the main drawer (can be null)
 * @param fragClass The Fragment class to show
 * @param fragTag The Fragment tag
 * @param intent The activity intent to be called
 * @param activityClass The activity to open
 * @param newsGroup The news group
 * @param packageName To open app from store
 */
enum class MoreItemType {

    /**
     * Fragment entries resolve to the first constructor, whose newsGroup defaults to null. Only
     * SETTINGS and PLAYERS_CONNECTION pass one.
     */
    PLAYLISTS(R.string.nav_item_playlists, null, MoreItem.Category.NONE, R.drawable.ic_mais_playlist,
            PlaylistFragment::class.java, "frag_tag_playlists"),
    /**
     * Kotlin picks the constructor overload from the type of the fifth argument: a Fragment class,
     * an Intent, a LetrasBaseActivity class or a String. An activity passed here must therefore
     * extend LetrasBaseActivity, or the entry does not compile.
     */
    ACADEMY(R.string.nav_item_academy, null, MoreItem.Category.NONE, R.drawable.ic_mais_academy,
            AcademyHomeActivity::class.java),
    /**
     * There is no fifth argument, so every destination field is null and the entry carries only
     * its title, category and icon.
     */
    SEND_LYRICS(R.string.nav_item_send_lyrics, null, MoreItem.Category.NONE, R.drawable.ic_mais_enviar_letra),
    POPULAR(R.string.nav_item_popular, null, MoreItem.Category.NONE, R.drawable.ic_mais_mais_acessados,
            MostPopularActivity::class.java),
    GENRES(R.string.bar_title_genres, null, MoreItem.Category.NONE, R.drawable.ic_mais_estilos_musicais,
            GenresActivity::class.java),
    IDENTIFY_SONG(R.string.nav_item_identify_song, null, MoreItem.Category.NONE, R.drawable.ic_mais_identifcar_musica,
            SearchFragment::class.java,
            "frag_tag_search"),
    /**
     * SETTINGS and PLAYERS_CONNECTION open the same fragment class under the same tag
     * "frag_tag_settings". The only field that tells them apart is newsGroup, which holds a
     * different IntegrationProvider for each.
     */
    SETTINGS(R.string.nav_item_settings, null, MoreItem.Category.NONE, R.drawable.ic_mais_configuracoes,
            SettingsFragment::class.java,
            "frag_tag_settings",
            SettingsIntegrations()),
    HELP(R.string.nav_item_help, null, MoreItem.Category.NONE, R.drawable.ic_mais_ajuda,
            HelpFragment::class.java,
            "frag_tag_help"),
    PLAYERS_CONNECTION(R.string.nav_item_enable_players_connection, null, MoreItem.Category.NONE,
            R.drawable.ic_biblioteca_source_streaming,
            SettingsFragment::class.java,
            "frag_tag_settings",
            PlayerIntegrations()),
    /**
     * Like SEND_LYRICS, this entry has no destination field set.
     */
    SUBSCRIBE(R.string.nav_item_subscribe, null, MoreItem.Category.NONE, R.drawable.ic_logo_letras_round),

    // Social
    TIKTOK(R.string.more_item_tiktok, R.string.letras_tiktok_name, MoreItem.Category.SOCIAL,
            R.drawable.ic_mais_redes_sociais_tiktok,
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://www.tiktok.com/@exampleapp") }),
    /**
     * Each social Intent is built once, when the enum class is initialised, and stored in a val.
     * Every read of intent therefore returns that same object, and changing its flags or extras
     * changes it for all later users.
     */
    YOUTUBE(R.string.more_item_youtube, R.string.letras_youtube_name, MoreItem.Category.SOCIAL,
            R.drawable.ic_mais_youtube,
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID") }),
    PINTEREST(R.string.more_item_pinterest, R.string.letras_pinterest_name, MoreItem.Category.SOCIAL,
            R.drawable.ic_mais_redes_sociais_pinterest,
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://br.pinterest.com/exampleappbr/") }),
    INSTAGRAM(R.string.more_item_instagram, R.string.letras_instagram_name, MoreItem.Category.SOCIAL,
            R.drawable.ic_mais_instagram, Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://www.instagram.com/exampleappbr/") }),
    TWITTER(R.string.more_item_twitter, R.string.letras_twitter_name, MoreItem.Category.SOCIAL, R.drawable.ic_mais_twitter,
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://twitter.com/exampleapp") }),
    FACEBOOK(R.string.more_item_facebook, R.string.letras_facebook_name, MoreItem.Category.SOCIAL, R.drawable.ic_mais_facebook,
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://facebook.com/exampleappbr") }),

    // Others
    ABOUT(R.string.about_app_description, null, MoreItem.Category.ABOUT_SECTION, null),

    // Apps
    CIFRA_CLUB(R.string.more_item_cifra_club, R.string.cifra_club_description, MoreItem.Category.APP,
            R.drawable.ic_mais_cifraclub, "com.fennenex.cifraclub"),
    /**
     * App entries pass the package name as a String, which selects the fifth constructor. That
     * constructor is the only path that makes packageName non-null.
     */
    AFINADOR(R.string.more_item_afinador, R.string.afinador_description, MoreItem.Category.APP,
            R.drawable.ic_mais_afinador, "com.fennenex.afinadorlite"),
    METRONOMO(R.string.more_item_metronomo, R.string.metronomo_description, MoreItem.Category.APP,
            R.drawable.ic_mais_metronomo, "com.fennenex.metronomo"),
    PALCO_MP3(R.string.more_item_palco_mp3, R.string.palco_mp3_description, MoreItem.Category.APP,
            R.drawable.ic_mais_palco_mp3, "com.fennenex.palcomp3"),
    PALHETA_PERDIDA(R.string.more_item_palheta_perdida, R.string.palheta_perdida_description, MoreItem.Category.APP,
            R.drawable.ic_mais_palheta_perdida, "br.com.fennenex.apalhetaperdida");

    /**
     * Null when the entry has no subtitle. Among the entries here, only the social and app items
     * set one.
     */
    val subTitleRes: Int?
    val titleRes: Int
    /**
     * The constructors take this as categoryRes, although it is an enum value and not a resource
     * id.
     */
    val category: MoreItem.Category
    /**
     * Among the entries here, only ABOUT leaves this null.
     */
    val drawerIconRes: Int?
    val fragClass: Class<out Fragment>?
    val fragTag: String?
    val intent: Intent?
    val activityClass: Class<out LetrasBaseActivity>?
    val newsGroup: IntegrationProvider?
    val packageName: String?

    constructor(
            @StringRes titleRes: Int,
            @StringRes subTitleRes: Int?,
            categoryRes: MoreItem.Category,
            @DrawableRes drawerIconRes: Int?,
            fragClass: Class<out Fragment>,
            fragTag: String,
            newsGroup: IntegrationProvider? = null) {
        // Fragment destination. fragClass and fragTag are both non-null in this constructor and in
        // no other, so if one is non-null the other is too.
        this.subTitleRes = subTitleRes
        this.titleRes = titleRes
        this.category = categoryRes
        this.drawerIconRes = drawerIconRes
        this.fragClass = fragClass
        this.fragTag = fragTag
        this.intent = null
        this.activityClass = null
        this.newsGroup = newsGroup
        this.packageName = null
    }

    /**
     * Intent destination. newsGroup stays null here, as it does in every constructor except the
     * first.
     */
    constructor(
            @StringRes titleRes: Int,
            @StringRes subTitleRes: Int?,
            categoryRes: MoreItem.Category,
            @DrawableRes drawerIconRes: Int?,
            intent: Intent) {
        this.subTitleRes = subTitleRes
        this.titleRes = titleRes
        this.category = categoryRes
        this.drawerIconRes = drawerIconRes
        this.fragClass = null
        this.fragTag = null
        this.intent = intent
        this.activityClass = null
        this.newsGroup = null
        this.packageName = null
    }

    /**
     * Activity destination. activityClass is the only destination field this constructor sets.
     */
    constructor(
            @StringRes titleRes: Int,
            @StringRes subTitleRes: Int?,
            categoryRes: MoreItem.Category,
            @DrawableRes drawerIconRes: Int?,
            activityClass: Class<out LetrasBaseActivity>) {
        this.subTitleRes = subTitleRes
        this.titleRes = titleRes
        this.category = categoryRes
        this.drawerIconRes = drawerIconRes
        this.fragClass = null
        this.fragTag = null
        this.intent = null
        this.activityClass = activityClass
        this.newsGroup = null
        this.packageName = null
    }

    /**
     * No destination. All six destination fields are left null.
     */
    constructor(
            @StringRes titleRes: Int,
            @StringRes subTitleRes: Int?,
            categoryRes: MoreItem.Category,
            @DrawableRes drawerIconRes: Int?) {
        this.subTitleRes = subTitleRes
        this.titleRes = titleRes
        this.category = categoryRes
        this.drawerIconRes = drawerIconRes
        this.fragClass = null
        this.fragTag = null
        this.intent = null
        this.activityClass = null
        this.newsGroup = null
        this.packageName = null
    }

    /**
     * Store destination. packageName is the only destination field this constructor sets.
     */
    constructor(
            @StringRes titleRes: Int,
            @StringRes subTitleRes: Int?,
            categoryRes: MoreItem.Category,
            @DrawableRes drawerIconRes: Int?,
            packageName: String) {
        this.subTitleRes = subTitleRes
        this.titleRes = titleRes
        this.category = categoryRes
        this.drawerIconRes = drawerIconRes
        this.fragClass = null
        this.fragTag = null
        this.intent = null
        this.activityClass = null
        this.newsGroup = null
        this.packageName = packageName
    }
}
