// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth). Google's own sign-in
// needs Google Play services and Google's servers, which cannot answer here; the stand-in's
// sign-in needs none of these options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

  private GoogleSignInOptions() {
  }

  public static final class Builder {
    public Builder(GoogleSignInOptions options) {
    }

    public Builder requestEmail() {
      return this;
    }

    public Builder requestId() {
      return this;
    }

    public Builder requestProfile() {
      return this;
    }

    public Builder requestIdToken(String serverClientId) {
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions();
    }
  }
}
