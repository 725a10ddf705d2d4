/*
 * Shows a fixed list of 23 prayer-book titles and, when one is tapped, opens the matching HTML
 * page from the app's assets in a WebViewFragment. onCreateView copies the titles from items into
 * values and binds them to the ListView through CustomListAdapter. onListItemClick maps the tapped
 * position to an asset URL and passes it under the key "Casoslov" in the new fragment's arguments.
 * It then sets static fields on MainActivity and replaces R.id.content_frame with that fragment.
 * The scroll position is saved in onPause and restored on the next onCreateView.
 */
package com.alvator.casoslov;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

    public class CasoslovListviewFragment extends ListFragment {

        public final static String TAG = "CasoslovListviewFragment";

        ListView listView;
        /**
         * Saved ListView scroll state; written in onPause and read back in onCreateView, null
         * until the first pause.
         */
        Parcelable state;

        public CasoslovListviewFragment()
        { }

        @Override
        public void onActivityCreated(final Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);

            // A retained instance keeps fields such as state and values when the activity is
            // recreated, for example on rotation, so the saved scroll position survives.
            setRetainInstance(true);
        }

        public static CasoslovListviewFragment newInstance()
        {
            return new CasoslovListviewFragment();
        }

        String text = "";

        String[] items = {"Свакојутарња молитва","Правило о Васкрсу - уместо Полуноћнице, Часова и Повечерја","Полуноћница свакодневна","Полуноћница суботња","Полуноћница васкрсна",
                "Поредак јутрења","Час први","Час трећи","Час шести","Поредак Изобразитељне","Поредак трпезе и панагије - како бива у манастирима сваки дан","Час девети","Почетак вечерња","Поредак трпезе","Велико повечерје",
                "Мало повечерје","Општи молебан пресветој Богородици (Мали параклис)","Отпусни тропари Васкрсни","Отпусни тропари","Богородични отпуститељни","Тропари и кондаци","Тропари Васкрсни","Други тропари за покој"};

        /**
         * Backing list for the adapter, rebuilt from items on every onCreateView.
         */
        ArrayList<String> values = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View vMain = inflater.inflate(R.layout.mylistviewlayout, container, false);

            // Clearing is required because a retained instance keeps values; without it each
            // recreated view would append the titles again, giving 46 rows after one rotation.
            values.clear();
            for (int i=0;i<items.length;i++)
            {
                values.add(items[i]);
            }

            // The inflated layout must contain a ListView with id android.R.id.list, the id
            // ListFragment itself looks for; otherwise the calls below fail on null.
            listView = (ListView)vMain.findViewById(android.R.id.list);
            listView.setFastScrollEnabled(true);
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            // simple_list_item_1 supplies the android.R.id.text1 TextView that CustomListAdapter
            // restyles for each row.
            CustomListAdapter adp = new CustomListAdapter(getActivity(), android.R.layout.simple_list_item_1, values);
            listView.setAdapter(adp);

            //Restoring listView's last scrolled position
            if (state != null) {
                // Restoring after setAdapter lets the saved position apply to rows that already
                // exist.
                listView.onRestoreInstanceState(state);
            }

            return vMain;

        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            MainActivity mainActivity = new MainActivity();
            Bundle args = new Bundle();

            // Positions follow the order of items, so 0 is the first title and 22 the last; adding
            // or reordering a title needs a matching case, or args will lack the "Casoslov" key.
            switch (position)
            {
                case 0:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Svakojutarnjamolitva.html");
                    break;

                case 1:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Pravilo_o_Vaskrsu_umesto_polunocnice.html");
                    break;

                case 2:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Polunocnica_svakodnevna.html");
                    break;

                case 3:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Polunocnica_Subotnja.html");
                    break;

                case 4:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Polunocnica_Vaskrsna.html");
                    break;

                case 5:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Poredak_jutrenja.html");
                    break;

                case 6:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Cas_prvi.html");
                    break;

                case 7:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Cas_treci.html");
                    break;

                case 8:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Cas_sesti.html");
                    break;

                case 9:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Poredak_izobraziteljne.html");
                    break;

                case 10:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Poredak_trpeze_i_panagije_svaki_dan_u_manastirima.html");
                    break;

                case 11:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Cas_deveti.html");
                    break;

                case 12:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Pocetak_vecernja.html");
                    break;

                case 13:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Poredak_trpeze.html");
                    break;

                case 14:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Veliko_povecerje.html");
                    break;

                case 15:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Malo_povecerje.html");
                    break;

                case 16:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Opsti_moleban_Presvetoj_Bogorodici.html");
                    break;

                case 17:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Otpusni_tropari_vaskrsni.html");
                    break;

                case 18:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Otpusni_tropari.html");
                    break;

                case 19:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Bogorodicni_otpustiteljni.html");
                    break;


                case 20:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Tropari_i_kondaci_opsti.html");
                    break;

                case 21:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Tropari_Vaskrsni.html");
                    break;

                case 22:
                    args.putString("Casoslov", "file:///android_asset/Casoslov/Drugi_tropari_za_pokoj.html");
                    break;
            }

            // These static MainActivity fields and AddGroupItem are set before the fragment swap
            // below is committed.
            MainActivity.check = 1;
            mainActivity.AddGroupItem();
            MainActivity.opcija_koja_ima_webwiew = true;
            MainActivity.ucitano_gde_ima_webview = "webview";

            // The fragment is kept in a static MainActivity field, and its arguments are set
            // before the transaction so it can read the URL when created; no back-stack entry is
            // added.
            MainActivity.myWebViewFrag = new WebViewFragment();
            MainActivity.myWebViewFrag.setArguments(args);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, MainActivity.myWebViewFrag, WebViewFragment.TAG).commit();
        }

        //check the internet connection
        public boolean isConnectingToInternet(){
            // Returns true as soon as any reported network is CONNECTED, and false when the
            // service or the network array is null or none is connected.
            ConnectivityManager connectivity = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null)
            {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                {
                    for (int i = 0; i < info.length; i++)
                    {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED)
                        {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        public void onBackPressed() {
            // Closes the whole host activity rather than going back to an earlier fragment.
            getActivity().finish();
        }

        //This fragment's onPause method
        @Override
        public void onPause() {
            //Save ListView state @ onPause
            state = listView.onSaveInstanceState();
            // The position is captured each time the fragment leaves the foreground, which is
            // before a retained instance has its view destroyed and rebuilt.
            super.onPause();
        }

    }
