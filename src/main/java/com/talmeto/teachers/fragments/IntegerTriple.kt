/*
 * Holds three nullable integers; the third is settable only internally.
 */
package com.talmeto.teachers.fragments

class IntegerTriple {
    var first: Int? = null
    var second: Int? = null
    var third: Int? = null
        private set
}
