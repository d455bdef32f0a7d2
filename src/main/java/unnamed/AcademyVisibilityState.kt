package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Remote config's "letras_academy_framework_enabled": whether the Academy framework shows for all,
 * and which groups (logged-in moderators, teachers, subscribers, users with active contracts) see
 * it when it does not.
 */
data class AcademyVisibilityState(
    @SerializedName("is_enabled") val isVisible: Boolean,
    @SerializedName("is_enabled_for_moderators") val isLoggedIn: Boolean,
    @SerializedName("is_enabled_for_teachers") val needsTeacherCheck: Boolean,
    @SerializedName("is_enabled_for_subscribers") val isPremium: Boolean,
    @SerializedName("is_enabled_for_users_with_active_contracts") val isSubscribed: Boolean,
) {
    companion object {
        /**
         * An unreadable value leaves every group out.
         */
        fun parse(json: String): AcademyVisibilityState =
            try {
                GsonBuilder().create().fromJson(json, AcademyVisibilityState::class.java)!!
            } catch (e: Exception) {
                AcademyVisibilityState(
                    isVisible = false,
                    isLoggedIn = false,
                    needsTeacherCheck = false,
                    isPremium = false,
                    isSubscribed = false
                )
            }
    }
}
