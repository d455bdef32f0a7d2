/*
 * Two URL source constants, with no data or logic attached.
 */
package com.talmeto.academy.analytics.source

enum class UrlSource {
    BOLETO,
    TEACH_ON_LETRAS_ACADEMY
}
