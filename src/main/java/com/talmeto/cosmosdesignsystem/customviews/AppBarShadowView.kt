package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.cosmosdesignsystem.R
import unnamed.ContextColors

/**
 * A custom view that simulates an app bar shadow by adjusting its alpha based on scrolling. The
 * shadow's appearance is determined by the scroll position of a RecyclerView or another scrolling
 * view.
 */

class AppBarShadowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Posts go to the main looper, so alpha is always written on the UI thread whichever thread
     * the scroll callback runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var shadowHeight = 0f

    init {
        init(context)
    }

    private fun init(context: Context) {
        // The shadow stays hidden until the first scroll event arrives.
        alpha = 0f
        background = ContextColors.getDrawable(context, R.drawable.appBarShadowBackground)
        // This is in pixels, the same unit as the scroll offsets it divides.
        shadowHeight = context.resources.getDimension(R.dimen.appBarShadowHeight)
    }

    fun setOnScrollListener(view: RecyclerView) {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Read now, so the posted update uses the offset from this event rather than a
                // later one.
                val scrollPosition = recyclerView.computeVerticalScrollOffset()
                // Alpha rises linearly with the offset. With shadowHeight 8px, an offset of 4px
                // gives 0.5 and 8px gives 1.
                mainHandler.post { this@AppBarShadowView.alpha = scrollPosition / shadowHeight }
            }
        })
    }

    fun setOnScrollListener(view: View) {
        if (view.viewTreeObserver.isAlive) {   // The listener is only added while the observer is alive
            view.viewTreeObserver.addOnScrollChangedListener {
                // scrollY is captured at callback time; the post only moves the alpha write onto
                // the main looper.
                val scrollPosition = view.scrollY
                mainHandler.post { this@AppBarShadowView.alpha = scrollPosition / shadowHeight }
            }
        }
    }
}
