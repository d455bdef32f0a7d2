/*
 * Tooltip states from UNDEFINED through two messages to a fully hidden tooltip.
 */
package com.talmeto.academy.domain.status

enum class ContactToolTipStatus {
    UNDEFINED,
    SHOW_FIRST_MESSAGE,
    HIDE_MESSAGE,
    SHOW_SECOND_MESSAGE,
    HIDE_TOOL_TIP
}
