/*
 * Shows a bottom sheet for reporting a class. The header shows the teacher image, the class date
 * with its start and end times, and the teacher and language names. The body is a single report
 * row that responds to taps only when the report status is ENABLED. Tapping it closes the sheet
 * and opens contact support for the class id. onCreate copies the navigation arguments into
 * fields, and it must run before the header and body builders read them.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.academyapi.type.ReportStatus
import com.talmeto.teachers.entities.TimePeriod
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import coil.imageLoader
import unnamed.BaseReportBottomSheetFragment
import unnamed.ColorRes
import unnamed.DateFormatter
import unnamed.DateStyles
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import unnamed.LayoutRes
import unnamed.ReportBottomSheetFragmentArgs
import unnamed.ResourceIds2
import unnamed.StringRes
import unnamed.withPrefix

@AndroidEntryPoint
internal class ReportBottomSheetFragment : BaseReportBottomSheetFragment() {

    private val imageLoader: ImageLoader by lazy { requireContext().imageLoader }

    private lateinit var imageView: AppCompatImageView
    private lateinit var headerTitleTextView: AppCompatTextView
    private lateinit var headerSubtitleTextView: AppCompatTextView
    private lateinit var bodyTitleTextView: AppCompatTextView
    private lateinit var bodySubtitleTextView: AppCompatTextView

    private var imageUrl: String? = null
    private lateinit var classTime: TimePeriod
    private lateinit var teacherName: String
    private lateinit var languageName: String
    private lateinit var classId: String
    /**
     * Nullable; it is passed as the format argument to both the enabled and the disabled report
     * strings.
     */
    private var reportCount: Int? = null
    private lateinit var reportStatus: ReportStatus

    private val args: ReportBottomSheetFragmentArgs by navArgs()
    /**
     * Uses the short time style of the default locale, so the same start time is formatted
     * differently depending on the device locale.
     */
    private val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrl = args.thumbUrl
        classTime = args.classTime
        teacherName = args.teacherName
        languageName = args.languageName
        classId = args.classId
        reportStatus = args.reportStatus
        reportCount = args.reportTimeLimit
    }

    override fun createBodyView(): View {
        val bodyView = View.inflate(context, LayoutRes.reportBody, null)
        bodyTitleTextView = bodyView.findViewById(ResourceIds2.headerTitle)
        bodySubtitleTextView = bodyView.findViewById(ResourceIds2.headerSubtitle)

        // The status is read once, and the same flag then drives the text, the enabled state of
        // both labels, clickability and the listener.
        val isEnabled = isReportEnabled()
        bodySubtitleTextView.text = getString(if(isEnabled) StringRes.reportEnabled else StringRes.reportDisabled, reportCount)
        bodyTitleTextView.isEnabled = isEnabled
        bodySubtitleTextView.isEnabled = isEnabled
        bodyView.isClickable = isEnabled
        // When reporting is disabled, no listener is set and the view is not clickable, so tapping
        // the row does nothing.
        if(isEnabled) {
            bodyView.setOnClickListener(::onBodyClick)
        }
        return bodyView
    }

    override fun createHeaderView(): View {
        val headerView = View.inflate(context, LayoutRes.bottomSheetHeader, null)
        imageView = headerView.findViewById(ResourceIds2.header_image_view)
        headerTitleTextView = headerView.findViewById(ResourceIds2.headerTitle)
        headerSubtitleTextView = headerView.findViewById(ResourceIds2.headerSubtitle)

        loadImage(headerView.context, imageUrl)
        setPeriodText(headerView.context, classTime)
        setSubtitle()
        return headerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragmentRoot, container, false)
    }

    /**
     * The sheet is dismissed first and then the app navigates, passing the class id from the
     * arguments to contact support.
     */
    private fun onBodyClick(view: View) {
        val directions = ReportBottomSheetFragmentDirections.toContactSupport(classId)
        dismiss()
        findNavController().navigate(directions)
    }

    private fun setPeriodText(context: Context, period: TimePeriod) {
        // The header string takes three arguments: the start date in long style with withPrefix
        // applied, the start time and the end time.
        val headerText = context.resources.getString(
            StringRes.reportHeader,
            DateFormatter.format(
                period.startDateTime,
                context.resources,
                DateStyles.Long
            ).withPrefix(),
            dateFormat.format(period.startDateTime),
            dateFormat.format(period.endDateTime)
        )
        headerTitleTextView.text = headerText
    }

    private fun loadImage(context: Context, imageUrl: String?) {
        imageUrl.let {
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(ColorRes.placeholder)
                .transformations(CircleCropTransformation())
                .crossfade(true)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Every status other than ENABLED counts as disabled.
     */
    private fun isReportEnabled() = reportStatus == ReportStatus.ENABLED

    private fun setSubtitle() {
        // A bullet character separates the teacher name from the prefixed language name.
        headerSubtitleTextView.text = "$teacherName \u2022 ${languageName.withPrefix()}"
    }
}
