/*
 * Robolectric tests for start-up and navigation: the splash timing, back on the splash, the menu
 * switching screens, and tab selection detaching and reattaching one fragment. startMain and shown
 * are shared with the other test class, which imports them statically.
 */
package com.alvator.casoslov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * setup takes the activity through create, start and resume; idling the main looper then runs
     * the fragment commit that onCreate posted.
     */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The fragment now in content_frame, found by container id rather than by tag.
     */
    static android.support.v4.app.Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Started by the README's start command: the launcher's splash hands over to MainActivity. */
    @Test
    public void splashShowsThreeSecondsThenMainActivityListsTheTitles() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // At 2900 ms the splash must still be showing and nothing must have started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 100 ms more reaches 3000 ms, when the splash finishes and starts MainActivity.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the captured intent, since Robolectric only records started
        // intents and does not launch them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shown(main).getView().findViewById(android.R.id.list);
        // The first screen is the Casoslov list with 23 titles.
        assertEquals(23, list.getAdapter().getCount());
        assertEquals("Свакојутарња молитва", list.getAdapter().getItem(0));
        System.out.println("Splashscreen -> " + main.getClass().getSimpleName() + ": " + list.getAdapter().getCount() + " titles");
    }

    @Test
    public void backOnTheSplashStartsNoMainActivity() {
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class).setup();
        // Back is pressed one second in, before the three-second hand-over.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Idling past the three-second mark shows that the destroyed splash starts nothing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void menuSwitchesBetweenCasoslovAndPomjanik() {
        MainActivity main = startMain();
        // RoboMenu collects the items that onCreateOptionsMenu adds, in order: index 0 Часослов,
        // index 1 Помјаник.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("Часослов", menu.getItem(0).getTitle());
        assertEquals("Помјаник", menu.getItem(1).getTitle());

        main.onOptionsItemSelected(menu.getItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SlidingTabsPomjanikFragment);
        assertEquals(SlidingTabsPomjanikFragment.TAG, shown(main).getTag());

        main.onOptionsItemSelected(menu.getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CasoslovListviewFragment);
    }

    /**
     * Public and static so the framework can create it by class through its no-argument
     * constructor.
     */
    public static class TabFragment extends Fragment {
    }

    @Test
    public void tabListenerCreatesOnceDetachesAndAttachesTheSameFragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBar bar = activity.getActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ActionBar.Tab first = bar.newTab().setText("1")
                .setTabListener(new CustomTabListener<>(activity, "first", TabFragment.class, "", ""));
        ActionBar.Tab second = bar.newTab().setText("2")
                .setTabListener(new CustomTabListener<>(activity, "second", TabFragment.class, "", ""));
        bar.addTab(first);
        bar.addTab(second);
        // Tab callbacks queue fragment transactions; executing them now makes their results
        // visible to the asserts.
        activity.getFragmentManager().executePendingTransactions();
        Fragment created = activity.getFragmentManager().findFragmentByTag("first");
        assertTrue(created.isAdded());

        // Selecting the second tab detaches the first tab's fragment instead of removing it.
        bar.selectTab(second);
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(created.isDetached());

        bar.selectTab(first);
        activity.getFragmentManager().executePendingTransactions();
        // Reselecting returns the very same instance, so the fragment was created only once.
        assertSame(created, activity.getFragmentManager().findFragmentByTag("first"));
        assertFalse(created.isDetached());
    }
}
