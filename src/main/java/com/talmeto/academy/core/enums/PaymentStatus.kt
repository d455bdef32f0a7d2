/*
 * Six payment state constants with no raw values or lookup helpers.
 */
package com.talmeto.academy.core.enums

enum class PaymentStatus {
    INCOMPLETE,
    EXPIRED,
    PENDING,
    ACTIVE,
    ENDED,
    SUSPEND
}
