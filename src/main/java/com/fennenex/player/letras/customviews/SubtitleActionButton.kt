package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.fennenex.player.letras.R
import unnamed.StyleableAttributes
import unnamed.resolveColor

class SubtitleActionButton(context: Context, attrs: AttributeSet?) : LetrasButton(context, attrs) {

    var state: State = DEFAULT_STATE
        set(value) {
            applyDefaultStyle()
            field = value

            when (field) {
                State.EDIT -> showEditState()
                State.SEND -> showSendState()
                State.WAITING_APPROVAL -> showWaitingApprovalState()
            }
        }

    override fun init(context: Context, set: AttributeSet?) {
        super.init(context, set)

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
                set, StyleableAttributes.subtitleActionButtonAttrs, 0, 0)

        state = State.fromAttrsValue(
                atts.getInt(0, DEFAULT_STATE.attrsValue))

        atts.recycle()
    }

    private fun applyDefaultState() {
        state = DEFAULT_STATE
    }

    private fun showEditState() {
        val label = context.getString(R.string.edit)
        setButtonText(label)
        setButtonIconResource(R.drawable.ic_editar_legenda)
    }

    private fun showSendState() {
        val label = context.getString(R.string.send)
        setButtonText(label)
        setButtonIconResource(R.drawable.ic_adicionar_legenda)
    }

    private fun showWaitingApprovalState() {
        val label = context.getString(R.string.on_approval)
        setButtonText(label)
        setButtonIconResource(R.drawable.ic_em_aprovacao)
        setButtonTextColor(context.resolveColor(R.color.subtitle_action_button_on_approval_state_text_color))
        setButtonBackgroundColor(context.resolveColor(R.color.subtitle_action_button_on_approval_state_background_color))
    }

    private fun applyDefaultStyle() {
        setButtonText("")
        setButtonBackgroundColor(context.resolveColor(R.color.subtitle_action_button_default_state_background_color))
        setButtonTextColor(context.resolveColor(R.color.subtitle_action_button_default_state_label_text_color))
        setButtonStrokeColor(context.resolveColor(R.color.subtitle_action_button_default_state_stroke_color))
    }

    enum class State(val attrsValue: Int) {
        EDIT(0),
        SEND(1),
        WAITING_APPROVAL(2);

        companion object {
            fun fromAttrsValue(attrsValue: Int): State {
                return values().first { it.attrsValue == attrsValue }
            }
        }
    }

    companion object {
        private val DEFAULT_STATE = State.EDIT
    }
}
