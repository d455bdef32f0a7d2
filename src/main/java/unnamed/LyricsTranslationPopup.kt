/*
 * Popup menu offering lyrics translation view modes, shown near an anchor view. The builder
 * collects the selected mode, the modes to disable, a warning text, and the translation language
 * with its enabled flag. createContentView then applies them to a
 * LyricsTranslationViewModeMenuView and wires in the listener from the base builder.
 * getPopupOffset starts from the base offset and replaces a coordinate with a negative shift when
 * the anchor position plus the popup size reaches the screen edge.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.fennenex.player.letras.R
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType

class LyricsTranslationPopup(popupWindow: android.widget.PopupWindow) : ActionOverflowMenu(popupWindow) {
	// Pulls the popup back inside the screen when it would overflow past the right or bottom edge.
	override fun getPopupOffset(
		context: Context,
		anchorView: View,
		popupWindowWidth: Int,
		popupWindowHeight: Int,
	): ActionOverflowMenu.Offset {
		val offset = super.getPopupOffset(context, anchorView, popupWindowWidth, popupWindowHeight)
		val anchorViewLocation = intArrayOf(0, 0)
		anchorView.getLocationOnScreen(anchorViewLocation)
		val screenDimensions = ScreenDimensions(context)
		var xOffset = offset.xOffset
		var checkX = anchorViewLocation[0]
		var checkBoundary = screenDimensions.width
		// Example: screen width 1080, anchor x 900, popup width 300; 1080 <= 1200, so xOffset
		// becomes -120, replacing the base value rather than adding to it.
		if (checkBoundary <= checkX + popupWindowWidth) {
			xOffset = checkBoundary - (checkX + popupWindowWidth)
		}
		var yOffset = offset.yOffset
		var checkY = anchorViewLocation[1]
		var checkBoundaryY = screenDimensions.height
		// Same rule vertically; a popup that exactly touches the bottom edge also enters this
		// branch, and its offset becomes 0.
		if (checkBoundaryY <= checkY + popupWindowHeight) {
			yOffset = checkBoundaryY - (checkY + popupWindowHeight)
		}
		return ActionOverflowMenu.Offset(xOffset, yOffset)
	}

	class LyricsTranslationPopupBuilder : ActionOverflowMenu.Builder<LyricsTranslationPopup, Any>() {
		/**
		 * Passed to the view as-is, including null when never set.
		 */
		private var warningTextRes: Int? = null
		private var lyricsViewMode: LyricsViewType? = null
		private val viewModes = mutableListOf<LyricsViewType>()
		private var translationLanguage: String = ""
		private var translationLanguageEnabled = true

		override fun getAnimationStyle(): Int {
			return R.style.Animation_MenuPopupWindow
		}

		override fun getBackgroundDrawableRes(): Int {
			return R.drawable.pop_up_menu_window_background
		}

		override fun createContentView(
			popUpWindow: PopupWindow,
			layoutInflater: LayoutInflater,
			parentViewGroup: FrameLayout,
		): View {
			val context = parentViewGroup.context
			val optionsView = LyricsTranslationViewModeMenuView(context)
			lyricsViewMode?.let {
				optionsView.setLyricsTranslationViewModeSelected(it)
			}
			optionsView.setWarningText(warningTextRes)
			// Every mode added through addViewMode is disabled; modes never added keep the view's
			// default state.
			for (viewMode in viewModes) {
				optionsView.setViewModeEnabled(false, viewMode)
			}
			// A listener of any type other than MenuViewListener makes this cast throw.
			optionsView.lyricsTranslationViewModeMenuViewListener = super.getListener() as LyricsTranslationViewModeMenuView.MenuViewListener?
			optionsView.setCurrentTranslationLanguage(translationLanguage)
			optionsView.setCurrentTranslationLanguageEnabled(translationLanguageEnabled)
			return optionsView
		}

		override fun build(context: Context): LyricsTranslationPopup {
			val popupWindow = createPopupWindow(context)
			return LyricsTranslationPopup(popupWindow)
		}

		fun addViewMode(viewMode: LyricsViewType): LyricsTranslationPopupBuilder {
			// Duplicates are ignored, so each mode appears once and is disabled once.
			if (viewModes.contains(viewMode)) {
				return this
			}
			viewModes.add(viewMode)
			return this
		}

		fun selectViewMode(viewMode: LyricsViewType): LyricsTranslationPopupBuilder {
			lyricsViewMode = viewMode
			return this
		}

		/**
		 * This and setTranslationLanguageEnabled return Unit, so unlike the other setters they
		 * cannot be chained.
		 */
		fun setTranslationLanguage(language: String) {
			translationLanguage = language
		}

		fun setTranslationLanguageEnabled(enabled: Boolean) {
			translationLanguageEnabled = enabled
		}

		fun setWarningTextRes(textRes: Int): LyricsTranslationPopupBuilder {
			this.warningTextRes = textRes
			return this
		}
	}
}
