/*
 * Defines the actions that can appear in a bottom action sheet. Each action bundles a string id, a
 * view id, an icon drawable, a label string and two flags, and the companion object holds the
 * predefined instances. Callers pick these shared instances rather than building their own. Kotlin
 * and Java code can both reach them as static members.
 */
package com.fennenex.player.letras.frontend.bottomactionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.fennenex.player.letras.R
import unnamed.IdentifiedBase

/**
 * The id goes only to the IdentifiedBase constructor, and the other arguments are kept as
 * read-only properties. layoutId, iconRes and textRes are Android resource ids, and the
 * annotations let lint flag a value of the wrong resource type. isNewAction and isPremiumFeature
 * default to false, so an action only carries a flag when its constructor call names it.
 */
class BottomSheetAction(id: String, @IdRes val layoutId:Int, @DrawableRes val iconRes: Int, @StringRes val textRes: Int, val isNewAction: Boolean = false, val isPremiumFeature: Boolean = false) : IdentifiedBase(id) {
    companion object {
        /**
         * Each line below passes the string id, layout id, icon and label in that order. Named
         * arguments are used only for the optional flags.
         */
        @JvmStatic val listen                  = BottomSheetAction("def_act_listen", R.id.menu_default_action_listen, R.drawable.ic_overflow_ouvir, R.string.menu_option_listen )
        @JvmStatic val addAsNextOfQueue        = BottomSheetAction("def_act_add_as_next_of_the_queue", R.id.menu_default_action_add_as_the_next_of_the_queue, R.drawable.ic_overflow_adicionar_proximo, R.string.menu_option_add_ad_the_next_of_the_queue)
        @JvmStatic val endOfQueue              = BottomSheetAction("def_act_end_of_the_queue", R.id.menu_default_action_add_to_the_end_of_the_queue, R.drawable.ic_overflow_adicionar_fila, R.string.menu_option_add_to_the_end_of_the_queue)
        /**
         * autoScroll is the only predefined action with isPremiumFeature set to true. Code that
         * gates premium features will treat only this entry that way.
         */
        @JvmStatic val autoScroll              = BottomSheetAction("def_act_auto_scroll", R.id.menu_default_action_auto_scroll, R.drawable.ic_rolagem_automatica, R.string.menu_option_auto_scroll, isPremiumFeature = true)
        /**
         * addToPlaylist and removeFromPlaylist form a pair, as do the favorites actions below.
         * Each member of a pair has its own id and view id, so a sheet can show whichever one fits
         * the item's current state.
         */
        @JvmStatic val addToPlaylist           = BottomSheetAction("def_act_add_to_a_playlist", R.id.menu_default_action_add_to_a_playlist, R.drawable.ic_overflow_adicionar_playlist, R.string.menu_option_add_to_playlist)
        /**
         * removeFromPlaylist uses the same icon as clearPlaylist further down. The icon alone
         * therefore cannot tell the two apart.
         */
        @JvmStatic val removeFromPlaylist      = BottomSheetAction("def_act_remove_from_playlist", R.id.menu_default_action_remove_from_playlist, R.drawable.ic_overflow_limpar_playlist, R.string.menu_option_remove_from_playlist)
        @JvmStatic val addToFavorites          = BottomSheetAction("def_act_add_to_favorites", R.id.menu_default_action_add_to_favorites, R.drawable.ic_overflow_adicionar_favoritos, R.string.menu_option_add_to_favorites)
        @JvmStatic val removeFromFavorites     = BottomSheetAction("def_act_remove_from_favorites", R.id.menu_default_action_remove_from_favorites, R.drawable.ic_overflow_remover_favoritos, R.string.menu_option_remove_from_favorites)
        /**
         * The label reuses a string from the lyrics-not-found screen rather than a menu_option
         * string.
         */
        @JvmStatic val markAsInstrumental      = BottomSheetAction("def_act_mark_as_instrumental", R.id.menu_default_action_mark_as_instrumental, R.drawable.ic_overflow_instrumental, R.string.lyrics_not_found_flag_as_instrumental)
        @JvmStatic val navigateToArtist        = BottomSheetAction("def_act_navigate_to_the_artist", R.id.menu_default_action_navigate_to_the_artist, R.drawable.ic_overflow_artista, R.string.menu_option_navigate_to_the_artist)
        /**
         * share is the generic entry. The shareFacebook to shareWhatsapp entries that follow are
         * target-specific, and they take their icons and labels from the share-modal resources.
         */
        @JvmStatic val share                   = BottomSheetAction("def_act_share", R.id.menu_default_action_share, R.drawable.ic_overflow_compartilhar, R.string.menu_option_share)
        @JvmStatic val shareFacebook           = BottomSheetAction("def_act_share_facebook", R.id.menu_default_action_share_facebook, R.drawable.ic_letra_compartilhar_facebook, R.string.share_modal_facebook)
        @JvmStatic val shareInstagram          = BottomSheetAction("def_act_share_instagram", R.id.menu_default_action_share_instagram, R.drawable.ic_letra_compartilhar_instagram, R.string.share_modal_instagram_stories)
        @JvmStatic val shareMore               = BottomSheetAction("def_act_share_more", R.id.menu_default_action_share_more, R.drawable.ic_letra_compartilhar_mais, R.string.share_modal_more)
        @JvmStatic val shareTwitter            = BottomSheetAction("def_act_share_twitter", R.id.menu_default_action_share_twitter, R.drawable.ic_letra_compartilhar_twitter, R.string.share_modal_twitter)
        @JvmStatic val shareWhatsapp           = BottomSheetAction("def_act_share_whatsapp", R.id.menu_default_action_share_whatsapp, R.drawable.ic_letra_compartilhar_whatsapp, R.string.share_modal_whatsapp)
        @JvmStatic val delete                  = BottomSheetAction("def_act_delete", R.id.menu_default_action_delete, R.drawable.ic_overflow_excluir, R.string.menu_option_delete)
        /**
         * The label reuses the lyrics-screen string for searching another lyrics.
         */
        @JvmStatic val searchForLyrics         = BottomSheetAction("def_act_search_for_lyrics", R.id.menu_default_action_search_for_lyrics, R.drawable.ic_overflow_busca, R.string.lyrics_search_another_lyrics)
        @JvmStatic val setAsRingtone           = BottomSheetAction("def_act_set_as_ringtone", R.id.menu_default_action_set_as_ringtone, R.drawable.ic_overflow_ringtone, R.string.menu_option_set_as_ringtone)
        @JvmStatic val shuffle                 = BottomSheetAction("def_act_shuffle", R.id.menu_default_action_shuffle, R.drawable.ic_overflow_shuffle, R.string.menu_option_shuffle)
        @JvmStatic val subtitlesSettings       = BottomSheetAction("def_act_subtitles_settings", R.id.menu_default_action_subtitles_settings, R.drawable.ic_overflow_legenda, R.string.menu_option_subtitles_settings)
        @JvmStatic val textSize                = BottomSheetAction("def_act_text_size", R.id.menu_default_action_text_size, R.drawable.ic_overflow_tamanho_texto, R.string.menu_option_text_size)
        @JvmStatic val closeVideo              = BottomSheetAction("def_act_close_video", R.id.menu_default_action_close_video, R.drawable.ic_overflow_fechar_video, R.string.menu_option_close_video)
        @JvmStatic val fullScreen              = BottomSheetAction("def_act_full_screen", R.id.menu_default_action_full_screen, R.drawable.ic_overflow_tela_cheia, R.string.menu_option_full_screen)
        /**
         * otherVideos reuses the listen icon, so two entries with the same icon can appear side by
         * side. Distinguish them by layoutId or textRes.
         */
        @JvmStatic val otherVideos             = BottomSheetAction("def_act_other_videos", R.id.menu_default_action_other_video, R.drawable.ic_overflow_ouvir, R.string.menu_option_videos)
        /**
         * renamePlaylist and review use the same icon. They differ only in id, view id and label.
         */
        @JvmStatic val renamePlaylist          = BottomSheetAction("def_act_rename_playlist", R.id.menu_default_action_rename_playlist, R.drawable.ic_overflow_renomear, R.string.rename)
        @JvmStatic val clearPlaylist           = BottomSheetAction("def_act_clear_playlist", R.id.menu_default_action_clear_playlist, R.drawable.ic_overflow_limpar_playlist, R.string.clear_playlist)
        @JvmStatic val editSongs               = BottomSheetAction("def_act_edit_songs", R.id.menu_default_action_edit_songs, R.drawable.ic_overflow_editar_reordenar, R.string.edit_songs)
        /**
         * download takes its label from the general download string rather than a menu_option
         * string.
         */
        @JvmStatic val download                = BottomSheetAction("def_act_download", R.id.menu_default_action_download, R.drawable.ic_overflow_baixar, R.string.download)
        @JvmStatic val otherSongVersions       = BottomSheetAction("def_act_other_song_versions", R.id.menu_default_action_other_song_versions, R.drawable.ic_overflow_outras_musicas, R.string.menu_option_other_songs_versions)
        @JvmStatic val sendLyrics              = BottomSheetAction("def_act_send_lyrics", R.id.menu_default_action_send_lyrics, R.drawable.ic_enviar_letra, R.string.menu_option_send_lyrics)
        @JvmStatic val review                  = BottomSheetAction("def_act_review", R.id.menu_default_action_review, R.drawable.ic_overflow_renomear, R.string.menu_option_review)
        /**
         * exit and login use non-overflow icons, unlike most entries above, which suits
         * account-related sheets.
         */
        @JvmStatic val exit                    = BottomSheetAction("def_act_exit", R.id.menu_default_action_exit, R.drawable.ic_sair, R.string.menu_option_exit)
        @JvmStatic val login                   = BottomSheetAction("def_act_login", R.id.menu_default_action_login, R.drawable.ic_entrar, R.string.menu_option_login)
        @JvmStatic val editProfile             = BottomSheetAction("def_act_exit", R.id.menu_default_action_edit_profile, R.drawable.thumb_perfil, R.string.menu_option_edit_profile)
        /**
         * manageSubscription is a plain entry: it is not flagged as premium, even though it
         * relates to subscriptions.
         */
        @JvmStatic val manageSubscription      = BottomSheetAction("def_act_manage_subscription", R.id.menu_default_action_manage_subscription, R.drawable.ic_pagamentos, R.string.menu_option_manage_subscription)
    }
}
