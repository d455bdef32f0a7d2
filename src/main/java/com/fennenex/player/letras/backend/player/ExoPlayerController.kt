package com.fennenex.player.letras.backend.player

/** The facade's name for the ExoPlayer-backed player of local and streamed songs. */
typealias ExoPlayerController = ExoSongPlayer
