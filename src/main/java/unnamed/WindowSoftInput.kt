package unnamed

import android.view.Window

/** The window's current soft-input mode, so a screen can put it back when it leaves. */
fun Window.getSoftInputMode(): Int = attributes.softInputMode
