/*
 * Source of account, subscription, class, course and update data, read through suspending calls.
 */
package unnamed

import java.util.Date

interface SuspendDataSource {

    suspend fun fetchIcmItems(): List<IcmItem>

    suspend fun isSubscriptionActive(): Boolean

    suspend fun isFreeTrialAvailable(): Boolean

    suspend fun fetchPlatforms(): PlatformsResult

    suspend fun fetchScheduledClasses(classesCount: Int, startingAfter: Date): List<ScheduledClass>

    suspend fun fetchWords(wordCount: Int): List<String>

    suspend fun fetchSubscriptionInfo(): SubscriptionInfo?

    suspend fun fetchContractList(): List<ContractListItem>

    suspend fun fetchAvailableCourses(): List<AvailableCourse>

    suspend fun isUpdateAppRequired(): Boolean

    /**
     * The only member here that is not suspending.
     */
    fun isReady(): Boolean
}
