/*
 * Reuses the living delete form for the departed: the constructor points deletes at the departed
 * table, and readAll fills the spinner from it.
 */
package com.alvator.casoslov;

import java.util.ArrayList;

/**
 * Form that deletes a name from the departed.
 */
public class Delete_podaci_o_upokojenim_Fragment extends Delete_podaci_o_zivim_Fragment {

    public static final String TAG = "Delete_podaci_o_upokojenim_Fragment";

    public Delete_podaci_o_upokojenim_Fragment() {
        tabela = MyDatabaseHandler.TABLE_UPOKOJENI;
    }

    @Override
    protected ArrayList<? extends Zivi> readAll(MyDatabaseHandler database) {
        return database.readAllUpokojeni();
    }
}
