package com.alvator.casoslov;

/**
 * Form that adds a name to the departed.
 */
public class Dodaj_Podatke_o_upokojenom_Fragment extends Dodaj_Podatke_o_zivim_Fragment {

    public static final String TAG = "Dodaj_Podatke_o_upokojenom_Fragment";

    public Dodaj_Podatke_o_upokojenom_Fragment() {
        tabela = MyDatabaseHandler.TABLE_UPOKOJENI;
        naslov = "Име за упокојене";
    }
}
