package com.talmeto.teachers.backend

import android.content.Context
import android.util.Log
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AcademyPreferencesStore
import unnamed.ApiResult
import unnamed.ApiSuperUser
import unnamed.AppScope
import unnamed.BasicUserInfoQuery
import unnamed.ContractTypeObserver
import unnamed.Logger2
import unnamed.QueryRepository
import unnamed.RefreshNotifier
import unnamed.SubscriptionQuery
import unnamed.SubscriptionStatusManager
import unnamed.exhaustive
import unnamed.get

/*
 * An implementation of IBasicUserInfoRepository that keeps the results of the basic user info query and
 * the subscription query and mirrors their status flags into the local cache. The queries are re-run
 * on login, on refresh requests and when the contract type changes to TEST.
 */
internal class BasicUserInfoRepository(
    context: Context,
    private val basicUserInfoLocalCacheRepository: AcademyPreferencesStore,
    private val loginServiceInterface: AcademyLoginServiceInterface): IBasicUserInfoRepository
{
    companion object

    // the last launched query jobs (null when no query was launched or the user is not logged in)
    private var userQueryJob: Job? = null
    private var subscriptionQueryJob: Job? = null

    // the last successful query results (null until a query succeeds and after the stored data is discarded)
    private var userQueryData: BasicUserInfoQuery.Data? = null
    private var subscriptionQueryData: SubscriptionQuery.Data? = null

    // error of the last query; reset on success, when the user is not logged in and when the stored data is discarded
    private var error: IBasicUserInfoRepository.Error? = null

    private val coroutineScope = AppScope

    init {
        registerLoginListener(context)
        registerSubscriptionListener()
        registerRefreshListener()
        registerTestContractListener()

        // the login service may already be initialized, so fetch the user data right away
        if (loginServiceInterface.isInitialized()) {
            updateUserQueryData()
        }
    }

    // Tri-state result: null when paymentData is missing (status unknown), false when there is
    // payment data but no subscription, and true only for an ACTIVE subscription.
    private fun SubscriptionQuery.Node.isSubscriptionActive(): Boolean? {
        if (paymentData == null) {
            return null
        }
        if (paymentData?.subscription == null) {
            return false
        }
        return paymentData?.subscription?.status == PaymentDataStatus.ACTIVE
    }

    private fun BasicUserInfoQuery.User2.anyContractActive(): Boolean? {
        // Null when contracts or their nodes are missing; an empty node list gives false, because
        // any() on an empty list is false.
        return contracts?.nodes?.let {
            it.any { contract ->
                contract.paymentData.status == PaymentDataStatus.ACTIVE
            }
        }
    }

    private fun SubscriptionQuery.Node.hasSubscriptionFlag(): Boolean? {
        return this.teacher?.enabled
    }

    private fun isLoggedInAndEnabled(): Boolean {
        return isLoggedIn2() && ApiSuperUser.sessionActive
    }

    // False for a null receiver, so callers that pass a missing user get false rather than null.
    private fun BasicUserInfoQuery.User2?.hasContractName(): Boolean {
        return this?.teacher?.id != null
    }

    private fun isLoggedIn2(): Boolean {
        return loginServiceInterface.isAuthenticated()
    }

    private fun ApiResult.Success<SubscriptionQuery.Data>.publishSubscriptionStatus() {
        val isActive: Boolean? = this.data.node.isSubscriptionActive()

        // An unknown status (null) is not published, so the manager keeps its previous value.
        isActive?.let {
            SubscriptionStatusManager.setActive(it)
        }
    }

    private fun handleNoInternetError() {
        Logger2.logError("BasicUserInfoQueryInfo", "updateQueryData: Apollo error (No internet)", false)
        setError(IBasicUserInfoRepository.Error.NO_INTERNET)
    }

    private fun handleServerError() {
        Logger2.logError("BasicUserInfoQueryInfo", "updateQueryData: Apollo error (Server)", false)
        setError(IBasicUserInfoRepository.Error.SERVER_ERROR)
    }

    fun setError(error: IBasicUserInfoRepository.Error?) {
        this.error = error
    }

    private fun registerSubscriptionListener() {
        SubscriptionStatusManager.addListener(object: SubscriptionStatusManager.Listener {
            override fun onRefresh() {
                // Both queries are launched without waiting, so they run concurrently and finish
                // in any order.
                updateBasicUserSubscriptionQueryData()
                updateUserQueryData()
            }

            override fun onStatusChanged(isActive: Boolean) {
            }
        })
    }

    private fun ApiResult.Success<BasicUserInfoQuery.Data>.handleUserQueryResult() {
        userQueryData = this.data
        setError(null)
        // retrieve the status
        val isTeacher: Boolean = userQueryData?.user?.anyContractActive() ?: false
        val hasContract: Boolean = userQueryData?.user?.hasContractName() ?: false

        basicUserInfoLocalCacheRepository.setTeacher(isTeacher)
        basicUserInfoLocalCacheRepository.setHasContract(hasContract)
    }

    private fun ApiResult.Success<SubscriptionQuery.Data>.handleSubscriptionQueryResult() {
        subscriptionQueryData = this.data
        setError(null)

        // Unlike the published status, an unknown status is cached as not premium.
        val subscriptionActive = subscriptionQueryData?.node?.isSubscriptionActive() ?: false
        val subscriptionFlag = subscriptionQueryData?.node?.hasSubscriptionFlag() ?: false

        basicUserInfoLocalCacheRepository.setPremium(subscriptionActive)
        basicUserInfoLocalCacheRepository.setSubscriptionFlag(subscriptionFlag)
    }

    fun updateBasicUserSubscriptionQueryData() {
        Log.d("BasicUserInfoQueryInfo", "updateBasicUserSubscriptionQueryData called")

        if (!isLoggedIn2()) {
            Log.d("BasicUserInfoQueryInfo", "updateBasicUserSubscriptionQueryData called, but user is not logged in")
            // Clearing the reference means the matches helpers stop waiting on any job launched
            // earlier.
            subscriptionQueryJob = null
            setError(null)
            return
        }

        // start fetching query data
        subscriptionQueryJob = coroutineScope.launch {
            Log.d("BasicUserInfoQueryInfo", "updateBasicUserSubscriptionQueryData: new currentQueryJob launched")

            val result = QueryRepository.subscriptionQuery().get()
            Log.d("BasicUserInfoQueryInfo", "updateBasicUserSubscriptionQueryData result fetched = $result")
            when (result) {
                is ApiResult.Success -> {
                    result.publishSubscriptionStatus()
                    result.handleSubscriptionQueryResult()
                }
                is ApiResult.Error.Failure.Connection -> handleNoInternetError()
                is ApiResult.Error.Failure.Server,
                is ApiResult.Error.Graphql ->  handleServerError()
            }.exhaustive
        }
    }

    private suspend fun userDataMatchesWith(
        predicate: suspend (BasicUserInfoQuery.User2?) -> Boolean?
    ): Boolean? {
        Log.d("BasicUserInfoQueryInfo", "userDataMatchesWith called")

        // no data and no job running
        if (userQueryData == null && userQueryJob?.isActive != true) {
            updateUserQueryData()
        }

        // Without a job (the user is not logged in), this returns at once with whatever is stored.
        // After a failed query, userQueryData keeps its previous value, which is null on a first
        // failure, so the predicate then sees null.
        userQueryJob?.join()
        return predicate(userQueryData?.user)
    }

    private suspend fun userSubscriptionDataMatchesWith(
        predicate: suspend (SubscriptionQuery.Node?) -> Boolean?
    ): Boolean? {
        Log.d("BasicUserInfoQueryInfo", "userSubscriptionDataMatches called")

        if (subscriptionQueryData == null && subscriptionQueryJob?.isActive != true) {
            updateBasicUserSubscriptionQueryData()
        }

        // if there is a task active, wait for it.
        subscriptionQueryJob?.join()

        return predicate(subscriptionQueryData?.node)
    }

    /*
      Subscription status from the last subscription query result, falling back to the cached value.
     */
    override fun isLoggedIn(): Boolean {
        // Falls back to the cached online flag both when no result is stored and when the result
        // has no paymentData.
        return subscriptionQueryData?.node?.isSubscriptionActive() ?: isOnline()
    }

    /*
      Wait for the user query and tell whether the user has a teacher id.
     */
    override suspend fun isTeacher(): Boolean? {
        // Null when no user data is available, for example after the first query has failed.
        return userDataMatchesWith { it?.hasContractName() }
    }

    /*
      Subscription flag from the last subscription query result, falling back to the cached value.
     */
    override fun isPremium(): Boolean {
        // Falls back when there is no result, no teacher, or teacher.enabled is null.
        return subscriptionQueryData?.node?.hasSubscriptionFlag() ?: isCachedTeacher()
    }

    override fun isCachedTeacher(): Boolean {
        return basicUserInfoLocalCacheRepository.isTeacher()
    }

    override suspend fun hasAcademySubscription(): Boolean? {
        return userSubscriptionDataMatchesWith { node ->
            val billingStatus: Boolean? =
                if (isLoggedInAndEnabled()) true
                else node?.isSubscriptionActive()

            billingStatus
        }
    }

    /*
      Re-run the basic user info query when the user is logged in.
     */
    override fun updateUserQueryData() {
        Log.d("BasicUserInfoQueryInfo", "updateUserQueryData called")

        if (!isLoggedIn2()) {
            Log.d("BasicUserInfoQueryInfo", "updateUserQueryData called, but user is not logged in")
            userQueryJob = null
            setError(null)
            return
        }

        // start fetching query data
        userQueryJob = coroutineScope.launch {
            Log.d("BasicUserInfoQueryInfo", "updateUserQueryData: new currentQueryJob launched")

            val result = QueryRepository.basicUserInfoQuery().get()
            Log.d("BasicUserInfoQueryInfo", "updateUserQueryData: result fetched = $result")
            when (result) {
                is ApiResult.Success -> {
                    result.handleUserQueryResult()
                }
                is ApiResult.Error.Failure.Connection -> handleNoInternetError()
                is ApiResult.Error.Failure.Server,
                is ApiResult.Error.Graphql ->  handleServerError()
            }.exhaustive
        }
    }

    override suspend fun fetchIsLoggedIn(): Boolean = userSubscriptionDataMatchesWith { isLoggedIn() } == true

    override suspend fun fetchIsTeacher(): Boolean = isTeacher() == true

    override suspend fun fetchIsPremium(): Boolean = hasAcademySubscription() == true

    override suspend fun hasActiveContract(): Boolean? {
        // Null when there is no user or the user has no contract list.
        return userDataMatchesWith { it?.anyContractActive() }
    }

    override fun isOnline(): Boolean {
        return basicUserInfoLocalCacheRepository.isOnline()
    }

    /*
      Add a listener that re-runs the user query whenever the contract type changes to TEST.
     */
    private fun registerTestContractListener() {
        ContractTypeObserver.addListener(object : ContractTypeObserver.Listener {
            override fun onContractTypeChanged(contractType: ContractType) {
                if (contractType == ContractType.TEST) {
                    updateUserQueryData()
                }
            }
        })
    }

    /*
      Add a listener that refreshes the queries after a login and discards stored data otherwise.
     */
    private fun registerLoginListener(context: Context) {
        loginServiceInterface.addAuthListener(object : AcademyLoginServiceInterface.AuthListener() {
            override fun onAuthStarted() {
                // Payment data is cleared only when nobody is authenticated as the new auth
                // starts, so a signed-in user's stored data survives re-authentication.
                if (!isLoggedIn2()) {
                    clearLocalData(context)
                }
            }

            override fun onAuthSucceeded() {
                updateBasicUserSubscriptionQueryData()
                updateUserQueryData()
            }

            override fun onAuthFailed() {
                // In-memory results, the error and the preference cache are discarded first, then
                // the stored payment information.
                clearCache()
                clearLocalData(context)
            }
        })
    }

    /*
      Add a listener that re-runs the user query whenever a refresh is requested.
     */
    private fun registerRefreshListener() {
        RefreshNotifier.addListener(object : RefreshNotifier.Listener {
            override fun onRefresh() {
                updateUserQueryData()
            }
        })
    }

    /*
      Discard any stored data.
     */
    override fun clearCache() {
        userQueryData = null
        subscriptionQueryData = null
        setError(null)
        basicUserInfoLocalCacheRepository.clear()
    }

    /*
      Delete the locally stored payment information.
     */
    private fun clearLocalData(context: Context) {
        BoletoStorage.getInstance(context).deleteBoletoInfo()
        CreditCardStorage.getInstance(context).deleteCreditCard()
    }
}
