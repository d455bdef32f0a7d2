/*
 * Names the onboarding flows, Academy and Letras, with their display strings.
 */
package com.talmeto.shared.analytics

enum class Onboard(val nameString: String) {
    ACADEMY("Academy"),
    LETRAS("Letras")
}
