/*
 * Takes one name in a text field and, on save, inserts it into a table of MyDatabaseHandler and
 * returns to the Pomjanik tabs. Subclasses change the target table and the field's hint by setting
 * tabela and naslov in their constructor.
 */
package com.alvator.casoslov;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Form that adds a name to the living; save brings the Pomjanik back.
 */
public class Dodaj_Podatke_o_zivim_Fragment extends Fragment {

    public static final String TAG = "Dodaj_Podatke_o_zivim_Fragment";
    protected String tabela = MyDatabaseHandler.TABLE_ZIVI;
    /**
     * Used only as the input's hint, which is set when the view is built.
     */
    protected String naslov = "Име за здравље";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dodaj_podatke, container, false);
        final EditText ime = (EditText) view.findViewById(R.id.ime);
        ime.setHint(naslov);
        view.findViewById(R.id.sacuvaj).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimmed so that a name of only spaces, such as "   ", becomes empty and is
                // refused with a prompt instead of being saved.
                String text = ime.getText().toString().trim();
                if (text.isEmpty()) {
                    new AlertDialog.Builder(getActivity()).setMessage("Унесите име").setPositiveButton("Уреду", null).show();
                    return;
                }
                MyDatabaseHandler database = new MyDatabaseHandler(getActivity());
                database.open();
                // add writes through the connection that open has just set, so the order open,
                // add, close is needed.
                database.add(tabela, text);
                database.close();
                ((MainActivity) getActivity()).showFragment(SlidingTabsPomjanikFragment.newInstance(), SlidingTabsPomjanikFragment.TAG);
            }
        });
        return view;
    }
}
