package com.alvator.casoslov;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A living person's screen: the name that the list's row hands on under "ime".
 */
public class PregledPodatakaozivom extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView ime = new TextView(this);
        ime.setTextSize(24);
        ime.setText(getIntent().getStringExtra("ime"));
        setContentView(ime);
    }
}
