// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth). Its sign-in intent opens
// no Google screen (there is none here): whoever plays the account picker answers it with a result
// for the caller, and GoogleSignIn.getSignedInAccountFromIntent gives the account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

  GoogleSignInClient() {
  }

  @NonNull
  public Intent getSignInIntent() {
    return new Intent(ACTION_SIGN_IN);
  }

  /** Nothing is kept between sign-ins, so there is nothing to clear. */
  @NonNull
  public Task<Void> signOut() {
    return Tasks.forResult(null);
  }
}
