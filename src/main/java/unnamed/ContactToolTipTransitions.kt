/*
 * Moves a contact tooltip through one fixed sequence: first message, hidden, second message, then
 * tooltip hidden. nextToolTipStatus advances only when the action matches the one the current
 * status waits for, and otherwise returns the status unchanged.
 */
package unnamed

import com.talmeto.academy.domain.status.ContactToolTipActionStatus
import com.talmeto.academy.domain.status.ContactToolTipStatus

class ContactToolTipTransitions {

  fun nextToolTipStatus(
    contactToolTipActionStatus: ContactToolTipActionStatus,
    contactToolTipStatus: ContactToolTipStatus
  ): ContactToolTipStatus {
    // UNDEFINED and HIDE_TOOL_TIP are terminal, so no action changes them. For example,
    // NEXT_MESSAGE on SHOW_FIRST_MESSAGE stays SHOW_FIRST_MESSAGE.
    return when (contactToolTipStatus) {
      ContactToolTipStatus.UNDEFINED -> contactToolTipStatus
      ContactToolTipStatus.SHOW_FIRST_MESSAGE -> {
        if (contactToolTipActionStatus ==
          ContactToolTipActionStatus.HIDE_MESSAGE) ContactToolTipStatus.HIDE_MESSAGE else contactToolTipStatus
      }
      ContactToolTipStatus.HIDE_MESSAGE -> {
        if (contactToolTipActionStatus ==
          ContactToolTipActionStatus.NEXT_MESSAGE) ContactToolTipStatus.SHOW_SECOND_MESSAGE else contactToolTipStatus
      }
      ContactToolTipStatus.SHOW_SECOND_MESSAGE -> {
        if (contactToolTipActionStatus ==
          ContactToolTipActionStatus.HIDE_MESSAGE) ContactToolTipStatus.HIDE_TOOL_TIP else contactToolTipStatus
      }
      ContactToolTipStatus.HIDE_TOOL_TIP -> {
        contactToolTipStatus
      }
    }
  }
}
