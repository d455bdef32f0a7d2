package com.talmeto.teachers.teachers.contractoptions

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.teachers.assertReadsOnItsBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** A teacher's standard plans, from the profile's hire button: the chosen plan becomes a contract on the Academy stand-in and goes to payment. */
@RunWith(RobolectricTestRunner::class)
class StandardContractOptionsFragmentTest {

    /** Teacher t2 (Marie Dubois in the stand-in's data) under a name too long for a tag's row on a phone. */
    private val longName = "Maximiliana Evangelina Throckmorton"

    @get:Rule
    val standIn = AcademyStandIn { data ->
        val users = data.getJSONArray("users")
        (0 until users.length()).map { users.getJSONObject(it) }.first { it.getString("id") == "u3" }.put("name", longName)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(root: View, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 6000)
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), condition())
    }

    private fun RecyclerView.rowWith(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }

    private fun userContracts(): String {
        val connection = URL(System.getProperty("remoteconfig.academy_graphql_url")).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Authorization", AcademyStandIn.authorization())
        connection.outputStream.write(
            """{"query":"{ user { contracts { nodes { type teacher { id } monthlyClasses courseDuration } } } }"}""".toByteArray()
        )
        return connection.inputStream.bufferedReader().readText()
    }

    /** The teacher's profile, then its hire-a-plan button; the only language and class length are chosen for the student, classes a month and months are asked. */
    private fun openPlanOptions(teacherId: String): TeacherMainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity::class.java)
            .putExtra("page_bundle_key", 4).putExtra("teacher_id_param_bundle_key", teacherId)
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor(root) { root.findViewById<View>(R.id.hire_plan_button) != null }
        root.findViewById<View>(R.id.hire_plan_button).performClick()
        waitFor(root) { "4 aulas por mês" in texts(root) }
        return activity
    }

    @Test
    fun chosenPlanBecomesAContractAndGoesToPayment() {
        val activity = openPlanOptions("t1")
        val root = activity.window.decorView
        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        val options = root.findViewById<RecyclerView>(R.id.recycler_view)
        options.rowWith("4 aulas por mês").performClick()
        waitFor(root) { "6 meses" in texts(root) }
        options.rowWith("6 meses").performClick()
        waitFor(root) { "Continuar para o pagamento" in texts(root) && texts(root).any { it.startsWith("Economia total") } }
        // The chosen plan's row shows its radio mark, checked.
        val chosen = options.rowWith("6 meses").findViewById<CompoundButton>(R.id.radio_button)
        assertTrue(chosen.isChecked && chosen.buttonDrawable != null)
        // The plan's prices draw over its price card: no layer of the card stands above them.
        val priceCard = options.rowWith(texts(options).first { it.startsWith("Economia total") }) as ViewGroup
        val prices = priceCard.getChildAt(priceCard.childCount - 1)
        assertTrue((0 until priceCard.childCount).all { priceCard.getChildAt(it).z <= prices.z })
        ShadowLooper.idleMainLooper()
        options.rowWith("Continuar para o pagamento").performClick()

        waitFor(root) { host.navController.currentDestination?.id == R.id.paymentFragment }
        assertTrue(userContracts(), userContracts().contains(
            """{"type": "STANDARD", "teacher": {"id": "t1"}, "monthlyClasses": 4, "courseDuration": 6}"""))
    }

    @Test
    fun aProfileOpenedByTheTeachersIdAloneHandsItsLoadedNameToTheRecommendations() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity::class.java)
            .putExtra("page_bundle_key", 4).putExtra("teacher_id_param_bundle_key", "t2")
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor(root) { longName in texts(root) }
        root.findViewById<View>(R.id.hire_plan_button).performClick()

        waitFor(root) { "4 aulas por mês" in texts(root) }
        assertTrue(texts(root).toString(), "Recomendado por $longName" in texts(root))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts take their real widths (the legacy canvas gives a character a pixel)
    fun onThePhonesWidthAPlanRowsTagsLeaveItsLabelTheWidthOfItsTextAndEndInsideTheRow() {
        val activity = openPlanOptions("t2")
        val root = activity.window.decorView
        val options = root.findViewById<RecyclerView>(R.id.recycler_view)
        options.rowWith("4 aulas por mês").performClick()
        waitFor(root) { "6 meses" in texts(root) }

        // "6 meses" carries both tags ("Recomendado por <the long name>", "5% de desconto").
        val width = activity.resources.displayMetrics.widthPixels
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, 6000)
        val row = options.rowWith("6 meses")
        val label = row.findViewById<TextView>(R.id.title_view)
        assertTrue("${label.width}", label.width >= label.paint.measureText("6 meses"))
        // The long recommendation ends inside the row, as far from its end as the radio from its start, shortened with "…".
        val tag = row.findViewById<Chip>(R.id.tag_recommend_view)
        val (rowAt, tagAt) = listOf(row, tag).map { IntArray(2).also(it::getLocationInWindow)[0] }
        val radioAt = IntArray(2).also(row.findViewById<View>(R.id.radio_button)::getLocationInWindow)[0]
        assertTrue("${tagAt + tag.width} of ${rowAt + row.width}", tagAt + tag.width <= rowAt + row.width - (radioAt - rowAt))
        assertEquals(TextUtils.TruncateAt.END, tag.ellipsize)
    }

    /** In the light theme the options' purple bar shows its title and arrow light on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBarReadsOnItsPurple() {
        openPlanOptions("t1").findViewById<Toolbar>(R.id.toolbar).assertReadsOnItsBar()
    }

    /** Under the dark theme the options' section titles read light on the dark page, and the chosen plan's price box is dark under the theme's light prices. */
    @Test
    @Config(qualifiers = "+night")
    fun theSectionTitlesAndThePriceBoxReadInTheDarkTheme() {
        val activity = openPlanOptions("t1")
        val root = activity.window.decorView
        val options = root.findViewById<RecyclerView>(R.id.recycler_view)
        val page = TypedValue().also { activity.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        for (title in listOf("Idioma", "Aulas por mês")) {
            assertTrue(title, ColorUtils.calculateContrast((options.rowWith(title) as TextView).currentTextColor, page) > 4.5)
        }
        options.rowWith("4 aulas por mês").performClick()
        waitFor(root) { "6 meses" in texts(root) }
        options.rowWith("6 meses").performClick()
        waitFor(root) { texts(root).any { it.startsWith("Economia total") } }
        val priceCard = options.rowWith(texts(options).first { it.startsWith("Economia total") })
        val box = (priceCard.findViewById<View>(R.id.background_view).background as ColorDrawable).color
        for (id in listOf(R.id.total_price, R.id.discount_price, R.id.saveMoneyInfo)) {
            assertTrue(ColorUtils.calculateContrast(priceCard.findViewById<TextView>(id).currentTextColor, box) > 4.5)
        }
    }
}
