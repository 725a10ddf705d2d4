/*
 * Lists the names of one table in a Spinner and, on the delete button, removes the chosen row and
 * returns to the Pomjanik tabs. The names and ids come from one readAll call made when the view is
 * built, so subclasses override readAll and set tabela to the same table.
 */
package com.alvator.casoslov;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Form that deletes the name chosen in its Spinner from the living; delete brings the Pomjanik back.
 */
public class Delete_podaci_o_zivim_Fragment extends Fragment {

    public static final String TAG = "Delete_podaci_o_zivim_Fragment";
    /**
     * Subclass constructors overwrite this after the field initializer has run, so the table they
     * set is the one delete acts on.
     */
    protected String tabela = MyDatabaseHandler.TABLE_ZIVI;

    protected ArrayList<? extends Zivi> readAll(MyDatabaseHandler database) {
        return database.readAllZivi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obrisi_podatke, container, false);
        final MyDatabaseHandler database = new MyDatabaseHandler(getActivity());
        database.open();
        final ArrayList<? extends Zivi> list = readAll(database);
        ArrayList<String> imena = new ArrayList<>();
        // Names are added in the same order as list, so a spinner position is also an index into
        // list.
        for (Zivi item : list) imena.add(item.getIme());

        final Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, imena);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());

        view.findViewById(R.id.obrisi).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int position = spinner.getSelectedItemPosition();
                // An empty list leaves the spinner at INVALID_POSITION; then nothing is deleted,
                // but the screen still returns to the Pomjanik.
                if (position != AdapterView.INVALID_POSITION) database.delete(tabela, list.get(position).getId());
                ((MainActivity) getActivity()).showFragment(SlidingTabsPomjanikFragment.newInstance(), SlidingTabsPomjanikFragment.TAG);
            }
        });
        return view;
    }
}
