package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Returns the fragment that this view belongs to
fun <F : Fragment> View.findFragment2(): F =
    FragmentManager.findFragment(this)
