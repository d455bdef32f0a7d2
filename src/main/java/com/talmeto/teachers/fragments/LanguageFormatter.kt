/*
 * Formats a language string by applying capitalizeFirst to it.
 */
package com.talmeto.teachers.fragments

import unnamed.capitalizeFirst

class LanguageFormatter : (String) -> CharSequence {
    override fun invoke(language: String): CharSequence {
        return language.capitalizeFirst()
    }
}
