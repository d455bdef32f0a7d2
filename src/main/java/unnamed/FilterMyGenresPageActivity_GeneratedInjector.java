package unnamed;

import com.fennenex.player.letras.mygenres.presenter.ui.FilterMyGenresPageActivity;

/** Injects the my-genres page (the activity component implements it). */
public interface FilterMyGenresPageActivity_GeneratedInjector {
    void injectFilterMyGenresPageActivity(FilterMyGenresPageActivity activity);
}
