/*
 * Sends the subtitle with the token as a bearer header, using correctSubtitle for a correction and
 * addSubtitle otherwise. The call is enqueued asynchronously, and SubmitCallback gets the same
 * correction and analytics flags to handle the outcome.
 */
package com.fennenex.player.letras.videocontribsubtitle

import com.fennenex.player.letras.backend.api.ContribApi
import com.fennenex.player.letras.backend.api.objs.SubtitleBase

class SubmitRequest(
    private val isCorrection: Boolean,
    private val token: String,
    private val subtitle: SubtitleBase,
    private val activity: ContribVideoSubtitleActivity,
    private val analyticsFlag: Boolean
) : (ContribApi.ContribEndpoints) -> Unit {
    override fun invoke(contribApi: ContribApi.ContribEndpoints) {
        (if (isCorrection) {
            contribApi.correctSubtitle(ContribApi.bearerToken(token), subtitle)
        } else {
            contribApi.addSubtitle(ContribApi.bearerToken(token), subtitle)
        }).enqueue(
                SubmitCallback(activity, isCorrection, analyticsFlag)
            )
    }
}
