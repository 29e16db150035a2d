// Stand-in for Google Sign-In's GoogleSignIn entry points (play-services-auth). Google's sign-in
// cannot give an account here (it needs Google Play services and Google's servers), so this one
// signs in the e-mail set in the system property google.signin.email; without it, sign-in fails as
// cancelled. The ID token is a stand-in made from the e-mail.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  public static final String EMAIL_PROPERTY = "google.signin.email";

  private GoogleSignIn() {
  }

  @NonNull
  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient();
  }

  @NonNull
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String email = System.getProperty(EMAIL_PROPERTY, "").trim();
    if (data == null || email.isEmpty()) {
      return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "sign-in cancelled")));
    }
    return Tasks.forResult(new GoogleSignInAccount(email, "stand-in-id-token." + email));
  }
}
