package unnamed;

import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity;

/** The activity component's injector for PremiumAndAcademySubscriptionActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface PremiumAndAcademySubscriptionActivity_GeneratedInjector {
  void injectPremiumAndAcademySubscriptionActivity(PremiumAndAcademySubscriptionActivity activity);
}
