/*
 * Lists song identification platforms, each with a fixed lowercase string value.
 */
package com.fennenex.player.letras.songidentifier.presenter.analytics

enum class SongIdentifierPlatform(val value: String) {
    SHAZAM_KIT(value = "shazam_kit")
}
