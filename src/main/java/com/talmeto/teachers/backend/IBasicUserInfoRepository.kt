/*
 * Declares queries about the current user's login, teacher, premium, subscription, contract and
 * online status, in suspend and plain forms, along with a cache clear and an error enum.
 */
package com.talmeto.teachers.backend

interface IBasicUserInfoRepository {

    enum class Error {
        NO_INTERNET,
        SERVER_ERROR
    }

    fun clearCache()

    suspend fun fetchIsLoggedIn(): Boolean

    suspend fun fetchIsTeacher(): Boolean

    suspend fun fetchIsPremium(): Boolean

    suspend fun isTeacher(): Boolean?

    suspend fun hasAcademySubscription(): Boolean?

    suspend fun hasActiveContract(): Boolean?

    fun updateUserQueryData()

    fun isCachedTeacher(): Boolean

    fun isLoggedIn(): Boolean?

    fun isPremium(): Boolean?

    fun isOnline(): Boolean?
}
