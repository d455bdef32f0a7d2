package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.appcompat.app.AppCompatActivity

/**
 * The lyrics screen. Only the class so far (written for the ads, which follow its lifecycle: the
 * lyrics interstitial loads on its resume and shows on its destroy); the lyrics part fills it in.
 */
class LyricsActivity : AppCompatActivity()
