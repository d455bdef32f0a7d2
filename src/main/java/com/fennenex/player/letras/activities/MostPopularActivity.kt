/*
 * Shows a popular-content fragment in a screen that also has a search menu item, an up button and
 * the mini player. onCreate sets the layout, places the fragment and then sets up the mini player.
 * If the fragment manager already holds a fragment under the tag, that fragment is reused, so a
 * recreated activity does not build a second copy. Extras from the launching intent are copied
 * into the arguments of a newly created fragment.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchActivity
import unnamed.AnalyticsPage
import androidx.fragment.app.Fragment
import unnamed.PopularFragment

/**
 * Hosts the popular fragment (the intent extras become its arguments).
 */
class MostPopularActivity : LetrasBaseActivity() {

    /**
     * Used both to look up an existing fragment and to register the new one, so the two uses stay
     * tied to this one value.
     */
    private val popularFragmentTag = "frag_tag_popular"

    override fun getAnalyticsPage(): AnalyticsPage? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_most_popular)
        showPopularFragment()
        setUpMiniPlayer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_black, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Display back button
        val actionBar = supportActionBar
        // Runs on every fragment resume. The up arrow it enables is handled by the
        // android.R.id.home branch of onOptionsItemSelected.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showPopularFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Takes the fragment the manager restored after recreation, or else creates one. If
        // creation throws, the stack trace is printed and the method returns before the begun
        // transaction is committed.
        val fragment = fragmentManager.findFragmentByTag(popularFragmentTag) ?: try {
            val fragmentInstance: Fragment = PopularFragment.create()
            val bundle = Bundle()
            // When the intent has no extras, the fragment still gets an empty arguments bundle.
            intent.extras?.let {
                bundle.putAll(it)
            }
            fragmentInstance.arguments = bundle
            fragmentInstance
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        fragmentTransaction.replace(R.id.fragment_container, fragment, popularFragmentTag)
        fragmentTransaction.commit()
    }

}
