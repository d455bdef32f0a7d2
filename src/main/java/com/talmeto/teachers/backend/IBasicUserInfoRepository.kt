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

    /**
     * Non-suspending and nullable, unlike the fetch methods above.
     */
    fun isLoggedIn(): Boolean?

    fun isTeacher(): Boolean?

    fun isPremium(): Boolean?

    fun isOnline(): Boolean?
}
