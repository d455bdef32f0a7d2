package com.fennenex.player.letras.activities

import android.widget.TextView
import com.fennenex.player.letras.R
import com.google.firebase.FirebaseApp
import java.nio.file.Files
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The contact form: an invalid e-mail is refused on the form; a valid message reaches the lyrics API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

    @Test
    fun aValidMessageIsSentAndAnInvalidEmailIsNot() {
        val store = Files.createTempDirectory("store")
        val server = CatalogueTestSupport.startServer(store)
        try {
            CatalogueTestSupport.pointAppAt(server)
            // The manifest's Firebase provider, which the system creates at start (the message quotes the installation id).
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
            activity.findViewById<TextView>(R.id.name).text = "Rita"
            activity.findViewById<TextView>(R.id.email).text = "rita@"
            activity.findViewById<TextView>(R.id.message).text = "The lyrics of Silver Morning have a typo"
            val send = activity.findViewById<android.view.View>(R.id.button)

            send.performClick()
            CatalogueTestSupport.runUntil { activity.findViewById<TextView>(R.id.email).error != null }
            Thread.sleep(300)
            assertFalse(Files.exists(store.resolve("contact-new.log")))

            activity.findViewById<TextView>(R.id.email).text = "rita@mail.example"
            send.performClick()
            CatalogueTestSupport.runUntil { Files.exists(store.resolve("contact-new.log")) }
            val stored = Files.readAllLines(store.resolve("contact-new.log")).single()
            assertTrue(stored, stored.contains("rita%40mail.example") || stored.contains("rita@mail.example"))
            assertTrue(stored, stored.contains("Silver"))
        } finally {
            CatalogueTestSupport.stopServer(server)
        }
    }
}
