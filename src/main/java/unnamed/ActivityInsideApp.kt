package unnamed

import android.app.Activity

/** False for the screens an ad SDK opens over the app (their classes live in the SDK's package). */
fun Activity.isInsideLetrasApp(): Boolean = !javaClass.name.startsWith("com.google.android.gms.ads")
