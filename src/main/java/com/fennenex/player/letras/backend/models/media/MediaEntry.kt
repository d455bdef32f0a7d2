package com.fennenex.player.letras.backend.models.media

/** The lists' and loaders' name for a song: the one song base class, [BaseSong]. */
typealias MediaEntry = BaseSong
