/*
 * Checks the application's dependency graph under Robolectric. setUp takes the graph from the
 * running application, and component builds an activity-level component over a given host, which
 * each test then uses to inject activities or build view models. The tests pin down several
 * things: which objects are shared across activities (cache, database repository, settings,
 * application config), which are made fresh on each request (dialog manager, view model factory,
 * validators, paging, view models), that every view-model key resolves, and that a missing host or
 * an unknown view model class throws.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.host.ActivityHost;
import app.presentation.media.AddSourceViewModel;
import app.presentation.media.HomeViewModel;
import app.viewmodel.ViewModelProviderFactory;

import com.bravarix.live.free.IPTVProsApplication;
import com.bravarix.live.free.ui.bundle.IPTVProsAddBundleActivity;
import com.bravarix.live.free.ui.main.IPTVProsMainActivity;

import java.util.Map;

import javax.inject.Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentImplTest {
    /**
     * An empty ActivityHost subclass, so that Robolectric can build an activity to act as host
     * that is none of the app's screens.
     */
    public static class Host extends ActivityHost {
    }

    private AppComponentImpl graph;

    @Before
    public void setUp() {
        // Every test reads the one application-wide graph, so objects compared across two
        // activities come from the same place; the cast holds only while getAppComponent returns
        // this implementation.
        graph = (AppComponentImpl) ((IPTVProsApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * setModule must be called before build; a build without a host throws, as
     * missingHostOrUnknownViewModelFails checks.
     */
    private AppComponentImpl.ActivityComponentImpl component(ActivityHost host) {
        return (AppComponentImpl.ActivityComponentImpl) graph.activityComponentBuilder().setModule(host).build();
    }

    @Test
    public void everyMapKeyGivesAWorkingViewModel() {
        AppComponentImpl.ActivityComponentImpl component = component(Robolectric.buildActivity(Host.class).get());
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = component.createViewModelProviders();
        // Fifteen is the number of view model classes the map registers, so adding or removing a
        // binding means changing this count.
        assertEquals(15, map.size());
        ViewModelStore store = new ViewModelStore();
        // Each class goes through a real ViewModelProvider and store, the same path an activity
        // takes, and the store can clear them all afterwards.
        ViewModelProvider provider = new ViewModelProvider(store, component.createViewModelFactory());
        for (Class<? extends ViewModel> key : map.keySet()) {
            // The class name is the failure message, so a broken binding names the view model it
            // belongs to.
            assertTrue(key.getName(), key.isInstance(provider.get(key)));
        }
        // onCleared of every view model cancels its use cases.
        store.clear();
    }

    @Test
    public void appSingletonsAreSharedActivityProvidersAreNot() {
        IPTVProsMainActivity first = Robolectric.buildActivity(IPTVProsMainActivity.class).get();
        IPTVProsMainActivity second = Robolectric.buildActivity(IPTVProsMainActivity.class).get();
        AppComponentImpl.ActivityComponentImpl firstComponent = component(first);
        firstComponent.injectMainActivity(first);
        component(second).injectMainActivity(second);

        assertNotNull(first.cacheManager);
        assertSame(first.cacheManager, second.cacheManager);
        assertNotNull(first.dbRepos);
        assertSame(first.dbRepos, second.dbRepos);
        assertSame(graph.getSettings(), first.getBundleManager());
        assertSame(first.getBundleManager(), second.getBundleManager());
        assertSame(graph.getApplicationConfig(), graph.getApplicationConfig());
        // The activity keeps the very component that injected it.
        assertSame(firstComponent, first.getActivityComponent());

        // The dialog manager and factory are made per injection; the two providers below and
        // factory.create give a new object on each call.
        assertNotSame(first.getDialogManager(), second.getDialogManager());
        assertNotSame(first.getViewModelFactory(), second.getViewModelFactory());
        assertNotSame(graph.bundleValidatorProvider.get(), graph.bundleValidatorProvider.get());
        assertNotSame(firstComponent.pagingProvider.get(), firstComponent.pagingProvider.get());
        ViewModelProviderFactory factory = first.getViewModelFactory();
        assertNotSame(factory.create(HomeViewModel.class), factory.create(HomeViewModel.class));
    }

    @Test
    public void addBundleScreenIsInjectedThroughTheSameComponent() {
        IPTVProsAddBundleActivity activity = Robolectric.buildActivity(IPTVProsAddBundleActivity.class).get();
        component(activity).injectBaseActivity(activity);
        assertSame(graph.getSettings(), activity.getBundleManager());
        assertNotNull(activity.getDialogManager());
        assertNotNull(activity.getViewModelFactory().create(AddSourceViewModel.class));
    }

    @Test
    public void missingHostOrUnknownViewModelFails() {
        try {
            graph.activityComponentBuilder().build();
            fail();
        } catch (IllegalStateException expected) {
            // The message must name ActivityHost so the failure points at the missing setModule
            // call.
            assertTrue(expected.getMessage().contains("ActivityHost"));
        }
        ViewModelProviderFactory factory = component(Robolectric.buildActivity(Host.class).get()).createViewModelFactory();
        try {
            // ViewModel itself is no key in the map, so the factory throws
            // IllegalArgumentException rather than returning something.
            factory.create(ViewModel.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
