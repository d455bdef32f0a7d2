/*
 * Loads two sets of contact and class platforms for a teacher, copies identifiers from one set
 * into the other, and saves edited platforms through a mutation whose returned ids are checked.
 * Each public call starts on the main dispatcher and runs its repository request on the IO
 * dispatcher. It then turns the ApiResult subtype into a LoadResult2 in its own LiveData. A
 * successful load refills the platforms list, which callers read and edit before saving, and a
 * failed load leaves that list unchanged.
 */
package com.talmeto.teachers.teachers.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.entities.ContactsAndClassesPlatforms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.ApiResult
import unnamed.LoadResult2
import unnamed.MutationRepository
import unnamed.QueryRepository
import unnamed.StudentAndTeacherContactsQuery
import unnamed.UpdateStudentPlatformsMutation
import unnamed.UserClassPlatformInput
import unnamed.UserContactPlatformInput
import unnamed.exhaustive
import unnamed.get
import unnamed.mutate

class ContactInfoViewModel(
    private val analytics: Analytics
) : ViewModel() {
    /**
     * Holds copies of the platforms listed under data.teacher.user, with the identifiers merged in
     * by the last successful load.
     */
    val platforms = arrayListOf<ContactsAndClassesPlatforms>()

    private val _platformsState =
        MutableLiveData<LoadResult2<Unit, PlatformsPayLoad, Error>>(LoadResult2.Loading())
    private val _saveResult =
        MutableLiveData<LoadResult2<Unit, Pair<String?, String?>, Error>>(LoadResult2.Loading())

    val platformsState: LiveData<LoadResult2<Unit, PlatformsPayLoad, Error>>
        get() = _platformsState
    val saveResult: LiveData<LoadResult2<Unit, Pair<String?, String?>, Error>>
        get() = _saveResult

    fun loadStudentAndTeacherPlatforms(teacherId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            _platformsState.value = LoadResult2.Progress2(Unit, 0f)

            val apiResult = withContext(Dispatchers.IO) {
                QueryRepository.studentAndTeacherContacts(teacherId).get()
            }

            // A GraphQL error that still carries data is handled like a success. Without data, the
            // load reports SERVER, while the save path reports GENERIC for the same case.
            when (apiResult) {
                is ApiResult.Success -> updatePlatformsState(apiResult.data)
                is ApiResult.Error.Graphql.WithData -> updatePlatformsState(apiResult.data)
                is ApiResult.Error.Failure.Connection -> {
                    _platformsState.value = LoadResult2.Failure(Unit, error = Error.NO_INTERNET)
                    return@launch
                }
                is ApiResult.Error.Failure.Server,
                is ApiResult.Error.Graphql.WithoutData -> {
                    _platformsState.value = LoadResult2.Failure(Unit, error = Error.SERVER)
                    return@launch
                }
            }.exhaustive
        }
    }

    fun saveStudentPlatforms(
        clientMutationId: String,
        studentContactPlatforms: List<UserContactPlatformInput>,
        studentClassPlatforms: List<UserClassPlatformInput>
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            _saveResult.value = LoadResult2.Progress2(Unit, 0f)

            val apiResult = withContext(Dispatchers.IO) {
                MutationRepository.updateStudentPlatforms(clientMutationId, studentContactPlatforms, studentClassPlatforms)
                        .mutate()
            }

            // Unlike the load, these results go through postValue, so observers receive them on a
            // later main-thread pass rather than at once.
            when (apiResult) {
                is ApiResult.Success -> verifySaveResponse(apiResult.data, clientMutationId)
                is ApiResult.Error.Graphql.WithData -> verifySaveResponse(apiResult.data, clientMutationId)
                is ApiResult.Error.Failure.Server -> _saveResult.postValue(LoadResult2.Failure(Unit, error = Error.SERVER))
                is ApiResult.Error.Failure.Connection -> _saveResult.postValue(LoadResult2.Failure(Unit, error = Error.NO_INTERNET))
                is ApiResult.Error.Graphql.WithoutData -> _saveResult.postValue(LoadResult2.Failure(Unit, error = Error.GENERIC))
            }.exhaustive
        }
    }

    fun logPageEvent(pageEvent: AnalyticsEvent) {
        analytics.onEvent(pageEvent)
    }

    /**
     * Starts every entry from data.teacher.user with an empty identifier and treats a null list in
     * either set as empty.
     */
    private fun updatePlatformsState(data: StudentAndTeacherContactsQuery.Data) {
        val studentClassPlatforms = data.teacher
            .user
            .fragments
            .userContactInfo
            .userClassPlatforms
            ?.map { ContactsAndClassesPlatforms("", it.classPlatform.id, it.classPlatform.name, ContactsAndClassesPlatforms.PlatformType.CLASS) }
            ?: emptyList()
        val studentContactPlatforms = data.teacher.user.fragments.userContactInfo.userContactPlatforms
            ?.map { ContactsAndClassesPlatforms("", it.contactPlatform.id, it.contactPlatform.name, ContactsAndClassesPlatforms.PlatformType.CONTACT) }
            ?: emptyList()

        // With nothing listed under data.teacher.user the load fails, and platforms keeps its
        // earlier entries.
        if (studentClassPlatforms.isEmpty() && studentContactPlatforms.isEmpty()) {
            _platformsState.value = LoadResult2.Failure(Unit, error = Error.GENERIC)
            return
        }

        val fixedStudentPlatforms = studentContactPlatforms + studentClassPlatforms

        val teacherClassPlatforms = data.user
            .fragments
            .userContactInfo
            .userClassPlatforms
            ?.map { ContactsAndClassesPlatforms(it.identifier, it.classPlatform.id, it.classPlatform.name, ContactsAndClassesPlatforms.PlatformType.CLASS) }
            ?: emptyList()

        val teacherContactPlatforms = data.user
            .fragments
            .userContactInfo
            .userContactPlatforms
            ?.map { ContactsAndClassesPlatforms(it.identifier, it.contactPlatform.id, it.contactPlatform.name, ContactsAndClassesPlatforms.PlatformType.CONTACT) }
            ?: emptyList()

        // Class entries come first, so a name that is both a class and a contact platform takes
        // the class identifier below. For example, class "X" with "c1" and contact "X" with "k1"
        // give "c1".
        val teacherPlatforms = teacherClassPlatforms + teacherContactPlatforms

        // Each student platform takes the teacher's identifier for the same platform, or "" if the teacher has none
        fixedStudentPlatforms.forEach { platform1 ->
            val identifier =
                teacherPlatforms.firstOrNull { platform2 -> platform2.platformName == platform1.platformName }?.identifier
            platform1.identifier = identifier ?: ""
        }

        platforms.clear()
        // Stores copies, so edits made to platforms don't reach the objects held in the emitted
        // payload.
        platforms.addAll(fixedStudentPlatforms.map { it.copy() })

        // The payload's studentPlatforms field gets the data.user set, and its teacherPlatforms
        // field gets the merged data.teacher.user set.
        _platformsState.value = LoadResult2.Success(
            Unit,
            PlatformsPayLoad(
                studentPlatforms = teacherPlatforms,
                teacherPlatforms = fixedStudentPlatforms
            )
        )
    }

    private fun verifySaveResponse(
        data: UpdateStudentPlatformsMutation.Data,
        owner: String
    ) {
        val clientId = data.updateUserContactPlatform?.clientMutationID
        val responseId = data.updateUserClassPlatform?.clientMutationID

        // Succeeds only when both parts return the same id and it equals the one sent. For
        // example, sending "a" with "a" and "a" returned gives Success("a" to "a"), while "a" and
        // null, or null and null, give GENERIC.
        if (clientId == responseId && owner == clientId) {
            _saveResult.postValue(LoadResult2.Success(Unit, clientId to responseId))
        } else {
            _saveResult.postValue(LoadResult2.Failure(Unit, error = Error.GENERIC))
        }
    }

    data class PlatformsPayLoad(
        val studentPlatforms: List<ContactsAndClassesPlatforms>,
        val teacherPlatforms: List<ContactsAndClassesPlatforms>
    )

    /**
     * GENERIC covers empty loads, mismatched save ids and save-time GraphQL errors without data.
     */
    enum class Error {
        NO_INTERNET,
        SERVER,
        GENERIC
    }
}
