/*
 * Enumerates four publishing states, with UNKNOWN among them and no attached data.
 */
package com.talmeto.cursosacademy.utils.enums

enum class PublishingStatus {
    PUBLISHED, COMING_SOON, BLOCKED, UNKNOWN
}
