/*
 * Shows a post-purchase screen styled by a LetrasPremiumTheme passed in the intent as a
 * Parcelable. onCreate goes back at once if the extras or the theme are missing, and it does so
 * before setContentView, so the lateinit views are bound only when a theme exists. applyTheme
 * paints a diagonal gradient background, loads the intro-feature image with Glide and colours the
 * button, and the button simply goes back.
 */
package com.fennenex.player.letras.Activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.fennenex.player.letras.Backend.LetrasPremiumTheme
import com.fennenex.player.letras.CustomViews.LetrasButton
import com.fennenex.player.letras.R

class LetrasPremiumPurchasedActivity : LetrasBaseActivity() {
    private var theme: LetrasPremiumTheme? = null
    private lateinit var glide: RequestManager
    private lateinit var rootView: ViewGroup
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var startButton: LetrasButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= 19) {
            // Let the content draw behind the status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= 21) window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        }

        val extras = intent.extras
        if (extras == null) {
            Log.w(TAG, "Extras data is required")
            onBackPressed()
            return
        }

        // The safe cast gives null when the stored Parcelable is not a LetrasPremiumTheme, and
        // that case is handled like a missing extra.
        val theme = extras.getParcelable<Parcelable>("bk_letras_premium_presentation_theme") as? LetrasPremiumTheme
        if (theme == null) {
            Log.w(TAG, "Missing Letras Premium Presentation Theme from extras")
            onBackPressed()
            return
        }

        // Glide and the views are set up only after validation, so applyTheme below can use them.
        this.glide = Glide.with(this)
        setContentView(R.layout.activity_letras_premium_purchased)
        this.rootView = findViewById(R.id.root_view)
        this.imageView = findViewById(R.id.image_view)
        this.titleView = findViewById(R.id.title_view)
        this.descriptionView = findViewById(R.id.description_view)
        this.startButton = findViewById(R.id.start_button)

        startButton.setOnClickListener { onBackPressed() }

        applyTheme(theme)
    }

    private fun applyTheme(theme: LetrasPremiumTheme) {
        this.theme = theme

        // The gradient runs from the top-left start colour to the bottom-right end colour, with
        // square corners.
        rootView.background = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(theme.colors.backgroundColors.startColor, theme.colors.backgroundColors.endColor)).apply {
            cornerRadius = 0f
        }
        // The image comes from the theme's intro-feature image resolved to a Uri for this context,
        // and Glide loads it into imageView without blocking.
        glide.load(theme.images.introFeature.getUri(this)).into(imageView)
        startButton.setButtonBackgroundColor(theme.colors.buttonBackgroundColor)
    }

    companion object {
        private val TAG = LetrasPremiumPurchasedActivity::class.java.simpleName

        fun createIntent(
            context: Context,
            theme: LetrasPremiumTheme
        ): Intent {
            return Intent(context, LetrasPremiumPurchasedActivity::class.java).apply {
                // The theme is stored as a Parcelable under the key that onCreate reads back.
                putExtra("bk_letras_premium_presentation_theme", theme)
            }
        }
    }
}
