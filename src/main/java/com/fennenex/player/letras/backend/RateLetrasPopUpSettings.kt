/*
 * Holds the timing rules for the rate popup, read from a JSON object with Gson. Each of the four
 * CoolDown fields is converted by the CoolDown adapter named on it, while the count is read as a
 * plain Int. Callers build an instance only through parse.
 */
package com.fennenex.player.letras.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter
import unnamed.CoolDown

data class RateLetrasPopUpSettings(
    @SerializedName("waiting_time_in_days_when_user_click_in_the_reject_button")
    @JsonAdapter(CoolDown.DaysJsonAdapter::class)
    val popUpRejectionCoolDown: CoolDown,
    @SerializedName("waiting_time_in_days_when_user_click_outside_modal")
    @JsonAdapter(CoolDown.DaysJsonAdapter::class)
    val popUpCancellationCoolDown: CoolDown,
    @SerializedName("waiting_time_in_days_when_modal_is_rejected_too_many_times")
    @JsonAdapter(CoolDown.DaysJsonAdapter::class)
    val popUpSpammingCoolDown: CoolDown,
    @SerializedName("min_waiting_time_in_minutes_at_the_lyrics_screen")
    @JsonAdapter(CoolDown.MinutesJsonAdapter::class)
    val minLyricsViewingDuration: CoolDown,
    @SerializedName("limit_of_rejections_count")
    val maxPopupPresentationsCount: Int
) {
    companion object {
        val TAG = RateLetrasPopUpSettings::class.java.simpleName

        /**
         * lazy delays building the Gson instance until gson is first read, then reuses that
         * instance on every later call.
         */
        private val gsonLazy = lazy { GsonBuilder().create() }
        val gson: Gson get() = gsonLazy.value

        /**
         * Gson throws a JsonSyntaxException when jsonStr is not well-formed JSON, so callers must
         * handle that failure.
         */
        fun parse(jsonStr: String): RateLetrasPopUpSettings {
            return gson.fromJson(jsonStr, RateLetrasPopUpSettings::class.java)
        }
    }
}
