/*
 * Loads teacher data for the API source and turns each raw API result into a Kotlin Result. Each
 * loader asks TeachersQueryFactory for a query, awaits its suspend get(), and sorts the outcome
 * the same way. Success and error responses that still carry data are both mapped to models by the
 * injected mapper. Network errors become FetchException, and every other error becomes
 * RequestFailedException. The three feature flags are passed straight through to other holders.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.teachers.ContractModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TeacherClassModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.UserPlatformsModel
import java.util.Date

internal class TeachersApiRequestImpl(
    private val teachersHomeAdapter: ApiModelMapper
) : TeachersApiSource {

    /**
     * The value is whatever FlagHolder.consumeFlag returns on each call; no result is cached here.
     */
    override fun isFeatureOneEnabled() = FlagHolder.consumeFlag()
    override fun isFeatureTwoEnabled() = FlagStore.consumeFlag()
    override fun isFeatureThreeEnabled() = FeatureToggle.isEnabled()

    override suspend fun loadUserContracts(): Result<List<ContractModel>> {
        val request = TeachersQueryFactory.createSessionHolder()
        // An error response that carries data counts as success and is mapped like a normal
        // result. Because when is used as an expression, every ApiResult2 case must be handled.
        return when (val response = request.get()) {
            is ApiResult2.Success -> Result.success(teachersHomeAdapter.mapContracts(response.data))
            is ApiResult2.Error.Response.WithData -> Result.success(teachersHomeAdapter.mapContracts(response.data))
            is ApiResult2.Error.Request.Network -> Result.failure(FetchException())
            is ApiResult2.Error.Response.WithoutData, is ApiResult2.Error.Request.Other -> Result.failure(RequestFailedException())
        }
    }

    override suspend fun loadUserPlatforms(): Result<UserPlatformsModel> {
        val query = TeachersQueryFactory.createRequestBuffer()
        return when (val response = query.get()) {
            is ApiResult2.Success -> Result.success(teachersHomeAdapter.mapUserPlatforms(response.data))
            is ApiResult2.Error.Response.WithData -> Result.success(teachersHomeAdapter.mapUserPlatforms(response.data))
            is ApiResult2.Error.Request.Network -> Result.failure(FetchException())
            is ApiResult2.Error.Response.WithoutData, is ApiResult2.Error.Request.Other -> Result.failure(RequestFailedException())
        }
    }

    override suspend fun loadTeacherClasses(
        classesCount: Int,
        startingAfter: Date?
    ): Result<List<TeacherClassModel>> {
        // startingAfter is wrapped even when it is null, so the null value goes into Timestamp2
        // unchanged.
        val query = TeachersQueryFactory.createClassesPager(classesCount, Timestamp2(startingAfter))
        return when (val response = query.get()) {
            is ApiResult2.Success -> Result.success(teachersHomeAdapter.mapTeacherClasses(response.data))
            is ApiResult2.Error.Response.WithData -> Result.success(teachersHomeAdapter.mapTeacherClasses(response.data))
            is ApiResult2.Error.Request.Network -> Result.failure(FetchException())
            is ApiResult2.Error.Response.WithoutData, is ApiResult2.Error.Request.Other -> Result.failure(RequestFailedException())
        }
    }
}
