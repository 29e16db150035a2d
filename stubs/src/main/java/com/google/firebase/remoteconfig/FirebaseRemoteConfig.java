// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. It holds the in-app defaults read from the defaults XML; there is no Remote Config
// backend here, so a fetch activates nothing and the defaults stay in force.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final FirebaseApp app;
  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig(FirebaseApp app) {
    this.app = app;
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
    }
    return instance;
  }

  /** Reads a defaultsMap XML: entry elements, each with a key and a value. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> read = new HashMap<>();
    try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
      String key = null;
      String tag = null;
      for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlResourceParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlResourceParser.END_TAG) {
          tag = null;
        } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
          key = parser.getText().trim();
        } else if (event == XmlResourceParser.TEXT && "value".equals(tag) && key != null) {
          read.put(key, parser.getText().trim());
          key = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      defaults.clear();
      defaults.putAll(read);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Completes with false: no fetched values were activated. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  /** True for the values Remote Config reads as true ("1", "true", "t", "yes", "y", "on"). */
  public synchronized boolean getBoolean(String key) {
    String value = defaults.get(key);
    return value != null && value.trim().toLowerCase().matches("1|true|t|yes|y|on");
  }
}
