/*
 * Tests the boleto payer form in TeacherMainActivity against a private copy of the Academy API
 * server, started and stopped around each test. Each test navigates straight to
 * addBoletoInfoFragment and types into the edit texts of the TextInputLayouts. It waits for the
 * CEP lookup to fill the address, saves, then reads the result back through BoletoStorage. The
 * first test also turns the CPF error on and off; the second changes a CEP-filled street and types
 * it back before saving.
 */
package com.talmeto.teachers.teachers.payment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.backend.BoletoStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ApiClient
import java.io.File

/** The boleto payer form: the CEP fills the address from the Academy stand-in, the CPF rule shows its error, the data is saved. */
@RunWith(RobolectricTestRunner::class)
class AddBoletoInfoFragmentTest {

    private lateinit var server: Process

    @Before
    fun startServer() {
        // The nanoTime suffix gives each run its own folder, and the server works on this copy
        // instead of the checked-in data.
        val data = File(System.getProperty("java.io.tmpdir"), "teachers-boleto-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path).redirectErrorStream(true).start()
        // The first line the server prints carries its port; for "listening 54321" the port is
        // "54321".
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        // The URL must be set before the remote config refresh and the client reset, so clients
        // built afterwards use this server.
        ApiClient.resetClients()
    }

    @After
    fun stopServer() {
        server.destroy()
        // Clearing the URL and repeating the refresh and reset stops later tests from reaching the
        // destroyed server.
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    /**
     * Unlike the other tests' helpers, this one only runs the main looper every 20 ms for up to 60
     * seconds, with no measure or layout, and its final assert carries no message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun cepFillsTheAddressCpfIsCheckedAndTheDataIsSaved() {
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        host.navController.navigate(R.id.addBoletoInfoFragment)
        // Runs the queued navigation so the form's views exist before the lookups below.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        // Looks the layout up again on every call instead of holding a reference.
        fun field(id: Int) = root.findViewById<TextInputLayout>(id)

        field(R.id.cep_layout).editText!!.setText("01310-100")
        // The street arrives only after the CEP lookup answers, so the test polls for it.
        waitFor { field(R.id.street_layout).editText!!.text.toString() == "Avenida Paulista" }
        assertEquals("Sao Paulo", field(R.id.city_layout).editText!!.text.toString())

        // A CPF whose check digits do not match shows the form's error.
        field(R.id.cpf_layout).editText!!.setText("529.982.247-26")
        waitFor { field(R.id.cpf_layout).error != null }
        field(R.id.cpf_layout).editText!!.setText("529.982.247-25")
        // Changing only the last digit is enough to clear the error that the previous value
        // showed.
        waitFor { field(R.id.cpf_layout).error == null }

        field(R.id.name_layout).editText!!.setText("Ana Souza")
        field(R.id.email_layout).editText!!.setText("ana@academy.example")
        field(R.id.phone_layout).editText!!.setText("(11) 98765-4321")
        field(R.id.address_number_layout).editText!!.setText("1000")
        val save = root.findViewById<View>(R.id.save_button)
        // The save button is polled until it is enabled rather than clicked at once.
        waitFor { save.isEnabled }
        save.performClick()

        val storage = BoletoStorage.getInstance(activity)
        // updateBoletoData runs again on every round so storage is reloaded, and the loop ends
        // once the saved CPF appears.
        waitFor { runBlocking { storage.updateBoletoData() }; storage.boleto.cpf.value == "529.982.247-25" }
        assertEquals("Avenida Paulista", storage.boleto.address.street)
        // After a successful save the form leaves for the teachers list.
        assertEquals(R.id.teachersListDestination, host.navController.currentDestination?.id)
    }

    /** A field the CEP filled, changed and then typed back to the found value, is saved as the form shows it. */
    @Test
    fun aFilledStreetTypedBackToTheFoundValueIsSavedAsShown() {
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        host.navController.navigate(R.id.addBoletoInfoFragment)
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        fun field(id: Int) = root.findViewById<TextInputLayout>(id).editText!!

        field(R.id.cep_layout).setText("01310-100")
        waitFor { field(R.id.street_layout).text.toString() == "Avenida Paulista" }
        field(R.id.street_layout).setText("Rua Augusta")
        // After this, the street shows the same value the CEP found again, and the assert below
        // requires that value to be saved.
        field(R.id.street_layout).setText("Avenida Paulista")
        field(R.id.cpf_layout).setText("111.444.777-35")
        field(R.id.name_layout).setText("Bia Souza")
        field(R.id.email_layout).setText("ana@academy.example")
        field(R.id.phone_layout).setText("(11) 98765-4321")
        field(R.id.address_number_layout).setText("1000")
        val save = root.findViewById<View>(R.id.save_button)
        waitFor { save.isEnabled }
        save.performClick()

        val storage = BoletoStorage.getInstance(activity)
        // Waits on this test's own name, so a matching street alone cannot end the wait.
        waitFor { runBlocking { storage.updateBoletoData() }; storage.boleto.name == "Bia Souza" }
        assertEquals("Avenida Paulista", storage.boleto.address.street)
    }
}
