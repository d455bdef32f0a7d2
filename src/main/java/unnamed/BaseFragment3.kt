/*
 * Base fragment with helpers to swap fragments in a shared container, dismiss itself, hold a
 * ResumeAware listener and recolor the status bar. setStatusBarColor records the window's previous
 * color in savedStatusBarColor and sets hasSavedStatusBarColor, and dismissFragment reads both to
 * put that color back before leaving. Dismissal pops the back stack when it has entries and
 * otherwise finishes the hosting activity.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

open class BaseFragment3 : Fragment() {

    var listener: ResumeAware? = null
        private set
    /**
     * Only meaningful once hasSavedStatusBarColor is true.
     */
    private var savedStatusBarColor = -1
    private var hasSavedStatusBarColor = false

    fun finishActivity() {
        activity?.finish()
    }

    fun dismissFragment() {
        // Skipped when setStatusBarColor has never run, so a fragment that never recolored leaves
        // the status bar alone.
        if (hasSavedStatusBarColor) {
            setStatusBarColor(savedStatusBarColor)
        }
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            // With back stack entries, this fragment is removed and the stack popped. With none
            // there is nothing to return to, so the activity finishes. A null fragmentManager does
            // nothing.
            if (fragmentManager.backStackEntryCount > 0) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(this)
                transaction.commit()
                fragmentManager.popBackStack()
            } else {
                finishActivity()
            }
        }
    }

    val isActivityAvailable: Boolean
        get() = isAdded && ActivityUtils.isAvailable(activity)

    fun replaceFragment(fragment: BaseFragment3) {
        // The `!!` throws if this fragment has no fragment manager. An already added fragment is
        // only shown, not added again. The back stack entry is named by this fragment's tag.
        val transaction = fragmentManager!!.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(ResIds.fragmentContainer, fragment)
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.show(fragment)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun registerListener(listener: ResumeAware) {
        this.listener = listener
    }

    open fun setStatusBarColor(color: Int) {
        val activity: Activity? = activity
        if (activity != null) {
            // The window changes run on the UI thread. requireActivity inside throws if the
            // fragment has been detached by the time the block runs.
            activity.runOnUiThread {
                val window = requireActivity().window
                // Clearing translucency and enabling system-bar background drawing are the window
                // flags Android needs before statusBarColor shows.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Captured before the overwrite below, so dismissFragment can restore the color
                // that was showing.
                savedStatusBarColor = window.statusBarColor
                hasSavedStatusBarColor = true
                window.statusBarColor = color
                // Light colors set only the light-status-bar flag; dark colors clear it and
                // keep every other visibility flag.
                val isLight = ColorUtils.isLight(color)
                window.decorView.setSystemUiVisibility(
                    if (isLight)
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else
                        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                )
            }
        }
    }
}
