package com.fennenex.player.letras.backend.models.media

/** The album page's and the lists' name for an album: the one album class, [Album2]. */
typealias Album = Album2
