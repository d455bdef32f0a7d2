package com.fennenex.player.letras.CustomViews

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The field lets a hardware keyboard's keys through to it; only back is taken before the input method. */
@RunWith(RobolectricTestRunner::class)
class CustomEditTextTest {

    @Test
    fun aHardwareKeyTypesItsLetterInTheField() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = CustomEditText(activity).also { activity.setContentView(it); it.requestFocus() }
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.window.decorView
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val key = KeyEvent(action, KeyEvent.KEYCODE_A)
            // As the window does: the pre-IME stage first, then, when it left the key, its dispatch.
            if (!window.dispatchKeyEventPreIme(key)) window.dispatchKeyEvent(key)
        }

        assertEquals("a", field.text.toString())
    }
}
