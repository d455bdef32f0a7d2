package unnamed

import android.content.Intent

/**
 * Receives activity results. data may be null, as in the platform callback.
 */
interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onCompleted()
}
