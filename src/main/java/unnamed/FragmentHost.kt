package unnamed

import android.content.Intent

/** A fragment that gets its activity's results through [ListenerHost]. */
interface FragmentHost {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
