// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves. Only the members the app calls: logEvent logs what it is given and does nothing else.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
    Log.i(TAG, "logEvent: " + name + " " + params);
  }
}
