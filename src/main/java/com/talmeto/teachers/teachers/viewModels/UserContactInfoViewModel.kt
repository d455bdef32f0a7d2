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
import unnamed.LoadResult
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

class UserContactInfoViewModel(private val analytics: Analytics) : BaseViewModel() {
    private val platformsState =
        MutableLiveData<LoadResult<Unit, Map<ContactsAndClassesPlatforms, List<Teacher2>>, ErrorMessage>>(
            LoadResult.Loading()
        )
    val platformsLiveData: LiveData<LoadResult<Unit, Map<ContactsAndClassesPlatforms, List<Teacher2>>, ErrorMessage>> get() = platformsState

    /**
     * Public and mutable. Each successful load replaces its contents.
     */
    val selectedPlatformsList = arrayListOf<ContactsAndClassesPlatforms>()

    private val saveResultState =
        MutableLiveData<LoadResult<Unit, Unit, ErrorMessage>>(LoadResult.Loading())
    val saveResultLiveData: LiveData<LoadResult<Unit, Unit, ErrorMessage>> get() = saveResultState

    fun saveStudentPlatforms(
        clientMutationId: String,
        studentContactPlatforms: List<UserContactPlatformInput>,
        studentClassPlatforms: List<UserClassPlatformInput>,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Progress is published before the request, so observers can leave the initial Loading
            // state.
            saveResultState.value = LoadResult.Progress(Unit, 0f)

            val mutationResult = withContext(Dispatchers.IO) {
                MutationRepository.instance.updateStudentPlatforms(
                    clientMutationId = clientMutationId,
                    studentContactPlatforms = studentContactPlatforms,
                    studentClassPlatforms = studentClassPlatforms
                ).mutate()
            }

            // A cached result counts as a successful save, the same as a fresh one.
            when (mutationResult) {
                is ApiResult.Error.Empty -> saveResultState.postValue(
                    LoadResult.Failure(
                        Unit,
                        ErrorMessage.EmptyError()
                    )
                )
                is ApiResult.Error.Network -> saveResultState.postValue(
                    LoadResult.Failure(
                        Unit,
                        ErrorMessage.NetworkError()
                    )
                )
                is ApiResult.Error.Unknown -> saveResultState.postValue(
                    LoadResult.Failure(
                        Unit,
                        ErrorMessage.UnknownError()
                    )
                )
                is ApiResult.Success, is ApiResult.Cached -> saveResultState.postValue(
                    LoadResult.Success(
                        Unit,
                        Unit
                    )
                )
            }.exhaustive
        }
    }

    fun trackPageEvent(pageEvent: AnalyticsPage) {
        analytics.track(pageEvent)
    }

    fun loadStudentPlatforms() {
        viewModelScope.launch(Dispatchers.Main) {
            platformsState.value = LoadResult.Progress(Unit, 0f)

            val userContactsAndClassesPlatformsResult = withContext(Dispatchers.IO) {
                QueryRepository.instance.userContactsAndClassesPlatforms().get()
            }

            when (userContactsAndClassesPlatformsResult) {
                is ApiResult.Success -> {
                    val allPlatformsResponse = userContactsAndClassesPlatformsResult.item
                    buildPlatformMaps(allPlatformsResponse)
                }
                is ApiResult.Cached -> {
                    // Cached data is handled exactly like a fresh response.
                    val allPlatformsResponse = userContactsAndClassesPlatformsResult.data
                    buildPlatformMaps(allPlatformsResponse)
                }
                is ApiResult.Error.Network -> {
                    platformsState.value = LoadResult.Failure(
                        Unit,
                        ErrorMessage.NetworkError()
                    )
                    return@launch
                }

                is ApiResult.Error.Unknown, is ApiResult.Error.Empty -> {
                    // An empty response is reported as an unknown error on load. EmptyError on
                    // load comes only from buildPlatformMaps.
                    platformsState.value = LoadResult.Failure(
                        Unit,
                        ErrorMessage.UnknownError()
                    )
                    return@launch
                }
            }.exhaustive
        }
    }

    private fun buildPlatformMaps(allPlatformsResponse: Data) {

        // Each teacher is taken once; every platform of the teacher is paired with that teacher
        val platformsMapByClasses = allPlatformsResponse.user.contracts?.nodes
            .orEmpty()
            .asSequence()
            .distinctBy { it.teacher.id }
            .map { contract ->
                contract.teacher.user.fragments.platforms.classes
                    .orEmpty()
                    .filterNotNull()
                    .map { classElement ->
                        ContactsAndClassesPlatforms(
                            platformId = "",
                            platformName = classElement.fragments.userPlatform.platform.name,
                            identifier = classElement.fragments.userPlatform.platform.type,
                            platformType = ContactsAndClassesPlatforms.PlatformType.CLASS
                        ) to contract.teacher
                    }
            }
            .flatten()
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })

        val platformsMapByContacts = allPlatformsResponse.user.contracts?.nodes.orEmpty()
            .asSequence()
            .distinctBy { it.teacher.id }
            .map { contract ->
                contract.teacher.user.fragments.platforms.contacts
                    .orEmpty()
                    .filterNotNull()
                    .map { contact ->
                        ContactsAndClassesPlatforms(
                            platformId = "",
                            platformName = contact.fragments.userPlatform.platform.name,
                            identifier = contact.fragments.userPlatform.platform.type,
                            platformType = ContactsAndClassesPlatforms.PlatformType.CONTACT
                        ) to contract.teacher
                    }
            }
            .flatten()
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })

        // Fails with EmptyError when no teacher offers any platform, even if the user has
        // platforms of their own.
        if (platformsMapByClasses.isEmpty() && platformsMapByContacts.isEmpty()) {
            platformsState.value = LoadResult.Failure(
                Unit,
                ErrorMessage.EmptyError()
            )
            return
        }

        // The contact map goes in as the first argument, so when a contact and a class platform
        // share an identifier, the contact key is kept and the class teachers are appended after
        // the contact teachers.
        val mergedPlatformsMap = mergePlatforms(
            classPlatforms = platformsMapByContacts,
            contactPlatforms = platformsMapByClasses
        )

        // The user's own platforms are the only source of real platform ids. They are used just
        // for the id lookup below and never become keys of the emitted map.
        val classPlatforms = allPlatformsResponse.user.fragments.platforms.classes.orEmpty()
            .filterNotNull()
            .map { it ->
                ContactsAndClassesPlatforms(
                    platformId = it.fragments.userPlatform.id,
                    platformName = it.fragments.userPlatform.platform.name,
                    identifier = it.fragments.userPlatform.platform.type,
                    platformType = ContactsAndClassesPlatforms.PlatformType.CLASS
                )
            }
        val contactPlatforms = allPlatformsResponse.user.fragments.platforms.contacts.orEmpty()
            .filterNotNull()
            .map { it ->
                ContactsAndClassesPlatforms(
                    platformId = it.fragments.userPlatform.id,
                    platformName = it.fragments.userPlatform.platform.name,
                    identifier = it.fragments.userPlatform.platform.type,
                    platformType = ContactsAndClassesPlatforms.PlatformType.CONTACT
                )
            }

        // Class platforms come before contacts, so the lookup below takes the class entry when an
        // identifier appears in both lists.
        val allPlatforms = classPlatforms + contactPlatforms

        // Fill in the user's own platform id for every platform offered by the teachers
        mergedPlatformsMap.entries.forEach {
            // Matched by identifier only, first hit wins. If the user has no platform of that
            // identifier, the key gets an empty id.
            val platformId = allPlatforms.find { platform ->
                platform.identifier == it.key.identifier
            }?.platformId ?: ""

            it.key.platformId = platformId
        }

        // Rebuilt on each successful load. It starts with every merged platform, holding copy()
        // results rather than the map keys.
        selectedPlatformsList.apply {
            clear()
            addAll(mergedPlatformsMap.keys.toList().map { it.copy() })
        }

        platformsState.value = LoadResult.Success(
            Unit,
            mergedPlatformsMap
        )
    }

    /**
     * Combines two platform-to-teacher maps, matching keys by identifier only. Entries of the
     * first map are inserted first, and on a match the first-inserted key is kept. Example: first
     * map X→[B, C], second map X→[A, B] gives one key X→[B, C, A] after dedup by teacher id.
     */
    private fun mergePlatforms(
        classPlatforms: Map<ContactsAndClassesPlatforms, List<Teacher2>>,
        contactPlatforms: Map<ContactsAndClassesPlatforms, List<Teacher2>>
    ): Map<ContactsAndClassesPlatforms, List<Teacher2>> {
        val mergedPlatforms = mutableMapOf<ContactsAndClassesPlatforms, List<Teacher2>>()

        mergedPlatforms.putAll(classPlatforms)

        contactPlatforms.entries.forEach { nextEntry ->

            if (mergedPlatforms.none { it.key.identifier == nextEntry.key.identifier }) {
                mergedPlatforms[nextEntry.key] = nextEntry.value
            } else {
                // A match must exist here because none() returned false on the same map.
                val foundPlatform = mergedPlatforms.toList()
                    .find { it.first.identifier == nextEntry.key.identifier }!!

                mergedPlatforms[foundPlatform.first] = (foundPlatform.second + nextEntry.value).distinctBy { it.id }
            }
        }

        return mergedPlatforms
    }

    /**
     * EmptyError and UnknownError share the same message text. Only the subclass tells them apart.
     */
    sealed class ErrorMessage(private val errorMessageResId: Int) {
        class EmptyError : ErrorMessage(StringRes.err_internal)
        class NetworkError : ErrorMessage(StringRes.err_connect)
        class UnknownError : ErrorMessage(StringRes.err_internal)

        fun getMessage(resources: Resources): CharSequence = resources.getString(errorMessageResId)
    }
}
