/*
 * Binds one contract summary to a list row: the teacher name goes into the title, a language line
 * into the subtitle, and a remotely loaded avatar into the icon. bind calls the three binders in
 * order, but each writes only its own views, so any of them can also run alone. Inactive contracts
 * get a grayscale avatar.
 */
package unnamed

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.Transformation
import com.talmeto.teachers.teachers.myteachers.model.ContractSummaryType

internal class ContractViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val iconImage: AppCompatImageView = itemView.findViewById(R.id.icon_image)
    val iconImageClickable: View = itemView.findViewById(R.id.icon_image_clickable)
    val title: AppCompatTextView = itemView.findViewById(R.id.title)
    val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)

    fun bind(
        contractSummary: ContractSummaryData,
        transformation: Transformation,
        imageLoader: ImageLoader
    ) {
        bindTitle(contractSummary)
        bindSubtitle(contractSummary)
        bindIcon(contractSummary, transformation, imageLoader)
    }

    fun bindSubtitle(contractSummary: ContractSummaryData) {
        val s = emptyText
        val language = contractSummary.teacherLanguage
        val capitalizedName = language?.capitalizedName
        // A TEST contract with language name "Spanish" shows the formatted trial-class string,
        // while any other type shows "Spanish" alone; with no language, both cases fall back to
        // emptyText.
        subtitle.text = if (contractSummary.contractType == ContractSummaryType.TEST) {
            capitalizedName?.let { itemContext.getString(R.string.trial_class_language, it) }
        } else {
            capitalizedName
        } ?: s
    }

    fun bindIcon(
        contractSummary: ContractSummaryData,
        transformation: Transformation,
        imageLoader: ImageLoader
    ) {
        // The load is enqueued and finishes later; the placeholder shows until then, and the color
        // filter set below still applies to the loaded image because it sits on the view.
        imageLoader.enqueue(
            ImageRequest.Builder(itemContext)
                .data(contractSummary.avatarUrl)
                .placeholder(R.drawable.bg_brand)
                .transformations(transformation)
                .crossfade(true)
                .target(iconImage)
                .build()
        )
        // The else branch clears the filter, so a holder that was grayed by an earlier bind does
        // not keep showing gray for an active contract.
        if (!contractSummary.isActive) {
            applyGrayscale()
        } else {
            iconImage.colorFilter = null
        }
        iconImageClickable.setOnClickListener {
            // Consumes the click without any further action
        }
    }

    fun bindTitle(contractSummary: ContractSummaryData) {
        val s = emptyText
        title.text = contractSummary.teacherName ?: s
    }

    fun applyGrayscale() {
        val matrix = ColorMatrix()
        // A saturation of 0 removes all color, leaving only luminance.
        matrix.setSaturation(0f)
        iconImage.colorFilter = ColorMatrixColorFilter(matrix)
    }
}
