/*
 * Handles the subtitle submission response, and only HTTP 201 counts as success. On success it
 * marks the activity as submitted, stores the edited subtitle locally as pending, opens the
 * feedback screen with the user name and finishes. A 403 reports SUBTITLE_ALREADY_SENT with an
 * analytics event; any other code, or a failed call, reports SUBMISSION_FAILED.
 */
package com.fennenex.player.letras.videocontribsubtitle

import android.util.Log
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.backend.analytics.ContribAnalytics
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.enums.SubtitleStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody
import unnamed.SubtitleDatabaseHelper

class SubmitCallback(
    private val activity: ContribVideoSubtitleActivity,
    private val isCorrection: Boolean,
    private val analyticsFlag: Boolean
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.d(ContribVideoSubtitleActivity.TAG, "Retrofit VideoSubtitle submit call Error, " + t.stackTrace)
        activity.onErrorOccurred(ContribVideoSubtitleActivity.Error.SUBMISSION_FAILED)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val errorCode = response.code()
        // Other 2xx codes, such as 200, also take this error path.
        if (errorCode != 201) {
            Log.d(ContribVideoSubtitleActivity.TAG, "Failure to submit subtitle, errorCode:$errorCode")
            if (errorCode == 403) {
                activity.onErrorOccurred(ContribVideoSubtitleActivity.Error.SUBTITLE_ALREADY_SENT)
                ContribAnalytics.sendSubtitleAlreadySentEvent()
            } else {
                activity.onErrorOccurred(ContribVideoSubtitleActivity.Error.SUBMISSION_FAILED)
            }
            return
        }
        activity.subtitleSubmitted = true
        val editor: LyricsSubtitleEditor = activity.adapterController
        // If the editor builds nothing, no local row is written, but the success flow still goes
        // on.
        val first = editor.buildEditedSubtitle()?.first
        if (first != null) {
            first.submissionTime = System.currentTimeMillis()
            first.status = SubtitleStatus.PENDING
            first.userId = CCIDManager.userId
            AsyncQuery.execute(SubtitleDatabaseHelper.upsertSubtitle(first))
        }
        // A null user name throws here, after the local upsert but before the feedback screen
        // opens and the activity finishes.
        val userName = CCIDManager.userName
            ?: throw RuntimeException("CCID user name is null")
        ContribVideoSubtitleFeedbackActivity.start(activity, userName)
        activity.sendContribVideoSubtitleSentEvent(activity, isCorrection, analyticsFlag)
        activity.finish()
    }
}
