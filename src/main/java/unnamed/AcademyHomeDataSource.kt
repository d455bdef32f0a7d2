/*
 * Fetches every part of the Academy home from the Academy servers and the Play store, each fetch a
 * suspend call that returns app-side models. REST calls go through rest, which turns a lost
 * connection into a NetworkException and a failed or bodiless answer into a ServerException.
 * GraphQL calls go through ApiServerClient.get and dataOrThrow, which map its results onto the
 * same two exceptions. Fetches of the user's own classes and contracts, and the access check,
 * return empty or false for a signed-out user without calling the server. The store purchase is
 * read through a short-lived BillingClient whose callbacks resume the waiting coroutine once.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.teachers.CycleModel
import com.talmeto.academy.core.enums.PaymentStatus
import com.talmeto.academy.core.enums.RescheduleStatus
import com.talmeto.academyapi.entity.AcademyApiTime
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ClassType
import com.talmeto.academyapi.type.MinimumSchedulingTime
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourseProgress
import com.talmeto.utilccid.CCIDManager
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Date
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The Academy home's data from the Academy servers: song lessons and courses from the REST side,
 * top words, the user's classes, contracts, platforms and access from the GraphQL side. No
 * connection is a NetworkException, a failing or empty answer a ServerException.
 */
class AcademyHomeDataSource(private val context: Context, private val retrofit: Retrofit) : SuspendDataSource {

    /**
     * Only IOException is translated; any other exception from the call reaches the caller
     * unchanged.
     */
    private suspend fun <T> rest(call: suspend () -> Response<T>): T {
        val response = try {
            call()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
        // A successful status with a null body also throws, so callers never see a null.
        return response.body().takeIf { response.isSuccessful } ?: throw ServerException()
    }

    /**
     * A partial GraphQL answer still yields its data, so a response with field errors is used as
     * far as it goes.
     */
    private fun <T> ApiResult2<T>.dataOrThrow(): T = when (this) {
        is ApiResult2.Success -> data
        is ApiResult2.Error.Graphql.Partial -> data
        is ApiResult2.Error.Graphql.Empty -> throw ServerException()
        is ApiResult2.Error.Network.Offline -> throw NetworkException()
        is ApiResult2.Error.Network.ServerFailure -> throw ServerException()
    }

    // Gson fills absent members with null whatever their declared type, so each is read as optional.
    @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
    override suspend fun fetchIcmItems(): List<IcmItem> =
        rest { retrofit.create(IcmApi::class.java).getIcmThumbs("", ICM_COUNT, 0) }.sections.map {
            // The thumbnail prefers md, then sm, then lg, and is empty when there is no active
            // thumbs entry; the progress percentage is truncated, e.g. 66.9 gives 66.
            IcmItem(
                id = it.id,
                songName = it.song?.name.orEmpty(),
                artistName = it.artist?.name.orEmpty(),
                category = it.category?.name.orEmpty(),
                description = it.description.orEmpty(),
                urlImage = it.thumbs?.active?.let { thumb -> thumb.md ?: thumb.sm ?: thumb.lg }.orEmpty(),
                isFavorite = it.progress?.watched ?: false,
                progress = it.progress?.percentage?.toInt() ?: 0
            )
        }

    /**
     * Progress is whole percent by integer division, e.g. 3 concluded of 8 sections gives 300 / 8
     * = 37; zero sections gives 0 rather than dividing by zero.
     */
    override suspend fun fetchAvailableCourses(): List<AvailableCourse> =
        rest { retrofit.create(ShowcaseCoursesApi::class.java).getShowcaseCourses() }.map { course ->
            val concluded = course.courseProgresses.count { it.status == ShowcaseCourseProgress.STATUS_CONCLUDED }
            // A course without teachers gets an empty teacher name.
            AvailableCourse(
                id = course.id,
                name = course.name,
                description = course.description,
                coverImage = course.coverImage,
                teacherName = course.teachers.firstOrNull()?.name.orEmpty(),
                progress = if (course.sections == 0) 0 else concluded * 100 / course.sections,
                numberOfSections = course.sections
            )
        }

    /**
     * Only each line's searched word is kept, in the server's order.
     */
    override suspend fun fetchWords(wordCount: Int): List<String> =
        ApiServerClient.get(TopWordsQuery(wordCount, 1)).dataOrThrow().topWords.lines.map { it.wordSearched.word }

    override suspend fun fetchScheduledClasses(classesCount: Int, startingAfter: Date): List<ScheduledClass> {
        // A signed-out user gets no classes and no request is made.
        if (!CCIDManager.isLoggedIn) return emptyList()
        // A null class list in the answer is read as no classes.
        val classes = ApiServerClient.get(GetScheduledClassesQuery(classesCount, AcademyApiTime(startingAfter)))
            .dataOrThrow().user.classes?.nodes.orEmpty()
        return classes.map { node ->
            val user = node.teacher.user
            // Null platform entries are dropped before mapping.
            val teacher = TeacherItem(
                id = node.teacher.id,
                name = user.name,
                imageUrl = user.avatar,
                contactPlatforms = user.userContactPlatforms.orEmpty().filterNotNull().map {
                    PlatformEntry(it.identifier, CommunicationPlatform(it.contactPlatform.id, it.contactPlatform.name, it.contactPlatform.image))
                },
                classPlatforms = user.userClassPlatforms.orEmpty().filterNotNull().map {
                    PlatformEntry(it.identifier, CommunicationPlatform(it.classPlatform.id, it.classPlatform.name, it.classPlatform.image))
                },
                schedulingLimitTime = TimePeriod(node.teacher.minSchedulingTime.hours())
            )
            // The language code is the locale of the contract's teacher language.
            val language = node.contract.teacherLanguage.language.locale
            // Only EXPERIMENTAL classes become trial classes; every other type becomes a cycled
            // class.
            if (node.classType == ClassType.EXPERIMENTAL) {
                // startDate may be absent, so the start time can be null.
                ScheduledClass.TrialClass(node.id, node.contract.id, node.startDate?.date, teacher, language)
            } else {
                // The duration is 60 minutes only for SIXTY; any other value becomes 30.
                ScheduledClass.CycledClass(
                    id = node.id,
                    startTime = node.startDate?.date,
                    teacher = teacher,
                    contractId = node.contract.id,
                    languageCode = language,
                    classDuration = ClassDurationItem(if (node.contract.classDuration == ClassDuration.SIXTY) 60 else 30),
                    rescheduleStatus = node.rescheduleStatus.toHomeStatus(),
                    rescheduleTimePeriod = TimePeriod(node.rescheduleTimeLimit),
                    cycleIndex = node.index,
                    totalClasses = node.cycle.classesSummary.cycleClasses
                )
            }
        }
    }

    /**
     * The user's contracts with their teacher, payment status and current cycle's counts. As the
     * contract list is asked for ACTIVE, PENDING and ENDED ones, a status this app does not know
     * drops the contract; only a PENDING one carries its payment to settle.
     */
    override suspend fun fetchContractList(): List<ContractListItem> {
        // Signed out means no contracts and no request.
        if (!CCIDManager.isLoggedIn) return emptyList()
        val contracts = ApiServerClient.get(AcademyUserContractsQuery()).dataOrThrow().user.contracts?.nodes.orEmpty()
        return contracts.mapNotNull { node ->
            val user = node.teacher.user
            // Returns from the mapNotNull lambda only, dropping this one contract and keeping the
            // rest.
            val status = node.paymentData.status.toPaymentStatus() ?: return@mapNotNull null
            // scheduleInfo is null when the contract has no current cycle or no classes summary.
            ContractListItem(
                teacherItem = TeacherItem(
                    id = node.teacher.id,
                    name = user.name,
                    imageUrl = user.avatar,
                    contactPlatforms = user.userContactPlatforms.orEmpty().filterNotNull().map {
                        PlatformEntry(it.identifier, CommunicationPlatform(it.contactPlatform.id, it.contactPlatform.name, it.contactPlatform.image))
                    },
                    classPlatforms = user.userClassPlatforms.orEmpty().filterNotNull().map {
                        PlatformEntry(it.identifier, CommunicationPlatform(it.classPlatform.id, it.classPlatform.name, it.classPlatform.image))
                    },
                    schedulingLimitTime = TimePeriod(node.teacher.minSchedulingTime.hours())
                ),
                id = node.id,
                paymentStatus = status,
                scheduleInfo = node.currentCycle?.classesSummary?.let {
                    // CycleModel gets the cycle's class count, its scheduled count and its
                    // to-schedule count, in that order.
                    CycleModel(it.cycleClasses, it.scheduledClasses, it.toScheduleClasses)
                },
                contract = if (status == PaymentStatus.PENDING) node.pendingContract() else null
            )
        }
    }

    /** A boleto to pay with its details, a card payment by the contract alone, else none. */
    private fun AcademyUserContractsQuery.Node.pendingContract(): Contract? {
        // The pending transaction may be null; only the boleto branch reads it.
        val pending = paymentData.pendingTransaction
        return when (paymentData.paymentMethod) {
            // Both card methods need only the contract id.
            PaymentMethod.CREDIT_CARD, PaymentMethod.CREDIT_CARD_GROUP_2 -> Contract.BasicContract(id)
            // Any missing expiration, bar code or link makes the whole result null through the
            // early returns; the contract item itself is kept.
            PaymentMethod.BOLETO -> Contract.ContractDetails(
                contractId = id,
                dueDate = pending?.boletoExpiration?.date ?: return null,
                boletoCode = pending.boletoBarCode ?: return null,
                teacherName = teacher.user.name,
                boletoURL = pending.boletoLink ?: return null,
                monthlyClasses = monthlyClasses,
                classDuration = ClassDurationItem(if (classDuration == ClassDuration.SIXTY) 60 else 30),
                contractFidelity = ContractFidelity(courseDuration)
            )
            else -> null
        }
    }

    /**
     * Null stands for a status this mapping does not know, which fetchContractList uses to drop
     * the contract.
     */
    private fun PaymentDataStatus.toPaymentStatus(): PaymentStatus? = when (this) {
        PaymentDataStatus.INCOMPLETE -> PaymentStatus.INCOMPLETE
        PaymentDataStatus.EXPIRED -> PaymentStatus.EXPIRED
        PaymentDataStatus.PENDING -> PaymentStatus.PENDING
        PaymentDataStatus.ACTIVE -> PaymentStatus.ACTIVE
        PaymentDataStatus.ENDED -> PaymentStatus.ENDED
        // SUSPENDED maps to the app's SUSPEND value.
        PaymentDataStatus.SUSPENDED -> PaymentStatus.SUSPEND
        // UNKNOWN__ is the value the GraphQL client gives a status outside its generated enum.
        PaymentDataStatus.UNKNOWN__ -> null
    }

    /**
     * Unlike the class and contract fetches, this one makes its request without checking sign-in
     * first.
     */
    override suspend fun fetchPlatforms(): PlatformsResult {
        val info = ApiServerClient.get(UserContactsAndClassesPlatformsQuery()).dataOrThrow().user.fragments.userContactInfo
        return PlatformsResult(
            info.userContactPlatforms.orEmpty().map { it.toEntry() },
            info.userClassPlatforms.orEmpty().map { it.toEntry() }
        )
    }

    /**
     * Contact and class platforms have separate base types, hence two converters with the same
     * shape.
     */
    private fun UserContactPlatformBase.toEntry() =
        PlatformEntry(identifier, CommunicationPlatform(contactPlatform.id, contactPlatform.name, contactPlatform.image))

    private fun UserClassPlatformBase.toEntry() =
        PlatformEntry(identifier, CommunicationPlatform(classPlatform.id, classPlatform.name, classPlatform.image))

    /**
     * Signed out gives false with no request; a missing Academy info or canAccess also gives
     * false.
     */
    override suspend fun isSubscriptionActive(): Boolean =
        CCIDManager.isLoggedIn &&
            ApiServerClient.get(GetUserCanAccessAcademyQuery()).dataOrThrow().user.infoLetrasAcademy?.canAccess == true

    /**
     * True exactly when isSubscriptionActive is false, so it makes the same request.
     */
    override suspend fun isFreeTrialAvailable(): Boolean = !isSubscriptionActive()

    /**
     * The Academy subscription bought with Google Play on this device, not yet linked to an
     * account; null when the store holds none.
     */
    override suspend fun fetchSubscriptionInfo(): SubscriptionInfo? = withContext(Dispatchers.Main) {
        // Switches to the main thread for the billing calls, then suspends until a callback
        // resumes or fails the coroutine.
        val purchases = suspendCancellableCoroutine<List<Purchase>> { continuation ->
            val client = BillingClient.newBuilder(context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener { _, _ -> }
                .build()
            // Nothing is queried until setup finishes.
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A setup that does not answer OK fails the fetch with a ServerException.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // The isActive checks keep a late callback, such as a disconnect after the
                        // purchases arrived, from resuming a second time, which would throw.
                        if (continuation.isActive) continuation.resumeWithException(ServerException())
                        return
                    }
                    // Only subscription purchases are asked for.
                    val params = QueryPurchasesParams.newBuilder().setProductType(SUBSCRIPTION_PRODUCT_TYPE).build()
                    // A failed query is a ServerException; an OK one hands over the list, which
                    // may be empty.
                    client.queryPurchasesAsync(params) { result, list ->
                        if (!continuation.isActive) return@queryPurchasesAsync
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) continuation.resume(list)
                        else continuation.resumeWithException(ServerException())
                    }
                }

                // A dropped connection before any answer is a NetworkException.
                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resumeWithException(NetworkException())
                }
            })
        }
        // Pending purchases are skipped; the first purchased one becomes a SubscriptionInfo with a
        // null owner and its first product, and none gives null.
        purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ?.let { SubscriptionInfo(null, it.purchaseToken, it.products.first()) }
    }

    /**
     * Defers wholly to AppUpdateChecker.
     */
    override suspend fun isUpdateAppRequired(): Boolean = AppUpdateChecker.isUpdateAvailable()

    /**
     * Ready once the CCID session is initialized.
     */
    override fun isReady(): Boolean = CCIDManager.isInitialized()

    /**
     * A scheduling time other than the three listed counts as 0 hours.
     */
    private fun MinimumSchedulingTime.hours(): Int = when (this) {
        MinimumSchedulingTime.TWENTY_FOUR_HOURS -> 24
        MinimumSchedulingTime.FORTY_EIGHT_HOURS -> 48
        MinimumSchedulingTime.SEVENTY_TWO_HOURS -> 72
        else -> 0
    }

    /**
     * Every server status not listed, including unknown ones, becomes
     * DISABLED_ALREADY_RESCHEDULED.
     */
    private fun com.talmeto.academyapi.type.RescheduleStatus.toHomeStatus(): RescheduleStatus = when (this) {
        com.talmeto.academyapi.type.RescheduleStatus.ENABLED -> RescheduleStatus.ENABLED
        com.talmeto.academyapi.type.RescheduleStatus.DISABLED_EXPERIMENTAL_TYPE -> RescheduleStatus.DISABLED_TRIAL_TYPE
        com.talmeto.academyapi.type.RescheduleStatus.DISABLED_OUT_OF_TIME_LIMIT -> RescheduleStatus.DISABLED_OUT_OF_TIME_LIMIT
        else -> RescheduleStatus.DISABLED_ALREADY_RESCHEDULED
    }

    private companion object {
        /**
         * Number of song lessons fetchIcmItems asks for.
         */
        const val ICM_COUNT = 5
        // The Play Billing library's name for subscriptions.
        const val SUBSCRIPTION_PRODUCT_TYPE = "subs"
    }
}
