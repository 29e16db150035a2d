// Stand-in for Yandex AppMetrica (legacy com.yandex.metrica API), which no registry here serves.
// Only the members the app calls: each logs what it is given and does nothing else.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.yandex.metrica.profile.UserProfile;

import java.util.Map;

public final class YandexMetrica {
  private static final String TAG = "YandexMetrica";

  private YandexMetrica() {
  }

  public static void activate(Context context, YandexMetricaConfig config) {
    Log.i(TAG, "activate: " + config);
  }

  public static void enableActivityAutoTracking(Application application) {
    Log.i(TAG, "enableActivityAutoTracking");
  }

  public static void reportEvent(String eventName) {
    Log.i(TAG, "reportEvent: " + eventName);
  }

  public static void reportEvent(String eventName, String jsonValue) {
    Log.i(TAG, "reportEvent: " + eventName + " " + jsonValue);
  }

  public static void reportEvent(String eventName, Map<String, Object> attributes) {
    Log.i(TAG, "reportEvent: " + eventName + " " + attributes);
  }

  public static void reportError(String message, Throwable error) {
    Log.i(TAG, "reportError: " + message, error);
  }

  public static void reportError(String groupIdentifier, String message, Throwable error) {
    Log.i(TAG, "reportError: [" + groupIdentifier + "] " + message, error);
  }

  public static void reportUserProfile(UserProfile profile) {
    Log.i(TAG, "reportUserProfile: " + profile);
  }
}
