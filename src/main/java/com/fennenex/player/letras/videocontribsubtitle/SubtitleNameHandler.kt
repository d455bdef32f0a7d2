/*
 * Stores the fetched title and releases the latch; the error is ignored, so a failed fetch leaves
 * a null title.
 */
package com.fennenex.player.letras.videocontribsubtitle

import com.fennenex.player.letras.backend.retrofit.RetrofitError
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

class SubtitleNameHandler(
    private val nameRef: Ref.ObjectRef<String?>,
    private val latch: CountDownLatch
) : (String?, RetrofitError?) -> Unit {
    override fun invoke(title: String?, error: RetrofitError?) {
        nameRef.element = title
        latch.countDown()
    }
}
