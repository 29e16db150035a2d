// Stand-in for Yandex AppMetrica's profile Attribute factory (legacy com.yandex.metrica API), which
// no registry here serves. Only the attribute kinds the app calls; each builds an update holding
// its key and value.
package com.yandex.metrica.profile;

public final class Attribute {
  private Attribute() {
  }

  public static StringAttribute customString(String key) {
    return new StringAttribute(key);
  }

  public static CounterAttribute customCounter(String key) {
    return new CounterAttribute(key);
  }

  public static BooleanAttribute customBoolean(String key) {
    return new BooleanAttribute(key);
  }

  public static final class StringAttribute {
    private final String key;

    StringAttribute(String key) {
      this.key = key;
    }

    public UserProfileUpdate withValue(String value) {
      return new UserProfileUpdate(key, value);
    }
  }

  public static final class CounterAttribute {
    private final String key;

    CounterAttribute(String key) {
      this.key = key;
    }

    public UserProfileUpdate withDelta(double delta) {
      return new UserProfileUpdate(key, delta);
    }
  }

  public static final class BooleanAttribute {
    private final String key;

    BooleanAttribute(String key) {
      this.key = key;
    }

    public UserProfileUpdate withValue(boolean value) {
      return new UserProfileUpdate(key, value);
    }
  }
}
