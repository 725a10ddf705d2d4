/*
 * Shows the splash layout for 3000 ms, then a Handler finishes this activity and starts
 * MainActivity.
 */
package com.alvator.casoslov;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splashscreen extends Activity {
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashfile);
        final Intent mainIntent = new Intent(Splashscreen.this, MainActivity.class);
        handler = new Handler();
        // The delay is in milliseconds; the runnable runs on the main thread, because the Handler
        // was created there.
        handler.postDelayed(new Runnable() {
            public void run() {
                // finish() only marks this activity for closing, so startActivity still works
                // right after it.
                Splashscreen.this.finish();
                startActivity(mainIntent);
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Left within the 3 s: the queued hand-over is dropped with the splash.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
