package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The signed-in user's favourite teachers: the value the server gave with a teacher, overridden by
 * the toggles sent since (FavoriteTeacher mutation). Screens observe the changed teachers by id.
 */
object UserFavoriteState {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val changed = mutableMapOf<String, Boolean>()
    private val updates = MutableLiveData<Map<String, Boolean>>(emptyMap())

    fun getUpdates(): LiveData<Map<String, Boolean>> = updates

    fun isFavorite(teacher: TeacherBasicData): Boolean = changed[teacher.id] ?: teacher.isFavorite

    /** Toggles the teacher on the server; the callback gets the stored value once it answers. */
    fun setFavorite(teacher: TeacherBasicData, callback: (Boolean) -> Unit) {
        scope.launch {
            val result = FavoriteTeacherMutation(UUID.randomUUID().toString(), teacher.id).mutate()
            if (result is ApiResult.Success) {
                val isFavorite = result.data.favoriteTeacher?.favoriteTeacher?.teacher?.isFavorite ?: return@launch
                changed[teacher.id] = isFavorite
                updates.value = mapOf(teacher.id to isFavorite)
                callback(isFavorite)
            }
        }
    }
}
