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
import unnamed.CourseHiredComponent;
import com.talmeto.teachers.teachers.payment.PaymentFragment;
import com.talmeto.teachers.fragments.CourseHiredFragment;
import com.talmeto.teachers.teachers.viewModels.PaymentViewModel;
import com.talmeto.teachers.teachers.payment.AddBoletoInfoFragment;
import com.talmeto.teachers.teachers.payment.AddBoletoInfoViewModel;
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

/**
 * The app's component graph, written out as Dagger would generate it: the application component
 * (singletons), the activity-retained component, the activity component that injects every
 * activity of the app, and the view-model component that creates the constructor-injected view
 * models.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public LetrasAppComponent build() {
      if (applicationContextModule == null) {
        throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(applicationContextModule);
    }
  }

  static final class AppComponentImpl implements LetrasAppComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    final Context context;

    final Provider<DeviceInformation> deviceInformationProvider =
        DoubleCheck.provider((Provider<DeviceInformation>) DeviceInformation::new);

    final Provider<AcademySubscriptionRepository> academySubscriptionRepositoryProvider;

    /** The login service that the app registers in ServiceLocator (none is registered yet). */
    final Provider<AcademyLoginServiceInterface> academyLoginServiceProvider = () -> {
      AcademyLoginServiceInterface loginService = ServiceLocator.INSTANCE.getLoginService();
      if (loginService == null) throw new IllegalStateException("No Academy login service is registered");
      return loginService;
    };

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

    /** No module disables Hilt's fragment getContext fix. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    AppComponentImpl(ApplicationContextModule applicationContextModule) {
      this.context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      this.academySubscriptionRepositoryProvider =
          DoubleCheck.provider(
          (Provider<AcademySubscriptionRepository>) () -> new AcademySubscriptionRepository(context));
      this.basicUserInfoRepositoryProvider = DoubleCheck.provider((Provider<IBasicUserInfoRepository>) () ->
          new BasicUserInfoRepository(context, new AcademyPreferencesStore(context), academyLoginServiceProvider.get()));
      this.academyUserAgentProvider = DoubleCheck.provider((Provider<String>) () ->
          context.getPackageName() + " (Android " + android.os.Build.VERSION.RELEASE + ")");
      this.interstitialLyricsManagerProvider = DoubleCheck.provider((Provider<InterstitialLyricsManager>) () ->
          new InterstitialLyricsManager(context, fullScreenAdsRepositoryProvider.get()));
    }

    @Override
    public void injectLetrasApp(LetrasApp letrasApp) {
      interstitialLyricsManagerProvider.get();
      letrasApp.setLazyBasicUserInfoRepository(DoubleCheck.lazy(basicUserInfoRepositoryProvider));
      letrasApp.setLazyAcademySubscriptionRepository(DoubleCheck.lazy(academySubscriptionRepositoryProvider));
      letrasApp.setLazyAcademyUserAgent(DoubleCheck.lazy(academyUserAgentProvider));
      letrasApp.setDeviceInformation(deviceInformationProvider.get());
    }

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

  static final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    final AppComponentImpl app;

    final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedCImpl(AppComponentImpl app) {
      this.app = app;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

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

  static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, DictionaryMainComponent,
      CoursesBaseComponent, ForgotPasswordComponent,
      TeacherMainComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    final AppComponentImpl app;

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
      // The courses' activities have no injected members.
    }

    @Override
    public void injectTeacherMainActivity(TeacherMainActivity activity) {
      // TeacherMainActivity has no injected members.
    }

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

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** Used by hiltViewModel() in Compose screens. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (Class<?> key : ViewModelCImpl.viewModelClasses()) {
        keys.put(key, Boolean.FALSE);
      }
      return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(app);
    }
  }

  /** The fragment component: injects the teacher area's fragments and makes their view-model factories. */
  static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, TeachersListFragmentComponent,
      TeacherProfileComponent, AddBoletoInfoComponent, PaymentComponent, CourseHiredComponent {
    final ActivityCImpl activity;

    final Fragment fragment;

    FragmentCImpl(ActivityCImpl activity, Fragment fragment) {
      this.activity = activity;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activity.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectTeachersListFragment(TeachersListFragment fragment) {
      fragment.setImageLoader(coil.Coil.imageLoader(activity.app.context));
    }

    @Override
    public void inject(AddBoletoInfoFragment fragment) {
      // AddBoletoInfoFragment has no injected members.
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
  }

  static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    final AppComponentImpl app;

    SavedStateHandle savedStateHandle;

    ViewModelCBuilder(AppComponentImpl app) {
      this.app = app;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      return new ViewModelCImpl(app, savedStateHandle);
    }
  }

  static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final AppComponentImpl app;

    final SavedStateHandle savedStateHandle;

    ViewModelCImpl(AppComponentImpl app, SavedStateHandle savedStateHandle) {
      this.app = app;
      this.savedStateHandle = savedStateHandle;
    }

    static Iterable<Class<?>> viewModelClasses() {
      return java.util.Arrays.asList(TeachersListViewModel.class, TeacherProfileViewModel.class,
          TrialContractOptionsViewModel.class, AddBoletoInfoViewModel.class, ForgotPasswordViewModel.class,
          ManageSubscriptionViewModel.class, ClassesHistoryViewModel.class, ScheduledClassesViewModel.class,
          ContactSupportInfoViewModel.class, RescheduleBottomSheetViewModel.class, DifferentCCIDViewModel.class,
          PaymentViewModel.class);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      map.put(TeachersListViewModel.class, () -> new TeachersListViewModel(app.analytics));
      map.put(ClassesHistoryViewModel.class, () -> new ClassesHistoryViewModel(app.analytics));
      map.put(ScheduledClassesViewModel.class, () -> new ScheduledClassesViewModel(app.analytics));
      map.put(ContactSupportInfoViewModel.class, () -> new ContactSupportInfoViewModel(app.analytics2));
      map.put(RescheduleBottomSheetViewModel.class, () -> new RescheduleBottomSheetViewModel(app.analytics2));
      map.put(DifferentCCIDViewModel.class, () -> new DifferentCCIDViewModel(app.analytics2));
      map.put(TeacherProfileViewModel.class, () -> new TeacherProfileViewModel(app.analytics2));
      map.put(TrialContractOptionsViewModel.class, () -> new TrialContractOptionsViewModel(app.analytics2));
      map.put(AddBoletoInfoViewModel.class, () -> new AddBoletoInfoViewModel(app.context, app.analytics2));
      map.put(PaymentViewModel.class, () -> new PaymentViewModel(app.analytics2));
      map.put(ForgotPasswordViewModel.class, () -> new ForgotPasswordViewModel(new UserAuthRepository(), app.analytics));
      map.put(ManageSubscriptionViewModel.class, () ->
          new ManageSubscriptionViewModel(new GetActiveAcademySubscriptionsUseCase(), app.analytics));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
