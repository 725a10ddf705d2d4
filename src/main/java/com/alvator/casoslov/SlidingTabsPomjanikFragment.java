/*
 * Lists the names stored for the living and for the departed in a two-page ViewPager, where the
 * user can add, delete, share, export to an .xls file and import back from one. onViewCreated
 * installs SamplePagerAdapter, whose instantiateItem inflates each page, routes its buttons to the
 * adapter's onClick and fills its list from MyDatabaseHandler through the Load_Data methods. The
 * static poz_tab, set by the page listener, decides which branch onClick takes and which way
 * navigateTo goes. Export_to_Excel and Import_Excel_to_DB choose a folder by API level and report
 * the outcome in an alert dialog. instantiateItem relies on the database field created in
 * onActivityCreated.
 */
package com.alvator.casoslov;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the lists of names for the living and for the departed in two tabs of a
 * {@link ViewPager} with a {@link SlidingTabLayout} title strip.
 */
public class SlidingTabsPomjanikFragment extends Fragment{
    /**
     * Tag for log messages; nothing in this class logs.
     */
    static final String LOG_TAG = "SlidingTabsBasicFragment";
    /**
     * Title strip bound to mViewPager in onViewCreated; it forwards page changes to the listener
     * set there.
     */
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    public static final String TAG = "SlidingTabsPomjanikFragment";
    /**
     * Static, so the value is shared by every instance and survives view recreation; 0 is the
     * living tab and 1 the departed tab. onClick and navigateTo read it.
     */
    public static int poz_tab = 0;
    /**
     * Created in onActivityCreated and opened again before each page build and each click.
     */
    MyDatabaseHandler database;
    /**
     * Set only when the matching table has rows; otherwise they keep any earlier value or stay
     * null.
     */
    ListView listView_zivi, listView_upokojeni;
    ListView_Zivi_Adapter listView_zivi_adapter;
    ListView_Upokojeni_Adapter listView_upokojeni_adapter;
    /**
     * Each tab's layout has its own view with the id searchBox; searchBox holds the living tab's
     * and searchBox2 the departed tab's, and the watchers read the text back through these fields.
     */
    EditText searchBox, searchBox2;
    /**
     * Request code passed with PERMISSION_STORAGE when export or import finds write access
     * missing.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * directory_path is rewritten by every export and import call and read again inside their
     * listeners when they fire; tekst is only reset to an empty string when a list loads empty.
     */
    String directory_path = ""; String tekst = "";

    /**
     * Factory with no arguments; the fragment is given no arguments bundle.
     */
    public static SlidingTabsPomjanikFragment newInstance() {
        return new SlidingTabsPomjanikFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The retained instance keeps its fields across configuration changes. The database
        // handler is still rebuilt on every call here, so it is bound to the current activity.
        setRetainInstance(true);
        database = new MyDatabaseHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Get the ViewPager and set it's PagerAdapter so that it can display items
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // Give the SlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
        // it's PagerAdapter set.
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Remember the current tab and where back navigation should lead
        mSlidingTabLayout.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener(){

                    // Called repeatedly while the pages move; position is the index of the
                    // leftmost visible page, so dragging from tab 0 toward tab 1 keeps poz_tab at
                    // 0 until the pager settles on tab 1.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        poz_tab = position;
                        // Any scroll sets this to 9, outside the 1..8 range that navigateTo acts
                        // on, so the next back press finishes the activity.
                        MainActivity.pozicija_za_navigaciju = 9;

                        // Stores in MainActivity a string naming the tab shown; every position
                        // other than 0 counts as the departed tab.
                        if (poz_tab == 0) MainActivity.ucitano_gde_ima_webview = "SlidingTabsPomjanikFragment_za_zdravlje";
                        else MainActivity.ucitano_gde_ima_webview = "SlidingTabsPomjanikFragment_upokojeni";
                    }
                });
    }

    /**
     * The {@link android.support.v4.view.PagerAdapter} holding the two tabs: names for the living
     * and names for the departed, each with buttons for adding, deleting, sharing, export and import.
     */
    class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener{

        /**
         * @return the number of pages to display
         */
        @Override
        public int getCount() {
            // Fixed at two; getPageTitle and instantiateItem handle positions 0 and 1 and return
            // null for anything else.
            return 2;
        }

        /**
         * @return true if the value returned from {@link #instantiateItem(ViewGroup, int)} is the
         * same object as the {@link View} added to the {@link ViewPager}.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated page itself as its key, so an identity
            // comparison is enough.
            return o == view;
        }

        /**
         * Return the title of the item at {@code position}. This is important as what this method
         * returns is what is displayed in the {@link SlidingTabLayout}.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0: return "За здравље";
                case 1: return "За упокојене";
                default: return null;
            }
        }

        /**
         * Inflate the layout for the tab at {@code position}, hook up its buttons and fill its list.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Opened again on every page build; nothing in this fragment closes it.
            database.open();
            // Each case inflates its page, adds it to container, makes this adapter the click
            // listener of its five buttons and loads the list, then returns the page as the key
            // object.
            switch (position){
                case 0:
                    View pomjanik_zivi_layout = getActivity().getLayoutInflater().inflate(R.layout.pomjanik_zivi_main, container, false);

                    // The adapter, not the ViewPager, has to add the page to container; without
                    // this the page would never be shown, and destroyItem removes the same view.
                    container.addView(pomjanik_zivi_layout);

                    ImageButton img_btn_dodaj_zivog = (ImageButton)pomjanik_zivi_layout.findViewById(R.id.img_btn_dodaj_zivog);
                    img_btn_dodaj_zivog.setOnClickListener(this);

                    ImageButton img_btn_del_zivog = (ImageButton)pomjanik_zivi_layout.findViewById(R.id.img_btn_del_zivog);
                    img_btn_del_zivog.setOnClickListener(this);

                    ImageButton img_btn_podeli_imena_zivi = (ImageButton)pomjanik_zivi_layout.findViewById(R.id.img_btn_podeli_imena_zivi);
                    img_btn_podeli_imena_zivi.setOnClickListener(this);

                    ImageButton img_btn_export_za_zdravlje = (ImageButton)pomjanik_zivi_layout.findViewById(R.id.img_btn_export_za_zdravlje);
                    img_btn_export_za_zdravlje.setOnClickListener(this);

                    ImageButton img_btn_import_za_zdravlje = (ImageButton)pomjanik_zivi_layout.findViewById(R.id.img_btn_import_za_zdravlje);
                    img_btn_import_za_zdravlje.setOnClickListener(this);

                    // Fills the list only when the table has rows; an empty table leaves the list
                    // and the search box with no adapter or watcher.
                    Load_Data_to_ListView_za_zdravlje(pomjanik_zivi_layout);
                    return pomjanik_zivi_layout;
                case 1:
                    View pomjanik_upokojeni_layout = getActivity().getLayoutInflater().inflate(R.layout.pomjanik_upokojeni_main, container, false);

                    container.addView(pomjanik_upokojeni_layout);

                    ImageButton img_btn_dodaj_upokojenog = (ImageButton)pomjanik_upokojeni_layout.findViewById(R.id.img_btn_dodaj_upokojenog);
                    img_btn_dodaj_upokojenog.setOnClickListener(this);

                    ImageButton img_btn_del_upokojenog = (ImageButton)pomjanik_upokojeni_layout.findViewById(R.id.img_btn_del_upokojenog);
                    img_btn_del_upokojenog.setOnClickListener(this);

                    ImageButton img_btn_podeli_imena_upokojeni = (ImageButton)pomjanik_upokojeni_layout.findViewById(R.id.img_btn_podeli_imena_upokojeni);
                    img_btn_podeli_imena_upokojeni.setOnClickListener(this);

                    ImageButton img_btn_export_za_upokojene = (ImageButton)pomjanik_upokojeni_layout.findViewById(R.id.img_btn_export_za_upokojene);
                    img_btn_export_za_upokojene.setOnClickListener(this);

                    ImageButton img_btn_import_za_upokojene = (ImageButton)pomjanik_upokojeni_layout.findViewById(R.id.img_btn_import_za_upokojene);
                    img_btn_import_za_upokojene.setOnClickListener(this);

                    Load_Data_to_ListView_za_upokojene(pomjanik_upokojeni_layout);
                    return pomjanik_upokojeni_layout;
                // Not reached while getCount returns 2.
                default: return null;
            }
        }

        /**
         * Destroy the item from the {@link ViewPager}. In our case this is simply removing the
         * {@link View}.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the list adapters and search fields keep pointing at it
            // until the page is built again.
            container.removeView((View) object);
        }
        /**
         * Shadows the outer Show_Alert_Dialog with the same body, so calls made from onClick use
         * this one.
         */
        public void Show_Alert_Dialog(String naslov, String text){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle(naslov);
            builder.setMessage(text);
            // The dialog has a single button, and pressing it just cancels the dialog.
            builder.setPositiveButton(
                    "Уреду",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        }

        @Override
        public void onClick(View v) {
            // A fresh transaction is begun on each click; only the add and delete cases commit it.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            MainActivity mMainActivity = new MainActivity();
            database.open();

            // The branch follows poz_tab, not the page the button sits on; a button id not listed
            // in the chosen switch does nothing.
            if (poz_tab == 0){
                switch (v.getId()){
                    case R.id.img_btn_dodaj_zivog:
                        // Sets MainActivity.check before replacing the content with the add form
                        // for the living.
                        MainActivity.check = 19;
                        ft.replace(R.id.content_frame, mMainActivity.mFragDodaj_Podatke_o_zivim_Fragment, Dodaj_Podatke_o_zivim_Fragment.TAG)
                                .commit();
                        break;
                    case R.id.img_btn_del_zivog:
                        MainActivity.check = 22;
                        ft.replace(R.id.content_frame, mMainActivity.mFragDelete_podaci_o_zivim_Fragment, Delete_podaci_o_zivim_Fragment.TAG)
                                .commit();
                        break;
                    case R.id.img_btn_podeli_imena_zivi:{
                        // Builds a plain-text ACTION_SEND of a heading and one name per line, e.g.
                        // names A and B give "За здравље\nA\nB", and shows it through the system
                        // chooser; an empty table shows a dialog instead.
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        String shareText="";
                        ArrayList<Zivi> list = new ArrayList<Zivi>();
                        list.clear();
                        list = database.readAllZivi();
                        if (!list.isEmpty()){
                            shareText = shareText + "За здравље";
                            for (Zivi value : list)
                                shareText = shareText + "\n" + value.getIme();
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            sharingIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sharingIntent, "Подели путем"));
                        }
                        else Show_Alert_Dialog("", "База података имена за здравље је празна");
                        break;
                    }
                    case R.id.img_btn_export_za_zdravlje:
                        // Exports the living table to zazdravlje_casoslov.xls, the same file name
                        // the import case below reads back.
                        Export_to_Excel("table_pomjanik_za_zdravlje", "zazdravlje_casoslov.xls");
                        break;
                    case R.id.img_btn_import_za_zdravlje:
                        Import_Excel_to_DB("zazdravlje_casoslov.xls");
                        break;
                }
            }
            else {
                switch (v.getId()){
                    case R.id.img_btn_dodaj_upokojenog:
                        // Same flow as the living tab, opening the add form for the departed.
                        MainActivity.check = 15;
                        ft.replace(R.id.content_frame, mMainActivity.mFragDodaj_Podatke_o_upokojenom_Fragment, Dodaj_Podatke_o_upokojenom_Fragment.TAG)
                                .commit();
                        break;
                    case R.id.img_btn_del_upokojenog:
                        MainActivity.check = 16;
                        ft.replace(R.id.content_frame, mMainActivity.mFragDelete_podaci_o_upokojenim_Fragment, Delete_podaci_o_upokojenim_Fragment.TAG)
                                .commit();
                        break;
                    // Same sharing flow as the living tab, with the departed heading and table.
                    case R.id.img_btn_podeli_imena_upokojeni:{
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        String shareText="";
                        ArrayList<Upokojeni> list = new ArrayList<Upokojeni>();
                        list.clear();
                        list = database.readAllUpokojeni();
                        if (!list.isEmpty()) {
                            shareText = shareText + "За упокојене";
                            for (Upokojeni value : list)
                                shareText = shareText + "\n" + value.getIme();
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            sharingIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sharingIntent, "Подели путем"));
                        }
                        else Show_Alert_Dialog("", "База података имена за упокојене је празна");
                        break;
                    }
                    case R.id.img_btn_export_za_upokojene:
                        // Departed table to zaupokojene_casoslov.xls, the name the import case
                        // reads.
                        Export_to_Excel("table_pomjanik_za_upokojene", "zaupokojene_casoslov.xls");
                        break;
                    case R.id.img_btn_import_za_upokojene:
                        Import_Excel_to_DB("zaupokojene_casoslov.xls");
                        break;
                }
            }
        }
    }

    /**
     * Writes one table of MyDataBase to an .xls file through SQLiteToExcel. On API 21 and above it
     * checks write permission first: when that is missing it requests it and exports nothing, so
     * the user has to press the button again; when it is granted the file goes to the app's files
     * directory. Below API 21 it goes straight to a fixed Download path. Results arrive through
     * ExportListener, whose onCompleted and onError each show a dialog.
     */
    public  void Export_to_Excel(String table_name, String file_name){
        Context con = SlidingTabsPomjanikFragment.this.getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int permission = ActivityCompat.checkSelfPermission(con.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!(permission == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        PERMISSION_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
            else {
                // Adding "" turns the files directory into its path string; this is the folder
                // named in the success message.
                directory_path = con.getApplicationContext().getFilesDir() + "";
                SQLiteToExcel sqliteToExcel = new SQLiteToExcel(con.getApplicationContext(), "MyDataBase", directory_path);
                sqliteToExcel.exportSingleTable(table_name, file_name, new SQLiteToExcel.ExportListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted(String filePath) {
                        // Reads directory_path when the callback runs, so an export or import call
                        // made in between changes this text.
                        Show_Alert_Dialog("", "База је експортована у ексел фајл у фолдер" + directory_path + " под називом " + file_name);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Shows the exception message as it is.
                        Show_Alert_Dialog("", e.getMessage());
                    }
                });
            }
        } else {
            // Fixed folder ending in a slash; the success message names Download rather than this
            // full path.
            directory_path = "/storage/emulated/0/Download/";
            SQLiteToExcel sqliteToExcel = new SQLiteToExcel(con, "MyDataBase", directory_path);
            sqliteToExcel.exportSingleTable(table_name,file_name, new SQLiteToExcel.ExportListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted(String filePath) {
                    Show_Alert_Dialog("", "База је експортована у ексел фајл у фолдер Download под називом " + file_name);
                }

                @Override
                public void onError(Exception e) {
                    Show_Alert_Dialog("", e.getMessage());
                }
            });
        }
    }

    /**
     * Imports an .xls file into MyDataBase through ExcelToSQLite, using the same API-level split
     * and permission request as Export_to_Excel, so a first press without permission imports
     * nothing. The file is looked for where export writes it: the app's files directory on API 21
     * and above, the fixed Download path below. A missing file shows a dialog naming it and skips
     * the import.
     */
    public void Import_Excel_to_DB(String file_name){
        Context con = SlidingTabsPomjanikFragment.this.getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int permission = ActivityCompat.checkSelfPermission(con.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!(permission == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        PERMISSION_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
            else {
                // Full file path, e.g. the files directory plus "/zazdravlje_casoslov.xls"; export
                // writes the same name into the same folder.
                directory_path = con.getApplicationContext().getFilesDir() + "/" + file_name;
                File f = new File(directory_path);
                // Checked first, so a missing file gets its own message and never reaches the
                // importer.
                if (f.exists()) {
                    ExcelToSQLite excelToSQLite = new ExcelToSQLite(con.getApplicationContext(), "MyDataBase", false);
                    excelToSQLite.importFromFile(directory_path, new ExcelToSQLite.ImportListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompleted(String dbName) {
                            // Only a dialog is shown; the lists are loaded only in
                            // instantiateItem.
                            Show_Alert_Dialog("","Ексел фајл је успешно импортован у базу!");
                        }

                        @Override
                        public void onError(Exception e) {
                            Show_Alert_Dialog("", e.getMessage());
                        }
                    });
                }
                else Show_Alert_Dialog("", "Фајл са називом " + file_name + " не налази се у фолдеру!");
            }
        } else {
                    // Below API 21 the path is fixed and no permission check is made.
                    directory_path = "/storage/emulated/0/Download/" + file_name;
                    File f = new File(directory_path);
                    if (f.exists()) {
                        ExcelToSQLite excelToSQLite = new ExcelToSQLite(con.getApplicationContext(), "MyDataBase", false);
                        excelToSQLite.importFromFile(directory_path, new ExcelToSQLite.ImportListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted(String dbName) {
                                Show_Alert_Dialog("","Ексел фајл је успешно импортован у базу ");
                            }

                            @Override
                            public void onError(Exception e) {
                                Show_Alert_Dialog("", e.getMessage());
                            }
                        });
                    }
                    else Show_Alert_Dialog("", "Фајл са називом " + file_name + " не налази се у фолдеру Download!");
        }
    }

    /**
     * Outer copy, used by the export and import listeners; the adapter's own copy serves onClick.
     */
    public void Show_Alert_Dialog(String naslov, String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(naslov);
        builder.setMessage(text);
        builder.setPositiveButton(
                "Уреду",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Reads every living entry, binds the list through ListView_Zivi_Adapter to the page's
     * android.R.id.list and wires the search box to filter it. The view passed in has to be the
     * inflated living page, since both ids are looked up inside it.
     */
    public void Load_Data_to_ListView_za_zdravlje(View view){
        ArrayList<Zivi> list = new ArrayList<Zivi>();
        list.clear();
        list = database.readAllZivi();
        // An empty table leaves the list without an adapter and the search box without a watcher.
        if (!list.isEmpty()) {
            listView_zivi = (ListView) view.findViewById(android.R.id.list);
            listView_zivi.setFastScrollEnabled(true);
            // No choice mode, so tapped rows are not left checked; fast scroll is enabled for long
            // lists.
            listView_zivi.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView_zivi_adapter = new ListView_Zivi_Adapter(getActivity(), list);
            listView_zivi_adapter.Set_Intent_name("PregledPodatakaozivom");
            listView_zivi.setAdapter(listView_zivi_adapter);
            searchBox = (EditText)view.findViewById(R.id.searchBox);
            searchBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Every edit filters again with the whole box text lowercased in the device
                // locale, e.g. typing "Ан" passes "ан".
                String text = searchBox.getText().toString().toLowerCase(Locale.getDefault());
                listView_zivi_adapter.filter(text);
            }
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        }
        else tekst = "";
    }

    /**
     * Same as the living loader, for the departed table with ListView_Upokojeni_Adapter and
     * searchBox2.
     */
    public void Load_Data_to_ListView_za_upokojene(View view){
        ArrayList<Upokojeni> upokojeni_list = new ArrayList<Upokojeni>();
        upokojeni_list.clear();
        upokojeni_list = database.readAllUpokojeni();
        if (!upokojeni_list.isEmpty()) {
            listView_upokojeni = (ListView) view.findViewById(android.R.id.list);
            listView_upokojeni.setFastScrollEnabled(true);
            listView_upokojeni.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView_upokojeni_adapter = new ListView_Upokojeni_Adapter(getActivity(), upokojeni_list);
            listView_upokojeni_adapter.Set_Intent_name("PregledPodatakaoupokojenom");
            listView_upokojeni.setAdapter(listView_upokojeni_adapter);
            searchBox2 = (EditText) view.findViewById(R.id.searchBox);
            searchBox2.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    String text = searchBox2.getText().toString().toLowerCase(Locale.getDefault());
                    listView_upokojeni_adapter.filter(text);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        else tekst = "";
    }

    /**
     * Handles back navigation from this screen, and both tabs take the same path. A position
     * outside 1..8 finishes the activity, clears the web-view keys and data kept in MainActivity's
     * static fields and resets pozicija_za_navigaciju to 0. Position 2 replaces the content with a
     * new WebViewFragment. Every other position in range leaves the transaction uncommitted and
     * the screen unchanged.
     */
    public void navigateTo(int position) {
        Bundle webviewFragmenttab1 = new Bundle();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        if (poz_tab == 0){
            // Example: the value 9 stored by the page listener fails this test, so back closes the
            // activity.
            if ((position<1) || (position>8)) {
                getActivity().finish();
                MainActivity.webviewfragmentkey = "";
                MainActivity.webviewfragmentdata = "";
                MainActivity.webviewfragmenttab1key = "";
                MainActivity.webviewfragmenttab1data = "";
                MainActivity.webviewfragmenttab2key = "";
                MainActivity.webviewfragmenttab2data = "";
                MainActivity.pozicija_za_navigaciju = 0;
            }
            else {
                switch (position) {
                    case 2:{
                        MainActivity.check = 1;
                        MainActivity.myWebViewFrag = new WebViewFragment();
                        // Copies the key and value held in MainActivity.webviewfragmentkey and
                        // webviewfragmentdata into the bundle given to the new fragment.
                        webviewFragmenttab1.putString(MainActivity.webviewfragmentkey, MainActivity.webviewfragmentdata);
                        MainActivity.myWebViewFrag.setArguments(webviewFragmenttab1);
                        ft.replace(R.id.content_frame, MainActivity.myWebViewFrag, WebViewFragment.TAG).commit();
                    }
                    break;
                }
            }
        }
        else {
            if ((position<1) || (position>8)) {
                getActivity().finish();
                MainActivity.webviewfragmentkey = "";
                MainActivity.webviewfragmentdata = "";
                MainActivity.webviewfragmenttab1key = "";
                MainActivity.webviewfragmenttab1data = "";
                MainActivity.webviewfragmenttab2key = "";
                MainActivity.webviewfragmenttab2data = "";
                MainActivity.pozicija_za_navigaciju = 0;
            }
            else {
                switch (position) {
                    case 2:{
                        MainActivity.check = 1;
                        MainActivity.myWebViewFrag = new WebViewFragment();
                        webviewFragmenttab1.putString(MainActivity.webviewfragmentkey, MainActivity.webviewfragmentdata);
                        MainActivity.myWebViewFrag.setArguments(webviewFragmenttab1);
                        ft.replace(R.id.content_frame, MainActivity.myWebViewFrag, WebViewFragment.TAG).commit();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Not a Fragment callback; it runs only when called, and passes the position the page listener
     * last stored.
     */
    public void onBackPressed() {
        navigateTo(MainActivity.pozicija_za_navigaciju);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
