// Stand-in for Yandex AppMetrica's UserProfileUpdate (legacy com.yandex.metrica API), which no
// registry here serves. It only holds an attribute key and the value given for it.
package com.yandex.metrica.profile;

public final class UserProfileUpdate {
  private final String key;
  private final Object value;

  UserProfileUpdate(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    return key + "=" + value;
  }
}
