/*
 * These are the RecyclerView view holders for the teacher list. Two holders carry only a view. The
 * card holder looks up its child views once and fills them again on every bind. bind first stores
 * the teacher, then fills in the name, bio, avatar, languages, favourite state, video intro and
 * prices. It sends clicks on the video, the info card and the favourite button to the listener,
 * along with this holder and the teacher. The video steps are also public as updateVideoVisibility
 * and bindVideo, so they can run again without a full bind.
 */
package com.talmeto.teachers.teachers.teacherslist

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.academyapi.type.VideoIntroStatus
import com.talmeto.teachers.R
import com.talmeto.teachers.entities.Language
import com.talmeto.teachers.teachers.customviews.TeacherCardClassPriceView
import com.talmeto.teachers.teachers.customviews.ToggleImageView
import com.talmeto.teachers.teachers.customviews.VideoPlayerWithThumbView
import com.talmeto.teachers.teachers.teacherslist.TeachersListAdapter.TeacherCardListener
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import unnamed.ActiveLanguagesListQuery
import unnamed.UserFavoriteState
import coil.ImageLoader
import unnamed.PlayerSessionManager
import unnamed.TeacherLanguageBase.TeacherLanguage
import unnamed.TeacherLanguageFormatter
import unnamed.TeachersListQuery.Node
import unnamed.VideoIntroFrag.VideoIntro
import unnamed.TeacherLanguageFormatter.buildUrlForBestLesson

/**
 * Being sealed means these three holders are the only subtypes, so a when over them can cover
 * every case.
 */
sealed class TeacherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class PlaceholderViewHolder(itemView: View) : TeacherViewHolder(itemView)

    class LoadingViewHolder(itemView: View) : TeacherViewHolder(itemView)

    class TeacherCardViewHolder(
        itemView: View,
        val academyVideoPlayerSingleton: PlayerSessionManager?,
    ) : TeacherViewHolder(itemView) {
        /**
         * The views are looked up once per holder and then reused for every teacher bound into it.
         */
        private val videoContainer = itemView.findViewById<VideoPlayerWithThumbView>(R.id.video_container)
        private val teacherInfoCard = itemView.findViewById<View>(R.id.teacher_info_card)
        private val teacherBio = itemView.findViewById<AppCompatTextView>(R.id.teacher_bio)
        private val teacherAvatarImage = itemView.findViewById<AppCompatImageView>(R.id.teacher_avatar_image)
        private val teacherName = itemView.findViewById<AppCompatTextView>(R.id.teacher_name)
        private val teachingLanguages = itemView.findViewById<TextView>(R.id.teaching_languages)
        private val favoriteButton = itemView.findViewById<ToggleImageView>(R.id.favorite_button)
        private val testClassPrice = itemView.findViewById<TeacherCardClassPriceView>(R.id.test_class_price)
        private val minCoursePrice = itemView.findViewById<TeacherCardClassPriceView>(R.id.min_course_price)
        private val freeTrialDisclaimer = itemView.findViewById<AppCompatTextView>(R.id.free_trial_disclaimer)
        private val cardNegativeTopMargin = itemView.findViewById<Space>(R.id.card_negative_top_margin)

        /**
         * Set only by bind. isSameTeacher, getTeacher and toString read it, so calling any of them
         * before the first bind throws.
         */
        private lateinit var teacher: Node

        /**
         * Matches teachers by their id, not by object identity. Both holders must already be
         * bound.
         */
        fun isSameTeacher(other: TeacherCardViewHolder): Boolean {
            return other.teacher.fragments.teacherBasicData.id ==
                    teacher.fragments.teacherBasicData.id
        }

        fun bind(
            teacher: Node,
            listener: TeacherCardListener?,
            priceDetails: ActiveLanguagesListQuery.Language?,
            imageLoader: ImageLoader,
        ) {
            // The teacher is stored before the context check, so getTeacher still returns the new
            // teacher if bind returns early.
            this.teacher = teacher
            val context: Context = itemView.context ?: return
            val id = teacher.fragments.teacherBasicData.id
            val name = teacher.fragments.teacherBasicData.profile.name
            // A null list becomes empty, null entries are dropped, and only languages marked
            // available are kept for display.
            val teacherLanguages = teacher.fragments.teacherLanguageBase.teacherLanguage.orEmpty().filterNotNull().filter {
                it.isAvailable
            }
            val avatarUrl = teacher.fragments.teacherBasicData.profile.avatarUrl

            Log.d(TAG, "Binded teacher [$id] $name")

            teacherName.text = name

            bindBio(teacher)

            loadAvatar(imageLoader, context, avatarUrl)

            bindLanguages(teacherLanguages)

            bindFavorite(teacher, listener)

            bindVideoIntro(imageLoader, teacher)

            bindMinCoursePrice(teacher, priceDetails)

            testClassPrice.priceText = context.getString(R.string.test_class_price_text)

            // The listeners capture this bind's teacher. Each rebind replaces them, so clicks
            // always report the teacher currently shown.
            videoContainer.setOnClickListener {
                listener?.onVideoClicked(this, teacher)
            }

            teacherInfoCard.setOnClickListener {
                listener?.onTeacherClicked(this, teacher)
            }

            // These are set visible on every bind, so a reused holder never keeps a hidden state
            // from earlier.
            testClassPrice.visibility = View.VISIBLE
            minCoursePrice.visibility = View.VISIBLE
            freeTrialDisclaimer.visibility = View.VISIBLE
        }

        private fun bindFavorite(
            teacher: Node,
            listener: TeacherCardListener?
        ) {
            val teacherBasicData = teacher.fragments.teacherBasicData
            favoriteButton.toggleOnClick = false
            // The checked state is reset from UserFavoriteState on each bind, so a reused holder
            // does not show the previous teacher's state.
            favoriteButton.isChecked = UserFavoriteState.isFavorite(teacherBasicData)
            favoriteButton.setOnClickListener {
                listener?.onFavoriteClicked(this, teacher)
            }
        }

        /**
         * Both branches turn on the per-month view. Only the source of the text differs. With
         * priceDetails, the text comes from buildTeacherUrl. Without it, the text comes from
         * buildUrlForBestLesson over the full language list, which unlike bindLanguages includes
         * unavailable languages. A null result shows as empty text.
         */
        private fun bindMinCoursePrice(teacher: Node, priceDetails: ActiveLanguagesListQuery.Language?) {
            if (priceDetails != null) {
                minCoursePrice.priceText = TeacherLanguageFormatter.instance.buildTeacherUrl(teacher, priceDetails).orEmpty()
                minCoursePrice.setPerMonthViewEnabled(true)
            } else {
                val teacherLanguage =
                    teacher.fragments.teacherLanguageBase.teacherLanguage
                minCoursePrice.priceText = teacherLanguage.orEmpty().buildUrlForBestLesson().orEmpty()
                minCoursePrice.setPerMonthViewEnabled(true)
            }
        }

        private fun bindBio(teacher: Node) {
            val bio = teacher.pitch

            // A null, empty or whitespace-only pitch hides the bio. Visibility is set in both
            // branches because the holder is reused.
            if (bio.isNullOrBlank()) {
                teacherBio.visibility = View.GONE
            } else {
                teacherBio.visibility = View.VISIBLE
                teacherBio.text = bio
            }
        }

        private fun loadAvatar(
            imageLoader: ImageLoader,
            context: Context,
            avatarUrl: String?,
        ) {
            // The request is queued and runs asynchronously. The placeholder colour shows until
            // the image arrives, and the image is cropped to a circle.
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(avatarUrl)
                    .placeholder(R.color.avatar_placeholder)
                    .transformations(CircleCropTransformation())
                    .target(teacherAvatarImage)
                    .build()
            )
        }

        private fun bindLanguages(teacherLanguages: List<TeacherLanguage>) {
            teachingLanguages.text =
                teacherLanguages.joinToString(" \u2022 ") { Language(it.language.locale).capitalizedName }
            teachingLanguages.visibility = View.VISIBLE
        }

        fun updateVideoVisibility(videoIntro: VideoIntro?) {
            // The video shows only when an intro exists, its status is READY and its manifest URL
            // is not blank. For example, a READY intro with a blank manifest is hidden. The spacer
            // view follows the video's visibility.
            if (videoIntro != null &&
                videoIntro.status == VideoIntroStatus.READY &&
                videoIntro.manifestURL.isNotBlank()
            ) {
                showVideo()
            } else {
                hideVideo()
            }
        }

        fun bindVideo(imageLoader: ImageLoader, videoIntro: VideoIntro?) {
            // The video counts as loaded only if the player manager reports this manifest as
            // loaded. A null manager or a null intro counts as not loaded. Either way the
            // thumbnail is requested, even when its URL is null.
            val isVideoLoaded = videoIntro != null &&
                    academyVideoPlayerSingleton?.isVideoLoaded(videoIntro.manifestURL) == true
            if (isVideoLoaded) {
                videoContainer.clearPlayingState()
            } else {
                videoContainer.clearIdleState()
            }
            videoContainer.loadThumb(imageLoader, videoIntro?.thumbURL)
        }

        /**
         * Visibility is set before the player state and thumbnail are bound.
         */
        private fun bindVideoIntro(imageLoader: ImageLoader, teacher: Node) {
            val videoIntro = teacher.fragments.videoIntroFrag.videoIntro
            updateVideoVisibility(videoIntro)
            bindVideo(imageLoader, videoIntro)
        }

        fun getVideoPlayer(): VideoPlayerWithThumbView {
            return videoContainer
        }

        private fun hideVideo() {
            videoContainer.visibility = View.GONE
            cardNegativeTopMargin.visibility = View.GONE
        }

        private fun showVideo() {
            videoContainer.visibility = View.VISIBLE
            cardNegativeTopMargin.visibility = View.VISIBLE
        }

        fun getTeacher(): Node {
            return teacher
        }

        /**
         * Combines the identity hash with the teacher's name, so two holders showing the same
         * teacher can still be told apart. It needs bind to have run.
         */
        override fun toString(): String {
            return "${hashCode()} ${teacher.fragments.teacherBasicData.profile.name}"
        }
    }

    companion object {
        /**
         * The tag uses the adapter's class name, so these log lines appear under the same tag as
         * the adapter's.
         */
        private val TAG = TeachersListAdapter::class.java.simpleName
    }
}
