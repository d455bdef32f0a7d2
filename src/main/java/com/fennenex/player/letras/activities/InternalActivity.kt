/*
 * Hosts a single fragment described by intent extras: its class, a title, a tag and an argument
 * bundle. onCreate finishes the activity when the extras or the class are missing, or when the
 * fragment cannot be created. Otherwise it reuses a fragment already registered under the tag or
 * creates one from the class, sets its arguments and places it in the content container. The
 * action bar's home button behaves as back.
 */
package com.fennenex.player.letras.activities

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.fennenex.player.letras.R
import unnamed.AnalyticsPage
import androidx.fragment.app.Fragment

class InternalActivity : LetrasBaseActivity() {

    private var fragmentTitle: String? = null

    override fun getAnalyticsPage(): AnalyticsPage? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_internal)

        // Get arguments
        val args = intent.extras
        if (args == null) {
            Log.w(TAG, "The intent extra Bundle is null. Finishing the activity.")
            finish()
            return
        }

        val clazz = (args.getSerializable("ik_fragment_class") as Class<*>?)
        if (clazz == null) {
            Log.w(TAG, "The class parameter received is null. Finishing the activity.")
            finish()
            return
        }

        // Get title
        fragmentTitle = args.getString("ik_title")

        // Set up the new fragment
        val frag_tag = args.getString("ik_fragment_tag")
        val frag_args = args.getBundle("ik_fragment_arguments")
        val fragMgr = supportFragmentManager
        val fragmentTransaction = fragMgr.beginTransaction()
        try {
            // A fragment restored by the fragment manager under the same tag, for example after a
            // configuration change, is reused instead of being created again.
            var frag = fragMgr.findFragmentByTag(frag_tag)
            if (frag == null) {
                // The class needs a public no-argument constructor and must be a Fragment;
                // otherwise the exception is caught below.
                frag = clazz!!.newInstance() as Fragment
            }
            frag.setArguments(frag_args)
            // replace removes any fragment currently in the content container before adding this
            // one.
            fragmentTransaction.replace(R.id.content, frag, frag_tag)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(TAG, "Failed to load the fragment. Finishing the activity.")
            finish()
            return
        }

        setUpMiniPlayer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var consume = false
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            consume = true
        } else {
            // Other items go to the superclass, whose result decides whether the item is consumed.
            consume = super.onOptionsItemSelected(item)
        }
        return consume
    }

    companion object {
        private val TAG = InternalActivity::class.java.simpleName
    }
}
