/*
 * Serves academy home data: every suspend method switches to Dispatchers.IO and calls one injected
 * API. Most of them pass the raw response through the AcademyClassesRepository mapper and rethrow
 * NullResponseException and EmptyResponseException as NullResultException and
 * EmptyResultException, so callers only see result-level exceptions. The subscription methods take
 * the first emission of flows from subscriptionExternalDataProvider instead. The class holds no
 * mutable state of its own, so its methods can be called in any order.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.subscription.SubscriptionModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Date
import kotlinx.coroutines.Dispatchers

class AcademyHomeRepository(
    private val academyHomeAdapter: AcademyClassesRepository,
    private val appInfoApi: AppInfoApi,
    private val aprendaApi: AprendaApi,
    private val teacherApi: TeacherApi,
    private val dictionaryApi: WordSplitter,
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider
): SuspendDataSource {
    override suspend fun getIcmThumbs(): List<IcmItem> {
        return withContext(Dispatchers.IO) {
            try {
                academyHomeAdapter.mapIcmClasses(
                    classes = aprendaApi.getIcmItems()
                )
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    override suspend fun isUpdateAppRequired(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                appInfoApi.isUpdateRequired()
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    override suspend fun getHasUserAcademySubscription(): Boolean {
        return withContext(Dispatchers.IO) {
            // An active ApiSuperUser session returns true at once, without reading the
            // subscription flow.
            if (ApiSuperUser.isSessionActive()) {
                true
            } else {
                // first() suspends until the flow emits once and keeps only that value, which may
                // be null.
                val result = subscriptionExternalDataProvider.getSubscriptionResult().first()
                // Default and exception failures and a null result all become NullResultException,
                // while EmptyFailure becomes EmptyResultException. Only Success produces a value,
                // and if its data is null the elvis turns it into false.
                when (result) {
                    is Result.Success -> result.data
                    is Result.Failure.DefaultFailure,
                    is Result.Failure.ExceptionFailure,
                    null -> throw NullResultException()
                    is Result.Failure.EmptyFailure -> throw EmptyResultException()
                } ?: false
            }
        }
    }

    override suspend fun getUserPlatforms(): PlatformsResult {
        return withContext(Dispatchers.IO) {
            try {
                academyHomeAdapter.mapUserPlatforms(
                    model = teacherApi.fetchUserPlatforms()
                )
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    /**
     * Both arguments reach fetchClasses unchanged, and the mapper only sees the response.
     */
    override suspend fun getTeacherClasses(
        userId: Int,
        startDate: Date
    ): List<ScheduledClass> {
        return withContext(Dispatchers.IO) {
            try {
                academyHomeAdapter.mapTeacherClasses(
                    teacherApi.fetchClasses(userId, startDate)
                )
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    /**
     * wordLimit goes straight to split with no range check here. Only the two response exceptions
     * are translated, so any other exception propagates unchanged.
     */
    override suspend fun getDictionaryTopWords(wordLimit: Int): List<String> {
        return withContext(Dispatchers.IO) {
            try {
                dictionaryApi.split(wordLimit)
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    override suspend fun getSubscriptionInDeviceIfExists(): SubscriptionInfo? {
        return withContext(Dispatchers.IO) {
            // Stops at the first purchase with a valid token; otherwise the last purchase is kept without one.
            suspend fun loadTokenIfExists(tokens: List<DevicePurchase>?): SubscriptionModel? {
                var token: SubscriptionModel? = null

                // A null purchase list skips the loop and returns null, and so does an empty one,
                // so no SubscriptionInfo is built.
                if (tokens != null) {
                    var index = 0
                    var validToken: String? = null

                    // The loop checks validToken before each step. For purchases A, B and C, where
                    // only B has a valid token, the loop ends after B and returns B's model.
                    while (index < tokens.size && validToken == null) {
                        val subscription = tokens[index]

                        // The token is the userId of the first entry the SKU's flow emits. A null
                        // emission or an empty list leaves it null and the loop continues.
                        validToken =
                            subscriptionExternalDataProvider.getValidTokens(subscription.purchaseSku).first()
                                ?.firstOrNull()
                                ?.userId
                        // The model is overwritten on every pass, so the returned one always
                        // belongs to the last purchase examined.
                        token = SubscriptionModel(
                            subscription.ownerId,
                            subscription.purchaseSku,
                            validToken
                        )

                        index += 1
                    }
                }

                return token
            }

            subscriptionExternalDataProvider.getPurchases()
                .first()
                ?.let {
                    loadTokenIfExists(it)
                }?.let {
                    // SubscriptionModel receives the SKU before the token, while SubscriptionInfo
                    // receives the token before the SKU.
                    SubscriptionInfo(
                        it.ownerId,
                        it.purchaseToken,
                        it.purchaseSku
                    )
                }
        }
    }

    override suspend fun getUserContracts(): List<ContractListItem> {
        return withContext(Dispatchers.IO) {
            try {
                academyHomeAdapter.mapContracts(
                    teacherApi.fetchContracts()
                )
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    override suspend fun getAvailableCourses(): List<AvailableCourse> {
        return withContext(Dispatchers.IO) {
            try {
                aprendaApi.getCourses()
                    .filter {
                        // Filtering runs before mapping, so mapCourse never receives a course
                        // whose status is not 1.
                        it.status == 1
                    }
                    .toMutableList()
                    .map {
                        academyHomeAdapter.mapCourse(it)
                    }
            } catch (e: NullResponseException) {
                throw NullResultException()
            } catch (e: EmptyResponseException) {
                throw EmptyResultException()
            }
        }
    }

    /**
     * This check is synchronous and does not switch dispatchers. The || operator short-circuits
     * from left to right, so consumeFlag runs on every call. Each teacherApi check runs only if
     * everything before it returned false. For example, if consumeFlag returns true, none of the
     * three access checks is called.
     */
    override fun isAvailable(): Boolean {
        return FlagHolder.consumeFlag() ||
                teacherApi.checkTeacherAccess() ||
                teacherApi.checkAcademyAccess() ||
                teacherApi.checkPlatformAccess()
    }

    companion object
}
