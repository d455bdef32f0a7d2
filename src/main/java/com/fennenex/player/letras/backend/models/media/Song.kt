package com.fennenex.player.letras.backend.models.media

/** The player's and the newer screens' name for a song: the one song base class, [BaseSong]. */
typealias Song = BaseSong
