/*
 * Holds one city's ids and names and presents it as "name / acronym", so name "Campinas" with
 * acronym "SP" shows as "Campinas / SP".
 */
package com.fennenex.loginccid.Backend

import unnamed.TextProvider

class CityData() : TextProvider {
    var id: Int = 0
    var name: String = ""
    var acronym: String = ""
    var id_state: Int = 0

    constructor(id: Int, name: String) : this() {
        this.id = id
        this.name = name
    }

    override val text: String
        get() = "$name / $acronym"
}
