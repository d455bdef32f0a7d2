/*
 * Exposes the fragment's favorite toggle as a no-argument callable function.
 */
package com.talmeto.teachers.fragments

class FavoriteToggleReference(private val fragment: TeacherProfileFragment): () -> Unit {
    override fun invoke() {
        fragment.tryToggleTeacherFavoriteValue();
    }
}
