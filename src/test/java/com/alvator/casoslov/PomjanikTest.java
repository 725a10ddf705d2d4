/*
 * Robolectric tests and shared static helpers for the two-tab names screen that
 * SlidingTabsPomjanikFragment shows inside MainActivity. The helpers open the screen, run queued
 * main-looper work after each action, find the pager's pages by index, and read the latest alert
 * message. ExcelTest reuses them. The tests cover adding, searching, deleting, sharing, switching
 * tabs by title tap and by swipe, and back navigation. They check list adapters, the shown
 * fragment, toasts and started intents. Each action that posts work is followed by idle() so the
 * assertions see its effect.
 */
package com.alvator.casoslov;

import static com.alvator.casoslov.AppStartTest.shown;
import static com.alvator.casoslov.AppStartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PomjanikTest {

    /**
     * setUp gives each test a fresh activity already showing the names fragment.
     */
    MainActivity main;

    @Before
    public void setUp() {
        main = openPomjanik();
    }

    /**
     * After the fragment is put on screen, idle() lets the fragment commit run, so the pager's
     * pages exist before any page or click lookup.
     */
    static MainActivity openPomjanik() {
        MainActivity main = startMain();
        main.showFragment(SlidingTabsPomjanikFragment.newInstance(), SlidingTabsPomjanikFragment.TAG);
        idle();
        return main;
    }

    static void idle() {
        // Runs the main-looper tasks due within the next second of simulated time, which covers
        // posted fragment changes, dialogs and toasts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The pager's smooth scroll ends on a drawn frame, which Robolectric does not draw by itself. */
    static ViewPager settle(MainActivity main) {
        idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Calling computeScroll by hand finishes the page change, so callers can assert
        // getCurrentItem on the returned pager.
        pager.computeScroll();
        return pager;
    }

    static View page(MainActivity main, int index) {
        // The index counts the pager's child views. The tests pass 0 for the living page and 1 for
        // the departed page.
        return ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(index);
    }

    static void click(MainActivity main, int index, int buttonId) {
        page(main, index).findViewById(buttonId).performClick();
        idle();
    }

    static ListView names(MainActivity main, int index) {
        // The list's adapter stays null until its page has names to show, which
        // anEmptyNameIsRefused and the departed test rely on.
        return (ListView) page(main, index).findViewById(android.R.id.list);
    }

    static void add(MainActivity main, int index, int buttonId, String ime) {
        click(main, index, buttonId);
        ((EditText) main.findViewById(R.id.ime)).setText(ime);
        main.findViewById(R.id.sacuvaj).performClick();
        idle();
    }

    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void addSearchAndDeleteTheLiving() {
        add(main, 0, R.id.img_btn_dodaj_zivog, "Марко");
        add(main, 0, R.id.img_btn_dodaj_zivog, "Јован");
        assertTrue(shown(main) instanceof SlidingTabsPomjanikFragment);
        ListView list = names(main, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Марко", ((Zivi) list.getAdapter().getItem(0)).getIme());

        EditText searchBox = (EditText) page(main, 0).findViewById(R.id.searchBox);
        // Typing filters the adapter at once. "Јов" keeps only Јован, and clearing the box brings
        // back both names.
        searchBox.setText("Јов");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Јован", ((Zivi) list.getAdapter().getItem(0)).getIme());
        searchBox.setText("");
        assertEquals(2, list.getAdapter().getCount());

        click(main, 0, R.id.img_btn_del_zivog);
        assertTrue(shown(main) instanceof Delete_podaci_o_zivim_Fragment);
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        idle();
        assertEquals("OnItemSelectedListener : Јован", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.obrisi).performClick();
        idle();
        // After deleting, the tabs are shown again and the list has been refreshed from the table.
        assertEquals(1, names(main, 0).getAdapter().getCount());
        assertEquals("Марко", ((Zivi) names(main, 0).getAdapter().getItem(0)).getIme());
    }

    @Test
    public void anEmptyNameIsRefused() {
        click(main, 0, R.id.img_btn_dodaj_zivog);
        main.findViewById(R.id.sacuvaj).performClick();
        idle();
        assertEquals("Унесите име", alert());
        assertTrue(shown(main) instanceof Dodaj_Podatke_o_zivim_Fragment);
        main.onBackPressed();
        idle();
        // Going back without a saved name returns to the tabs, and the list still has no adapter.
        assertTrue(names(main, 0).getAdapter() == null);
    }

    @Test
    public void shareSendsTheNamesAndAnEmptyTableGivesItsAlert() {
        // With an empty table, sharing shows an alert instead of starting an intent.
        click(main, 0, R.id.img_btn_podeli_imena_zivi);
        assertEquals("База података имена за здравље је празна", alert());

        add(main, 0, R.id.img_btn_dodaj_zivog, "Марко");
        add(main, 0, R.id.img_btn_dodaj_zivog, "Јован");
        click(main, 0, R.id.img_btn_podeli_imena_zivi);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is a heading line followed by one name per line, in insertion order.
        assertEquals("За здравље\nМарко\nЈован", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDepartedTitleTurnsThePageWhoseNamesAreItsOwnAndATapOpensAName() {
        SlidingTabLayout tabs = (SlidingTabLayout) main.findViewById(R.id.sliding_tabs);
        tabs.getChildAt(1).performClick();
        assertEquals(1, settle(main).getCurrentItem());
        // poz_tab is static on the fragment, so the test reads the current tab without a fragment
        // instance.
        assertEquals(1, SlidingTabsPomjanikFragment.poz_tab);
        assertTrue(tabs.getChildAt(1).isSelected());

        add(main, 1, R.id.img_btn_dodaj_upokojenog, "Петар");
        // A name added on the departed page must not reach the living page's list.
        assertEquals(null, names(main, 0).getAdapter());
        ListView list = names(main, 1);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds the detail activity from
        // that intent itself.
        PregledPodatakaoupokojenom screen = Robolectric.buildActivity(PregledPodatakaoupokojenom.class, intent).setup().get();
        assertEquals(PregledPodatakaoupokojenom.class.getName(), intent.getComponent().getClassName());
        TextView ime = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Петар", ime.getText().toString());
    }

    @Test
    public void aSwipeTurnsThePageAndBackClosesTheApp() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // The swipe starts 10 px from the right edge, moves left a twelfth of the width every 10
        // ms for ten steps, and lifts at x 20. With a width of 1200, it goes from 1190 down to 190
        // and then to 20, far enough to turn to page 1.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - i * pager.getWidth() / 12f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 20, y, 0));
        assertEquals(1, settle(main).getCurrentItem());
        assertEquals(1, SlidingTabsPomjanikFragment.poz_tab);

        // Back on the tabs finishes the activity rather than going back within it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
