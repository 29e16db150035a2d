// Stand-in for the Adjust SDK (com.adjust.sdk), which no registry here serves: only the members
// the app calls; it logs each event it is given and sends nothing.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.token + " " + event.callbackParameters);
    }
}
