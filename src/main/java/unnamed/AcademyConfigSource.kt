/*
 * Declares the reads of academy-related config, each with an ignoreCache flag; most are suspend
 * functions, but getEnglishMusicWeekData and getBlackFridayData are plain blocking calls.
 */
package unnamed

interface AcademyConfigSource {

    /**
     * Unlike every other getter here, ignoreCache defaults to true.
     */
    suspend fun getAcademyVersions(ignoreCache: Boolean = true): String?

    fun getEnglishMusicWeekData(ignoreCache: Boolean = false): EnglishMusicWeekData?

    fun getBlackFridayData(ignoreCache: Boolean = false): BlackFridayData?

    suspend fun getAcademySubscriptionConfig(ignoreCache: Boolean = false): AcademySubscriptionConfig?

    suspend fun getSubscriptionPlanButton(ignoreCache: Boolean = false): SubscriptionPlanButtonText?

    suspend fun getIsAcademyBottomTabEnabled(ignoreCache: Boolean = false): Boolean?

    suspend fun getAcademyFrameworkEnabled(ignoreCache: Boolean = false): AcademyVisibilityState
}
