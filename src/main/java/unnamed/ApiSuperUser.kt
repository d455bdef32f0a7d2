/*
 * Holds process-wide switches for a super-user mode and runs its account actions against the
 * GraphQL API. Two observed properties clear the user and content caches when their value changes,
 * and one of them also resets the API clients. payAllUserBoletoContracts marks the user's pending
 * boleto transactions as paid and reports back through a message-and-flag callback.
 * clearUserContractData deletes the active user's data. Further boolean flags are kept in a
 * private SharedPreferences file named super_user.
 */
package unnamed

import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.academyapi.type.TransactionStatus
import kotlinx.coroutines.withContext
import java.util.Date
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.SharedPreferences

object ApiSuperUser {

    /**
     * Assigning the current value does nothing; only a real change clears UserCache and
     * ContentCache.
     */
    var sessionActive: Boolean = false
        set(value){
            if(field == value) return
            else{
                field = value
                clearCaches()
            }
        }

    /**
     * Works like sessionActive, but a change also resets the API clients through
     * clearCachesAfterSwitch before the caches are cleared.
     */
    var contractsVisible: Boolean = true
        set(value){
            if(field == value) return
            else{
                field = value
                clearCachesAfterSwitch()
            }
        }

    var boletoPending: Boolean = false

    /**
     * While true, every query made through get or getWithCache waits 5000 ms before it is sent.
     */
    var contractsLoaded: Boolean = false

    var boletoEnabled = false

    var pixEnabled = false

    var cardEnabled = false

    var lastPaymentResult : Boolean? = null

    fun clearCaches() {
        UserCache.clear()
        ContentCache.clear()
    }

    fun clearCachesAfterSwitch() {
        ApiClient.resetClients()
        UserCache.clear()
        ContentCache.clear()
    }

    private fun filterBoletoContracts(
        userContracts: List<UserContractsMinimalDataQuery.Node>
    ): List<UserContractsMinimalDataQuery.Node> {
        return userContracts.filter { contract ->
            contract.paymentData.paymentMethod == PaymentMethod.BOLETO
        }
    }

    private fun extractPendingTransactions(
        contractsWithBoletoPayment: List<UserContractsMinimalDataQuery.Node>
    ): List<UserContractsMinimalDataQuery.PendingTransaction> {
            // Contracts without a pending transaction are dropped by mapNotNull, so three boleto
            // contracts where one has none yield two transactions.
            return contractsWithBoletoPayment.mapNotNull { contract ->
            contract.paymentData.pendingTransaction
        }
    }

    private suspend fun payAllBoletoContract(
        pendingTransaction : UserContractsMinimalDataQuery.PendingTransaction
    ): ApiResult<UpdateTeacherTestTransactionMutation.Data> {
        return UpdateTeacherTestTransactionMutation(
            pendingTransaction.id,
            pendingTransaction.id,
            TransactionStatus.PAID
        ).mutate()
    }

    /**
     * Pays the pending transactions one at a time in list order and calls completion once. It
     * passes an empty message and true when all succeed or none are pending, and an error message
     * and false otherwise.
     */
    private suspend fun payAllBoletoContracts(
        userContracts: List<UserContractsMinimalDataQuery.Node>,
        completion: (String, Boolean) -> Unit
    ) {
        var hasError = false

        val contractsWithBoletoPayment = filterBoletoContracts(userContracts)

        val pendingTransactions = extractPendingTransactions(contractsWithBoletoPayment)

        // The loop stops at the first failed mutation, so transactions before it stay paid and
        // those after it are never attempted.
        for (pendingTransaction in pendingTransactions) {
            when (payAllBoletoContract(pendingTransaction)) {
                is ApiResult.Success -> continue
                is ApiResult.Error -> {
                    hasError = true
                    break
                }
            }
        }

        if (hasError) completion("Aconteceu algum erro", false)
        else completion("", true)
    }

    /**
     * Runs on the IO dispatcher and ends with one completion call. That call carries an error
     * message when the active user can't be resolved or the delete fails, and a success message
     * otherwise.
     */
    suspend fun clearUserContractData(
        completion: (String) -> Unit
    ) = withContext(Dispatchers.IO)
    {
        val activeUser = GetActiveUserId().get()

        // A GraphQL error that still carries data is treated like success, and the user id is
        // taken from that data.
        val userId = when(activeUser){
            is ApiResult.Success -> activeUser.data.user.id
            is ApiResult.Error.Graphql.WithData -> activeUser.data.user.id
            is ApiResult.Error.Failure.Connection ->{
                completion("Erro de conexão")
                return@withContext
            }
            is ApiResult.Error.Graphql.WithoutData ->{
                completion("Nenhum usuário logado")
                return@withContext
            }
            is ApiResult.Error.Failure.Server ->{
                completion("Erro de servidor")
                return@withContext
            }
        }

        // The current time in milliseconds since the epoch, as a decimal string, is sent with the
        // delete mutation.
        val timestamp = Date().time.toString()

        val deleteUserData =
            DeleteUserDataMutation(timestamp,userId).mutate()

        if(deleteUserData is ApiResult.Error)
            completion("Erro: ${deleteUserData.message}")

        else if(deleteUserData is ApiResult.Success)
            completion("Sucesso colega")
    }

    /**
     * Handles a contracts query that returned GraphQL errors together with data. A null or empty
     * contract list reports the server's error message with false, while any contracts present are
     * still paid through payAllBoletoContracts.
     */
    private suspend fun processContractsQuery(
        completion: (String, Boolean) -> Unit,
        contractsQuery : ApiResult.Error.Graphql.WithData<UserContractsMinimalDataQuery.Data>
    ){
        val contracts : List<UserContractsMinimalDataQuery.Node>? =
            contractsQuery.data.user.contracts?.nodes

        if(contracts == null || contracts.isEmpty())
            completion(contractsQuery.message, false)
        else
            payAllBoletoContracts(contracts, completion)
    }


    private fun reportContractsFetchFailure(
        completion: (String, Boolean) -> Unit,
    ) {
        completion(" Não foi possível obter os contratos.", false)
    }

    private fun reportConnectionError(
        completion: (String, Boolean) -> Unit,
        error : ApiResult.Error.Failure.Connection<UserContractsMinimalDataQuery.Data>
    ) {
        completion(error.message ?: "Não foi possível obter a mensagem de erro", false)
    }

    private fun reportServerError(
        completion: (String, Boolean) -> Unit,
        error : ApiResult.Error.Failure.Server<UserContractsMinimalDataQuery.Data>
    ) {
        completion(error.message ?: "Não foi possível obter a mensagem de erro", false)
    }

    /**
     * Differs from processContractsQuery only in the fixed message used when the list is null or
     * empty.
     */
    private suspend fun processContractsResult(
        contractsQuery : ApiResult.Success<UserContractsMinimalDataQuery.Data>,
        completion: (String, Boolean) -> Unit
    ){
        val contracts : List<UserContractsMinimalDataQuery.Node>? =
            contractsQuery.data.user.contracts?.nodes

        if(contracts.isNullOrEmpty()) completion(" Não há contratos", false)
        else payAllBoletoContracts(contracts, completion)
    }

    /**
     * Runs on the IO dispatcher, and each query outcome leads to one completion call; only the
     * contract-paying path can report true.
     */
    suspend fun payAllUserBoletoContracts(
        completion: (String, Boolean) -> Unit
    ) = withContext(Dispatchers.IO)
    {
        when(val contractsQuery = UserContractsMinimalDataQuery().get()){
            is ApiResult.Success -> processContractsResult(contractsQuery, completion)
            is ApiResult.Error.Graphql.WithData -> processContractsQuery(completion, contractsQuery)
            is ApiResult.Error.Graphql.WithoutData -> reportContractsFetchFailure(completion)
            is ApiResult.Error.Failure.Connection -> reportConnectionError(completion,contractsQuery)
            is ApiResult.Error.Failure.Server -> reportServerError(completion, contractsQuery)
        }
    }

    // Hidden super-user flags that Settings delegates to.

    private val preferences: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("super_user", Context.MODE_PRIVATE)

    /**
     * The super_user preferences are looked up again through AppContextHolder on every access, and
     * a key that was never written reads as false.
     */
    private fun flag(key: String) = preferences.getBoolean(key, false)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following flag read already sees the new value.
     */
    private fun setFlag(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun isDebugModeEnabled() = flag("debug_mode")
    fun isLegacyFlagEnabled() = flag("legacy_flag")
    fun isTestServerEnabled() = flag("test_server")
    fun isPremiumSimulated() = flag("premium_simulated")
    fun isLoggingEnabled() = flag("logging")
    fun isAcademyAvailable() = flag("academy_available")
    fun isAdsDisabled() = flag("ads_disabled")

    fun setDebugModeEnabled(value: Boolean) = setFlag("debug_mode", value)
    fun setLegacyFlagEnabled(value: Boolean) = setFlag("legacy_flag", value)
    fun setTestServerEnabled(value: Boolean) = setFlag("test_server", value)
    fun setPremiumSimulated(value: Boolean) = setFlag("premium_simulated", value)
    fun setLoggingEnabled(value: Boolean) = setFlag("logging", value)
    fun setAcademyAvailable(value: Boolean) = setFlag("academy_available", value)
    fun setAdsDisabled(value: Boolean) = setFlag("ads_disabled", value)

    /** Null while no override is set. */
    fun getAcademyEnabledOverride(): Boolean? =
        if (preferences.contains("academy_enabled")) flag("academy_enabled") else null

    fun setAcademyEnabledOverride(value: Boolean) = setFlag("academy_enabled", value)
}
