/*
 * Decides whether to show the contact tooltip for a list of contracts by comparing the user's
 * platforms, fetched from the repository, with each contract's teacher platforms. Contact and
 * class platforms are checked separately by lowercased platform name. The tooltip is hidden only
 * when both checks pass, and each decision is also written to the cache repository. On a network
 * or server failure the flow emits the cached decision as a with-data result, or a plain error
 * when nothing is cached. Every collection of the returned flow fetches again.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContactToolTipPolicy(
    private val repository: SuspendDataSource,
    private val cacheRepository: CacheRepository,
) {
    /**
     * True when every contract's teacher either has no contact platform with a non-empty value or
     * shares at least one platform name with the user; e.g. teacher [A, B] and user [b] pass,
     * while teacher [A] and user [] fail. An empty contracts list yields true.
     */
    private fun hasMatchingContactPlatforms(userContactPlatforms: List<PlatformEntry>, contracts: List<ContractListItem>): Boolean {
        return contracts.all {
            val artistsAssociatedContactPlatforms = it.teacherItem.contactPlatforms.filter { it.value.isNotEmpty() }
            val artistsAssociatedContactPlatformsId = artistsAssociatedContactPlatforms.map { it.platform }

            if (artistsAssociatedContactPlatformsId.isEmpty()) {
                true
            } else {
                val userPlatformIds = userContactPlatforms.map { platform ->
                    platform.platform.name.lowercase(Locale.getDefault())
                }
                val artistPlatformIds = artistsAssociatedContactPlatforms.map { platform ->
                    platform.platform.name.lowercase(Locale.getDefault())
                }
                userPlatformIds.any { contact -> contact in artistPlatformIds }
            }
        }
    }

    /**
     * Same rule as the contact check, applied to class platforms.
     */
    private fun hasMatchingClassPlatforms(userClassPlatforms: List<PlatformEntry>, contracts: List<ContractListItem>): Boolean {
        return contracts.all {
            val artistsAssociatedClassPlatforms = it.teacherItem.classPlatforms.filter { it.value.isNotEmpty() }
            val artistsAssociatedClassPlatformsId = artistsAssociatedClassPlatforms.map { it.platform }

            if (artistsAssociatedClassPlatformsId.isEmpty()) {
                true
            } else {
                val userPlatformIds = userClassPlatforms.map { platform ->
                    platform.platform.name.lowercase(Locale.getDefault())
                }
                val artistPlatformIds = artistsAssociatedClassPlatforms.map { platform ->
                    platform.platform.name.lowercase(Locale.getDefault())
                }
                userPlatformIds.any { contact -> contact in artistPlatformIds }
            }
        }
    }

    fun shouldShowContactToolTip(contracts: List<ContractListItem>): Flow<RequestResult<Boolean>> = flow {
        try {
            val fetchPlatformResult = repository.fetchPlatforms()

            val userContactPlatforms = fetchPlatformResult.contactPlatforms.filter { userPlatform -> userPlatform.value.isNotEmpty() }
            val userClassPlatforms = fetchPlatformResult.classPlatforms.filter { userPlatform -> userPlatform.value.isNotEmpty() }

            val userHasContactPlatforms = hasMatchingContactPlatforms(userContactPlatforms, contracts)
            val userHasClassPlatforms = hasMatchingClassPlatforms(userClassPlatforms, contracts)

            // Both checks passing means no tooltip, so false is both cached and emitted; any
            // mismatch caches and emits true.
            if (userHasContactPlatforms && userHasClassPlatforms) {
                cacheRepository.setContactToolTipShown(false)
                emit(RequestResult.Success(false))
            } else {
                cacheRepository.setContactToolTipShown(true)
                emit(RequestResult.Success(true))
            }
        } catch (e: NetworkException) {
            // A null cached value means no earlier decision was stored, so only the error can be
            // emitted.
            val contactToolTipShown = cacheRepository.getContactToolTipShown()
            if (contactToolTipShown == null) {
                emit(RequestResult.Error.NoInternet())
            } else {
                emit(RequestResult.WithData.NoInternet(contactToolTipShown))
            }
        } catch (e: ServerException) {
            val contactToolTipShown = cacheRepository.getContactToolTipShown()
            if (contactToolTipShown == null) {
                emit(RequestResult.Error.Server())
            } else {
                emit(RequestResult.WithData.Server(contactToolTipShown))
            }
        }
    }
}
