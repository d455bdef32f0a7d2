/*
 * Shows the confirmation card after a course is hired, naming the teacher and course and loading
 * the teacher's photo, then lets the user go on to scheduling or leave. Contract details come from
 * navigation arguments. They feed the analytics page built in createPageView and sent by
 * setPageView through PaymentViewModel, the card text and image set in onActivityCreated, and the
 * choice of scheduling destination. The Coil ImageLoader is injected and loads the photo
 * asynchronously. The close and "not now" buttons both end the activity through goBack.
 */
package com.talmeto.teachers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.HtmlMarkedTextView
import com.talmeto.teachers.R
import com.talmeto.teachers.enums.ContractTypeEnum
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsPage
import unnamed.ContextColors
import unnamed.ContractArgs
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import unnamed.MainThreadExecutor
import androidx.navigation.fragment.findNavController
import unnamed.TeacherCourseHiredEvent
import android.view.ContextThemeWrapper

@AndroidEntryPoint
class CourseHiredFragment : HiltCourseHiredFragment() {

    /**
     * Filled in by Hilt when the fragment attaches, which comes before onActivityCreated, where it
     * is first used.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val paymentViewModel: PaymentViewModel by viewModels()

    private val contractArgs: ContractArgs by navArgs()

    private lateinit var buttonClose: AppCompatImageView
    private lateinit var cardText: HtmlMarkedTextView
    private lateinit var cardTeacherImage: AppCompatImageView
    private lateinit var buttonGoToScheduling: CosmosButton
    private lateinit var buttonNotNow: CosmosButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with a ContextThemeWrapper applies the CourseHired style to every
        // view in this layout without changing the activity's theme.
        val themeInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                inflater.context,
                R.style.CourseHired
            )
        )

        return themeInflater.inflate(
            R.layout.course_hired, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonClose = view.findViewById(R.id.close_button)
        buttonClose.setOnClickListener {
            goBack()
        }
        cardTeacherImage = view.findViewById(R.id.card_teacher_image)
        cardText = view.findViewById(R.id.card_text)
        buttonGoToScheduling = view.findViewById(R.id.button_go_to_scheduling)
        buttonGoToScheduling.setOnClickListener {
            openContractTerms()
        }
        // This button and the close button both call goBack, so "not now" and close leave the
        // screen the same way.
        buttonNotNow = view.findViewById(R.id.button_not_now)
        buttonNotNow.setOnClickListener {
            goBack()
        }
    }

    override fun createPageView(): AnalyticsPage {
        // The contract type is sent by its enum name, alongside the course id, course name and
        // teacher name.
        return TeacherCourseHiredEvent(
            contractArgs.courseId,
            contractArgs.contractType.name,
            contractArgs.courseName,
            contractArgs.teacherName
        )
    }

    /**
     * Forwards the page it is given, as built by createPageView, to the view model's tracker.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        return paymentViewModel.trackPageEvent(pageView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: FragmentActivity = requireActivity()
        // cardTextFormat receives the teacher name first and the course name second.
        cardText.text = getString(
            R.string.cardTextFormat,
            contractArgs.teacherName,
            contractArgs.courseName
        )
        // The placeholder colour is set as a background right away, so it stays behind the image
        // while loading and whenever no image is drawn.
        cardTeacherImage.background = ContextColors.getDrawable(requireContext(), R.color.placeholder)
        // enqueue returns immediately; Coil loads teacherImageUrl, crops it to a circle and sets
        // it on cardTeacherImage, showing the placeholder colour meanwhile.
        imageLoader.enqueue(
            ImageRequest.Builder(requireContext())
                .data(contractArgs.teacherImageUrl)
                .placeholder(R.color.placeholder)
                .transformations(CircleCropTransformation())
                .target(cardTeacherImage)
                .build()
        )
    }

    private fun goBack() {
        finishActivity()
    }

    private fun openContractTerms() {
        // Navigation is posted through MainThreadExecutor so that navigate runs on the main
        // thread.
        MainThreadExecutor.execute {
            // Only STANDARD contracts go to the regular scheduler; any other type goes to the
            // trial scheduler. Both receive the same course id.
            val action = if (contractArgs.contractType == ContractTypeEnum.STANDARD)
                AcademyClassDirections.toAcademyClassScheduler(contractArgs.courseId)
            else AcademyClassDirections.toAcademyClassTrialScheduler(contractArgs.courseId)
            findNavController().navigate(action)
        }

    }
}
