package unnamed;

import com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity;

/**
 * The activity component's injector for the song lesson screen.
 */
public interface IcmLessonComponent {
  void injectIcmLessonActivity(IcmLessonActivity activity);
}
