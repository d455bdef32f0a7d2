/*
 * Two actions: move on to the next message or hide it.
 */
package com.talmeto.academy.domain.status

enum class ContactToolTipActionStatus {
    NEXT_MESSAGE,
    HIDE_MESSAGE
}
