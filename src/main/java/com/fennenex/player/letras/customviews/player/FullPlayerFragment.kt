/*
 * Full-screen player controls. The base PlayerFragment callbacks set the play/pause, repeat and
 * shuffle button states; taps and long presses go to the player facade, and the bottom buttons go
 * to an outside PlayerActionListener. The song-progress controller is detached in lyrics mode and
 * attached in the other modes. Views are found in onCreateView, and onActivityCreated builds the
 * controller, tints the seek bar and wires the listeners, so both must run before any apply call
 * touches the lateinit views. An options hint balloon appears while a DataStore flag is true (the
 * default), and dismissing it stores false.
 */
package com.fennenex.player.letras.customviews.player

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.frontend.CustomTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsPage
import unnamed.NavTintPreferences
import unnamed.PlayerPreferences
import unnamed.SongProgressController
import unnamed.getDataSnapshot
import unnamed.saveData

/**
 * Title, artist and cover callbacks are empty here, so this screen shows only transport controls
 * and progress.
 */
class FullPlayerFragment : PlayerFragment() {
  internal lateinit var rootView: View
  private lateinit var currentTimeView: TextView
  private lateinit var timeElapsedView: TextView
  private lateinit var repeatButton: AppCompatImageView
  private lateinit var backwardButton: AppCompatImageView
  private lateinit var playPauseButton: AppCompatImageView
  private lateinit var forwardButton: AppCompatImageView
  private lateinit var seekBar: SeekBar
  private lateinit var shuffleButton: AppCompatImageView
  private lateinit var playerSourceButton: FullPlayerBottomButton
  private lateinit var playlistButton: FullPlayerBottomButton
  private lateinit var optionsButton: FullPlayerBottomButton
  private lateinit var optionsHintBalloon: View
  private lateinit var optionsHintBalloonArrow: AppCompatImageView
  private lateinit var appearance: NavTintPreferences
  private lateinit var dataStore: DataStore<Preferences>
  /**
   * Stays null until onActivityCreated, so seek-bar calls made earlier are skipped through the
   * safe calls.
   */
  private var seekBarPresenter: SongProgressController? = null
  /**
   * When no listener is set, the bottom buttons do nothing.
   */
  private var buttonListener: PlayerActionListener? = null
  private var hideListener: HideListener? = null

  /**
   * Handles only the three toggle buttons; forward and backward use touchListener so they can tell
   * a tap from a long press.
   */
  private val clickListener =
    View.OnClickListener { view ->
      if (view == repeatButton) onRepeatClicked()
      else if (view == playPauseButton) onPlayPauseClicked()
      else if (view == shuffleButton) onShuffleClicked()
    }
  /**
   * A tap on forward or backward skips once, and a long press starts continuous seeking that runs
   * until the finger lifts or leaves the button.
   */
  private val touchListener: CustomTouchListener =
    object : CustomTouchListener() {
      // Becomes false once the finger has left the button bounds
      var active = true

      override fun onTouchEnd(v: View) {
        onTouchRelease(v)
      }

      // Runs both at the end of the touch and when the finger leaves the bounds, so seeking stops
      // whichever happens first.
      fun onTouchRelease(v: View) {
        if (v == forwardButton) playerFacade?.stopFastForward() else if (v == backwardButton) playerFacade?.stopRewind()
      }

      override fun onClick(
        v: View,
        moved: Boolean,
      ) {
        // The moved flag is ignored, so a tap still counts after small finger motion.
        if (v === forwardButton) onForwardClicked() else if (v === backwardButton) onBackwardClicked()
      }

      override fun onLongPress(v: View) {
        // Blocks a long press that fires after the finger has already left the button, so no seek
        // starts that no release would end.
        if (!active) return
        if (v == forwardButton) playerFacade?.startFastForward() else if (v == backwardButton) playerFacade?.startRewind()
      }

      override fun onBeforeTouch(
        v: View,
        event: MotionEvent,
      ) {
        // Each new gesture starts active again, whatever the last gesture ended with.
        if (event.action == MotionEvent.ACTION_DOWN) {
          active = true
        } else if (active && event.action == MotionEvent.ACTION_MOVE) {
          v.getGlobalVisibleRect(Rect())
          val touchX = event.x.toInt()
          val touchY = event.y.toInt()
          // Event coordinates are relative to the view. With width 120, x = 130 or x = -1 counts
          // as outside, while x = 120 still counts as inside.
          val isOverBounds = (touchX < 0 || touchX > v.width) || (touchY < 0 || touchY > v.height)
          if (isOverBounds) {
            active = false
            // Seeking stops at the moment of leaving, not at finger up.
            onTouchRelease(v)
          }
        }
      }
    }

  override fun setTitle(name: String) {
    /* no-op here */
  }

  override fun setArtistName(name: String) {
    /* no-op here */
  }

  override fun showCoverBitmap(bitmap: Bitmap?) {
    /* no-op here */
  }

  override fun showCoverUrl(url: String?) {
    /* no-op here */
  }

  /**
   * DISABLED keeps the play icon but disables the button, so only the enabled flag tells it apart
   * from PLAY.
   */
  override fun applyPlayPauseState(playPauseState: PlayPauseState) {
    var drawableRes: Int = R.drawable.ic_letra_player_landscape_play
    var enabled = true
    when (playPauseState) {
      PlayPauseState.PLAY -> {
        drawableRes = R.drawable.ic_letra_player_landscape_play
        enabled = true
      }
      PlayPauseState.PAUSE -> {
        drawableRes = R.drawable.ic_letra_player_landscape_pause
        enabled = true
      }
      PlayPauseState.DISABLED -> {
        drawableRes = R.drawable.ic_letra_player_landscape_play
        enabled = false
      }
    }
    playPauseButton.isEnabled = enabled
    playPauseButton.setImageResource(drawableRes)
  }

  /**
   * Only ONE gets its own icon. ALL and ON share the default icon and differ from OFF through the
   * selected state, which a state-list tint or drawable can show.
   */
  override fun applyRepeatState(repeatState: RepeatState) {
    var drawableRes: Int = R.drawable.ic_letra_player_repetir
    var enabled = true
    var selected = true
    when (repeatState) {
      RepeatState.OFF -> {
        drawableRes = R.drawable.ic_letra_player_repetir
        enabled = true
        selected = false
      }
      RepeatState.ONE -> {
        drawableRes = R.drawable.ic_letra_player_repetir_uma
        enabled = true
        selected = true
      }
      RepeatState.ALL -> {
        drawableRes = R.drawable.ic_letra_player_repetir
        enabled = true
        selected = true
      }
      RepeatState.DISABLED -> {
        drawableRes = R.drawable.ic_letra_player_repetir
        enabled = false
        selected = false
      }
    }
    repeatButton.isEnabled = enabled
    repeatButton.isSelected = selected
    repeatButton.setImageResource(drawableRes)
  }

  /**
   * The icon is never changed here. On, off and disabled show only through the enabled and
   * selected states.
   */
  override fun applyShuffleState(shuffleState: ShuffleState) {
    var enabled = true
    var selected = true
    when (shuffleState) {
      ShuffleState.ON -> {
        enabled = true
        selected = true
      }
      ShuffleState.OFF -> {
        enabled = true
        selected = false
      }
      ShuffleState.DISABLED -> {
        enabled = false
        selected = false
      }
    }
    shuffleButton.isEnabled = enabled
    shuffleButton.isSelected = selected
  }

  /**
   * The favorite flag controls seek-bar touch: true unlocks dragging and false locks it. The
   * change is posted to the seek bar's message queue instead of applied inline.
   */
  override fun applyFavoriteState(isFavorite: Boolean) {
    seekBar.post(
      Runnable {
        if (isFavorite) {
          seekBarPresenter?.unlockSeekBarTouch()
        } else {
          seekBarPresenter?.lockSeekBarTouch()
        }
        Unit
      },
    )
  }

  /**
   * Only the forward button follows this flag.
   */
  override fun applyControlsEnabled(enabled: Boolean) {
    forwardButton.isEnabled = enabled
  }

  /**
   * Only the backward button follows this flag.
   */
  override fun applySeekEnabled(enabled: Boolean) {
    backwardButton.isEnabled = enabled
  }

  /**
   * Paired with bindPlayerViews: one removes the controller's listeners, the other adds them
   * again. Both do nothing before the controller exists.
   */
  override fun resetPlayerViews() {
    seekBarPresenter?.removeListeners()
  }

  override fun bindPlayerViews() {
    seekBarPresenter?.addListeners()
  }

  override fun getPlayerContainer(): FrameLayout? {
    return null
  }

  override fun getAnalyticsScreen(): AnalyticsPage? {
    return null
  }

  /**
   * No message is shown here. The host is asked to hide this fragment instead.
   */
  override fun showPremiumRequiredMessage() {
    hideListener?.onHide()
  }

  override fun applyPlayerMode(
    playerMode: PlayerFacade.PlayerMode,
    playerModeChanged: Boolean,
  ) {
    // Without a view the lateinit buttons may not be set, so mode changes that arrive before
    // onCreateView or after the view is destroyed are dropped.
    if (view == null) {
      return
    }
    // A new mode syncs the whole player, so the seek bar follows the new player (none in lyrics
    // mode); the sync applies the mode itself.
    if (playerModeChanged) schedulePlayerSync() else applyPlayerMode(playerMode)
  }

  override fun getScreenName(): String = "FullPlayerFragment"

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.player_full_view, container, false)
    currentTimeView = rootView.findViewById(R.id.seek_bar_thumb_time)
    seekBar = rootView.findViewById(R.id.seek_bar)
    timeElapsedView = rootView.findViewById(R.id.time_elapsed_view)
    repeatButton = rootView.findViewById(R.id.repeat_button)
    backwardButton = rootView.findViewById(R.id.backward_button)
    playPauseButton = rootView.findViewById(R.id.play_pause_button)
    forwardButton = rootView.findViewById(R.id.forward_button)
    shuffleButton = rootView.findViewById(R.id.shuffle_button)
    playerSourceButton = rootView.findViewById(R.id.player_source_button)
    playlistButton = rootView.findViewById(R.id.playlist_button)
    optionsButton = rootView.findViewById(R.id.options_button)
    optionsHintBalloon = rootView.findViewById(R.id.options_hint_balloon)
    optionsHintBalloonArrow = rootView.findViewById(R.id.arrow)
    // Must be set before maybeShowOptionsHint or the hide path reads or writes the flag.
    dataStore = PlayerPreferences.dataStore(requireContext())
    return rootView
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val activity = requireActivity()
    appearance = NavTintPreferences(activity)
    // Built here, after the views exist, so the controller gets the inflated seek bar and time
    // labels.
    seekBarPresenter =
      SongProgressController(
        seekBar,
        currentTimeView,
        timeElapsedView,
      )
    // The progress layer and the thumb get the same selected tint. The cast throws
    // ClassCastException if the layout's progress drawable is not a LayerDrawable.
    val selectedColor = appearance.selectedTint
    (seekBar.progressDrawable as LayerDrawable)
      .findDrawableByLayerId(android.R.id.progress)
      .setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP)
    seekBar.thumb.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP)
    repeatButton.setOnClickListener(clickListener)
    playPauseButton.setOnClickListener(clickListener)
    shuffleButton.setOnClickListener(clickListener)
    forwardButton.setOnTouchListener(touchListener)
    backwardButton.setOnTouchListener(touchListener)
    playerSourceButton.setOnClickListener { onPlayerSourceClick(it) }
    playlistButton.setOnClickListener { onPlaylistClick(it) }
    optionsButton.setOnClickListener { onOptionsClick(it) }
  }

  /**
   * Lyrics mode has no seek position to follow, so the controller is detached and the playlist
   * button disabled. Other modes reattach it and enable the button, and then the base sync runs.
   */
  override fun schedulePlayerSync() {
    if (isLyricsMode()) {
      seekBarPresenter?.detach()
      setPlaylistButtonEnabled(false)
    } else {
      seekBarPresenter?.attach()
      setPlaylistButtonEnabled(true)
    }
    super.schedulePlayerSync()
  }

  private fun onPlaylistClick(view: View) {
    buttonListener?.onPlaylistButton()
  }

  private fun onOptionsClick(view: View) {
    hideOptionsHintBalloon()
    buttonListener?.onOptionsButton()
  }

  private fun onPlayerSourceClick(view: View) {
    buttonListener?.onPlayerSourceButton()
  }

  /**
   * INVISIBLE, not GONE, keeps the hidden buttons' space so the rest of the control row does not
   * shift.
   */
  fun applyPlayerMode(playerMode: PlayerFacade.PlayerMode) {
    if (playerMode.isGenericIntegrationMode) {
      shuffleButton.visibility = View.INVISIBLE
      repeatButton.visibility = View.INVISIBLE
    } else {
      shuffleButton.visibility = View.VISIBLE
      repeatButton.visibility = View.VISIBLE
    }
  }

  /**
   * Returns early when the state is unchanged, so repeated calls do not reset the view's enabled
   * state.
   */
  fun setOptionsButtonEnabled(enabled: Boolean) {
    if (optionsButton.isEnabled == enabled) return
    optionsButton.isEnabled = enabled
  }

  fun setPlayerSourceButtonEnabled(enabled: Boolean) {
    if (playerSourceButton.isEnabled == enabled) return
    playerSourceButton.isEnabled = enabled
  }

  fun setPlaylistButtonEnabled(enabled: Boolean) {
    if (playlistButton.isEnabled == enabled) return
    playlistButton.isEnabled = enabled
  }

  fun setButtonListener(buttonListener: PlayerActionListener?) {
    this.buttonListener = buttonListener
  }

  fun setHideListener(hideListener: HideListener?) {
    this.hideListener = hideListener
  }

  /**
   * The flag is read on the IO dispatcher and the balloon is shown on the main thread. The click
   * listener is attached at once, before the read finishes.
   */
  fun maybeShowOptionsHint() {
    lifecycleScope.launch(Dispatchers.IO) {
      if (readOptionsHintFlag()) {
        withContext(Dispatchers.Main) { showOptionsHintBalloon() }
      }
    }
    optionsHintBalloon.setOnClickListener { onHintBalloonClick(it) }
  }

  private fun onHintBalloonClick(view: View) {
    hideOptionsHintBalloon()
  }

  /**
   * Fades in from 0 to 1 over 200 ms. Visibility is set right after the animator starts, and the
   * update listener here never changes visibility.
   */
  private fun showOptionsHintBalloon() {
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 200L
      addUpdateListener { updateHintBalloonAlphaOnly(it) }
      start()
    }
    optionsHintBalloonArrow.visibility = View.VISIBLE
    optionsHintBalloon.visibility = View.VISIBLE
  }

  /**
   * Also runs from every options click, so each click fades the balloon and stores false, even
   * when it is already hidden. Later maybeShowOptionsHint calls then find false and show nothing.
   */
  private fun hideOptionsHintBalloon() {
    ValueAnimator.ofFloat(1f, 0f).apply {
      duration = 200L
      addUpdateListener { updateHintBalloonAlpha(it) }
      start()
    }
    lifecycleScope.launch(Dispatchers.IO) { saveOptionsHintFlag(false) }
  }

  private fun updateHintBalloonAlpha(animator: ValueAnimator) {
    val alpha = animator.animatedValue as Float
    optionsHintBalloonArrow.alpha = alpha
    optionsHintBalloon.alpha = alpha
    // The views become GONE only at the final value 0, so a fully faded balloon stops taking
    // touches and space.
    if (alpha == 0f) {
      optionsHintBalloonArrow.visibility = View.GONE
      optionsHintBalloon.visibility = View.GONE
    }
  }

  private fun updateHintBalloonAlphaOnly(animator: ValueAnimator) {
    val alpha = animator.animatedValue as Float
    optionsHintBalloonArrow.alpha = alpha
    optionsHintBalloon.alpha = alpha
  }

  /**
   * When nothing is stored, the default true makes the hint appear.
   */
  private suspend fun readOptionsHintFlag(): Boolean {
    return dataStore.getDataSnapshot(PlayerPreferences.optionsHintKey, true)
  }

  private suspend fun saveOptionsHintFlag(shouldShowOptions: Boolean) {
    dataStore.saveData(PlayerPreferences.optionsHintKey, shouldShowOptions)
  }

  companion object

  /**
   * Called when this fragment asks its host to hide it, as showPremiumRequiredMessage does.
   */
  interface HideListener {
    fun onHide()
  }

  /**
   * Receives the three bottom-bar buttons. The options hint is dismissed before onOptionsButton is
   * called.
   */
  interface PlayerActionListener {
    fun onPlaylistButton()

    fun onOptionsButton()

    fun onPlayerSourceButton()
  }
}
