/*
 * Collects the options for opening the lyrics screen and packs them into one InitialConfig extra
 * on an explicit LyricsActivity intent. Each setter returns the builder, so calls chain in any
 * order. build may be called at any point and reads the current values.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity

/**
 * Opens the lyrics screen on the player's song after a player load: how the song was loaded,
 * where it came from and the load's error, in the screen's InitialConfig.
 */
class LyricsActivityIntentBuilder {
    /**
     * Unset options stay false or null, so a bare build opens the screen with no error, source,
     * load mode or autoplay.
     */
    private var autoPlay = false
    private var loadMode: LyricsPlayerLoadMode? = null
    private var fromOtherPlayer = false
    private var sourceAction: AnalyticsMgrCommon.LyricsSourceAction? = null
    private var error: RetrofitError? = null
    private var translation = false

    fun autoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

    fun loadMode(loadMode: LyricsPlayerLoadMode?) = apply { this.loadMode = loadMode }

    fun fromOtherPlayer(fromOtherPlayer: Boolean) = apply { this.fromOtherPlayer = fromOtherPlayer }

    fun sourceAction(sourceAction: AnalyticsMgrCommon.LyricsSourceAction?) = apply { this.sourceAction = sourceAction }

    fun error(error: RetrofitError?) = apply { this.error = error }

    fun translation(translation: Boolean) = apply { this.translation = translation }

    /**
     * The two null arguments in InitialConfig cannot be set through this builder.
     */
    fun build(context: Context): Intent = Intent(context, LyricsActivity::class.java).putExtra(
        LyricsActivity.EXTRA_INITIAL_CONFIG,
        InitialConfig(error, sourceAction, loadMode, autoPlay, fromOtherPlayer, null, null, translation)
    )
}
