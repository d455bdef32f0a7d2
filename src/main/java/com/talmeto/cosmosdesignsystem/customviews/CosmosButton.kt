/*
 * CosmosButton is a MaterialButton that reads three sets of styled attributes (standard, loading
 * and disabled) into one StateData per state and redraws itself from the set that belongs to the
 * current state. Construction parses the attributes and then calls changeState, which goes through
 * showCurrentState, applyState and applyStateVisuals. A delayed change instead posts showRunnable
 * on the main looper, and the viewUpdate flag, guarded by lock, tracks whether that show is still
 * pending. A RotateDrawable icon gets an endless spin animator, which is stored on the state
 * object and started or cancelled as the view attaches and detaches. The public setters change the
 * stored StateData in place and then reapply the current state.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.talmeto.cosmosdesignsystem.R
import java.lang.reflect.Field
import java.util.concurrent.locks.ReentrantLock
import unnamed.ResourceDrawables
import unnamed.StateData
import unnamed.TypedArrays
import unnamed.ViewUtils2

/**
 * A custom button integrated with a Material theme, providing additional styling
 * capabilities and state management.
 *
 * This button supports different states: Standard, Disabled, and Loading. Each state can have its
 * own background tint, text, text color, text appearance, icon, icon tint, ripple color, stroke
 * color, and elevation. The button automatically updates its appearance based on the current state.
 */
class CosmosButton : MaterialButton {

    /**
     * Keyed by state class rather than by instance, because a new ButtonState object is created
     * for every change. parseAttributes fills all three entries, and applyState throws for any
     * class that has no entry.
     */
    private val stateDataMap: HashMap<Class<out ButtonState>, StateData> = HashMap()
    /**
     * Holds the ripple color that was read just before the button first left the standard state.
     * It is null whenever nothing is waiting to be restored.
     */
    private var savedRippleColor: Int? = null
    /**
     * Starts as standard, and parseAttributes replaces it with the state chosen by the stateType
     * attribute before anything is shown.
     */
    private var currentState: ButtonState = ButtonState.StandardState()
    /**
     * Becomes WILL_SHOW only in scheduleShow and SHOWN only in showCurrentState, so a WILL_SHOW
     * value means a delayed show is still queued.
     */
    private var viewUpdate: StateViewUpdate = StateViewUpdate.NONE
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shows the state only if the delayed show is still marked pending. The lambda reads lock when
     * it runs, which is after construction, so declaring lock below this line is fine.
     */
    private val showRunnable = Runnable {
        synchronized(lock) {
            if (viewUpdate == StateViewUpdate.WILL_SHOW) {
                showCurrentState()
            }
        }
    }
    /**
     * Used as the monitor object for the synchronized blocks that read or write viewUpdate.
     */
    private val lock = ReentrantLock()

    /**
     * Returns the current state of the button.
     *
     * @return the current [ButtonState]
     */
    val state: ButtonState
        get() = currentState

    /** Shows [newState] at once, as [changeState] does. */
    fun setState(newState: ButtonState) = changeState(newState)

    /**
     * Represents the possible states of the CosmosButton.
     *
     * - StandardState: Default state for interactive button.
     * - LoadingState: A state indicating that the button is in a loading progress.
     * - DisabledState: Disable state.
     */
    sealed class ButtonState(var animator: Animator? = null) {
        // Every instance carries its own animator slot, so cancelling one state object's animator
        // leaves other instances untouched.
        class StandardState : ButtonState()
        class LoadingState : ButtonState()
        class DisabledState : ButtonState()
    }

    private enum class StateViewUpdate {
        NONE,
        WILL_SHOW,
        SHOWN,
    }

    /**
     * Passes R.attr.cosmosButtonStyle as the default style attribute, so inflated buttons pick up
     * the theme's button style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, R.attr.cosmosButtonStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initialize(context, attrs, defStyleAttr)
    }

    /**
     * Attributes must be parsed first, because changeState calls applyState, which throws while
     * stateDataMap is still empty.
     */
    private fun initialize(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        parseAttributes(context, attrs, defStyleAttr)
        changeState(currentState)
    }

    /**
     * Moves the RotateDrawable's level from 0 to 10000 (its whole rotation range) once per second
     * at a steady rate and restarts forever, which gives a continuous spin.
     */
    private fun createLoadingAnimator(drawable: RotateDrawable): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10000)
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.repeatMode = ObjectAnimator.RESTART
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = 1000L
        return objectAnimator
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val styledAttributes: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CosmosButton, defStyleAttr, 0
        )

        // A value of 1 selects disabled and 2 selects loading; any other value, including the
        // default of 0 when the attribute is missing, selects standard.
        val stateType = styledAttributes.getInt(R.styleable.CosmosButton_stateType, 0)

        currentState = when (stateType) {
            1 -> ButtonState.DisabledState()
            2 -> ButtonState.LoadingState()
            else -> ButtonState.StandardState()
        }

        // Parse and store state data for each state
        stateDataMap[ButtonState.StandardState::class.java] =
            parseStateData(styledAttributes, ButtonState.StandardState::class.java)
        stateDataMap[ButtonState.LoadingState::class.java] =
            parseStateData(styledAttributes, ButtonState.LoadingState::class.java)
        stateDataMap[ButtonState.DisabledState::class.java] =
            parseStateData(styledAttributes, ButtonState.DisabledState::class.java)

        // Recycled only after all three parseStateData calls, since each of them reads from this
        // array.
        styledAttributes.recycle()
    }

    /**
     * Uses reflection to read the private "mColor" field of the ripple's constant state and
     * returns its default color. It returns null when there is no constant state or the field
     * cannot be found or read.
     */
    @SuppressLint("PrivateApi")
    private fun readRippleColor(rippleDrawable: RippleDrawable): Int? {
        val constantState: Drawable.ConstantState = rippleDrawable.constantState ?: return null
        return try {
            val cff: Field = constantState.javaClass.getDeclaredField("mColor")
            cff.isAccessible = true
            val cs: ColorStateList = cff[constantState] as ColorStateList
            cs.defaultColor
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Looks up the data by the state's runtime class, so any state subclass without a map entry
     * ends in IllegalStateException.
     */
    private fun applyState(buttonState: ButtonState) {
        val stateData = stateDataMap[buttonState.javaClass]
            ?: throw IllegalStateException("There is no state data for ${buttonState.javaClass.simpleName}")

        val icon: Drawable? = stateData.icon

        applyStateVisuals(
            stateData.backgroundTint,
            stateData.text,
            stateData.textColor,
            stateData.textAppearance,
            icon,
            stateData.iconTint,
            stateData.rippleColor,
            stateData.elevation,
            stateData.strokeColor
        )

        // The animator is stored on the state object so that clearStateAnimation and
        // onDetachedFromWindow can cancel it later. It starts right away, even if the view is not
        // attached yet.
        if (icon is RotateDrawable) {
            val animator = createLoadingAnimator(icon)
            animator.start()
            buttonState.animator = animator
        }
    }

    /**
     * Restarts a spinner that was cancelled on detach; the isStarted check avoids starting one
     * that is already running.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        currentState.animator?.let { if (!it.isStarted) it.start() }
    }

    /**
     * Cancels the spinner before the detach, but keeps the reference so that a later attach can
     * restart it.
     */
    override fun onDetachedFromWindow() {
        currentState.animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Stops the old state's animator and removes its icon, then shows the new state synchronously.
     * This also drops any pending delayed show.
     */
    fun changeState(newState: ButtonState) {
        clearStateAnimation(currentState)
        currentState = newState
        showCurrentState()
    }

    /**
     * Switches to [newState] but only shows it after [delay] milliseconds.
     */
    fun changeStateDelayed(newState: ButtonState, delay: Long) {
        // The state property reports newState immediately, and the old icon disappears at once,
        // but the other visuals stay until the delay runs out. If a delayed show is already
        // pending it is not rescheduled: changeStateDelayed(Loading, 500) followed 100 ms later by
        // changeStateDelayed(Disabled, 1000) shows Disabled at about 500 ms.
        clearStateAnimation(currentState)
        currentState = newState
        scheduleShow(delay)
    }

    /**
     * Clearing the icon here keeps a spinning drawable from lingering when the next state has no
     * icon.
     */
    private fun clearStateAnimation(buttonState: ButtonState) {
        buttonState.animator?.cancel()
        buttonState.animator = null
        setIcon(null)
    }

    /**
     * Missing text becomes "" and missing elevation becomes 0. The other missing values stay null,
     * and applyStateVisuals handles them per field.
     */
    private fun parseStateData(
        styledAttributes: TypedArray, stateClass: Class<out ButtonState>
    ): StateData {
        // Compares exact classes, so only the three known state classes produce data.
        return when (stateClass) {
            ButtonState.StandardState::class.java -> {
                StateData(
                    backgroundTint = styledAttributes.getColorStateList(R.styleable.CosmosButton_standardBackgroundTint),
                    text = styledAttributes.getString(R.styleable.CosmosButton_standardText) ?: "",
                    textColor = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_standardTextColor),
                    textAppearance = TypedArrays.getInt(styledAttributes, R.styleable.CosmosButton_standardTextAppearance),
                    icon = styledAttributes.getDrawable(R.styleable.CosmosButton_standardIcon),
                    iconTint = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_standardIconTint),
                    rippleColor = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_standardRippleColor),
                    strokeColor = styledAttributes.getColorStateList(R.styleable.CosmosButton_standardStrokeColor),
                    elevation = styledAttributes.getDimensionPixelSize(R.styleable.CosmosButton_standardElevation,0)
                )
            }

            ButtonState.LoadingState::class.java -> {
                StateData(
                    backgroundTint = styledAttributes.getColorStateList(R.styleable.CosmosButton_loadingBackgroundTint),
                    text = styledAttributes.getString(R.styleable.CosmosButton_loadingText) ?: "",
                    textColor = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_loadingTextColor),
                    textAppearance = TypedArrays.getInt(styledAttributes, R.styleable.CosmosButton_loadingTextAppearance),
                    icon = try {
                        // If reading the loading icon throws, the drawable loadingFallbackIcon is
                        // used in its place.
                        styledAttributes.getDrawable(R.styleable.CosmosButton_loadingIcon)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ResourceDrawables.getDrawable(context, R.drawable.loadingFallbackIcon)
                    },
                    iconTint = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_loadingIconTint),
                    rippleColor = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_loadingRippleColor),
                    elevation = styledAttributes.getDimensionPixelSize(R.styleable.CosmosButton_loadingElevation, 0),
                    strokeColor = styledAttributes.getColorStateList(R.styleable.CosmosButton_loadingStrokeColor)
                )
            }

            ButtonState.DisabledState::class.java -> {
                StateData(
                    backgroundTint = styledAttributes.getColorStateList(R.styleable.CosmosButton_disabledBackgroundTint),
                    text = styledAttributes.getString(R.styleable.CosmosButton_disabledText) ?: "",
                    textColor = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_disabledTextColor),
                    textAppearance = TypedArrays.getInt(styledAttributes, R.styleable.CosmosButton_disabledTextAppearance),
                    icon = styledAttributes.getDrawable(R.styleable.CosmosButton_disabledIcon),
                    iconTint = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_disabledIconTint),
                    rippleColor = TypedArrays.getColorStateList(styledAttributes, R.styleable.CosmosButton_disabledRippleColor),
                    strokeColor = styledAttributes.getColorStateList(R.styleable.CosmosButton_disabledStrokeColor),
                    elevation = styledAttributes.getDimensionPixelSize(R.styleable.CosmosButton_disabledElevation,0))
            }

            else -> throw IllegalStateException("Invalid State to be parsed to StateData")
        }
    }

    /**
     * Passes colors straight to MaterialButton; applyStateVisuals reaches the ripple through this
     * override.
     */
    override fun setRippleColor(colors: ColorStateList?) {
        super.setRippleColor(colors)
    }

    override fun setRippleColorResource(@ColorRes colorResId: Int) {
        super.setRippleColorResource(colorResId)
    }

    /**
     * Sets the text when the CosmosButton is in a loading state.
     *
     * @param text for the loading state as a String.
     */
    fun setLoadingText(text: String) {
        // Reapplies the current state even when it is not loading, which restarts any spinner and
        // cancels a pending delayed show.
        val stateData = stateDataMap[ButtonState.LoadingState::class.java]
        stateData?.text = text
        changeState(currentState)
    }

    /**
     * Sets the text when the CosmosButton is in a loading state.
     *
     * @param stringResId Resource identifier for text to be displayed during loading state.
     */
    fun setLoadingText(@StringRes stringResId: Int) {
        val stateData = stateDataMap[ButtonState.LoadingState::class.java]
        stateData?.text = resources.getString(stringResId)
        changeState(currentState)
    }

    /**
     * Sets the text for the Standard and Disabled states of the CosmosButton.
     *
     * @param text for the Standard and Disabled states as a string.
     */
    fun setStandardAndDisabledText(text: String) {
        // Both states share the same text, and the button redraws right away through changeState.
        val stateDataStandard = stateDataMap[ButtonState.StandardState::class.java]
        val stateDataDisabled = stateDataMap[ButtonState.DisabledState::class.java]
        stateDataStandard?.text = text
        stateDataDisabled?.text = text
        changeState(currentState)
    }

    /**
     * Sets the text for the Standard and Disabled states of the CosmosButton.
     *
     * @param stringResId Resource identifier for the text to be displayed in Standard and
     * Disabled states.
     */
    fun setStandardAndDisabledText(@StringRes stringResId: Int) {
        val stateDataStandard = stateDataMap[ButtonState.StandardState::class.java]
        val stateDataDisabled = stateDataMap[ButtonState.DisabledState::class.java]
        stateDataStandard?.text = resources.getString(stringResId)
        stateDataDisabled?.text = resources.getString(stringResId)
        changeState(currentState)
    }

    /**
     * Sets the icon for the Standard state of the CosmosButton.
     *
     * @param iconResId Resource identifier for the icon to be displayed in the Standard state.
     */
    fun setStandardIcon(@DrawableRes iconResId: Int) {
        // The new drawable replaces the stored one, so the icon tint filter is applied to it the
        // next time the standard state is shown.
        val standardStateData = stateDataMap[ButtonState.StandardState::class.java]
        standardStateData?.let {
            it.icon = ResourceDrawables.getDrawable(context, iconResId)
        }
        changeState(currentState)
    }

    /**
     * Removes the queued runnable before applying, so a delayed show that was scheduled earlier
     * cannot later overwrite this state.
     */
    private fun showCurrentState() {
        synchronized(lock) {
            handler.removeCallbacks(showRunnable)
            applyState(currentState)
            viewUpdate = StateViewUpdate.SHOWN
        }
    }

    /**
     * Does nothing while a show is already pending, which keeps the first timer's deadline.
     */
    private fun scheduleShow(delay: Long) {
        synchronized(lock) {
            if (viewUpdate != StateViewUpdate.WILL_SHOW) {
                handler.removeCallbacks(showRunnable)
                viewUpdate = StateViewUpdate.WILL_SHOW
                handler.postDelayed(showRunnable, delay)
            }
        }
    }

    /**
     * Applies one state's values field by field. The ripple color is read before setRippleColor
     * runs, so the saved value is the one shown before this state was applied.
     */
    @SuppressLint("RestrictedApi")
    private fun applyStateVisuals(
        backgroundTint: ColorStateList?,
        text: String,
        textColor: ColorStateList?,
        textAppearance: Int,
        icon: Drawable?,
        iconTint: ColorStateList?,
        rippleColor: ColorStateList?,
        elevation: Int,
        strokeColor: ColorStateList?,
    ) {
        setIcon(icon)

        val displayMetrics = resources.displayMetrics
        // Converts 24 dp to pixels and truncates the result; at a density of 2.625 this gives 63
        // px, and at 2.0 it gives 48 px.
        val iconSizeInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            ICON_SIZE_DP,
            displayMetrics
        ).toInt()
        iconSize = iconSizeInPx

        if (backgroundTint != null) {
            ViewUtils2.setBackgroundTintList(this, backgroundTint)
        } else {
            ViewUtils2.setBackgroundTintList(this, null)
        }

        // A state without a stroke color falls back to R.color.defaultStroke, so it never keeps
        // the previous state's stroke.
        if (strokeColor != null) {
            setStrokeColor(strokeColor)
        } else {
            setStrokeColorResource(R.color.defaultStroke)
        }

        this.text = text
        setTextAppearance(textAppearance)
        // A state without a text color keeps whatever color the previous state set.
        if (textColor != null) setTextColor(textColor)

        // Only the tint's default color is used, as an SRC_IN filter on the stored drawable
        // itself, so the filter stays on that drawable between reapplications.
        icon?.let { drawable ->
            iconTint?.let {
                drawable.colorFilter =
                    PorterDuffColorFilter(it.defaultColor, PorterDuff.Mode.SRC_IN)
            }
        }
        // Set the ripple color
        val previousRippleColor = (background as? RippleDrawable)?.let { readRippleColor(it) }
        setRippleColor(rippleColor)

        this.elevation = elevation.toFloat()

        val backgroundDrawable = background // Retrieve the background drawable

        // This runs only when the background is a RippleDrawable whose first layer has the mask
        // id.
        if ((backgroundDrawable is RippleDrawable)) {
            if ((backgroundDrawable.getId(0) == android.R.id.mask)) {
                // For example, going from Standard to Loading saves color C and makes the ripple
                // transparent. Going on to Disabled keeps C, because the null check stops the
                // transparent value from overwriting it. Returning to Standard restores C and
                // clears the saved value.
                if (currentState !is ButtonState.StandardState) {
                    if (savedRippleColor == null) savedRippleColor = previousRippleColor
                    backgroundDrawable.setColor(ColorStateList.valueOf(Color.TRANSPARENT))
                } else {
                    savedRippleColor?.let {
                        backgroundDrawable.setColor(
                            ColorStateList.valueOf(
                                it
                            )
                        )
                    }
                    savedRippleColor = null
                }
            }
        }
    }

    /**
     * ICON_SIZE_DP is the icon size in dp that every state uses before it is converted to pixels.
     */
    companion object {
        private const val ICON_SIZE_DP = 24f
    }
}
