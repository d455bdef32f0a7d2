/*
 * A LetrasButton with three presets of label, icon and colours, chosen through State. Assigning
 * state first restores the default colours and empty label, then applies the preset. The base
 * constructor calls init, which sets the text style and the initial state from the
 * subtitleActionState attribute, or EDIT when there are no attributes.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R
import unnamed.resolveColor

class SubtitleActionButton(context: Context, attrs: AttributeSet?) : LetrasButton(context, attrs) {

    /**
     * No initializer: LetrasButton's constructor calls init() (and so the setter below) before this
     * class's initializers run, and an initializer would overwrite the state read from the attributes.
     */
    private lateinit var currentState: State

    /**
     * The getter falls back to DEFAULT_STATE while nothing has been assigned yet, so reads made
     * during base construction still return a value.
     */
    var state: State
        get() = if (::currentState.isInitialized) currentState else DEFAULT_STATE
        set(value) {
            // The reset is needed because only WAITING_APPROVAL changes colours. Without it, going
            // from WAITING_APPROVAL to EDIT would keep the approval colours. The stroke colour is
            // only ever set here.
            applyDefaultStyle()
            currentState = value

            when (value) {
                State.EDIT -> showEditState()
                State.SEND -> showSendState()
                State.WAITING_APPROVAL -> showWaitingApprovalState()
            }
        }

    override fun init(context: Context, set: AttributeSet?) {
        super.init(context, set)

        // The text appearance is applied before the first state assignment sets the label.
        setButtonTextAppearance(R.style.BaseText_RobotoBold_Small)

        if (set != null) {
            applyAttributes(set)
        } else {
            applyDefaultState()
        }

        if (isInEditMode) {
            return
        }
    }

    private fun applyAttributes(set: AttributeSet) {
        val atts = context.obtainStyledAttributes(
                set, R.styleable.SubtitleActionButton, 0, 0)

        // A missing attribute gives 0, which is EDIT, and 2 gives WAITING_APPROVAL. A value that
        // matches no State makes fromAttrsValue throw.
        state = State.fromAttrsValue(
                atts.getInt(R.styleable.SubtitleActionButton_subtitleActionState, DEFAULT_STATE.attrsValue))

        // The TypedArray must not be read after it is recycled.
        atts.recycle()
    }

    private fun applyDefaultState() {
        state = DEFAULT_STATE
    }

    private fun showEditState() {
        val label = context.getString(R.string.edit)
        buttonText = label
        setButtonIconResource(R.drawable.ic_editar_legenda)
    }

    private fun showSendState() {
        val label = context.getString(R.string.send)
        buttonText = label
        setButtonIconResource(R.drawable.ic_adicionar_legenda)
    }

    private fun showWaitingApprovalState() {
        val label = context.getString(R.string.on_approval)
        buttonText = label
        setButtonIconResource(R.drawable.ic_em_aprovacao)
        setButtonTextColor(context.resolveColor(R.color.subtitle_action_button_on_approval_state_text_color))
        setButtonBackgroundColor(context.resolveColor(R.color.subtitle_action_button_on_approval_state_background_color))
    }

    private fun applyDefaultStyle() {
        buttonText = ""
        setButtonBackgroundColor(context.resolveColor(R.color.subtitle_action_button_default_state_background_color))
        setButtonTextColor(context.resolveColor(R.color.subtitle_action_button_default_state_label_text_color))
        setButtonStrokeColor(context.resolveColor(R.color.subtitle_action_button_default_state_stroke_color))
    }

    /**
     * attrsValue is the integer stored in the XML attribute, and fromAttrsValue maps it back to a
     * State.
     */
    enum class State(val attrsValue: Int) {
        EDIT(0),
        SEND(1),
        WAITING_APPROVAL(2);

        companion object {
            fun fromAttrsValue(attrsValue: Int): State {
                // first throws NoSuchElementException when no constant has this value, for example
                // 3.
                return values().first { it.attrsValue == attrsValue }
            }
        }
    }

    companion object {
        private val DEFAULT_STATE = State.EDIT
    }
}
