// Stand-in for Yandex AppMetrica's YandexMetricaConfig (legacy com.yandex.metrica API), which no
// registry here serves. It only holds what the builder is given, for YandexMetrica's log line.
package com.yandex.metrica;

/**
 * Each builder call only stores its argument; flags left unset stay false, the timeout 0 and the
 * user profile ID null, and nothing is checked or applied.
 */
public final class YandexMetricaConfig {
  public final String apiKey;
  public final boolean logs;
  public final boolean crashReporting;
  public final int sessionTimeout;
  public final String userProfileID;

  private YandexMetricaConfig(Builder builder) {
    apiKey = builder.apiKey;
    logs = builder.logs;
    crashReporting = builder.crashReporting;
    sessionTimeout = builder.sessionTimeout;
    userProfileID = builder.userProfileID;
  }

  public static Builder newConfigBuilder(String apiKey) {
    return new Builder(apiKey);
  }

  @Override
  public String toString() {
    return "YandexMetricaConfig{apiKey=" + apiKey + ", logs=" + logs + ", crashReporting="
        + crashReporting + ", sessionTimeout=" + sessionTimeout + ", userProfileID="
        + userProfileID + "}";
  }

  public static final class Builder {
    private final String apiKey;
    private boolean logs;
    private boolean crashReporting;
    private int sessionTimeout;
    private String userProfileID;

    private Builder(String apiKey) {
      this.apiKey = apiKey;
    }

    public Builder withLogs() {
      logs = true;
      return this;
    }

    public Builder withCrashReporting(boolean enabled) {
      crashReporting = enabled;
      return this;
    }

    public Builder withSessionTimeout(int seconds) {
      sessionTimeout = seconds;
      return this;
    }

    public Builder withUserProfileID(String userProfileID) {
      this.userProfileID = userProfileID;
      return this;
    }

    public YandexMetricaConfig build() {
      return new YandexMetricaConfig(this);
    }
  }
}
