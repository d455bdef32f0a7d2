/*
 * Builds the app's object graph in the layered shape Hilt's runtime expects. builder() takes the
 * ApplicationContextModule, and build() returns AppComponentImpl, which owns the app-wide
 * singletons and injects LetrasApp. From that root, Hilt asks for an ActivityRetainedCImpl; each
 * one makes an ActivityCImpl per activity, and each ActivityCImpl makes a FragmentCImpl per
 * fragment and supplies the view-model factory, while ServiceCImpl serves the player service.
 * Every lower component keeps a reference to the root and reads its providers, so objects wrapped
 * in DoubleCheck are shared by all screens, while objects from the plain helper methods or inline
 * constructors are new on every call. Anything that reaches academyLoginServiceProvider needs a
 * login service already registered in ServiceLocator.
 */
package com.fennenex.player.letras;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.fennenex.player.letras.backend.DeviceInformation;
import com.talmeto.teachers.backend.BasicUserInfoRepository;
import com.talmeto.teachers.backend.IBasicUserInfoRepository;
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;
import com.fennenex.player.letras.backend.ads.fullscreenads.presenter.InterstitialLyricsManager;
import unnamed.AppRemoteConfigRepository;
import unnamed.FullScreenAdsRepository;

import com.talmeto.dictionary.DictionaryMainActivity;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.DictionaryMainComponent;
import com.talmeto.cursosacademy.activities.base.CoursesBaseActivity;
import unnamed.CoursesBaseComponent;

import androidx.fragment.app.Fragment;
import com.talmeto.teachers.TeacherMainActivity;
import com.talmeto.teachers.teachers.teacherslist.TeachersListFragment;
import com.talmeto.teachers.teachers.teacherslist.TeachersListViewModel;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.Analytics;
import unnamed.TeacherMainComponent;
import unnamed.TeachersListFragmentComponent;
import unnamed.Analytics2;
import com.talmeto.teachers.teachers.viewModels.ClassesHistoryViewModel;
import com.talmeto.teachers.teachers.viewModels.ScheduledClassesViewModel;
import com.talmeto.teachers.viewModels.ContactSupportInfoViewModel;
import com.talmeto.teachers.fragments.bottomActionSheets.viewModel.RescheduleBottomSheetViewModel;
import com.talmeto.teachers.subscription.ccid.viewmodels.DifferentCCIDViewModel;
import unnamed.TeacherProfileComponent;
import unnamed.AddBoletoInfoComponent;
import unnamed.PaymentComponent;
import unnamed.AddCreditCardComponent;
import unnamed.CourseHiredComponent;
import com.talmeto.teachers.teachers.payment.PaymentFragment;
import com.talmeto.teachers.teachers.cancellation.fragments.CancelClassFragment;
import com.talmeto.teachers.teachers.cancellation.viewmodels.CancelClassViewModel;
import unnamed.CancelClassComponent;
import unnamed.MyTeachersComponent;
import com.talmeto.teachers.teachers.myteachers.view.MyTeachersFragment;
import com.talmeto.teachers.teachers.myteachers.viewmodel.MyTeachersViewModel;
import com.talmeto.teachers.fragments.bottomActionSheets.viewModel.ContactBottomSheetViewModel;
import com.talmeto.teachers.teachers.viewModels.UserContactInfoViewModel;
import com.talmeto.teachers.teachers.viewModels.ContactInfoViewModel;
import com.talmeto.teachers.fragments.CourseHiredFragment;
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel;
import com.talmeto.teachers.teachers.payment.AddBoletoInfoFragment;
import com.talmeto.teachers.teachers.payment.AddBoletoInfoViewModel;
import com.talmeto.teachers.teachers.payment.AddCreditCardFragment;
import com.talmeto.teachers.teachers.payment.AddCreditCardViewModel;
import com.talmeto.teachers.teachers.contractoptions.standard.StandardContractOptionsViewModel;
import com.talmeto.teachers.fragments.TeacherProfileFragment;
import com.talmeto.teachers.teachers.viewModels.TeacherProfileViewModel;
import com.talmeto.teachers.teachers.contractoptions.trial.TrialContractOptionsViewModel;
import com.talmeto.teachers.subscription.activities.ForgotPasswordActivity;
import com.talmeto.teachers.subscription.ccid.viewmodels.ForgotPasswordViewModel;
import com.talmeto.teachers.subscription.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel;
import unnamed.ForgotPasswordComponent;
import unnamed.GetActiveAcademySubscriptionsUseCase;
import unnamed.UserAuthRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import unnamed.AcademyPreferencesStore;
import unnamed.AcademySubscriptionRepository;
import unnamed.LetrasAppComponent;
import unnamed.ServiceLocator;
import android.app.Service;
import com.fennenex.loginccid.Activities.LoginCCIDActivity;
import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.player.letras.activities.AlbumsActivity;
import com.fennenex.player.letras.activities.LetrasBaseActivity;
import com.fennenex.player.letras.activities.LetrasPhotosSlideshowActivity;
import com.fennenex.player.letras.contributioncenter.presenter.ContributionCenterActivity;
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity;
import com.fennenex.player.letras.mainactivity.presenter.MainActivity;
import com.fennenex.player.letras.pushnotification.presenter.ForegroundPushNotificationViewModel;
import com.fennenex.player.letras.redirector.ProxyActivity;
import com.fennenex.player.letras.redirector.Redirector;
import com.fennenex.player.letras.redirector.RedirectorOnboardingActivity;
import com.fennenex.player.letras.splashactivity.presenter.RedirectorViewModel;
import com.fennenex.player.letras.splashactivity.presenter.SplashActivity;
import com.fennenex.player.letras.utils.CheckNetworkConnectivity;
import com.fennenex.presenter.LoginActivity;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import unnamed.AlbumsActivityComponent;
import unnamed.OtherVideosActivityComponent;
import com.fennenex.player.letras.activities.OtherVideosActivity;
import unnamed.AppOpenAdManager;
import unnamed.ChoosePlayersIntegrationPopUpToShowUseCase;
import unnamed.ContributionCenterActivityInjector;
import unnamed.ForegroundPushNotificationStorageRepository;
import unnamed.GetPushNotificationDestinationTypeUseCase;
import unnamed.LetrasBaseActivityComponent;
import unnamed.LetrasPhotosSlideshowActivityComponent;
import unnamed.LoginActivity_GeneratedInjector;
import unnamed.LoginCCIDActivityComponent;
import unnamed.LyricsActivityInjector;
import unnamed.MainActivity_GeneratedInjector;
import unnamed.MainRepository;
import unnamed.PlayerServiceComponent;
import unnamed.ProxyActivity_GeneratedInjector;
import unnamed.PushNotificationDestinationChecker;
import unnamed.PushNotificationRouter;
import unnamed.RedirectorOnboardingActivity_GeneratedInjector;
import unnamed.ShouldShowOnboardUseCase;
import unnamed.DeviceFeatureRepository;
import unnamed.OnboardApiImpl;
import unnamed.OnboardLetrasDataStore;
import unnamed.OnboardRepositoryImpl;
import unnamed.ShowSubscriptionScreenOnAppVersionChangeUseCase;
import unnamed.SplashActivity_GeneratedInjector;
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity;
import unnamed.LoginExternalDataProvider;
import unnamed.PremiumAndAcademySubscriptionActivity_GeneratedInjector;
import com.fennenex.player.letras.activities.ArtistActivity;
import com.talmeto.onboard.letras.presenter.LetrasOnboardMainActivity;
import unnamed.ArtistActivityComponent;
import unnamed.GetSingleIconSpannableStringUseCase;
import unnamed.IsNotAlphanumericSectionUseCase;
import unnamed.LetrasOnboardMainComponent;
import unnamed.AcademyRemoteConfigRepository;
import unnamed.AcademySubscriptionLocalData;
import unnamed.GooglePlaySubscriptionManager;
import unnamed.SubscriptionApi;
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivityViewModel;
import unnamed.GetMeaningUseCase;
import unnamed.TranslationAvailabilityChecker;
import com.fennenex.player.letras.backend.api.LocationManager;
import com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.viewmodel.AutomaticLyricsScrollViewModel;
import com.talmeto.onboard.academy.presenter.AcademyOnboardMainActivity;
import unnamed.AcademyOnboardMainComponent;
import unnamed.LoginCallUseCase;
import unnamed.OnboardAcademyDataStore;
import unnamed.OnboardAcademyRepositoryImpl;
import unnamed.OnboardAdapter;
import unnamed.OnboardApiAcademy;
import unnamed.PremiumChecker;
import unnamed.PremiumRepository;
import unnamed.ProgressStore;
import unnamed.RepositoryEntryPoint;
import unnamed.UserAgentInterceptor;
import com.fennenex.presenter.viewmodels.LoginViewModel;
import com.fennenex.presenter.viewmodels.SignUpViewModel;
import unnamed.LoginStatusChecker;
import unnamed.LoginRepositoryImpl;
import unnamed.RecoverPasswordUseCase;
import unnamed.SignInUseCase;
import unnamed.SignInWithFacebookUseCase;
import unnamed.SignInWithGoogleUseCase;
import unnamed.SignUpUseCase;
import unnamed.SignUpValidator;

/**
 * The app's component graph, written out as Dagger would generate it: the application component
 * (singletons), the activity-retained component, the activity component that injects every
 * activity of the app, and the view-model component that creates the constructor-injected view
 * models.
 */
public final class DaggerAppComponent {
  /**
   * Not instantiable; builder() is the only way in.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder, so each build() yields an independent graph with its own
   * set of singletons, since they live in AppComponentImpl's instance fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() refuses to run without
     * it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Stores the module and returns this for chaining; calling it twice keeps only the last module
     * given.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * Fails fast with an IllegalStateException naming the module class when no module was set,
     * instead of letting a null context reach every provider. Otherwise the AppComponentImpl it
     * returns becomes the root that every other component keeps a reference to.
     */
    public LetrasAppComponent build() {
      if (applicationContextModule == null) {
        throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(applicationContextModule);
    }
  }

  /**
   * Root component. Besides injecting LetrasApp, it answers Hilt's entry points for the fragment
   * getContext fix and the service builder, and RepositoryEntryPoint's getDataSource. Each
   * provider wrapped in DoubleCheck.provider is a singleton of this component: the first get()
   * builds the object and every later get() returns that same object.
   */
  static final class AppComponentImpl implements LetrasAppComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, RepositoryEntryPoint {
    /**
     * Context-bound objects in this graph receive this application context. The exceptions are
     * intents and ProxyActivity's Redirector, which are built from an activity.
     */
    final Context context;

    /**
     * App-wide DeviceInformation, created on the first get(). LetrasApp shares it with each
     * OnboardApiImpl that deviceFeatureRepository() builds.
     */
    final Provider<DeviceInformation> deviceInformationProvider =
        DoubleCheck.provider((Provider<DeviceInformation>) DeviceInformation::new);

    /**
     * Assigned in the constructor because its lambda reads context, and Java rejects a
     * field-initializer lambda that reads a blank final field before that field is assigned.
     */
    final Provider<AcademySubscriptionRepository> academySubscriptionRepositoryProvider;

    /** The login service that the app registers in ServiceLocator (none is registered yet). */
    final Provider<AcademyLoginServiceInterface> academyLoginServiceProvider = () -> {
      // Looked up on every get() and never cached, so a service registered in ServiceLocator after
      // this graph was built is still found.
      AcademyLoginServiceInterface loginService = ServiceLocator.INSTANCE.getLoginService();
      // Throwing here keeps every consumer from holding a null service: the subscription and
      // user-info repositories, several view models and ChooseYourPlanFragment.
      if (loginService == null) throw new IllegalStateException("No Academy login service is registered");
      return loginService;
    };

    /**
     * Assigned in the constructor for the same context rule as
     * academySubscriptionRepositoryProvider.
     */
    final Provider<IBasicUserInfoRepository> basicUserInfoRepositoryProvider;

    /** The user agent that the Academy APIs send. */
    final Provider<String> academyUserAgentProvider;

    /** The full-screen ads' settings. */
    final Provider<FullScreenAdsRepository> fullScreenAdsRepositoryProvider =
        DoubleCheck.provider((Provider<FullScreenAdsRepository>) () ->
            new FullScreenAdsRepository(AppRemoteConfigRepository.Companion.getOrCreate()));

    /** The lyrics interstitial: it registers itself on the application's activity callbacks. */
    final Provider<InterstitialLyricsManager> interstitialLyricsManagerProvider;

    /** The Academy screens' analytics: each event is tracked through the app's analytics. */
    final Analytics analytics = event -> event.track();

    /** The teachers screens' analytics of the Analytics2 kind, tracked the same way. */
    final Analytics2 analytics2 = event -> event.track();

    /** The user agent of the app's own requests (as the lyrics API's interceptor sends it). */
    final Provider<String> appUserAgentProvider;

    /** The Academy onboarding's progress store, which a sign-in hands its answers to. */
    @Override
    public ProgressStore getDataSource() {
      // Builds a new repository, adapter, API and data store on every call, so a caller that needs
      // one shared store must keep the instance it gets.
      return new OnboardAcademyRepositoryImpl(new OnboardAdapter(), new OnboardApiAcademy(), new OnboardAcademyDataStore(context));
    }

    /** The app-open ad shown from the splash: one for the app, it follows the activities' lifecycle. */
    final Provider<AppOpenAdManager> appOpenAdManagerProvider;

    /**
     * One shared instance. RedirectorViewModel receives it directly, through its
     * PushNotificationDestinationChecker, and inside every router that pushNotificationRouter()
     * builds.
     */
    final GetPushNotificationDestinationTypeUseCase pushNotificationDestinationTypeUseCase =
        new GetPushNotificationDestinationTypeUseCase();

    /** The onboarding's device and preference store, which tells whether the first-run onboarding shows. */
    DeviceFeatureRepository deviceFeatureRepository() {
      // A new OnboardRepositoryImpl on each call; only its DeviceInformation is the app singleton.
      // RedirectorViewModel wraps the result in ShouldShowOnboardUseCase to decide whether
      // onboarding is shown.
      return new OnboardRepositoryImpl(new OnboardApiImpl(context, deviceInformationProvider.get()),
          new OnboardLetrasDataStore(context));
    }

    /**
     * Each call builds a new router around a fresh Redirector on the application context, passing
     * false as ProxyActivity's Redirector does. RedirectorViewModel and
     * ForegroundPushNotificationViewModel each get their own router.
     */
    PushNotificationRouter pushNotificationRouter() {
      return new PushNotificationRouter(context, new Redirector(context, false), pushNotificationDestinationTypeUseCase);
    }

    /**
     * Hilt reaches this through ServiceComponentManager when a service asks to be injected.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder() {
        @Override
        public ServiceComponentBuilder service(Service service) {
          return this;
        }

        @Override
        public ServiceComponent build() {
          // Each build() gives a new ServiceCImpl bound to this root component.
          return new ServiceCImpl(AppComponentImpl.this);
        }
      };
    }

    /** No module disables Hilt's fragment getContext fix. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set leaves Hilt's fragment getContext fix at its default setting.
      return Collections.emptySet();
    }

    /**
     * Field initializers run before this body, so deviceInformationProvider,
     * academyLoginServiceProvider, fullScreenAdsRepositoryProvider and both analytics objects
     * already exist when the lambdas below are created. Those lambdas read them only when get() is
     * called.
     */
    AppComponentImpl(ApplicationContextModule applicationContextModule) {
      // Must come first, because every provider assigned after it captures this and reads context
      // on its first call.
      this.context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      // DoubleCheck keeps only a successful result. For example, with no login service registered,
      // the first get() throws; after registration, the next get() builds and caches the
      // repository, and any later get() returns that cached object.
      this.academySubscriptionRepositoryProvider =
          DoubleCheck.provider(
          (Provider<AcademySubscriptionRepository>) () -> {
            // Read once into a local variable, so the repository and its
            // GooglePlaySubscriptionManager get the same service object from a single lookup.
            AcademyLoginServiceInterface loginService = academyLoginServiceProvider.get();
            // The remote config comes from AcademyRemoteConfigRepository.Companion.getOrCreate(),
            // outside this graph's providers. The local subscription data is built on the
            // application context.
            return new AcademySubscriptionRepository(context, loginService,
                new GooglePlaySubscriptionManager(context, new SubscriptionApi(), loginService),
                AcademyRemoteConfigRepository.Companion.getOrCreate(),
                new AcademySubscriptionLocalData(context));
          });
      // Singleton user-info repository. The AcademyPreferencesStore inside it is its own instance,
      // separate from the one injectMainActivity hands to MainActivity.
      this.basicUserInfoRepositoryProvider = DoubleCheck.provider((Provider<IBasicUserInfoRepository>) () ->
          new BasicUserInfoRepository(context, new AcademyPreferencesStore(context), academyLoginServiceProvider.get()));
      // Built once per component from the package name and the platform release. For example, a
      // package com.example.app on Android 14 gives "com.example.app (Android 14)".
      this.academyUserAgentProvider = DoubleCheck.provider((Provider<String>) () ->
          context.getPackageName() + " (Android " + android.os.Build.VERSION.RELEASE + ")");
      // Singleton built on the shared full-screen ads settings. injectLetrasApp forces its
      // creation, so it exists from app injection onward instead of waiting for a first consumer.
      this.interstitialLyricsManagerProvider = DoubleCheck.provider((Provider<InterstitialLyricsManager>) () ->
          new InterstitialLyricsManager(context, fullScreenAdsRepositoryProvider.get()));
      // Singleton that shares the same FullScreenAdsRepository instance as the interstitial
      // manager; each SplashActivity receives it.
      this.appOpenAdManagerProvider = DoubleCheck.provider(
          (Provider<AppOpenAdManager>) () -> new AppOpenAdManager(context, fullScreenAdsRepositoryProvider.get()));
      // Not memoized: each get() resolves the region again and builds a new user agent.
      // ContributionCenterActivity keeps the provider itself, so it picks up a region that changes
      // while the app runs.
      this.appUserAgentProvider = () -> {
        String region = LocationManager.getInstance(context).resolveRegionSid();
        // The region resolved just above is used twice, as a constructor argument and as the
        // argument of buildUserAgent.
        return new UserAgentInterceptor("", false, false, null, region, null).buildUserAgent(region);
      };
    }

    /**
     * Builds a new purchase repository on each call, so every plan or trial view model gets its
     * own.
     */
    unnamed.AcademySubscriptionPurchaseRepository academySubscriptionPurchaseRepository() {
      return new unnamed.AcademySubscriptionPurchaseRepository2(new unnamed.AcademySubscriptionDataProvider());
    }

    /**
     * Builds a new PurchaseSubmitter on each call; only SubscriptionLoginViewModel and
     * SubscriptionSignupViewModel use it.
     */
    unnamed.PurchaseSubmitter letrasPurchaseSubmitter() {
      return new unnamed.LetrasSubscriptionPurchaseRepositoryImpl(new unnamed.LetrasPremiumDataProvider());
    }

    /**
     * Sets up lazies rather than instances, so the Academy repositories, and the login service
     * they need, are touched only when LetrasApp first uses them.
     */
    @Override
    public void injectLetrasApp(LetrasApp letrasApp) {
      // The result is discarded; the call only forces the interstitial singleton to exist now.
      interstitialLyricsManagerProvider.get();
      // DoubleCheck.lazy over an already memoized provider: the first Lazy.get() builds the
      // singleton, and it is the same object the plan view models later receive.
      letrasApp.setLazyBasicUserInfoRepository(DoubleCheck.lazy(basicUserInfoRepositoryProvider));
      letrasApp.setLazyAcademySubscriptionRepository(DoubleCheck.lazy(academySubscriptionRepositoryProvider));
      // The Academy user-agent string is likewise computed only when LetrasApp first asks for it.
      letrasApp.setLazyAcademyUserAgent(DoubleCheck.lazy(academyUserAgentProvider));
      // Unlike the three lazies above, this value is resolved now, so DeviceInformation is built
      // during injection.
      letrasApp.setDeviceInformation(deviceInformationProvider.get());
    }

    /**
     * Each build() gives a new retained component with its own lifecycle object, and all of them
     * share this root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          return new ActivityRetainedCImpl(AppComponentImpl.this);
        }
      };
    }
  }

  /**
   * The layer between the root and the activities. It owns a RetainedLifecycleImpl for Hilt, hands
   * out activity builders and has no bindings of its own.
   */
  static final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    final AppComponentImpl app;

    /**
     * One lifecycle object per retained component, returned to Hilt by
     * getActivityRetainedLifecycle.
     */
    final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedCImpl(AppComponentImpl app) {
      this.app = app;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    /**
     * The builder keeps whatever activity(...) was given last. If build() runs before that call,
     * ActivityCImpl gets a null activity, and its intent suppliers would then be built from null.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityCImpl(app, activity);
        }
      };
    }
  }

  /**
   * Per-activity component. Its inject methods set members on activities, and on subscription
   * fragments through injectFragment, and it is the source of the view-model keys and the
   * view-model builder.
   */
  static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, DictionaryMainComponent,
      CoursesBaseComponent, unnamed.IcmBaseComponent, unnamed.IcmLessonComponent, ForgotPasswordComponent, unnamed.AcademySubscriptionComponent, unnamed.SearchCityComponent,
      TeacherMainComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      LetrasBaseActivityComponent, MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector,
      ProxyActivity_GeneratedInjector, RedirectorOnboardingActivity_GeneratedInjector, LoginActivity_GeneratedInjector,
      LoginCCIDActivityComponent, AlbumsActivityComponent, OtherVideosActivityComponent, LetrasPhotosSlideshowActivityComponent,
      ContributionCenterActivityInjector, LyricsActivityInjector, AcademyOnboardMainComponent,
      ArtistActivityComponent, LetrasOnboardMainComponent, PremiumAndAcademySubscriptionActivity_GeneratedInjector,
      unnamed.FilterMyGenresPageActivity_GeneratedInjector {
    final AppComponentImpl app;

    /**
     * The activity this component was built for; the intents created in injectFragment and
     * premiumPurchasedIntent start from it.
     */
    final Activity activity;

    ActivityCImpl(AppComponentImpl app, Activity activity) {
      this.app = app;
      this.activity = activity;
    }

    @Override
    public void injectDictionaryMainActivity(DictionaryMainActivity activity) {
      // DictionaryMainActivity has no injected members.
    }

    @Override
    public void inject(CoursesBaseActivity activity) {
      // The courses' container goes back to the main screen; the other courses' activities have no injected members.
      if (activity instanceof com.talmeto.cursosacademy.activities.CoursesMainActivity) {
        ((com.talmeto.cursosacademy.activities.CoursesMainActivity) activity).mainActivityIntent = new android.content.Intent(activity, MainActivity.class);
      }
    }

    @Override
    public void inject(com.talmeto.cursosacademy.activities.base.IcmBaseActivity activity) {
      // The song lessons' activities have no injected members.
    }

    @Override
    public void injectIcmLessonActivity(com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity activity) {
      // IcmLessonActivity has no injected members.
    }

    @Override
    public void injectTeacherMainActivity(TeacherMainActivity activity) {
      // TeacherMainActivity has no injected members.
    }

    /**
     * Each build() makes a FragmentCImpl for the fragment set just before it, tied to this
     * activity component so the fragment uses the same view-model factory as the activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentCImpl(ActivityCImpl.this, fragment);
        }
      };
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      // ForgotPasswordActivity has no injected members.
    }

    /**
     * Both date checkers are built on the one remote-config instance returned by a single
     * getOrCreate() call, and userSession gets a fresh UserAuthRepository.
     */
    @Override
    public void inject(com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity activity) {
      unnamed.AcademyRemoteConfigRepository remoteConfig = AcademyRemoteConfigRepository.Companion.getOrCreate();
      activity.isBlackFridayEnabledUseCase = new unnamed.DateRangeChecker(remoteConfig);
      activity.isEnglishMusicWeekEnabledUseCase = new unnamed.EnglishMusicWeekChecker(remoteConfig);
      activity.userSession = new UserAuthRepository();
    }

    /** The Academy subscription screens' members: the app's subscription repository and the main screen's intent. */
    @Override
    public void injectFragment(Fragment fragment) {
      // The first matching instanceof wins and later branches are skipped; a fragment that matches
      // none is left unchanged. For example, a SinglePlanFragment fails the first three checks and
      // then receives the singleton repository, so every plan screen works on the same
      // subscription repository object.
      if (fragment instanceof com.talmeto.teachers.subscription.fragments.ChooseYourPlanFragment) {
        com.talmeto.teachers.subscription.fragments.ChooseYourPlanFragment plans =
            (com.talmeto.teachers.subscription.fragments.ChooseYourPlanFragment) fragment;
        // Throws IllegalStateException when ServiceLocator has no login service, before any field
        // of the fragment is set.
        plans.academyLoginServiceProvider = app.academyLoginServiceProvider.get();
        plans.academySubscriptionRepository = app.academySubscriptionRepositoryProvider.get();
        plans.remoteConfig = AcademyRemoteConfigRepository.Companion.getOrCreate();
      } else if (fragment instanceof com.talmeto.teachers.subscription.fragments.BlackFridayPlanFragment) {
        ((com.talmeto.teachers.subscription.fragments.BlackFridayPlanFragment) fragment).academySubscriptionRepository =
            app.academySubscriptionRepositoryProvider.get();
      } else if (fragment instanceof com.talmeto.teachers.subscription.fragments.EnglishMusicWeekPlanFragment) {
        ((com.talmeto.teachers.subscription.fragments.EnglishMusicWeekPlanFragment) fragment).academySubscriptionRepository =
            app.academySubscriptionRepositoryProvider.get();
      } else if (fragment instanceof com.talmeto.teachers.subscription.fragments.SinglePlanFragment) {
        ((com.talmeto.teachers.subscription.fragments.SinglePlanFragment) fragment).academySubscriptionRepository =
            app.academySubscriptionRepositoryProvider.get();
      } else if (fragment instanceof com.talmeto.teachers.subscription.fragments.SubscriptionConcludedFragment) {
        ((com.talmeto.teachers.subscription.fragments.SubscriptionConcludedFragment) fragment).mainActivityIntent =
            () -> new android.content.Intent(activity, MainActivity.class);
      } else if (fragment instanceof com.talmeto.teachers.subscription.fragments.SubscriptionInAnalysisFragment) {
        ((com.talmeto.teachers.subscription.fragments.SubscriptionInAnalysisFragment) fragment).mainActivityIntent =
            () -> new android.content.Intent(activity, MainActivity.class);
      } else if (fragment instanceof com.talmeto.teachers.subscription.ccid.fragments.SubscriptionLoginFragment) {
        // Like the two fragments above it, the login fragment gets suppliers rather than intents,
        // so each call builds a new intent from this component's activity.
        com.talmeto.teachers.subscription.ccid.fragments.SubscriptionLoginFragment login =
            (com.talmeto.teachers.subscription.ccid.fragments.SubscriptionLoginFragment) fragment;
        // false and true are passed through as openMainActivity to the launcher's createIntent,
        // giving the fragment one supplier for each case.
        login.letrasPremiumPurchasedScreenDefaultIntent = () -> premiumPurchasedIntent(false);
        login.letrasPremiumPurchasedScreenOpenMainActivityIntent = () -> premiumPurchasedIntent(true);
      } else if (fragment instanceof com.talmeto.teachers.subscription.ccid.fragments.SubscriptionSignupFragment) {
        // The signup fragment receives the same pair of suppliers as the login fragment.
        com.talmeto.teachers.subscription.ccid.fragments.SubscriptionSignupFragment signup =
            (com.talmeto.teachers.subscription.ccid.fragments.SubscriptionSignupFragment) fragment;
        signup.letrasPremiumPurchasedScreenDefaultIntent = () -> premiumPurchasedIntent(false);
        signup.letrasPremiumPurchasedScreenOpenMainActivityIntent = () -> premiumPurchasedIntent(true);
      }
    }

    /**
     * Always builds from this component's activity, never from the application context.
     */
    private android.content.Intent premiumPurchasedIntent(boolean openMainActivity) {
      return com.fennenex.player.letras.subscription.presenter.ui.LetrasPremiumPurchasedActivity.Launcher.createIntent(activity, openMainActivity);
    }

    @Override
    public void inject(com.talmeto.teachers.subscription.activities.SearchCityActivity activity) {
      // SearchCityActivity has no injected members.
    }

    @Override
    public void injectLetrasBaseActivity(LetrasBaseActivity activity) {
      // LetrasBaseActivity has no injected members.
    }

    /**
     * Members are set through setters. The version-change use case and the activity each get their
     * own MainRepository on the application context. The basic user-info slot receives a new
     * AcademyPreferencesStore, not the singleton user-info repository.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      activity.setCheckNetworkConnectivity(new CheckNetworkConnectivity());
      activity.setBasicUserInfoRepository(new AcademyPreferencesStore(app.context));
      activity.setChoosePlayersIntegrationPopUpToShowUseCase(new ChoosePlayersIntegrationPopUpToShowUseCase());
      activity.setShowSubscriptionScreenOnAppVersionChangeUseCase(
          new ShowSubscriptionScreenOnAppVersionChangeUseCase(new MainRepository(app.context)));
      activity.setMainRepository(new MainRepository(app.context));
    }

    /**
     * Every SplashActivity receives the same app-wide AppOpenAdManager.
     */
    @Override
    public void injectSplashActivity(SplashActivity activity) {
      activity.setAppOpenAdManager(app.appOpenAdManagerProvider.get());
    }

    @Override
    public void injectFilterMyGenresPageActivity(
        com.fennenex.player.letras.mygenres.presenter.ui.FilterMyGenresPageActivity activity) {
      // FilterMyGenresPageActivity has no injected members.
    }

    /**
     * Unlike pushNotificationRouter(), this Redirector is built on the activity itself, with the
     * same false flag.
     */
    @Override
    public void injectProxyActivity(ProxyActivity activity) {
      activity.setRedirector(new Redirector(activity, false));
    }

    @Override
    public void injectRedirectorOnboardingActivity(RedirectorOnboardingActivity activity) {
      // RedirectorOnboardingActivity has no injected members.
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      // LoginActivity has no injected members.
    }

    @Override
    public void injectLoginCCIDActivity(LoginCCIDActivity activity) {
      // LoginCCIDActivity has no injected members.
    }

    @Override
    public void injectAlbumsActivity(AlbumsActivity activity) {
      // AlbumsActivity has no injected members.
    }

    /**
     * The fields are assigned directly, and each activity gets new formatter and
     * content-description objects.
     */
    @Override
    public void injectOtherVideosActivity(OtherVideosActivity activity) {
      activity.getDurationStringFromSecondsUseCase = new unnamed.DurationFormatter();
      activity.getTimeContentDescriptionUseCase = new unnamed.TimeContentDescriptionUseCase();
    }

    @Override
    public void injectLetrasPhotosSlideshowActivity(LetrasPhotosSlideshowActivity activity) {
      // LetrasPhotosSlideshowActivity has no injected members.
    }

    /**
     * Passes the provider rather than a string, so the activity gets a freshly resolved user agent
     * each time it calls get().
     */
    @Override
    public void injectContributionCenterActivity(ContributionCenterActivity activity) {
      activity.setUserAgent(app.appUserAgentProvider);
    }

    /**
     * Each onboarding activity, this one and LetrasOnboardMainActivity, gets its own
     * LoginCallUseCase.
     */
    @Override
    public void injectAcademyOnboardMainActivity(AcademyOnboardMainActivity activity) {
      activity.setLoginCallUseCase(new LoginCallUseCase());
    }

    /**
     * Each ArtistActivity gets new instances of both use cases.
     */
    @Override
    public void injectArtistActivity(ArtistActivity activity) {
      activity.setGetSingleIconSpannableStringUseCase(new GetSingleIconSpannableStringUseCase());
      activity.setNotAlphanumericSectionUseCase(new IsNotAlphanumericSectionUseCase());
    }

    @Override
    public void injectLetrasOnboardMainActivity(LetrasOnboardMainActivity activity) {
      activity.setLoginCallUseCase(new LoginCallUseCase());
    }

    /**
     * Each activity gets a new PremiumRepository, separate from the one inside
     * AutomaticLyricsScrollViewModel's PremiumChecker, and a new LoginExternalDataProvider.
     */
    @Override
    public void injectPremiumAndAcademySubscriptionActivity(PremiumAndAcademySubscriptionActivity activity) {
      activity.setPremiumRepository(new PremiumRepository());
      activity.setLoginExternalDataProvider(new LoginExternalDataProvider());
    }

    @Override
    public void injectLyricsActivity(LyricsActivity activity) {
      // LyricsActivity has no injected members.
    }

    /**
     * Hilt calls this when it builds the default view-model factory, and the key map and builder
     * are rebuilt on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** Used by hiltViewModel() in Compose screens. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Rebuilt on every call from viewModelClasses(), and each key maps to Boolean.FALSE. Only
      // the classes listed there become keys, and each of them has a matching provider in
      // ViewModelCImpl.getHiltViewModelMap.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (Class<?> key : ViewModelCImpl.viewModelClasses()) {
        keys.put(key, Boolean.FALSE);
      }
      return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder on the root component, so the view models' dependencies
      // come from the app level, not from this activity.
      return new ViewModelCBuilder(app);
    }
  }

  /** The fragment component: injects the teacher area's fragments and makes their view-model factories. */
  static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, TeachersListFragmentComponent,
      TeacherProfileComponent, AddBoletoInfoComponent, PaymentComponent, CourseHiredComponent, CancelClassComponent,
      AddCreditCardComponent, MyTeachersComponent {
    /**
     * The parent activity component, used here for the application context and for the view-model
     * factory.
     */
    final ActivityCImpl activity;

    final Fragment fragment;

    FragmentCImpl(ActivityCImpl activity, Fragment fragment) {
      this.activity = activity;
      this.fragment = fragment;
    }

    /**
     * Delegates to the activity, so a fragment's view models come from the same key set and
     * builder as its activity's view models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activity.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectTeachersListFragment(TeachersListFragment fragment) {
      // Coil.imageLoader returns the app-wide ImageLoader for the context, so every teacher
      // fragment here and the player service share one loader, its memory cache included.
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }

    @Override
    public void inject(AddBoletoInfoFragment fragment) {
      // AddBoletoInfoFragment has no injected members.
    }

    @Override
    public void inject(AddCreditCardFragment fragment) {
      // AddCreditCardFragment has no injected members.
    }

    @Override
    public void injectTeacherProfileFragment(TeacherProfileFragment fragment) {
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }

    @Override
    public void inject(PaymentFragment fragment) {
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }

    @Override
    public void injectCourseHiredFragment(CourseHiredFragment fragment) {
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }

    @Override
    public void inject(CancelClassFragment fragment) {
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }

    @Override
    public void inject(MyTeachersFragment fragment) {
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }
  }

  /** The service component: injects the player service. */
  static final class ServiceCImpl implements ServiceComponent, GeneratedComponent, PlayerServiceComponent {
    /**
     * Holds only the root component; the player service's one member comes from the application
     * context.
     */
    final AppComponentImpl app;

    ServiceCImpl(AppComponentImpl app) {
      this.app = app;
    }

    @Override
    public void injectPlayerService(PlayerService service) {
      // The same shared Coil ImageLoader that the teacher fragments receive.
      service.setImageLoader(coil.Coil.imageLoader(app.context));
    }
  }

  /**
   * Collects what Hilt passes in before build() and keeps the SavedStateHandle for the component
   * it builds.
   */
  static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    final AppComponentImpl app;

    SavedStateHandle savedStateHandle;

    ViewModelCBuilder(AppComponentImpl app) {
      this.app = app;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Overwrites any earlier handle; build() passes whatever was set last, or null if none was
      // set.
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Builds a new ViewModelCImpl for each view model Hilt creates, bound to the root component.
      return new ViewModelCImpl(app, savedStateHandle);
    }
  }

  /**
   * Supplies the view-model providers. Each entry builds a new view model from app singletons
   * (analytics, the subscription and user-info repositories, the login service) plus helpers made
   * fresh for that view model.
   */
  static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final AppComponentImpl app;

    final SavedStateHandle savedStateHandle;

    ViewModelCImpl(AppComponentImpl app, SavedStateHandle savedStateHandle) {
      this.app = app;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * The class list behind getViewModelKeys. The two ManageSubscriptionViewModel entries are
     * different classes in different packages, so they are different keys. A new view model must
     * be listed here and must also get a provider in getHiltViewModelMap.
     */
    static Iterable<Class<?>> viewModelClasses() {
      return java.util.Arrays.asList(TeachersListViewModel.class, TeacherProfileViewModel.class,
          TrialContractOptionsViewModel.class, AddBoletoInfoViewModel.class, ForgotPasswordViewModel.class,
          ManageSubscriptionViewModel.class, ClassesHistoryViewModel.class, ScheduledClassesViewModel.class,
          ContactSupportInfoViewModel.class, RescheduleBottomSheetViewModel.class, DifferentCCIDViewModel.class,
          RedirectorViewModel.class, ForegroundPushNotificationViewModel.class, LoginViewModel.class,
          SignUpViewModel.class, AutomaticLyricsScrollViewModel.class, LyricsActivityViewModel.class,
          com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel.class,
          com.fennenex.player.letras.subscription.presenter.viewmodel.PremiumAndAcademySubscriptionViewModel.class,
          com.fennenex.player.letras.library.presenter.viewmodels.LibraryMenuViewModel.class,
          com.fennenex.player.letras.mygenres.presenter.viewmodels.FilterMyGenresViewModel.class,
          PaymentViewModel.class, AddCreditCardViewModel.class, StandardContractOptionsViewModel.class,
          com.talmeto.teachers.subscription.viewmodels.AcademySubscriptionViewModel.class,
          com.talmeto.teachers.subscription.viewmodels.SinglePlanViewModel.class,
          com.talmeto.teachers.subscription.viewmodels.ChooseYourPlanViewModel.class,
          com.talmeto.teachers.subscription.viewmodels.BlackFridayPlanViewModel.class,
          com.talmeto.teachers.subscription.viewmodels.EnglishMusicWeekPlanViewModel.class,
          com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionLoginViewModel.class,
          com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionSignupViewModel.class,
          com.talmeto.teachers.subscription.ccid.viewmodels.ExternalAuthenticationViewModel.class,
          CancelClassViewModel.class, UserContactInfoViewModel.class, ContactInfoViewModel.class,
          com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel.class,
          com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel.class,
          com.talmeto.teachers.teachers.classScheduler.viewModels.RescheduleViewModel.class,
          MyTeachersViewModel.class, ContactBottomSheetViewModel.class,
          com.talmeto.teachers.teachers.viewModels.BuyTrialClassViewModel.class);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new HashMap of lambdas on each call. Nothing is constructed until Hilt calls a
      // provider's get(), and each get() makes a new view model.
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      // These three receive analytics; the next group receives analytics2, and both track each
      // event by calling its track().
      map.put(TeachersListViewModel.class, () -> new TeachersListViewModel(app.analytics));
      map.put(ClassesHistoryViewModel.class, () -> new ClassesHistoryViewModel(app.analytics));
      map.put(ScheduledClassesViewModel.class, () -> new ScheduledClassesViewModel(app.analytics));
      map.put(ContactSupportInfoViewModel.class, () -> new ContactSupportInfoViewModel(app.analytics2));
      map.put(RescheduleBottomSheetViewModel.class, () -> new RescheduleBottomSheetViewModel(app.analytics2));
      map.put(DifferentCCIDViewModel.class, () -> new DifferentCCIDViewModel(app.analytics2));
      map.put(TeacherProfileViewModel.class, () -> new TeacherProfileViewModel(app.analytics2));
      map.put(TrialContractOptionsViewModel.class, () -> new TrialContractOptionsViewModel(app.analytics2));
      // AddBoletoInfoViewModel and AddCreditCardViewModel also take the application context, never
      // an activity.
      map.put(AddBoletoInfoViewModel.class, () -> new AddBoletoInfoViewModel(app.context, app.analytics2));
      map.put(PaymentViewModel.class, () -> new PaymentViewModel(app.analytics2));
      map.put(AddCreditCardViewModel.class, () -> new AddCreditCardViewModel(app.context, app.analytics));
      map.put(StandardContractOptionsViewModel.class, () -> new StandardContractOptionsViewModel(app.analytics2));
      // Builds its own UserAuthRepository; every view model here that takes one gets a separate
      // instance.
      map.put(com.talmeto.teachers.subscription.viewmodels.AcademySubscriptionViewModel.class, () ->
          new com.talmeto.teachers.subscription.viewmodels.AcademySubscriptionViewModel(new UserAuthRepository(), app.analytics));
      // Each plan view model gets a new purchase repository but the shared user-info and
      // subscription singletons. The first build of either singleton throws if ServiceLocator has
      // no login service, so the first plan view model created can fail that way.
      map.put(com.talmeto.teachers.subscription.viewmodels.SinglePlanViewModel.class, () ->
          new com.talmeto.teachers.subscription.viewmodels.SinglePlanViewModel(app.academySubscriptionPurchaseRepository(),
              app.basicUserInfoRepositoryProvider.get(), app.academySubscriptionRepositoryProvider.get(), app.analytics2));
      map.put(com.talmeto.teachers.subscription.viewmodels.ChooseYourPlanViewModel.class, () ->
          new com.talmeto.teachers.subscription.viewmodels.ChooseYourPlanViewModel(app.academySubscriptionPurchaseRepository(),
              app.basicUserInfoRepositoryProvider.get(), app.academySubscriptionRepositoryProvider.get(), app.analytics2));
      // Built like its sibling plan view models, except that it receives analytics instead of
      // analytics2.
      map.put(com.talmeto.teachers.subscription.viewmodels.BlackFridayPlanViewModel.class, () ->
          new com.talmeto.teachers.subscription.viewmodels.BlackFridayPlanViewModel(app.academySubscriptionPurchaseRepository(),
              app.basicUserInfoRepositoryProvider.get(), app.academySubscriptionRepositoryProvider.get(), app.analytics));
      map.put(com.talmeto.teachers.subscription.viewmodels.EnglishMusicWeekPlanViewModel.class, () ->
          new com.talmeto.teachers.subscription.viewmodels.EnglishMusicWeekPlanViewModel(app.academySubscriptionPurchaseRepository(),
              app.basicUserInfoRepositoryProvider.get(), app.academySubscriptionRepositoryProvider.get(), app.analytics2));
      // Takes the login service directly, so this view model needs a registered service every time
      // it is built, not just the first time.
      map.put(com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionLoginViewModel.class, () ->
          new com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionLoginViewModel(new UserAuthRepository(),
              app.academySubscriptionPurchaseRepository(), app.letrasPurchaseSubmitter(), app.academyLoginServiceProvider.get()));
      // Built like the login view model, but without the login service.
      map.put(com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionSignupViewModel.class, () ->
          new com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionSignupViewModel(new UserAuthRepository(),
              app.academySubscriptionPurchaseRepository(), app.letrasPurchaseSubmitter()));
      map.put(com.talmeto.teachers.subscription.ccid.viewmodels.ExternalAuthenticationViewModel.class, () ->
          new com.talmeto.teachers.subscription.ccid.viewmodels.ExternalAuthenticationViewModel(new UserAuthRepository()));
      map.put(CancelClassViewModel.class, () -> new CancelClassViewModel(app.analytics));
      map.put(UserContactInfoViewModel.class, () -> new UserContactInfoViewModel(app.analytics));
      map.put(ContactInfoViewModel.class, () -> new ContactInfoViewModel(app.analytics));
      map.put(com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel.class, () ->
          new com.talmeto.teachers.teachers.contractmanager.viewmodels.ContractManagerViewModel(app.analytics2));
      map.put(com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel.class, () ->
          new com.talmeto.teachers.teachers.classScheduler.viewModels.ClassScheduleViewModel(app.analytics));
      map.put(com.talmeto.teachers.teachers.classScheduler.viewModels.RescheduleViewModel.class, () ->
          new com.talmeto.teachers.teachers.classScheduler.viewModels.RescheduleViewModel(app.analytics));
      // Passes Dispatchers.IO as the view model's dispatcher argument, with a new
      // TeachersRepository.
      map.put(MyTeachersViewModel.class, () ->
          new MyTeachersViewModel(new unnamed.TeachersRepository(), kotlinx.coroutines.Dispatchers.getIO(), app.analytics2));
      map.put(ContactBottomSheetViewModel.class, () -> new ContactBottomSheetViewModel(app.analytics2));
      // Needs the login service both directly and through the two singletons it receives.
      map.put(com.talmeto.teachers.teachers.viewModels.BuyTrialClassViewModel.class, () ->
          new com.talmeto.teachers.teachers.viewModels.BuyTrialClassViewModel(app.academySubscriptionPurchaseRepository(),
              app.basicUserInfoRepositoryProvider.get(), app.academySubscriptionRepositoryProvider.get(),
              app.academyLoginServiceProvider.get(), app.analytics2));
      map.put(ForgotPasswordViewModel.class, () -> new ForgotPasswordViewModel(new UserAuthRepository(), app.analytics));
      map.put(ManageSubscriptionViewModel.class, () ->
          new ManageSubscriptionViewModel(new GetActiveAcademySubscriptionsUseCase(), app.analytics));
      // The shared destination-type use case reaches this view model twice, directly and wrapped
      // in the checker. The router and the onboarding repository are new for each view model.
      map.put(RedirectorViewModel.class, () -> new RedirectorViewModel(app.pushNotificationDestinationTypeUseCase,
          new PushNotificationDestinationChecker(app.pushNotificationDestinationTypeUseCase), app.pushNotificationRouter(),
          new ShouldShowOnboardUseCase(app.deviceFeatureRepository())));
      // Gets its own router from pushNotificationRouter(), separate from RedirectorViewModel's
      // router.
      map.put(ForegroundPushNotificationViewModel.class, () -> new ForegroundPushNotificationViewModel(
          new ForegroundPushNotificationStorageRepository(), app.pushNotificationRouter()));
      // One LoginRepositoryImpl is built and shared by all five use cases, so they all work on the
      // same repository object.
      map.put(LoginViewModel.class, () -> {
        LoginRepositoryImpl repository = new LoginRepositoryImpl();
        return new LoginViewModel(new SignInUseCase(repository), new SignInWithGoogleUseCase(repository),
            new SignInWithFacebookUseCase(repository), new RecoverPasswordUseCase(repository),
            new LoginStatusChecker(repository));
      });
      map.put(com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel.class, () ->
          new com.fennenex.player.letras.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel(
              new unnamed.GetActiveSubscriptionsUseCase(new unnamed.AcademySubscriptionDataProvider())));
      // One billing repository on the application context feeds both the subscription-details and
      // purchase use cases. The Academy visibility manager takes its user-info repository and
      // session manager from AppBridge, not from this graph.
      map.put(com.fennenex.player.letras.subscription.presenter.viewmodel.PremiumAndAcademySubscriptionViewModel.class, () -> {
        unnamed.GooglePlayRepositoryImpl billingRepository =
            new unnamed.GooglePlayRepositoryImpl(new unnamed.GooglePlayApiImpl(app.context));
        return new com.fennenex.player.letras.subscription.presenter.viewmodel.PremiumAndAcademySubscriptionViewModel(
            new unnamed.AnalyticsEventTracker(),
            new unnamed.LetrasSubscriptionDetailsUseCase(billingRepository,
                unnamed.SubscriptionRemoteConfigRepository.Companion.getInstance()),
            new unnamed.RequestGooglePlayPurchaseUseCase(billingRepository),
            new unnamed.AcademyFeatureVisibilityManager(app.context, unnamed.AppBridge.INSTANCE.getUserInfoRepository(),
                unnamed.AppBridge.INSTANCE.getSessionManager()),
            new unnamed.DateRangeChecker(AcademyRemoteConfigRepository.Companion.getOrCreate()));
      });
      // The three play use cases get the application context; the two that edit the recent list
      // take no arguments.
      map.put(com.fennenex.player.letras.library.presenter.viewmodels.LibraryMenuViewModel.class, () ->
          new com.fennenex.player.letras.library.presenter.viewmodels.LibraryMenuViewModel(
              new unnamed.PlayLocalSongUseCase(app.context), new unnamed.PlaySpotifySongUseCase(app.context),
              new unnamed.PlaySongAndArtistRadioUseCase(app.context), new unnamed.RemoveSongFromRecentListUseCase(),
              new unnamed.ClearRecentItemsUseCase()));
      // One MyGenresRepositoryImpl backs the save, get-all and get-mine use cases, so a saved slug
      // list is read back from the same instance.
      map.put(com.fennenex.player.letras.mygenres.presenter.viewmodels.FilterMyGenresViewModel.class, () -> {
        unnamed.MyGenresRepositoryImpl repository = new unnamed.MyGenresRepositoryImpl(app.context);
        return new com.fennenex.player.letras.mygenres.presenter.viewmodels.FilterMyGenresViewModel(
            new com.fennenex.player.letras.mygenres.domain.usecase.SaveMyGenresSlugsUseCase(repository),
            new com.fennenex.player.letras.mygenres.domain.usecase.GetAllGenresUseCase(repository),
            new com.fennenex.player.letras.mygenres.domain.usecase.GetMyGenresSlugsUseCase(repository));
      });
      map.put(LyricsActivityViewModel.class, () ->
          new LyricsActivityViewModel(new GetMeaningUseCase(app.context), new TranslationAvailabilityChecker(app.context)));
      // PremiumChecker wraps a new PremiumRepository, separate from the one injected into
      // PremiumAndAcademySubscriptionActivity.
      map.put(AutomaticLyricsScrollViewModel.class, () ->
          new AutomaticLyricsScrollViewModel(new PremiumChecker(new PremiumRepository())));
      // SignUpUseCase gets its own LoginRepositoryImpl, not the one LoginViewModel's use cases
      // share.
      map.put(SignUpViewModel.class, () ->
          new SignUpViewModel(new SignUpValidator(), new SignUpUseCase(new LoginRepositoryImpl())));
      // The returned map has the same class set as viewModelClasses().
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here uses assisted injection, so the assisted map is empty.
      return Collections.emptyMap();
    }
  }
}
