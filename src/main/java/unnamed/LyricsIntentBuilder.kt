/*
 * A narrower builder for the lyrics screen: only the load mode and the source action can be set.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity

/** Opens the lyrics screen on the song the player is playing (the mini player's lyrics button). */
class LyricsIntentBuilder {
    private var loadMode: LyricsPlayerLoadMode? = null
    private var sourceAction: AnalyticsMgrCommon.LyricsSourceAction? = null

    fun setLoadMode(loadMode: LyricsPlayerLoadMode?) = apply { this.loadMode = loadMode }

    fun setSourceAction(sourceAction: AnalyticsMgrCommon.LyricsSourceAction?) = apply { this.sourceAction = sourceAction }

    /**
     * Every other InitialConfig field is fixed: no error, no autoplay, not from another player and
     * no translation, plus the two other nulls. A setter that is never called leaves its value
     * null.
     */
    fun build(context: Context): Intent = Intent(context, LyricsActivity::class.java).putExtra(
        LyricsActivity.EXTRA_INITIAL_CONFIG,
        InitialConfig(null, sourceAction, loadMode, false, false, null, null, false)
    )
}
