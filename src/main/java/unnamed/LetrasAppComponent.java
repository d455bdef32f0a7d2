package unnamed;

import com.fennenex.player.letras.LetrasApp;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component: injects LetrasApp and builds the activity-retained components.
 */
public interface LetrasAppComponent extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
  void injectLetrasApp(LetrasApp letrasApp);
}
