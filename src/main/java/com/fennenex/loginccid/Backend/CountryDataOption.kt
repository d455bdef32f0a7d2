/*
 * A country choice whose display text is just its name, with countryID defaulting to 0.
 */
package com.fennenex.loginccid.Backend

import unnamed.TextProvider

class CountryDataOption(
    var name: String,
    var countryID: Int = 0,
) : TextProvider {
    override val text: String
        get() = name
}
