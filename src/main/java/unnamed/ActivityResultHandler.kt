package unnamed

import android.content.Intent

/** A sign-in flow that an activity result finishes (Google or Facebook). */
interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** The flow is over; nothing more is expected from it. */
    fun onCompleted() {}
}
