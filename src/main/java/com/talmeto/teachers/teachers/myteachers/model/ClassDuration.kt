/*
 * Maps class lengths to display string resources through exhaustive when blocks, so a new constant
 * won't compile until it is mapped.
 */
package com.talmeto.teachers.teachers.myteachers.model

import unnamed.StringResources

enum class ClassDuration {
    THIRTY,
    SIXTY,
    UNKNOWN,
    ;

    fun getTimeStringResource() = when (this) {
        THIRTY -> StringResources.classDurationThirty
        SIXTY -> StringResources.classDurationSixty
        UNKNOWN -> StringResources.classDurationUnknown
    }

    /**
     * Only THIRTY has its own short string; the rest reuse their full one.
     */
    fun getShortTimeStringResource() = when (this) {
        THIRTY -> StringResources.classDurationThirtyShort
        SIXTY -> StringResources.classDurationSixty
        UNKNOWN -> StringResources.classDurationUnknown
    }
}
