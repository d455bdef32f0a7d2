/*
 * After an image request succeeds, marks its bitmap as not valid in the reference counter;
 * non-bitmap drawables are skipped.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable

class BitmapReferenceRecorder(private val referenceCounter: ReferenceCounter) : ImageRequestListener() {
    override suspend fun onResult(result: SuccessImageResult) {
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap

        bitmap?.let { referenceCounter.setValid(it, false) }
    }
}
