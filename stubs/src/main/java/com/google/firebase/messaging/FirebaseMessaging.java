// Stand-in for FirebaseMessaging of com.google.firebase:firebase-messaging 24.1.0, whose other
// classes (FirebaseMessagingService, RemoteMessage) are used as served. The real getToken() needs
// Google's servers (Firebase Installations and the Play services registration service) and the
// component registrar of a merged manifest; none of them is here. This one hands out the
// installation's registration token: made once, kept in the app's preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
  private static final String PREFERENCES = "com.google.android.gms.appid";
  private static final String KEY_TOKEN = "token";

  private static FirebaseMessaging instance;

  private final Context context;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  @NonNull
  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
    }
    return instance;
  }

  @NonNull
  public Task<String> getToken() {
    SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    String token = preferences.getString(KEY_TOKEN, null);
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "");
      preferences.edit().putString(KEY_TOKEN, token).apply();
    }
    return Tasks.forResult(token);
  }

  @Nullable
  public static TransportFactory getTransportFactory() {
    return null;
  }
}
