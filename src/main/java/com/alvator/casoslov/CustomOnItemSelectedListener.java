package com.alvator.casoslov;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Shows a short toast naming the selected item.
 */
public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener{

    /**
     * getItemAtPosition(pos) must not return null, or the toString call throws.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)

        Toast.makeText(parent.getContext(), "OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

}
