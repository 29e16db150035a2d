// Stand-in for Yandex AppMetrica's UserProfile (legacy com.yandex.metrica API), which no registry
// here serves. It only collects the updates it is given, for YandexMetrica's log line.
package com.yandex.metrica.profile;

import java.util.ArrayList;
import java.util.List;

public final class UserProfile {
  private final List<UserProfileUpdate> updates;

  private UserProfile(List<UserProfileUpdate> updates) {
    this.updates = updates;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public String toString() {
    return "UserProfile" + updates;
  }

  public static final class Builder {
    private final List<UserProfileUpdate> updates = new ArrayList<>();

    private Builder() {
    }

    public Builder apply(UserProfileUpdate update) {
      updates.add(update);
      return this;
    }

    public UserProfile build() {
      return new UserProfile(new ArrayList<>(updates));
    }
  }
}
