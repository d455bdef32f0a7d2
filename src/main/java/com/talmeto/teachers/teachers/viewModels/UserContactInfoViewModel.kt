/*
 * Loads the platforms that a student and their teachers use for contact and for classes, maps each
 * platform to the teachers offering it, and saves the student's chosen platforms.
 * loadStudentPlatforms runs the query on the IO dispatcher, then on the main thread either
 * publishes a failure or passes the data to buildPlatformMaps. buildPlatformMaps builds one map
 * per platform kind, merges them through mergePlatforms, fills in the student's identifiers and
 * publishes the result. The same pass refills selectedPlatformsList with copies of the map keys.
 * saveStudentPlatforms is independent: it sends the given inputs as a mutation and reports the
 * outcome on its own LiveData.
 */
package com.talmeto.teachers.teachers.viewModels

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.entities.ContactsAndClassesPlatforms
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.AnalyticsPage
import unnamed.ApiResult
import unnamed.BaseViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.LoadResult2
import unnamed.MutationRepository
import unnamed.QueryRepository
import unnamed.StringRes
import unnamed.UserClassPlatformInput
import unnamed.UserContactPlatformInput
import unnamed.UserContactsAndClassesPlatformsQuery.Data
import unnamed.UserContactsAndClassesPlatformsQuery.Teacher2
import unnamed.exhaustive
import unnamed.get
import unnamed.mutate

/**
 * The analytics instance is used only by trackPageEvent.
 */
class UserContactInfoViewModel(private val analytics: Analytics) : BaseViewModel() {
    /**
     * Starts as Loading. Each load moves it to Progress2 with 0 progress, then to Success or
     * Failure.
     */
    private val platformsState =
        MutableLiveData<LoadResult2<Unit, Map<ContactsAndClassesPlatforms, List<Teacher2>>, ErrorMessage>>(
            LoadResult2.Loading()
        )
    val platformsLiveData: LiveData<LoadResult2<Unit, Map<ContactsAndClassesPlatforms, List<Teacher2>>, ErrorMessage>> get() = platformsState

    /**
     * Public and mutable. Only buildPlatformMaps fills it, after a successful non-empty load,
     * using copies of the map keys, so editing these entries leaves the published keys untouched.
     */
    val selectedPlatformsList = arrayListOf<ContactsAndClassesPlatforms>()

    /**
     * Starts as Loading. Each save moves it to Progress2, then to Success or Failure.
     */
    private val saveResultState =
        MutableLiveData<LoadResult2<Unit, Unit, ErrorMessage>>(LoadResult2.Loading())
    val saveResultLiveData: LiveData<LoadResult2<Unit, Unit, ErrorMessage>> get() = saveResultState

    fun saveStudentPlatforms(
        clientMutationId: String,
        studentContactPlatforms: List<UserContactPlatformInput>,
        studentClassPlatforms: List<UserClassPlatformInput>,
    ) {
        // Runs on Main so the progress value is set synchronously before the mutation starts; only
        // the network call moves to IO.
        viewModelScope.launch(Dispatchers.Main) {
            saveResultState.value = LoadResult2.Progress2(Unit, 0f)

            val mutationResult = withContext(Dispatchers.IO) {
                MutationRepository.instance.updateStudentPlatforms(
                    clientMutationId = clientMutationId,
                    studentContactPlatforms = studentContactPlatforms,
                    studentClassPlatforms = studentClassPlatforms
                ).mutate()
            }

            // Connection failures become NetworkError, while server and GraphQL errors both become
            // UnknownError. Results go out through postValue, so observers see them on a later
            // main-thread pass rather than at once.
            when (mutationResult) {
                is ApiResult.Error.Failure.Connection -> saveResultState.postValue(
                    LoadResult2.Failure(
                        Unit,
                        ErrorMessage.NetworkError()
                    )
                )
                is ApiResult.Error.Failure.Server, is ApiResult.Error.Graphql -> saveResultState.postValue(
                    LoadResult2.Failure(
                        Unit,
                        ErrorMessage.UnknownError()
                    )
                )
                is ApiResult.Success -> saveResultState.postValue(
                    LoadResult2.Success(
                        Unit,
                        Unit
                    )
                )
            }.exhaustive
        }
    }

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }

    /**
     * Safe to call again to reload. Each call resets the state to progress and, on a usable
     * result, clears and refills selectedPlatformsList.
     */
    fun loadStudentPlatforms() {
        viewModelScope.launch(Dispatchers.Main) {
            platformsState.value = LoadResult2.Progress2(Unit, 0f)

            val userContactsAndClassesPlatformsResult = withContext(Dispatchers.IO) {
                QueryRepository.instance.userContactsAndClassesPlatforms().get()
            }

            // Only the success branch goes on; buildPlatformMaps sets the final state itself,
            // including the empty-data failure.
            when (userContactsAndClassesPlatformsResult) {
                is ApiResult.Success -> {
                    val allPlatformsResponse = userContactsAndClassesPlatformsResult.data
                    buildPlatformMaps(allPlatformsResponse)
                }
                is ApiResult.Error.Failure.Connection -> {
                    platformsState.value = LoadResult2.Failure(
                        Unit,
                        ErrorMessage.NetworkError()
                    )
                    return@launch
                }

                is ApiResult.Error.Failure.Server, is ApiResult.Error.Graphql -> {
                    platformsState.value = LoadResult2.Failure(
                        Unit,
                        ErrorMessage.UnknownError()
                    )
                    return@launch
                }
            }.exhaustive
        }
    }

    /**
     * Keys are built here with an empty identifier; the student's real identifier is set on the
     * merged keys afterwards.
     */
    private fun buildPlatformMaps(allPlatformsResponse: Data) {

        // Each teacher is taken once; every platform of the teacher is paired with that teacher
        val platformsMapByClasses = allPlatformsResponse.user.contracts?.nodes
            .orEmpty()
            .asSequence()
            .distinctBy { it.teacher.id }
            .map { contract ->
                contract.teacher.user.fragments.userContactInfo.userClassPlatforms
                    .orEmpty()
                    .map { classElement ->
                        ContactsAndClassesPlatforms(
                            platformId = classElement.classPlatform.id,
                            platformName = classElement.classPlatform.name,
                            identifier = "",
                            platformType = ContactsAndClassesPlatforms.PlatformType.CLASS
                        ) to contract.teacher
                    }
            }
            .flatten()
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })

        // Same steps as the class map, but over each teacher's contact platforms.
        val platformsMapByContacts = allPlatformsResponse.user.contracts?.nodes.orEmpty()
            .asSequence()
            .distinctBy { it.teacher.id }
            .map { contract ->
                contract.teacher.user.fragments.userContactInfo.userContactPlatforms
                    .orEmpty()
                    .map { contact ->
                        ContactsAndClassesPlatforms(
                            platformId = contact.contactPlatform.id,
                            platformName = contact.contactPlatform.name,
                            identifier = "",
                            platformType = ContactsAndClassesPlatforms.PlatformType.CONTACT
                        ) to contract.teacher
                    }
            }
            .flatten()
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })

        // Both maps are empty when no teacher offers a platform of either kind, including when the
        // user has no contracts. This ends as EmptyError even if the student has platforms of
        // their own.
        if (platformsMapByClasses.isEmpty() && platformsMapByContacts.isEmpty()) {
            platformsState.value = LoadResult2.Failure(
                Unit,
                ErrorMessage.EmptyError()
            )
            return
        }

        // The contact map goes in as the first argument, so when a contact and a class platform
        // share a platform id, the contact key is kept and the class teachers are appended after
        // the contact teachers.
        val mergedPlatformsMap = mergePlatforms(
            classPlatforms = platformsMapByContacts,
            contactPlatforms = platformsMapByClasses
        )

        // These are the student's own platforms, which carry the identifiers to copy onto the
        // merged keys.
        val classPlatforms = allPlatformsResponse.user.fragments.userContactInfo.userClassPlatforms.orEmpty()
            .map { it ->
                ContactsAndClassesPlatforms(
                    platformId = it.classPlatform.id,
                    platformName = it.classPlatform.name,
                    identifier = it.identifier,
                    platformType = ContactsAndClassesPlatforms.PlatformType.CLASS
                )
            }
        val contactPlatforms = allPlatformsResponse.user.fragments.userContactInfo.userContactPlatforms.orEmpty()
            .map { it ->
                ContactsAndClassesPlatforms(
                    platformId = it.contactPlatform.id,
                    platformName = it.contactPlatform.name,
                    identifier = it.identifier,
                    platformType = ContactsAndClassesPlatforms.PlatformType.CONTACT
                )
            }

        // Class platforms come first, so when a class and a contact platform share an id, the
        // class identifier is the one found.
        val allPlatforms = classPlatforms + contactPlatforms

        // Fill in the user's own identifier for every platform offered by the teachers
        mergedPlatformsMap.entries.forEach {
            // Matched by platform id only, first hit wins. If the user has no platform of that
            // id, the key gets an empty identifier.
            val identifier = allPlatforms.find { platform ->
                platform.platformId == it.key.platformId
            }?.identifier ?: ""

            // This mutates the key objects held in mergedPlatformsMap, so the published map
            // carries the identifiers without being rebuilt.
            it.key.identifier = identifier
        }

        selectedPlatformsList.apply {
            clear()
            // The copies are taken after the identifiers are set, so each copy starts with the
            // student's identifier.
            addAll(mergedPlatformsMap.keys.toList().map { it.copy() })
        }

        platformsState.value = LoadResult2.Success(
            Unit,
            mergedPlatformsMap
        )
    }

    /**
     * Starts from the first map and folds in the second, matching keys by platformId instead of
     * full equality. A new id is added as it is. For a known id, the first matching key keeps its
     * place, and its teacher list becomes its own teachers followed by the new ones, with
     * duplicates by teacher id removed. Example: first {P1→[A]} and second {P1→[A,B], P2→[C]} give
     * {P1→[A,B], P2→[C]}, where P1 is the first map's key object.
     */
    private fun mergePlatforms(
        classPlatforms: Map<ContactsAndClassesPlatforms, List<Teacher2>>,
        contactPlatforms: Map<ContactsAndClassesPlatforms, List<Teacher2>>
    ): Map<ContactsAndClassesPlatforms, List<Teacher2>> {
        val mergedPlatforms = mutableMapOf<ContactsAndClassesPlatforms, List<Teacher2>>()

        mergedPlatforms.putAll(classPlatforms)

        contactPlatforms.entries.forEach { nextEntry ->

            if (mergedPlatforms.none { it.key.platformId == nextEntry.key.platformId }) {
                mergedPlatforms[nextEntry.key] = nextEntry.value
            } else {
                // The !! cannot fail because the check above has just confirmed that a key with
                // this id exists.
                val foundPlatform = mergedPlatforms.toList()
                    .find { it.first.platformId == nextEntry.key.platformId }!!

                mergedPlatforms[foundPlatform.first] = (foundPlatform.second + nextEntry.value).distinctBy { it.id }
            }
        }

        return mergedPlatforms
    }

    /**
     * Wraps a string resource id. EmptyError and UnknownError point to the same resource, so the
     * user sees the same text for both.
     */
    sealed class ErrorMessage(private val errorMessageResId: Int) {
        class EmptyError : ErrorMessage(StringRes.err_internal)
        class NetworkError : ErrorMessage(StringRes.err_connect)
        class UnknownError : ErrorMessage(StringRes.err_internal)

        /**
         * The string is resolved only when the message is requested, so it follows the Resources
         * passed in at that time.
         */
        fun getMessage(resources: Resources): CharSequence = resources.getString(errorMessageResId)
    }
}
