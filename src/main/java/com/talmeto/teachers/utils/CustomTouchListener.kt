/*
 * Only nests an enum of touch outcomes: click, long click, canceled or none.
 */
package com.talmeto.teachers.utils

class CustomTouchListener {
    enum class TouchType {
        CLICK,
        LONG_CLICK,
        CANCELED,
        NONE
    }
}
