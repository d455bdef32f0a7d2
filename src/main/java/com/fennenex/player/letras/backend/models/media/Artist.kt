package com.fennenex.player.letras.backend.models.media

/** The artist page's and the lists' name for an artist: the one artist class, [Artist2]. */
typealias Artist = Artist2
