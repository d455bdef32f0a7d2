package unnamed

import android.content.Intent

/** Intents of the courses' screens: the exercise round opens over the screen that asks for its result. */
object IntentHelpers {
    fun withFlags(intent: Intent): Intent = intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
}
