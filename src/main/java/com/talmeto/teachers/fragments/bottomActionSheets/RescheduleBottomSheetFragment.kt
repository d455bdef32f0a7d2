/*
 * A bottom action sheet for one scheduled class, built entirely from the navigation argument's
 * Data. The header shows a circle-cropped thumbnail, a date and time title, and a teacher and
 * language subtitle. The body lists the class platforms, where tapping one copies its identifier,
 * shows a snackbar and tracks an event, and a reschedule button whose enabled state and caption
 * come from the reschedule status. onCreate must run first, because the bodyView getter reads the
 * adapter and button mode that it creates; tapping reschedule navigates to the rescheduler and
 * dismisses the sheet.
 */
package com.talmeto.teachers.fragments.bottomActionSheets

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.academyapi.type.RescheduleStatus
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.Contact
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.entities.TimePeriod
import com.talmeto.teachers.fragments.bottomActionSheets.viewModel.RescheduleBottomSheetViewModel
import com.talmeto.teachers.teachers.customviews.ListItemButtonView
import java.text.DateFormat
import java.util.Locale
import coil.imageLoader
import kotlinx.parcelize.Parcelize
import com.talmeto.teachers.fragments.bottomActionSheets.BottomActionSheet
import coil.transform.CircleCropTransformation
import unnamed.ClassPlatformsAdapter
import unnamed.RescheduleBottomSheetFragmentArgs
import unnamed.ClipboardUtils
import unnamed.DateStyle
import unnamed.DateFormatter
import coil.ImageLoader
import coil.request.ImageRequest
import unnamed.ItemDecorationFactory
import unnamed.MainThreadExecutor
import unnamed.PlatformCopiedEvent
import unnamed.exhaustive

class RescheduleBottomSheetFragment : BottomActionSheet() {

    /**
     * Each mode pairs the button's enabled flag with the caption shown under it; the disabled
     * subtypes differ only by type and message.
     */
    private sealed class RescheduleButtonMode(val isEnabled: Boolean, val message: String) {
        class EnabledMode(message: String) : RescheduleButtonMode(true, message)
        sealed class DisabledMode(message: String) : RescheduleButtonMode(false, message) {
            class DisabledTrialMode(message: String) : DisabledMode(message)
            class DisabledRescheduledMode(message: String) : DisabledMode(message)
            class DisabledTimeLimitMode(message: String) : DisabledMode(message)
        }
    }

    /**
     * Short time style in the default locale, used for both the start and end times in the title.
     */
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    private val viewModel: RescheduleBottomSheetViewModel by viewModels()

    private val args by navArgs<RescheduleBottomSheetFragmentArgs>()

    /**
     * Lazy because it needs an attached context; setupPlatformsAdapter first reads it during
     * onCreate.
     */
    private val imageLoader: ImageLoader by lazy { requireContext().imageLoader }

    private lateinit var imageView: AppCompatImageView
    private lateinit var titleTextView: AppCompatTextView
    private lateinit var subtitleTextView: AppCompatTextView
    private lateinit var classPlatformsAdapter: ClassPlatformsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var reschedule: ListItemButtonView
    private lateinit var rescheduleCaption: AppCompatTextView
    /**
     * Set once in onCreate from the arguments, so it stays fixed for the fragment's life.
     */
    private lateinit var rescheduleButtonMode: RescheduleButtonMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPlatformsAdapter()
        // The order matters: both the adapter and the button mode must exist before the bodyView
        // getter runs.
        rescheduleButtonMode = buildButtonMode(resources)
    }

    /**
     * Each access inflates a new view, adds a new item decoration and repoints the recyclerView,
     * reschedule and rescheduleCaption fields to the latest inflation.
     */
    override val bodyView: View get() {
        val bodyView = View.inflate(context, R.layout.layout_class_platforms_reschedule_range_action_sheet_body, null)
        val platformMargin = resources.getDimensionPixelSize(R.dimen.margin_medium)
        classPlatformsAdapter.setItems(classPlatforms)
        recyclerView = bodyView.findViewById(R.id.recycler_view)
        recyclerView.addItemDecoration(
            ItemDecorationFactory.createDecoration(end = platformMargin, spacing = platformMargin)
        )
        recyclerView.adapter = classPlatformsAdapter

        reschedule = bodyView.findViewById(R.id.reschedule)
        // In any disabled mode the button stays disabled, so the click listener below does not
        // fire.
        reschedule.isEnabled = rescheduleButtonMode.isEnabled

        reschedule.setOnClickListener { view: View ->
            confirmReschedule()
        }

        rescheduleCaption = bodyView.findViewById(R.id.reschedule_caption)
        rescheduleCaption.text = rescheduleButtonMode.message

        return bodyView
    }

    /**
     * The three view fields are assigned before the helpers run, because loadThumbnail,
     * updateTitle and updateSubtitle write into them.
     */
    override val headerView: View get() {
        val headerView = View.inflate(
            context,
            R.layout.layout_action_sheet_header,
            null
        )
        imageView = headerView.findViewById(R.id.image_view)
        titleTextView = headerView.findViewById(R.id.title_view)
        subtitleTextView = headerView.findViewById(R.id.subtitle_view)
        loadThumbnail(headerView.context, thumbUrl)
        updateTitle(headerView.context, classTime)
        updateSubtitle()
        return headerView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reschedule_bottom_sheet, container, false)

    /**
     * These getters read through args each time rather than caching; all of them come from the
     * same Data instance.
     */
    private val classId: String
        get() = args.data.classId

    private val classTime: TimePeriod
        get() = args.data.classTime

    private val classPlatforms: List<Contact>
        get() = args.data.classPlatforms

    private val languageName: String
        get() = args.data.language.name

    private val teacherName: String
        get() = args.data.teacherName

    private val rescheduleTimeLimit: Int
        get() = args.data.rescheduleTimeLimit

    private val rescheduleStatus: RescheduleStatus
        get() = args.data.rescheduleStatus

    private val thumbUrl: String
        get() = args.data.thumbUrl

    private val contractId: String
        get() = args.data.contractId

    private val source: String
        get() = args.data.source

    private fun submitReschedule() {
        // Runs the navigation through MainThreadExecutor; confirmReschedule calls dismiss right
        // after scheduling it.
        MainThreadExecutor.execute {
            val direction =
                RescheduleSheetDirections.toAcademyClassRescheduler(contractId, classId)
            // Navigates by the direction's destination id, passing the bundle returned by
            // saveState.
            findNavController().navigate(direction.id, direction.saveState())
        }
    }

    private fun confirmReschedule() {
        submitReschedule()
        dismiss()
    }

    private fun updateSubtitle() {
        // The language name is capitalized, so a name of "english" appears as "English" after the
        // bullet.
        subtitleTextView.text = "$teacherName • ${languageName.capitalize()}"
    }

    private fun loadThumbnail(context: Context, url: String) {
        // Shows a grey placeholder until the image loads, then circle-crops it and crossfades it
        // into imageView, which must already be assigned.
        val request = ImageRequest.Builder(context)
            .data(url)
            .placeholder(R.color.color_grey_001_primary)
            .transformations(CircleCropTransformation())
            .crossfade(true)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }

    private fun updateTitle(context: Context, period: TimePeriod) {
        // The header format string receives three values: the capitalized date of the start, the
        // start time and the end time.
        titleTextView.text = context.resources.getString(
            R.string.bottom_action_sheet_reschedule_header,
            DateFormatter.format(
                period.startDateTime,
                context.resources,
                DateStyle.Date.pattern,
            ).capitalize(Locale.getDefault()),
            timeFormat.format(period.startDateTime),
            timeFormat.format(period.endDateTime),
        )
    }

    private fun setupPlatformsAdapter() {
        // Building the adapter with imageLoader forces the lazy loader into existence here, inside
        // onCreate.
        val adapter = ClassPlatformsAdapter(imageLoader)
        adapter.setListener(object : ClassPlatformsAdapter.Listener {
            override fun onPlatformClicked(identifier: String, platformName: String) {
                // The snackbar layout is updated before the snackbar is shown in
                // snackbarContainer; the identifier is copied first and the event is tracked last
                // with the sheet's source.
                updateSnackbarLayout()
                ClipboardUtils.copyToClipboard(requireContext(), identifier)
                CosmosSnackbar.make(
                    snackbarContainer,
                    R.string.text_message_snackbar_content_description_copied_to_clipboard,
                    CosmosSnackbar.Duration.SHORT,
                ).show()
                viewModel.trackEvent(PlatformCopiedEvent(platformName, source))
            }
        })
        classPlatformsAdapter = adapter
    }

    /**
     * Four statuses and UNKNOWN__ throw IllegalArgumentException, which ends onCreate with that
     * exception. The experimental and rescheduled types map to their disabled modes, and the
     * out-of-time-limit and enabled statuses put rescheduleTimeLimit into the caption; with a
     * limit of 24, both captions are formatted with 24.
     */
    private fun buildButtonMode(resources: Resources): RescheduleButtonMode {
        return when (rescheduleStatus) {
            RescheduleStatus.DISABLED_CANCELED_STATUS,
            RescheduleStatus.DISABLED_ALREADY_CONCLUDED,
            RescheduleStatus.DISABLED_ALREADY_RESCHEDULED,
            RescheduleStatus.DISABLED_UNSCHEDULED_STATUS -> throw IllegalArgumentException("Impossible status")
            RescheduleStatus.DISABLED_EXPERIMENTAL_TYPE -> RescheduleButtonMode
                .DisabledMode.DisabledTrialMode(
                    resources.getString(R.string.bottom_action_sheet_reschedule_trial_message)
                )
            RescheduleStatus.DISABLED_RESCHEDULED_TYPE -> RescheduleButtonMode
                .DisabledMode.DisabledRescheduledMode(
                    resources.getString(
                        R.string.bottom_action_sheet_reschedule_caption_rescheduled_status_message,
                    )
                )
            RescheduleStatus.DISABLED_OUT_OF_TIME_LIMIT -> RescheduleButtonMode
                .DisabledMode.DisabledTimeLimitMode(
                    resources.getString(
                        R.string.bottom_action_sheet_reschedule_caption_disabled_status_message,
                        rescheduleTimeLimit,
                    )
                )
            RescheduleStatus.ENABLED -> RescheduleButtonMode.EnabledMode(
                resources.getString(
                    R.string.bottom_action_sheet_reschedule_caption_enabled_status_message,
                    rescheduleTimeLimit,
                )
            )
            RescheduleStatus.UNKNOWN__ -> throw IllegalArgumentException("rescheduled status unknown")
        }.exhaustive
    }

    /**
     * The parcelable payload carried in the navigation arguments; every property getter above
     * reads from it.
     */
    @Parcelize
    data class Data(
        val classId: String,
        val classTime: TimePeriod,
        val classPlatforms: List<Contact>,
        val language: Language,
        val teacherName: String,
        val rescheduleTimeLimit: Int,
        val rescheduleStatus: RescheduleStatus,
        val thumbUrl: String,
        val contractId: String,
        val source: String,
    ) : Parcelable

    companion object {
        /**
         * Evaluates to the class's simple name, "RescheduleBottomSheetFragment".
         */
        val tag: String = RescheduleBottomSheetFragment::class.java.simpleName
    }
}
