/*
 * Activity that swaps fragments in content_frame: the Casoslov list, the Pomjanik tabs, service
 * pages and the add and delete forms. The options menu switches between the two main screens.
 * onBackPressed picks where back leads from the fragment now shown and the static check value.
 * Screens are replaced without a back stack, so back is handled here rather than by the fragment
 * manager.
 */
package com.alvator.casoslov;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * Hosts every screen in content_frame. The fragments reach this class through new MainActivity(),
 * an instance that is never started, so what they share between screens is static, and the forms
 * they take from it are made in the fields' own declarations.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Menu item ids; onOptionsItemSelected matches on the same values.
     */
    static final int MENU_CASOSLOV = 1;
    static final int MENU_POMJANIK = 2;

    /** The screen last opened: 1 a service page, 19, 22, 15, 16 the add and delete forms. */
    public static int check = 0;
    public static boolean opcija_koja_ima_webwiew = false;
    public static String ucitano_gde_ima_webview = "";
    public static WebViewFragment myWebViewFrag;
    public static String webviewfragmentkey = "";
    public static String webviewfragmentdata = "";
    public static String webviewfragmenttab1key = "";
    public static String webviewfragmenttab1data = "";
    public static String webviewfragmenttab2key = "";
    public static String webviewfragmenttab2data = "";
    public static int pozicija_za_navigaciju = 0;

    Dodaj_Podatke_o_zivim_Fragment mFragDodaj_Podatke_o_zivim_Fragment = new Dodaj_Podatke_o_zivim_Fragment();
    Delete_podaci_o_zivim_Fragment mFragDelete_podaci_o_zivim_Fragment = new Delete_podaci_o_zivim_Fragment();
    Dodaj_Podatke_o_upokojenom_Fragment mFragDodaj_Podatke_o_upokojenom_Fragment = new Dodaj_Podatke_o_upokojenom_Fragment();
    Delete_podaci_o_upokojenim_Fragment mFragDelete_podaci_o_upokojenim_Fragment = new Delete_podaci_o_upokojenim_Fragment();

    /** One list for the activity's life, so that its scroll position comes back with it. */
    CasoslovListviewFragment mFragCasoslov = CasoslovListviewFragment.newInstance();
    /**
     * Built by AddGroupItem and read by onCreateOptionsMenu.
     */
    ArrayList<CustomMenuItem> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills menuItems before the options menu is created, since onCreateOptionsMenu only reads
        // that list.
        AddGroupItem();
        // After a recreation the fragment manager restores the fragment that was shown, so the
        // list is put in only on a first start.
        if (savedInstanceState == null) showFragment(mFragCasoslov, CasoslovListviewFragment.TAG);
    }

    /** Builds the menu's entries. */
    public void AddGroupItem() {
        // Cleared first so that calling it again does not duplicate the entries.
        menuItems.clear();
        addMenuItem("Часослов", R.drawable.ic_casoslov, MENU_CASOSLOV);
        addMenuItem("Помјаник", R.drawable.ic_pomjanik, MENU_POMJANIK);
    }

    private void addMenuItem(String caption, int imageResourceId, int id) {
        CustomMenuItem item = new CustomMenuItem();
        item.setCaption(caption);
        item.setImageResourceId(imageResourceId);
        item.setId(id);
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (CustomMenuItem item : menuItems) {
            menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getCaption())
                    .setIcon(item.getImageResourceId())
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other id falls through to the default handling.
        switch (item.getItemId()) {
            case MENU_CASOSLOV:
                showFragment(mFragCasoslov, CasoslovListviewFragment.TAG);
                return true;
            case MENU_POMJANIK:
                showFragment(SlidingTabsPomjanikFragment.newInstance(), SlidingTabsPomjanikFragment.TAG);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Puts the fragment into content_frame under its tag. */
    public void showFragment(Fragment fragment, String tag) {
        // replace drops the fragment shown before and nothing is added to the back stack, so
        // returning to an earlier screen is left to onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
    }

    @Override
    public void onBackPressed() {
        // The list and the tabs handle back themselves. Otherwise check 1 means a service page,
        // which goes back to the list, and any other value, as after the forms, goes back to the
        // Pomjanik.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof CasoslovListviewFragment) ((CasoslovListviewFragment) fragment).onBackPressed();
        else if (fragment instanceof SlidingTabsPomjanikFragment) ((SlidingTabsPomjanikFragment) fragment).onBackPressed();
        else if (check == 1) showFragment(mFragCasoslov, CasoslovListviewFragment.TAG);
        else showFragment(SlidingTabsPomjanikFragment.newInstance(), SlidingTabsPomjanikFragment.TAG);
    }
}
