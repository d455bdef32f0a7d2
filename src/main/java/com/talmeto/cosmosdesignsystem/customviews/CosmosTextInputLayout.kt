/*
 * Implements a vertical text-field layout with three rows: a header with a label and a sub-label,
 * a body holding the one child TextView plus an optional right icon, and a footer with an error
 * text and a character counter. Styled attributes are read once in the constructor and split into
 * default, focused and disabled colors. updateColors then picks the current stroke, label and fill
 * colors from the enabled, error, counter-overflow and focus state, and refreshBorder pushes them
 * into an outlined or underlined ShapeBackgroundDrawable. Showing and hiding the label, error and
 * counter goes through one shared AnimatorSet, and a new request waits until a running set has
 * ended.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import unnamed.CheckableIconView
import unnamed.Colors
import unnamed.ContextColors
import unnamed.Dimens
import unnamed.Drawables
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import unnamed.ResourceColors
import com.google.android.material.shape.ShapeAppearanceModel
import unnamed.ShapeBackgroundDrawable
import unnamed.StyledAttributes
import unnamed.Styleables
import unnamed.Styles
import androidx.core.widget.TextViewCompat
import unnamed.ThemeAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import androidx.core.view.children
import unnamed.ViewUtils2

class CosmosTextInputLayout : LinearLayout {

    companion object {
        private val TAG = CosmosTextInputLayout::class.java.simpleName
        /**
         * Used both as the theme-overlay style in the constructor and as the fallback style when
         * attributes are read.
         */
        private val DEFAULT_STYLE_RES = Styles.textInputLayout
    }

    private val horizontalPadding
            = resources.getDimensionPixelSize(Dimens.horizontalPadding)
    private val verticalPadding
            = resources.getDimensionPixelSize(Dimens.verticalPadding)
    private val iconRightPadding
            = resources.getDimensionPixelSize(Dimens.iconRightPadding)
    private val iconSize
            = resources.getDimensionPixelSize(Dimens.iconSize)

    /**
     * Reused by onLayout on every pass, so layout does not allocate new rectangles.
     */
    private val headerRect = Rect()
    private val bodyRect = Rect()
    /**
     * Replaced on each playAnimations call. The running instance is what animateVisibility checks
     * before it queues a new request.
     */
    private var animatorSet = AnimatorSet()

    private lateinit var boxBackgroundColor: ColorStateList
    private var boxCornerRadius = 0
    private lateinit var boxStrokeColor: ColorStateList
    private var currentBoxBackgroundColor = 0
    private var currentBoxStrokeColor = 0
    private var currentLabelColor = 0
    private var currentLabelSubColor = 0
    private var currentStrokeWidth = 0
    private var defaultBoxBackgroundColor = 0
    private var disabledBoxBackgroundColor = 0
    private var disabledBoxStrokeColor = 0
    private var defaultBoxStrokeColor = 0
    private var focusedBoxStrokeColor = 0
    private var defaultLabelColor = 0
    private var focusedLabelColor = 0
    private var defaultLabelSubColor = 0
    private var focusedLabelSubColor = 0
    private var focusedStrokeWidth = 0
    private var strokeWidth = 0
    private var counterEnabled = false
    /**
     * Overwritten from attributes, where the default is 200. After setCounterMaxLength, -1 means
     * no limit and the counter shows only the length.
     */
    private var counterMaxLength = 250
    private lateinit var counterTextColor: ColorStateList
    private var errorTextAppearance = 0
    private var counterTextAppearance = 0
    private var counterOverflowTextAppearance = 0
    private var counterTopMargin = 0
    private var errorEnabled = false
    private lateinit var errorText: String
    private lateinit var errorColor: ColorStateList
    private var errorTopMargin = 0
    private var labelMargin = 0
    private var labelSubMargin = 0
    private var labelEnabled = false
    private var labelSubEnabled = false
    private lateinit var labelText: String
    private lateinit var labelSubText: String
    private var labelTextAppearance: Int = 0
    private var labelSubTextAppearance = 0
    private lateinit var labelTextColor: ColorStateList
    private lateinit var labelSubTextColor: ColorStateList

    private var rightIconMode = RightIcon.NONE
    private var rightIconDrawable: Drawable? = null
    private lateinit var rightIconView: CheckableIconView
    private lateinit var rightLayout: FrameLayout
    private lateinit var errorTextView: AppCompatTextView
    private lateinit var labelTextView: AppCompatTextView
    private lateinit var labelSubTextView: AppCompatTextView
    private lateinit var counterView: AppCompatTextView

    /**
     * Holds the last overflow state so that updateCounter can change the counter colors and box
     * colors only when the state flips.
     */
    private var counterOverflowed = false
    /**
     * Set once the first TextView child is attached. A second one makes setTextView throw.
     */
    private var hasEditText = false
    /**
     * Re-entrancy guard for drawableStateChanged, because updateColors changes drawables and
     * colors while the state is still being dispatched.
     */
    private var inDrawableStateChanged = false

    /**
     * Only one of these two is created, chosen by borderType in initViews. The other stays null,
     * so every null-safe call on it does nothing.
     */
    private var outlinedBoxBackground: ShapeBackgroundDrawable? = null
    private var underlineBackground: ShapeBackgroundDrawable? = null

    private var borderType = BorderType.OUTLINED

    private lateinit var shapeAppearanceModel: ShapeAppearanceModel
    private lateinit var headerLayout: LinearLayout
    private lateinit var bodyLayout: LinearLayout
    private lateinit var footerLayout: LinearLayout
    private var editText: TextView? = null

    /**
     * Declaration order matters: applyAttributes maps the rightIconMode attribute integer to an
     * ordinal, so 0 is CUSTOM and 3 is NONE.
     */
    enum class RightIcon {
        CUSTOM,
        PASSWORD_TOGGLE,
        DROPDOWN_MENU,
        NONE
    }

    enum class BorderType {
        OUTLINED,
        UNDERLINED
    }

    /**
     * Delegates with the theme attribute as the default style, so a theme can restyle every
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, ThemeAttrs.textInputLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE_RES), attrs, defStyleAttr) {
        applyAttributes(attrs, defStyleAttr)
        initViews()
    }

    /**
     * Reads each attribute into a field, with the view's own style as the last fallback. It builds
     * no views: initViews turns these fields into views and colors.
     */
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            Styleables.InputLayout,
            defStyleAttr,
            Styles.textInputLayout
        )

        labelText = attributes.getString(Styleables.InputLayout_labelText).orEmpty()
        labelTextColor = StyledAttributes.getColorStateList(attributes, Styleables.InputLayout_labelTextColor)
        labelEnabled = attributes.getBoolean(Styleables.InputLayout_labelEnabled, true)
        labelTextAppearance = StyledAttributes.getResourceId(attributes, Styleables.InputLayout_labelTextAppearance)

        labelSubText = attributes.getString(Styleables.InputLayout_labelSubText).orEmpty()
        labelSubTextColor = StyledAttributes.getColorStateList(attributes, Styleables.InputLayout_labelSubTextColor)
        labelSubEnabled = attributes.getBoolean(Styleables.InputLayout_labelSubEnabled, false)
        labelSubTextAppearance = StyledAttributes.getResourceId(attributes, Styleables.InputLayout_labelSubTextAppearance)

        errorText = attributes.getString(Styleables.InputLayout_errorText).orEmpty()
        errorColor = StyledAttributes.getColorStateList(attributes, Styleables.InputLayout_errorColor)
        errorEnabled = attributes.getBoolean(Styleables.InputLayout_errorEnabled, false)
        errorTextAppearance = StyledAttributes.getResourceId(attributes, Styleables.InputLayout_errorTextAppearance)
        errorTopMargin = StyledAttributes.getDimensionPixelSize(attributes, Styleables.InputLayout_errorTopMargin)

        // This goes through the overridden setEnabled. No children exist yet, so the recursion
        // does nothing here, and initViews repeats it once the views are attached.
        isEnabled = attributes.getBoolean(Styleables.InputLayout_enabled, true)
        boxBackgroundColor = StyledAttributes.getColorStateList(attributes, Styleables.InputLayout_boxBackgroundColor)
        boxStrokeColor = StyledAttributes.getColorStateList(attributes, Styleables.InputLayout_boxStrokeColor)
        strokeWidth = StyledAttributes.getDimensionPixelOffset(attributes, Styleables.InputLayout_boxStrokeWidth)
        focusedStrokeWidth = StyledAttributes.getDimensionPixelOffset(attributes, Styleables.InputLayout_boxStrokeWidthFocused)
        counterEnabled = attributes.getBoolean(Styleables.InputLayout_counterEnabled, false)
        counterMaxLength = attributes.getInt(Styleables.InputLayout_counterMaxLength, 200)
        counterOverflowTextAppearance = StyledAttributes.getResourceId(attributes, Styleables.InputLayout_counterOverflowTextAppearance)
        counterTextColor = StyledAttributes.getColorStateList(attributes, Styleables.InputLayout_counterTextColor)
        counterTextAppearance = StyledAttributes.getResourceId(attributes, Styleables.InputLayout_counterTextAppearance)
        counterTopMargin = StyledAttributes.getDimensionPixelSize(attributes, Styleables.InputLayout_counterTopMargin)
        labelMargin = StyledAttributes.getDimensionPixelSize(attributes, Styleables.InputLayout_labelMargin)
        labelSubMargin = StyledAttributes.getDimensionPixelSize(attributes, Styleables.InputLayout_labelSubMargin)
        boxCornerRadius = StyledAttributes.getDimensionPixelSize(attributes, Styleables.InputLayout_boxCornerRadius)


        val rightVal = attributes.getInt(Styleables.InputLayout_rightIconMode, -1)
        // Any negative value means the attribute was absent, which gives NONE. For example, 1
        // selects PASSWORD_TOGGLE.
        rightIconMode = if (rightVal >= 0) RightIcon.values()[rightVal] else RightIcon.NONE
        if (attributes.hasValue(Styleables.InputLayout_rightIconDrawable)) {
            rightIconDrawable = attributes.getDrawable(Styleables.InputLayout_rightIconDrawable)
        }

        // The default stays OUTLINED unless the attribute is present with a value of 0 or more,
        // where 0 is OUTLINED and 1 is UNDERLINED.
        if (attributes.hasValue(Styleables.InputLayout_borderType)) {
            val borderVal = attributes.getInt(Styleables.InputLayout_borderType, -1)
            borderType = if (borderVal >= 0) BorderType.values()[borderVal] else BorderType.OUTLINED
        }

        // All reads happen before recycle. The TypedArray must not be touched after this.
        attributes.recycle()
    }

    /**
     * Walks the whole subtree depth-first, so nested views such as the icon inside rightLayout
     * inside bodyLayout also follow the enabled state.
     */
    private fun setChildrenEnabled(viewGroup: ViewGroup, isEnabled: Boolean) {
        for (view: View in viewGroup.children) {
            view.isEnabled = isEnabled
            if (view is ViewGroup) {
                setChildrenEnabled(view, isEnabled)
            }
        }
    }

    /**
     * The outlined drawable is installed only if the body has no background of its own. In every
     * other case, including the underlined type, the body background is cleared, and the underline
     * is painted by draw instead.
     */
    private fun updateBodyBackground() {
        if (bodyLayout.background == null && borderType == BorderType.OUTLINED) {
            ViewUtils2.setBackground(
                bodyLayout,
                outlinedBoxBackground
            )
        } else {
            ViewUtils2.setBackground(bodyLayout, null)
        }
    }

    /**
     * Only the selection start is restored, so a selected range becomes a cursor at its start
     * after the input type changes.
     */
    private fun setInputTypeKeepSelection(et: EditText, inputType: Int) {
        val selStart = et.selectionStart
        et.inputType = inputType
        et.setSelection(selStart)
    }

    /**
     * Tapping anywhere on the layout moves focus into the text field, if there is one and it can
     * take focus.
     */
    private fun setupRootClickListener() {
        setOnClickListener {
            editText?.let {
                if (it.isFocusable) {
                    it.requestFocus()
                }
            }
        }
    }

    /**
     * Uses the theme's borderless ripple. Clipping is switched off on the icon frame, the body and
     * this layout so the ripple can draw past the icon's own bounds.
     */
    private fun applyRightIconRipple() {
        val value = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            value,
            true
        )
        rightIconView.setBackgroundResource(value.resourceId)
        rightLayout.clipToPadding = false
        bodyLayout.clipToPadding = false
        clipToPadding = false
    }

    /**
     * Applies a text appearance. If the call throws, or leaves a default text color equal to
     * Color.MAGENTA, it falls back to the default appearance and color.
     */
    private fun setTextAppearanceCompat(view: TextView, resId: Int) {
        var failed = false

        try {
            TextViewCompat.setTextAppearance(view, resId)
            if (view.textColors.defaultColor == Color.MAGENTA) {
                failed = true
            } else {
                failed = false
            }
        } catch (ex: Exception) {
            failed = true
        }

        if (failed) {
            TextViewCompat.setTextAppearance(view, Styles.defaultTextAppearance)
            view.setTextColor(ContextColors.getColor(context, Colors.textDefault))
        }
    }

    /**
     * Order matters here: the three row layouts must exist before assembleViews, the shape model
     * before the outlined drawable, and the counter and error views before setupErrorView and the
     * counter setters, because those setters touch the views.
     */
    private fun initViews() {
        val context = context

        orientation = VERTICAL
        setWillNotDraw(false)
        // Lets this layout take on the focused and pressed states of its children, so
        // drawableStateChanged runs when the inner text field gains focus.
        setAddStatesFromChildren(true)

        bodyLayout = createBodyLayout(context)
        headerLayout = createHeaderLayout(context)
        footerLayout = createFooterLayout(context)
        rightLayout = createRightLayout(context)
        rightIconView = CheckableIconView(context)

        assembleViews()

        shapeAppearanceModel = createShapeModel()


        when (borderType) {
            BorderType.OUTLINED -> {
                outlinedBoxBackground = ShapeBackgroundDrawable(shapeAppearanceModel)
            }
            BorderType.UNDERLINED -> {
                underlineBackground = ShapeBackgroundDrawable()
            }
        }

        // Created after applyAttributes, so createCounterView can already color the counter from
        // counterTextColor.
        counterView = createCounterView(context)
        labelTextView = createLabelView(context)
        labelSubTextView = createLabelSubView(context)
        errorTextView = createErrorView(context)

        // Attach
        footerLayout.addView(counterView)
        headerLayout.addView(labelTextView)
        headerLayout.addView(labelSubTextView)

        // The right icon is set up before the text field is attached. hidePassword inside it does
        // nothing to the input type until setTextView calls it again.
        setupRightIcon()

        setupErrorView()
        // Here the value equals the current field, so the setter returns at once and the attribute
        // value stays as read.
        setCounterMaxLength(counterMaxLength)
        // The flag is unchanged at this point, so no visibility animation runs. The call only
        // sizes the error view and fills in the counter text.
        setCounterEnabled(counterEnabled)
        updateBoxBackgroundColor()
        updateLabelColors()
        updateLabelSubColors()
        updateStrokeColors()
        setupRootClickListener()
        // Pushes the enabled state read from attributes down to the views that now exist.
        setChildrenEnabled(this, isEnabled)
    }

    /**
     * Builds a fresh set of animators that run together. Listeners are removed from the old set
     * first so that its queued callbacks cannot fire again.
     */
    private fun playAnimations(
        view: AppCompatTextView,
        shouldBeVisible: Boolean,
        animators: List<Animator>
    ) {
        animatorSet.removeAllListeners()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.addListener(
            AnimatorVisibilityListener(
                shouldBeVisible,
                view
            )
        )
    }

    private fun setupErrorView() {
        // When the counter shares the footer row, the error view only wraps its text so the
        // counter keeps its space. Otherwise the error view takes the full width.
        val params = if (counterEnabled) {
            LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        } else {
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }

        params.topMargin = errorTopMargin
        errorTextView.layoutParams = params
        errorTextView.gravity = Gravity.START
        // Inserted at index 0, so the error sits at the start of the footer row and the counter
        // after it.
        footerLayout.addView(errorTextView, 0)
    }

    private fun setupRightIcon() {
        when (rightIconMode) {
            // Custom icon
            RightIcon.CUSTOM -> {
                // CUSTOM with no drawable falls back to hiding the frame, the same as NONE.
                if (rightIconDrawable != null) {
                    rightIconView.setImageDrawable(rightIconDrawable)
                    showRightIcon()
                } else {
                    hideRightLayout()
                }
            }
            // Password visible icon
            RightIcon.PASSWORD_TOGGLE -> {
                var closeEyeDrawable = getDrawableCompat(Drawables.eyeClosed)
                var openEyeDrawable = getDrawableCompat(Drawables.eyeOpen)
                rightIconView.setUncheckedDrawable(closeEyeDrawable)
                rightIconView.setCheckedDrawable(openEyeDrawable)
                rightIconView.isChecked = false
                showRightIcon()
                applyRightIconRipple()
                // Starts the field masked, with the icon unchecked to match.
                hidePassword()
            }
            RightIcon.DROPDOWN_MENU -> {
                var chevronDown = getDrawableCompat(Drawables.chevronDown)
                rightIconView.setImageDrawable(chevronDown)
                showRightIcon()
                applyRightIconRipple()
            }
            RightIcon.NONE -> {
                rightIconView.setImageDrawable(null)
                hideRightLayout()
            }
        }

        rightIconView.adjustViewBounds = true
        rightIconView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The frame is raised above its siblings and takes the clicks, while the body and the icon
        // itself are made non-clickable so that taps land on the frame.
        rightLayout.let {
            it.bringToFront()
            it.isFocusable = true
            it.isClickable = true
        }

        bodyLayout.isFocusable = false
        bodyLayout.isClickable = false
        rightIconView.isClickable = false
        rightIconView.isFocusable = false

        // The click toggles the checked state first. In password mode the new state decides
        // whether the text is shown. In the other modes the click is forwarded to this layout,
        // whose own listener focuses the text field.
        rightLayout.setOnClickListener {
            rightIconView.toggle()
            when (rightIconMode) {
                RightIcon.PASSWORD_TOGGLE -> {
                    if (rightIconView.isChecked) {
                        showPassword()
                    } else {
                        hidePassword()
                    }
                }
                else -> {
                    performClick()
                }
            }
        }
    }

    private fun showPassword() {
        rightIconView.isChecked = true
        val et = editText as? EditText
        if (et != null) {
            setInputTypeKeepSelection(
                et,
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            )
        }
    }

    /**
     * Only the left side of the body is padded, because the icon frame brings its own right
     * padding.
     */
    private fun showRightIcon() {
        rightLayout.visibility = VISIBLE
        hideRightBackground()
        bodyLayout.setPadding(getHorizontalPadding(), 0, 0, 0)
    }

    /**
     * The counter text comes from the length. For example, with a maximum of 10 and a length of
     * 12, it shows "12/10", counterOverflowed becomes true, and the counter switches to the
     * overflow appearance. With a maximum of -1 it shows just "12" and never overflows.
     */
    private fun updateCounter(length: Int) {
        val wasOverflowed = counterOverflowed
        if (counterMaxLength == -1) {
            counterView.text = length.toString()
            counterOverflowed = false
            if (wasOverflowed) {
                updateCounterColors(counterView)
            }
        } else {
            val lengthGreaterThanMaxLength = length > counterMaxLength
            counterOverflowed = lengthGreaterThanMaxLength
            if (wasOverflowed != counterOverflowed) {
                updateCounterColors(counterView)
            }

            counterView.text = String.format(
                "%d/%d",
                length,
                counterMaxLength
            )
        }

        // Box and label colors are recomputed only when the overflow state flips, not on every
        // keystroke.
        if (wasOverflowed != counterOverflowed) {
            updateColors()
        }
    }

    /**
     * An overflowed counter uses the overflow appearance and the error color's default. Otherwise
     * it uses the normal appearance and counterTextColor.
     */
    private fun updateCounterColors(view: AppCompatTextView) {
        setTextAppearanceCompat(
            view,
            if (counterOverflowed) counterOverflowTextAppearance else counterTextAppearance
        )

        if (!counterOverflowed) {
            view.setTextColor(counterTextColor)
        } else {
            view.setTextColor(errorColor.defaultColor)
        }
    }

    /**
     * Each color follows a fixed priority: disabled first, then error, then counter overflow (only
     * while the counter is enabled), then focus, then the default. Focus counts if either this
     * layout or the text field has it. A disabled layout uses the default label colors rather than
     * a separate disabled color.
     */
    private fun updateColors() {
        val isFocused = this.isFocused || editText?.hasFocus() == true
        val isEnabled = this.isEnabled

        currentBoxStrokeColor = when {
            !isEnabled -> disabledBoxStrokeColor
            errorEnabled -> errorColor.defaultColor
            counterOverflowed && counterEnabled -> errorColor.defaultColor
            isFocused -> focusedBoxStrokeColor
            else -> defaultBoxStrokeColor
        }

        currentLabelColor = when {
            !isEnabled -> defaultLabelColor
            errorEnabled -> errorColor.defaultColor
            counterOverflowed && counterEnabled -> errorColor.defaultColor
            isFocused -> focusedLabelColor
            else -> defaultLabelColor
        }

        currentLabelSubColor = when {
            !isEnabled -> defaultLabelSubColor
            errorEnabled -> errorColor.defaultColor
            counterOverflowed && counterEnabled -> errorColor.defaultColor
            isFocused -> focusedLabelSubColor
            else -> defaultLabelSubColor
        }

        // The thicker focused stroke applies only to a field that is both focused and enabled.
        currentStrokeWidth = if (isFocused && isEnabled) {
            focusedStrokeWidth
        } else {
            strokeWidth
        }

        currentBoxBackgroundColor = if (!isEnabled) {
            disabledBoxBackgroundColor
        } else {
            defaultBoxBackgroundColor
        }

        refreshBorder()
    }

    /**
     * A TextView added to this layout, for example from XML, is moved into the body row ahead of
     * the icon frame. Weight 1 lets it take the width the icon leaves. The header, body and footer
     * added in assembleViews are not TextViews, and the label, counter and error views are added
     * to the inner layouts directly, so none of them pass through here.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is TextView) {
            val layoutParams = LinearLayout.LayoutParams(params)
            // Center the text field vertically inside the body row
            layoutParams.gravity = layoutParams.gravity and Gravity.VERTICAL_GRAVITY_MASK.inv() or Gravity.CENTER_VERTICAL
            layoutParams.weight = 1f
            layoutParams.setMargins(0, verticalPadding, 0, verticalPadding)

            bodyLayout.addView(child, 0, layoutParams)
            bodyLayout.requestLayout()
            setTextView(child)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Attaches the text field and connects its text changes to the counter. It also applies the
     * password masking, the body background, the colors and the disabled state.
     */
    @Synchronized
    private fun setTextView(editText: TextView) {
        if (hasEditText) {
            throw RuntimeException("Only one EditText allowed")
        }

        this.editText = editText
        hasEditText = true

        // This presets the overflow flag. The updateCounter call below then compares against it,
        // so for a long initial text the counter colors are switched here.
        if (this.editText!!.text.length > counterMaxLength) {
            counterOverflowed = true
            updateCounterColors(counterView)
        }

        if (rightIconMode == RightIcon.PASSWORD_TOGGLE) {
            hidePassword()
        }

        updateBodyBackground()
        updateColors()

        bodyLayout.requestLayout()

        // Only a counter that is enabled updates on typing. While the counter is off, the overflow
        // state stays as it was last computed.
        this.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (counterEnabled) {
                    updateCounter(s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Sets the initial counter text. Because the flag was already preset above, the colors do
        // not switch a second time.
        updateCounter(this.editText!!.text.length)

        // IsEnabled
        if (!isEnabled) {
            this.editText!!.setEnabled(false)
        }
    }

    /**
     * The underline is drawn over the children after the normal draw. Its top is moved to leave a
     * band currentStrokeWidth tall at the bottom of the bounds set in onLayout.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bg = underlineBackground
        bg?.let {
            val bounds = it.bounds
            bounds.top = bounds.bottom - currentStrokeWidth
            it.draw(canvas)
        }
    }

    /**
     * Re-entrant calls return at once. Colors are recomputed only once a text field exists,
     * because the focus check and the label views depend on it.
     */
    override fun drawableStateChanged() {
        if (inDrawableStateChanged) {
            return
        }

        inDrawableStateChanged = true
        super.drawableStateChanged()

        if (editText != null) {
            updateColors()
        }

        inDrawableStateChanged = false
    }

    /**
     * The icon frame goes into the body row first. The three rows then pass through this class's
     * addView, and since they are not TextViews they reach LinearLayout unchanged.
     */
    private fun assembleViews() {
        // The icon frame is iconSize wide and fills the body's height.
        rightLayout.addView(rightIconView, FrameLayout.LayoutParams(iconSize, LayoutParams.MATCH_PARENT))

        bodyLayout.addView(rightLayout, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))

        addView(headerLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bodyLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(footerLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * With the icon gone, the body pads both sides equally. With the underlined type that padding
     * is 0.
     */
    fun hideRightLayout() {
        rightLayout.visibility = GONE
        bodyLayout.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
    }

    /**
     * Fades and slides a label, counter or error view. Views found in the header slide in the
     * opposite direction to footer views. If an earlier animation is still running, the new one is
     * queued to start when that one ends.
     */
    private fun animateVisibility(
        view: AppCompatTextView,
        shouldBeVisible: Boolean
    ) {
        val isHeaderView: Boolean = headerLayout.indexOfChild(view) != -1

        val animators: MutableList<Animator> = mutableListOf()

        animators.add(createAlphaAnimator(shouldBeVisible, view))
        animators.add(createTranslationAnimator(isHeaderView, shouldBeVisible, view))

        if (animatorSet.isRunning) {
            animatorSet.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Runs when the earlier set ends. playAnimations clears that set's
                        // listeners, so this callback cannot trigger a second time.
                        playAnimations(view, shouldBeVisible, animators)
                        animatorSet.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }
            )
        } else {
            playAnimations(view, shouldBeVisible, animators)
            animatorSet.start()
        }
    }

    fun getCounterEnabled(): Boolean {
        return counterEnabled
    }

    fun getCounterMaxLength(): Int {
        return counterMaxLength
    }

    fun getErrorEnabled(): Boolean {
        return errorEnabled
    }

    fun getErrorText(): String {
        return errorText
    }

    fun getLabelEnabled(): Boolean {
        return labelEnabled
    }

    fun getLabelSubEnabled(): Boolean {
        return labelSubEnabled
    }

    fun getLabelSubText(): String {
        return labelSubText
    }

    fun getLabelText(): String {
        return labelText
    }

    /**
     * Pushes the current colors and stroke width into whichever background drawable exists and
     * into the label views, then invalidates so draw repaints the underline.
     */
    private fun refreshBorder() {
        if (borderType == BorderType.OUTLINED) {
            outlinedBoxBackground?.setShapeAppearanceModel(shapeAppearanceModel)

        }
        outlinedBoxBackground?.setStroke(currentStrokeWidth, currentBoxStrokeColor)
        underlineBackground?.setStroke(currentStrokeWidth, currentBoxStrokeColor)

        labelTextView.setTextColor(currentLabelColor)
        labelSubTextView.setTextColor(currentLabelSubColor)

        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The label's bottom margin is reset here on every color refresh: labelMargin while the
        // sub-label is on, labelSubMargin otherwise.
        params.bottomMargin = if (labelSubEnabled) labelMargin else labelSubMargin
        labelTextView.layoutParams = params

        outlinedBoxBackground?.setFillColor(
            ColorStateList.valueOf(currentBoxBackgroundColor)
        )
        underlineBackground?.setFillColor(
            ColorStateList.valueOf(currentBoxBackgroundColor)
        )

        invalidate()
    }

    private fun getDrawableCompat(drawableId: Int): Drawable? {
        return ResourceColors.getDrawable(resources, drawableId, null)
    }

    /**
     * The underlined type has no side padding, so the text lines up with the underline edges.
     */
    private fun getHorizontalPadding(): Int {
        return when(borderType) {
            BorderType.OUTLINED -> horizontalPadding
            BorderType.UNDERLINED -> 0
        }
    }

    private fun getIconRightPadding(): Int {
        return when(borderType) {
            BorderType.OUTLINED -> iconRightPadding
            BorderType.UNDERLINED -> 0
        }
    }

    private fun hidePassword() {
        rightIconView.isChecked = false
        val et = editText as? EditText
        if (et != null) {
            setInputTypeKeepSelection(
                et,
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
        }
    }

    /**
     * Clears the frame's background when the icon is shown. A later applyRightIconRipple sets the
     * ripple again.
     */
    private fun hideRightBackground() {
        rightLayout.background = null
    }

    private fun createBodyLayout(context: Context): LinearLayout {
        val layout = LinearLayout(context)
        layout.setAddStatesFromChildren(true)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL

        return layout
    }

    private fun createCounterView(context: Context): AppCompatTextView {
        val counterView = AppCompatTextView(context)
        counterView.maxLines = 1
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        params.topMargin = counterTopMargin
        counterView.layoutParams = params
        counterView.gravity = Gravity.END
        // A disabled counter is INVISIBLE rather than GONE, so the footer keeps its height.
        counterView.visibility = if (counterEnabled) VISIBLE else INVISIBLE

        updateCounterColors(counterView)

        counterView.isFocusable = false
        counterView.isClickable = false

        return counterView
    }

    private fun createErrorView(context: Context): AppCompatTextView {
        val errorView = AppCompatTextView(context)
        val text = getErrorText()
        errorView.text = text

        setTextAppearanceCompat(errorView, errorTextAppearance)
        errorView.setTextColor(errorColor)
        errorView.visibility = if (errorEnabled) VISIBLE else INVISIBLE

        errorView.isFocusable = false
        errorView.isClickable = false

        return errorView
    }

    private fun createFooterLayout(context: Context): LinearLayout {
        val layout = LinearLayout(context)

        layout.gravity = Gravity.END
        layout.orientation = LinearLayout.HORIZONTAL
        // Adjusts the header layout, which initViews has created just before this call.
        headerLayout.isFocusable = false
        headerLayout.isClickable = false

        return layout
    }

    private fun createHeaderLayout(context: Context): LinearLayout {
        val layout = LinearLayout(context)

        layout.orientation = LinearLayout.VERTICAL

        layout.isFocusable = false
        layout.isClickable = false

        return layout
    }

    private fun createLabelSubView(context: Context): AppCompatTextView {
        val layout = AppCompatTextView(context)

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = labelSubMargin
        layout.layoutParams = params
        val text = getLabelSubText()
        layout.text = text

        setTextAppearanceCompat(layout, labelSubTextAppearance)
        layout.setTextColor(labelSubTextColor)
        // A disabled sub-label is GONE, so it takes no space in the header.
        layout.visibility = if (labelSubEnabled) VISIBLE else GONE

        layout.isFocusable = false
        layout.isClickable = false

        return layout
    }

    /**
     * Positions the underline at the bottom of the body. Its top edge sits focusedStrokeWidth
     * above that bottom, and it is offset by the header's height. For example, with a body bottom
     * of 100, a header bottom of 40 and a stroke of 4, the bounds run from 136 to 140. Without
     * padding, that is the body's bottom in this layout's coordinates.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val bodyRect = bodyRect
        val headerRect = headerRect

        bodyLayout.getDrawingRect(bodyRect)
        headerLayout.getDrawingRect(headerRect)

        val startBound = bodyRect.bottom - focusedStrokeWidth + headerRect.bottom
        val endBound: Int = bodyRect.bottom + headerRect.bottom

        underlineBackground?.setBounds(
            bodyRect.left,
            startBound,
            bodyRect.right,
            endBound
        )
    }

    private fun createLabelView(context: Context): AppCompatTextView {
        val layout = AppCompatTextView(context)

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = labelMargin
        layout.layoutParams = params
        val text = getLabelText()
        layout.text = text

        setTextAppearanceCompat(layout, labelTextAppearance)
        layout.setTextColor(labelTextColor)
        layout.visibility = if (labelEnabled) VISIBLE else GONE

        layout.isFocusable = false
        layout.isClickable = false

        return layout
    }

    /**
     * Fades to fully opaque or fully transparent over 400 ms at a constant rate, starting from the
     * view's current alpha.
     */
    private fun createAlphaAnimator(shouldBeVisible: Boolean, textView: AppCompatTextView): ObjectAnimator {
        val opacity = if (shouldBeVisible) 1f else 0f

        val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, opacity)
        alphaAnimator.duration = 400
        alphaAnimator.interpolator = LinearInterpolator()

        return alphaAnimator
    }

    private fun createRightLayout(context: Context): FrameLayout {
        val layout = FrameLayout(context)
        // The left padding always uses horizontalPadding, while the right padding depends on the
        // border type.
        layout.setPadding(horizontalPadding, 0, getIconRightPadding(), 0)

        return layout
    }

    private fun createShapeModel(): ShapeAppearanceModel {
        val shapeBuilder = ShapeAppearanceModel.builder()

        var cornerRadius = 0f
        // An underlined box always gets square corners, whatever boxCornerRadius says.
        cornerRadius = when(borderType) {
            BorderType.OUTLINED -> boxCornerRadius.toFloat()
            BorderType.UNDERLINED -> 0f
        }

        val shapeModel = shapeBuilder.setAllCornerSizes(cornerRadius).build()


        return shapeModel
    }

    /**
     * This does nothing for the underlined type, which has no outlined drawable. Otherwise the
     * shape is rebuilt and redrawn only if some corner differs from the requested size.
     */
    fun setBoxCornerRadius(arg: Float) {
        val kv = outlinedBoxBackground ?: return

        if (kv.getTopLeftCornerSize() != arg
            || kv.getTopRightCornerSize() != arg
            || kv.getBottomLeftCornerSize() != arg
            || kv.getBottomRightCornerSize() != arg
        ) {
            this.shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(arg).build()
            refreshBorder()
        }
    }

    /**
     * The visibility animates only on a real change. The error view is resized to share or take
     * over the footer row. Turning the counter off while it is overflowed recomputes the colors,
     * because updateColors ignores overflow once the counter is disabled.
     */
    fun setCounterEnabled(booleanValue: Boolean) {
        if (counterEnabled != booleanValue) {
            animateVisibility(counterView, booleanValue)
        }

        this.counterEnabled = booleanValue
        val errorParams = errorTextView.layoutParams
        errorParams.width = if (booleanValue) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        errorTextView.layoutParams = errorParams
        if (counterEnabled) {
            updateCounter(editText?.text?.length ?: 0)
        } else if (counterOverflowed) {
            updateColors()
        }
    }

    /**
     * Any value of 0 or less becomes -1, meaning no limit. For example, 0 gives a counter that
     * shows only the length.
     */
    fun setCounterMaxLength(arg: Int) {
        if (counterMaxLength == arg) {
            return
        }

        counterMaxLength = if (arg > 0) {
            arg
        } else {
            -1
        }

        if (counterEnabled) {
            updateCounter(editText?.text?.length ?: 0)
        }
    }

    /**
     * Children are updated before this view, so the text field is already disabled when the state
     * change reaches drawableStateChanged and updateColors.
     */
    override fun setEnabled(arg: Boolean) {
        setChildrenEnabled(this, arg)
        super.setEnabled(arg)
    }

    fun setErrorEnabled(boolValue: Boolean) {
        if (errorEnabled == boolValue) {
            return
        }

        errorEnabled = boolValue
        // Colors switch at once, while the error text fades in or out after this.
        updateColors()
        animateVisibility(errorTextView, boolValue)

    }

    /**
     * Only the stored text and the view text change. Visibility still depends on setErrorEnabled.
     */
    fun setErrorText(text: String) {
        errorText = text
        errorTextView.text = text
    }

    fun setLabelEnabled(arg: Boolean) {
        if (arg == labelEnabled) return;

        // The animation starts before the flag changes, and updateColors then resets the label's
        // bottom margin.
        animateVisibility(labelTextView, arg)
        labelEnabled = arg
        updateColors()
    }

    fun setLabelSubEnabled(arg: Boolean) {
        if (arg == labelSubEnabled) return;

        animateVisibility(labelSubTextView, arg)
        labelSubEnabled = arg
        updateColors()
    }

    fun setLabelSubText(text: String) {
        labelSubText = text
        labelSubTextView.text = text
    }

    fun setLabelText(text: String) {
        labelText = text
        labelTextView.text = text
    }

    /**
     * Replaces the click listener set in setupRightIcon, so the password toggle and the forwarding
     * to performClick stop running.
     */
    fun setRightIconOnClickListener(listener: OnClickListener) {
        rightLayout.setOnClickListener(listener)
        applyRightIconRipple()
    }

    private fun createTranslationAnimator(
        isHeaderView: Boolean,
        shouldBeVisible: Boolean,
        textView: AppCompatTextView
    ): ObjectAnimator {
        // Slides by the view's current height. A view that has not been laid out has height 0 and
        // only fades. For example, with a height of 20, a header view appearing moves from 20 to
        // 0, and a footer view appearing moves from -20 to 0.
        val translation = textView.height.toFloat()

        val translationAnimator = when {
            isHeaderView && shouldBeVisible -> {
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, translation, 0f)
            }
            isHeaderView -> {
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0f, translation)
            }
            shouldBeVisible -> {
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -translation, 0f)
            }
            else -> {
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0f, -translation)
            }
        }

        translationAnimator.duration = 400
        translationAnimator.interpolator = FastOutSlowInInterpolator()

        return translationAnimator
    }

    private fun updateBoxBackgroundColor() {
        defaultBoxBackgroundColor = boxBackgroundColor.defaultColor
        currentBoxBackgroundColor = defaultBoxBackgroundColor
        // A stateful list supplies its own not-enabled color, with -1 as the fallback. A plain
        // color uses the shared disabled box resource.
        disabledBoxBackgroundColor = if (boxBackgroundColor.isStateful) {
            boxBackgroundColor.getColorForState(
                intArrayOf(-android.R.attr.state_enabled),
                -1
            )
        } else {
            ResourceColors.getColor(resources, Colors.boxBackgroundDisabled, null)
        }
    }

    private fun updateLabelColors() {
        var focusedColor = ResourceColors.getColor(resources, Colors.focused, null)
        defaultLabelColor = labelTextColor.defaultColor
        currentLabelColor = defaultLabelColor

        // A stateful label color supplies its own enabled-and-focused color. Otherwise, or when
        // that state has no match, the shared focused color is used.
        if (labelTextColor.isStateful) {
            focusedColor = labelTextColor.getColorForState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_focused
                ), focusedColor
            )
        }

        focusedLabelColor = focusedColor
    }

    private fun updateLabelSubColors() {
        var focusedSubColor = ResourceColors.getColor(resources, Colors.focused, null)
        defaultLabelSubColor = labelSubTextColor.defaultColor
        currentLabelSubColor = defaultLabelSubColor

        if (labelSubTextColor.isStateful) {
            focusedSubColor = labelSubTextColor.getColorForState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_focused
                ), focusedSubColor
            )
        }

        focusedLabelSubColor = focusedSubColor
    }

    /**
     * Splits the stroke color into default, disabled and focused values. A plain, non-stateful
     * color serves as the disabled color as well, and the shared focused resource is used for
     * focus.
     */
    private fun updateStrokeColors() {
        val focusedColor = ResourceColors.getColor(resources, Colors.focused, null)

        defaultBoxStrokeColor = boxStrokeColor.defaultColor
        currentBoxStrokeColor = defaultBoxStrokeColor

        if (boxStrokeColor.isStateful) {
            disabledBoxStrokeColor = boxStrokeColor.getColorForState(
                intArrayOf(
                    -android.R.attr.state_enabled
                ), boxStrokeColor.defaultColor
            )

            focusedBoxStrokeColor = boxStrokeColor.getColorForState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_focused
                ), focusedColor
            )
        } else {
            disabledBoxStrokeColor = boxStrokeColor.defaultColor
            focusedBoxStrokeColor = focusedColor
        }
    }
}
