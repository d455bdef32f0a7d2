package unnamed;

import com.fennenex.player.letras.contributioncenter.presenter.ContributionCenterActivity;

/** The activity component's injector for ContributionCenterActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface ContributionCenterActivityInjector {
  void injectContributionCenterActivity(ContributionCenterActivity activity);
}
