package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The Academy's errors that the main screen shows as a snackbar, each handed over once.
 */
object AcademyErrors {
    class AcademyError(@StringRes val messageResId: Int, val teacherName: String?)

    private val errorEvents = MutableLiveData<Event<AcademyError>>()

    fun getErrorEvents(): LiveData<Event<AcademyError>> = errorEvents
}
