package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import androidx.fragment.app.Fragment
import unnamed.LessonPlayback
import unnamed.PictureInPictureCapable

/**
 * The course lesson destination (lessonFragment: lessonId, courseId, moduleId). The container asks
 * it whether its video plays, to pause it on back and to go on in picture-in-picture.
 * Its content, LessonScreen with LessonViewModel, is not in the build yet: until then no video
 * plays here.
 */
class LessonFragment : Fragment(), PictureInPictureCapable, LessonPlayback {

    override fun isPictureInPictureAllowed(): Boolean = isPlaying()

    override fun isPlaying(): Boolean = false

    override fun pause() {}
}
