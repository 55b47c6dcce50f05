/*
 * Builds the dependency graph by hand. One AppComponentImpl, created from a Context, holds the
 * app-level providers: settings, signature, config, navigation, cache, bundle storage, bundle
 * validation and the M3U service. Each ActivityComponentImpl, made through the builder, adds
 * per-activity providers for data sources, page use cases and view models on top of those, and
 * reaches the outer fields through AppComponentImpl.this. Activities call an inject method, which
 * hands them the component, a LinkViewModel, a ViewModelProviderFactory keyed by view-model class,
 * a DialogManager and the BundleManager. Both initialize methods run from their constructors, so
 * every provider is assigned before any getter, builder or inject call can read it.
 */
package app.injection;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.ads.BundleValidator;
import local.BundleRepository;
import app.ads.BaseActivity;
import app.base.ActivityUtilsKtInjector;
import app.billing.M3uService;
import remote.ApplicationConfig;
import app.dialog.DialogManager;
import app.host.ActivityHost;
import app.inject.CachedProvider;
import app.inject.Checks;
import app.inject.InstanceProvider;
import app.module.BundleValidatorFactory;
import app.module.BundleRepositoryFactory;
import app.module.AppModule;
import app.module.ApplicationConfigFactory;
import app.module.M3uServiceFactory;
import app.module.DataModule;
import app.module.CacheManagerFactory;
import app.module.NavigatorFactory;
import app.module.RouterFactory;
import app.module.SettingsClientFactory;
import app.module.SignatureHasherFactory;
import app.module.SignatureServiceFactory;
import cache.CacheManager;
import app.remote.Navigator;
import app.remote.Router;
import app.settings.BundleManager;
import app.settings.BundleManagerFactory;
import app.settings.SettingsClient;
import app.signature.SignatureHasher;
import app.signature.SignatureService;
import app.ui.MainActivityInjector;
import app.viewmodel.ViewModelProviderFactory;

import com.app.data.model.AppHomeModel;
import com.app.data.model.AppVideoModel;
import com.app.data.model.BundleModel;
import com.app.data.model.EpisodeModel;
import com.app.data.model.GenreModel;
import com.app.data.model.SeasonModel;
import com.app.data.model.SeriesModel;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import usecase.AddUserCase;
import app.domain.AddSourceRepositoryFactory;
import usecase.DeleteBundleUseCase;
import app.domain.DeleteBundleUseCaseFactory;
import usecase.ReloadM3uBundleUseCase;
import app.domain.ReloadM3uBundleUseCaseFactory;
import app.domain.DataSource;
import app.domain.DataSourceFactory;
import usecase.ResolveLinkUseCase;
import app.domain.FavoriteRepositoryFactory;
import usecase.ValidatorUserCase;
import app.domain.GroupRepositoryFactory;
import usecase.InitCacheUserCase;
import app.domain.InitCacheRepositoryFactory;
import usecase.GroupUseCase;
import app.domain.LinkRepositoryFactory;
import usecase.ResetCacheUseCase;
import app.domain.LinkStoreFactory;
import usecase.PageUseCase;
import app.domain.PageUseCaseFactory;
import usecase.FavoriteUseCase;
import app.domain.FavoriteUseCaseFactory;
import usecase.AddM3uUserCase;
import app.domain.RecentRepositoryFactory;
import usecase.UpdateUseCase;
import app.domain.ResetCacheRepositoryFactory;
import usecase.CheckUserCase;
import app.domain.CheckUserCaseFactory;
import usecase.M3uUserCase;
import app.domain.M3uUserCaseFactory;

import app.presentation.media.AddSourceViewModel;
import app.presentation.media.AddSourceViewModelFactory;
import app.presentation.media.BundleViewModel;
import app.presentation.media.BundleViewModelFactory;
import app.presentation.media.EpisodePageFactory;
import app.presentation.media.EpisodeViewModel;
import app.presentation.media.FavoriteViewModel;
import app.presentation.media.FavoriteViewModelFactory;
import app.presentation.media.GenreUseCase;
import app.presentation.media.GenreUseCaseFactory;
import app.presentation.media.GroupViewModel;
import app.presentation.media.GroupViewModelFactory;
import app.presentation.media.HomeViewModel;
import app.presentation.media.HomeViewModelFactory;
import app.presentation.media.InitCacheViewModel;
import app.presentation.media.InitCacheViewModelFactory;
import app.presentation.media.LinkViewModel;
import app.presentation.media.LinkViewModelFactory;
import app.presentation.media.SeasonViewModel;
import app.presentation.media.SeasonViewModelFactory;
import app.presentation.media.SeriesViewModel;
import app.presentation.media.SeriesViewModelFactory;
import app.presentation.media.VideoFeedUseCase;
import app.presentation.media.VideoPageUseCase;
import app.presentation.media.VideoPageUseCaseFactory;
import app.presentation.media.VideoSearchUseCase;
import app.presentation.media.VideoSearchUseCaseFactory;
import app.presentation.media.VideoViewModel;
import app.presentation.media.VideoViewModelFactory;
import app.presentation.media.VideoFeedUseCaseFactory;

/**
 * One instance is the app-level graph. Its providers are read by the getters here and, through
 * AppComponentImpl.this, by every ActivityComponentImpl it builds.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * All twelve provider fields are null until initialize assigns them from the constructor, and
     * nothing else in this class reassigns them.
     */
    public Provider<SettingsClient> clientProvider;
    public Provider<Context> contextProvider;
    public Provider<BundleManager> preferencesProvider;
    public Provider<SignatureHasher> signatureHasherProvider;
    public Provider<SignatureService> serviceProvider;
    public Provider<ApplicationConfig> configProvider;
    public Provider<Router> routerProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<CacheManager> cacheManagerProvider;
    public Provider<BundleRepository> bundleRepositoryProvider;
    public Provider<BundleValidator> bundleValidatorProvider;
    public Provider<M3uService> m3uServiceProvider;

    /**
     * The modules come from AppComponentBuilderImpl.create, which makes fresh ones on each call.
     * initialize must finish before any getter or builder is used.
     */
    public AppComponentImpl(AppModule appModule, DataModule dataModule, Context context) {
        initialize(appModule, dataModule, context);
    }

    /**
     * Resolved through configProvider on every call. The activity components read the same
     * provider, so they share whatever instance policy CachedProvider applies.
     */
    @Override
    public ApplicationConfig getApplicationConfig() {
        return configProvider.get();
    }

    /**
     * Returns the BundleManager that preferencesProvider builds from the settings client. Both
     * inject methods hand out this provider's value as well.
     */
    @Override
    public BundleManager getSettings() {
        return preferencesProvider.get();
    }

    /**
     * Returns a new builder on each call. It is an inner-class instance tied to this app
     * component, so every activity component it builds reads these providers and holds no copies
     * of its own.
     */
    @Override
    public ActivityComponent.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl();
    }

    /**
     * Order matters here. Each factory receives providers assigned on earlier lines, and a field
     * moved above its dependencies would pass a null provider. The order is context, then
     * settings, signature, config, navigation, cache, bundle repository, bundle validator and the
     * M3U service.
     */
    public final void initialize(AppModule appModule, DataModule dataModule,
                                 Context context) {
        // Context is the root dependency. The settings client, config, navigator, bundle
        // repository and bundle validator all take contextProvider, so it is assigned first.
        this.contextProvider = InstanceProvider.of(context);

        // Built from the app module and the context. It is the only input to BundleManagerFactory
        // on the next line.
        this.clientProvider = CachedProvider.of(SettingsClientFactory.create(appModule, contextProvider));

        this.preferencesProvider = CachedProvider.of(BundleManagerFactory.create(clientProvider));

        // The hasher needs only the data module, but it must come before serviceProvider, which is
        // built from it.
        this.signatureHasherProvider = CachedProvider.of(SignatureHasherFactory.create(dataModule));

        // The signature service feeds three later providers: config, the bundle validator and the
        // M3U service.
        this.serviceProvider = CachedProvider.of(SignatureServiceFactory.create(dataModule, signatureHasherProvider));

        // Config needs the context, the signature service and preferences, all assigned above.
        // Most activity-level page loaders and all three link use cases are built from this
        // provider.
        this.configProvider = CachedProvider.of(
                ApplicationConfigFactory.create(dataModule, contextProvider, serviceProvider, preferencesProvider));

        // Router is built from the navigator provider and CacheManager from the router, so these
        // three lines keep this order.
        this.navigatorProvider = CachedProvider.of(NavigatorFactory.create(appModule, contextProvider));

        this.routerProvider = CachedProvider.of(RouterFactory.create(appModule, navigatorProvider));

        // The cache manager is the most shared provider. It backs every activity-level DataSource,
        // the favorite use case, the init-cache and reset-cache paths, and the main activity's
        // injection.
        this.cacheManagerProvider = CachedProvider.of(
                CacheManagerFactory.create(appModule, routerProvider));

        // Needs only the context. At activity level it backs the init-cache, check, add, add-M3U,
        // delete, reload, bundle-loader, playback-loader and GroupUseCase providers, and the main
        // activity receives it directly.
        this.bundleRepositoryProvider = CachedProvider.of(BundleRepositoryFactory.create(dataModule, contextProvider));

        // not wrapped in a CachedProvider
        this.bundleValidatorProvider = BundleValidatorFactory.create(dataModule, contextProvider, serviceProvider);

        // The M3U service factory takes the signature service, so it must stay after serviceProvider.
        this.m3uServiceProvider = CachedProvider.of(M3uServiceFactory.create(dataModule, serviceProvider));
    }

    /**
     * Entry point: callers get the builder here and pass a Context to create to obtain the app
     * component.
     */
    public static AppComponentBuilder newBuilder() {
        return new AppComponentBuilderImpl();
    }

    /**
     * Static nested, so it needs no existing component. Each create builds new AppModule and
     * DataModule objects, so two calls give two separate graphs with separate providers.
     */
    public static final class AppComponentBuilderImpl implements AppComponentBuilder {
        @Override
        public AppComponent create(Context context) {
            Checks.requireNonNull(context);
            return new AppComponentImpl(
                    new AppModule(),
                    new DataModule(),
                    context);
        }
    }

    /**
     * Inner class, so a builder can exist only for an existing app component. setModule must run
     * before build, which passes the module to Checks.requireSet. That same host object then goes
     * to the component and to each DialogManager it creates.
     */
    public final class ActivityComponentBuilderImpl implements ActivityComponent.ActivityComponentBuilder {
        public ActivityHost module;

        @Override
        public ActivityComponentBuilderImpl setModule(ActivityHost module) {
            // Narrows the return type to this class, which the interface allows, so calls can
            // chain.
            this.module = Checks.requireNonNull(module);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Checks.requireSet(module, ActivityHost.class);
            return new ActivityComponentImpl(module);
        }
    }

    /**
     * Per-activity graph built on top of the outer providers. None of its providers are wrapped in
     * CachedProvider, unlike most of the app-level ones.
     */
    public final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Kept so createDialogManager can pass it to each DialogManager.
         */
        public final ActivityHost module;
        public Provider<DataSource<EpisodeModel>> episodeSourceProvider;
        public Provider<PageUseCase<EpisodeModel, ApplicationConfig>> episodeLoaderProvider;
        public Provider<EpisodeViewModel> episodeViewModelProvider;
        /**
         * These five feed AddSourceViewModelFactory. By declared type they hold AddUserCase,
         * AddM3uUserCase, ValidatorUserCase, CheckUserCase and M3uUserCase; go by those types when
         * wiring them.
         */
        public Provider<AddUserCase> addSourceRepositoryProvider;
        public Provider<AddM3uUserCase> recentRepositoryProvider;
        public Provider<ValidatorUserCase> groupRepositoryProvider;
        public Provider<CheckUserCase> searchRepositoryProvider;
        public Provider<M3uUserCase> searchUseCaseProvider;
        public Provider<AddSourceViewModel> addSourceViewModelProvider;
        public Provider<DeleteBundleUseCase> deleteBundleUseCaseProvider;
        public Provider<ReloadM3uBundleUseCase> bundleStoreProvider;
        public Provider<DataSource<BundleModel>> bundleSourceProvider;
        public Provider<PageUseCase<BundleModel, BundleRepository>> bundleLoaderProvider;
        public Provider<BundleViewModel> bundleViewModelProvider;
        public Provider<GroupUseCase> linkRepositoryProvider;
        public Provider<PageUseCase<AppVideoModel, BundleRepository>> videoPlaybackLoaderProvider;
        public Provider<GroupViewModel> groupViewModelProvider;
        public Provider<DataSource<GenreModel>> genreSourceProvider;
        public Provider<PageUseCase<GenreModel, ApplicationConfig>> genreLoaderProvider;
        public Provider<GenreUseCase> genreUseCaseProvider;
        public Provider<InitCacheUserCase> initCacheRepositoryProvider;
        public Provider<InitCacheViewModel> initCacheViewModelProvider;
        public Provider<DataSource<AppHomeModel>> homeSourceProvider;
        public Provider<PageUseCase<AppHomeModel, ApplicationConfig>> homeLoaderProvider;
        /**
         * The FavoriteUseCase provider, built from the cache manager alone. It is shared by the
         * home, video feed, video search, video page, video, favorite and group view-model
         * providers.
         */
        public Provider<FavoriteUseCase> pagingProvider;
        public Provider<HomeViewModel> homeViewModelProvider;
        public Provider<DataSource<AppVideoModel>> videoSourceProvider;
        public Provider<PageUseCase<AppVideoModel, ApplicationConfig>> videoLoaderProvider;
        public Provider<VideoFeedUseCase> videoFeedUseCaseProvider;
        public Provider<VideoSearchUseCase> videoSearchUseCaseProvider;
        public Provider<VideoPageUseCase> videoPageUseCaseProvider;
        public Provider<VideoViewModel> videoViewModelProvider;
        public Provider<FavoriteViewModel> favoriteViewModelProvider;
        /**
         * These three hold ResolveLinkUseCase, ResetCacheUseCase and UpdateUseCase.
         * createLinkViewModel builds the same types directly for injected activities.
         */
        public Provider<ResolveLinkUseCase> favoriteRepositoryProvider;
        public Provider<ResetCacheUseCase> linkStoreProvider;
        public Provider<UpdateUseCase> resetCacheRepositoryProvider;
        public Provider<LinkViewModel> linkViewModelProvider;
        public Provider<DataSource<SeriesModel>> seriesSourceProvider;
        public Provider<PageUseCase<SeriesModel, ApplicationConfig>> seriesLoaderProvider;
        public Provider<SeriesViewModel> seriesViewModelProvider;
        public Provider<DataSource<SeasonModel>> seasonSourceProvider;
        public Provider<PageUseCase<SeasonModel, ApplicationConfig>> seasonLoaderProvider;
        public Provider<SeasonViewModel> seasonViewModelProvider;

        /**
         * The whole initialize runs in the constructor, so build returns a component that is ready
         * to inject.
         */
        public ActivityComponentImpl(ActivityHost module) {
            this.module = module;
            initialize(module);
        }

        @Override
        public void injectBaseActivity(BaseActivity activity) {
            // Delegates to injectBaseActivity2 and drops its return value, which is the same
            // instance passed in.
            injectBaseActivity2(activity);
        }

        @Override
        public void injectMainActivity(IPTVProsMainActivity activity) {
            // The same delegation for the main activity, which also receives the cache manager and
            // the bundle repository.
            injectMainActivity2(activity);
        }

        /**
         * Same ordering rule as the app-level initialize: every provider passed in must already be
         * assigned above. Most data sources share the one CacheManager provider. Each PageUseCase
         * (the *LoaderProvider fields) pairs a data source with the config or bundle repository
         * provider, and that choice fixes its second type argument.
         */
        public final void initialize(ActivityHost module) {
            // The genre chain has three steps: a DataSource over the cache manager, a PageUseCase
            // pairing config with that source, then GenreUseCase over the loader. The same shape
            // repeats for home, video, series, season and episode.
            this.genreSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            this.genreLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.configProvider, genreSourceProvider);
            this.genreUseCaseProvider = GenreUseCaseFactory.create(genreLoaderProvider);
            // Init-cache needs three app-level providers: the cache manager, preferences and the
            // bundle repository.
            this.initCacheRepositoryProvider = InitCacheRepositoryFactory.create(AppComponentImpl.this.cacheManagerProvider,
                    AppComponentImpl.this.preferencesProvider, AppComponentImpl.this.bundleRepositoryProvider);
            this.initCacheViewModelProvider = InitCacheViewModelFactory.create(initCacheRepositoryProvider);
            this.homeSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            this.homeLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.configProvider, homeSourceProvider);
            this.pagingProvider = FavoriteUseCaseFactory.create(AppComponentImpl.this.cacheManagerProvider);
            // The home view model combines its page loader with the shared favorite use case
            // provider.
            this.homeViewModelProvider = HomeViewModelFactory.create(homeLoaderProvider, pagingProvider);
            // videoSourceProvider also feeds videoPlaybackLoaderProvider further down, paired
            // there with the bundle repository instead of config.
            this.videoSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            this.videoLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.configProvider, videoSourceProvider);
            // Four consumers share videoLoaderProvider and pagingProvider: the feed, search and
            // page use cases, and VideoViewModel.
            this.videoFeedUseCaseProvider = VideoFeedUseCaseFactory.create(videoLoaderProvider, pagingProvider);
            this.videoSearchUseCaseProvider = VideoSearchUseCaseFactory.create(videoLoaderProvider, pagingProvider);
            this.videoViewModelProvider = VideoViewModelFactory.create(videoLoaderProvider, pagingProvider);
            this.videoPageUseCaseProvider = VideoPageUseCaseFactory.create(videoLoaderProvider, pagingProvider);
            this.favoriteViewModelProvider = FavoriteViewModelFactory.create(pagingProvider);
            this.favoriteRepositoryProvider = FavoriteRepositoryFactory.create(AppComponentImpl.this.configProvider);
            // The ResetCacheUseCase provider takes the cache manager and config, the same two
            // values createResetCacheUseCase reads.
            this.linkStoreProvider = LinkStoreFactory.create(AppComponentImpl.this.cacheManagerProvider, AppComponentImpl.this.configProvider);
            this.resetCacheRepositoryProvider = ResetCacheRepositoryFactory.create(AppComponentImpl.this.configProvider);
            // Arguments go favorite, link store, reset cache, the same order
            // createLinkViewModel uses.
            this.linkViewModelProvider = LinkViewModelFactory.create(favoriteRepositoryProvider, linkStoreProvider, resetCacheRepositoryProvider);
            this.seriesSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            this.seriesLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.configProvider, seriesSourceProvider);
            this.seriesViewModelProvider = SeriesViewModelFactory.create(seriesLoaderProvider);
            this.seasonSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            this.seasonLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.configProvider, seasonSourceProvider);
            this.seasonViewModelProvider = SeasonViewModelFactory.create(seasonLoaderProvider);
            this.episodeSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            this.episodeLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.configProvider, episodeSourceProvider);
            this.episodeViewModelProvider = EpisodePageFactory.create(episodeLoaderProvider);
            // Add-source inputs: check and add-M3U use the bundle repository, the validator uses
            // bundleValidatorProvider, the M3U use case uses the M3U service, and add takes the
            // repository plus preferences.
            this.searchRepositoryProvider = CheckUserCaseFactory.create(AppComponentImpl.this.bundleRepositoryProvider);
            this.groupRepositoryProvider = GroupRepositoryFactory.create(AppComponentImpl.this.bundleValidatorProvider);
            this.searchUseCaseProvider = M3uUserCaseFactory.create(AppComponentImpl.this.m3uServiceProvider);
            this.recentRepositoryProvider = RecentRepositoryFactory.create(AppComponentImpl.this.bundleRepositoryProvider);
            this.addSourceRepositoryProvider = AddSourceRepositoryFactory.create(AppComponentImpl.this.bundleRepositoryProvider,
                    AppComponentImpl.this.preferencesProvider);
            // By type, the arguments go check, validator, M3U, add-M3U, add.
            this.addSourceViewModelProvider = AddSourceViewModelFactory.create(
                    searchRepositoryProvider, groupRepositoryProvider, searchUseCaseProvider, recentRepositoryProvider, addSourceRepositoryProvider);
            // The bundle view model gets delete, reload and the bundle loader. Reload needs both
            // the M3U service and the bundle repository.
            this.deleteBundleUseCaseProvider = DeleteBundleUseCaseFactory.create(AppComponentImpl.this.bundleRepositoryProvider);
            this.bundleStoreProvider = ReloadM3uBundleUseCaseFactory.create(AppComponentImpl.this.m3uServiceProvider, AppComponentImpl.this.bundleRepositoryProvider);
            this.bundleSourceProvider = DataSourceFactory.create(AppComponentImpl.this.cacheManagerProvider);
            // The bundle and playback loaders take bundleRepositoryProvider instead of configProvider,
            // matching their PageUseCase<..., BundleRepository> field types.
            this.bundleLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.bundleRepositoryProvider, bundleSourceProvider);
            this.bundleViewModelProvider = BundleViewModelFactory.create(deleteBundleUseCaseProvider, bundleStoreProvider, bundleLoaderProvider);
            this.linkRepositoryProvider = LinkRepositoryFactory.create(AppComponentImpl.this.bundleRepositoryProvider);
            this.videoPlaybackLoaderProvider = PageUseCaseFactory.create(AppComponentImpl.this.bundleRepositoryProvider, videoSourceProvider);
            // The group view model pairs the GroupUseCase provider with the playback loader and
            // the shared favorite use case.
            this.groupViewModelProvider = GroupViewModelFactory.create(linkRepositoryProvider, videoPlaybackLoaderProvider, pagingProvider);
        }

        /**
         * Injection order is component, link view model, view-model factory, dialog manager,
         * bundle manager. Each call builds a new LinkViewModel, factory map and DialogManager;
         * only the bundle manager comes from an app-level provider.
         */
        public final BaseActivity injectBaseActivity2(BaseActivity instance) {
            ActivityUtilsKtInjector.injectComponent(instance, this);
            // This LinkViewModel is constructed here and not taken from linkViewModelProvider, so
            // it is a distinct object from any LinkViewModel the factory creates.
            ActivityUtilsKtInjector.injectLinkViewModel(instance, createLinkViewModel());
            ActivityUtilsKtInjector.injectViewModelFactory(instance, createViewModelFactory());
            ActivityUtilsKtInjector.injectDialogManager(instance, createDialogManager());
            ActivityUtilsKtInjector.injectBundleManager(instance, AppComponentImpl.this.preferencesProvider.get());
            return instance;
        }

        /**
         * Same five injections as injectBaseActivity2, plus the app-level CacheManager and
         * BundleRepository. Keep the shared five in step with injectBaseActivity2.
         */
        public final IPTVProsMainActivity injectMainActivity2(IPTVProsMainActivity instance) {
            ActivityUtilsKtInjector.injectComponent(instance, this);
            ActivityUtilsKtInjector.injectLinkViewModel(instance, createLinkViewModel());
            ActivityUtilsKtInjector.injectViewModelFactory(instance, createViewModelFactory());
            ActivityUtilsKtInjector.injectDialogManager(instance, createDialogManager());
            ActivityUtilsKtInjector.injectBundleManager(instance, AppComponentImpl.this.preferencesProvider.get());
            // The cache manager and bundle repository come from the app-level providers, the same
            // ones the activity-level data sources and use cases are built from.
            MainActivityInjector.injectCacheManager(instance, AppComponentImpl.this.cacheManagerProvider.get());
            MainActivityInjector.injectDbRepos(instance, AppComponentImpl.this.bundleRepositoryProvider.get());
            return instance;
        }

        /**
         * Maps each ViewModel class to its provider. The fifteen entries match the expected size
         * passed to the builder, and a new view model needs a field, an initialize line and an
         * entry here. Guava's build throws IllegalArgumentException on a duplicate key. The raw
         * Provider casts fit each typed provider into Provider<ViewModel>, so key class and
         * provider type must agree by hand.
         */
        public final Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelProviders() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15)
                    .put(GenreUseCase.class, (Provider) genreUseCaseProvider)
                    .put(InitCacheViewModel.class, (Provider) initCacheViewModelProvider)
                    .put(HomeViewModel.class, (Provider) homeViewModelProvider)
                    .put(VideoFeedUseCase.class, (Provider) videoFeedUseCaseProvider)
                    .put(VideoSearchUseCase.class, (Provider) videoSearchUseCaseProvider)
                    .put(VideoViewModel.class, (Provider) videoViewModelProvider)
                    .put(VideoPageUseCase.class, (Provider) videoPageUseCaseProvider)
                    .put(FavoriteViewModel.class, (Provider) favoriteViewModelProvider)
                    .put(LinkViewModel.class, (Provider) linkViewModelProvider)
                    .put(SeriesViewModel.class, (Provider) seriesViewModelProvider)
                    .put(SeasonViewModel.class, (Provider) seasonViewModelProvider)
                    .put(EpisodeViewModel.class, (Provider) episodeViewModelProvider)
                    .put(AddSourceViewModel.class, (Provider) addSourceViewModelProvider)
                    .put(BundleViewModel.class, (Provider) bundleViewModelProvider)
                    .put(GroupViewModel.class, (Provider) groupViewModelProvider)
                    .build();
        }

        /**
         * Returns a fresh instance on each call. The arguments go resolve-link, reset-cache,
         * update, each built from the current app-level providers.
         */
        public final LinkViewModel createLinkViewModel() {
            return new LinkViewModel(createResolveLinkUseCase(), createResetCacheUseCase(), createUpdateUseCase());
        }

        /**
         * Returns a ResetCacheUseCase built from CacheManager and ApplicationConfig.
         */
        public final ResetCacheUseCase createResetCacheUseCase() {
            return new ResetCacheUseCase(AppComponentImpl.this.cacheManagerProvider.get(), AppComponentImpl.this.configProvider.get());
        }

        /**
         * Returns a ResolveLinkUseCase over ApplicationConfig.
         */
        public final ResolveLinkUseCase createResolveLinkUseCase() {
            return new ResolveLinkUseCase(AppComponentImpl.this.configProvider.get());
        }

        /**
         * Returns an UpdateUseCase over ApplicationConfig.
         */
        public final UpdateUseCase createUpdateUseCase() {
            return new UpdateUseCase(AppComponentImpl.this.configProvider.get());
        }

        /**
         * One DialogManager per injected activity, all sharing the module given to the builder.
         */
        public final DialogManager createDialogManager() {
            return new DialogManager(module);
        }

        /**
         * Builds a new provider map on every call, so each injected activity gets its own factory
         * over the same activity-level providers.
         */
        public final ViewModelProviderFactory createViewModelFactory() {
            return new ViewModelProviderFactory(createViewModelProviders());
        }
    }
}
