package unnamed;

import com.talmeto.cursosacademy.activities.base.IcmBaseActivity;

/**
 * The activity component's injector for the song lessons' activities.
 */
public interface IcmBaseComponent {
  void inject(IcmBaseActivity activity);
}
