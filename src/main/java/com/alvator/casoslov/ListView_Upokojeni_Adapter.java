/*
 * Reuses the living list's adapter for departed names; only the element type of the list passed in
 * differs.
 */
package com.alvator.casoslov;

import android.content.Context;

import java.util.ArrayList;

/**
 * The list of the departed.
 */
public class ListView_Upokojeni_Adapter extends ListView_Zivi_Adapter {
    public ListView_Upokojeni_Adapter(Context context, ArrayList<Upokojeni> list) {
        super(context, list);
    }
}
