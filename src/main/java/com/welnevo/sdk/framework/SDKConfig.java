/*
 * Immutable configuration holding one referrer string, made only through ConfigBuilder, which
 * starts from the default so build() without referrer() still gives a value.
 */
package com.welnevo.sdk.framework;

public class SDKConfig {
  private static final String DEFAULT_REFERRER = "thecrowd";

  private final String referrer;

  public static ConfigBuilder builder() {
    return new ConfigBuilder();
  }

  public String getReferrer() {
    return referrer;
  }

  private SDKConfig(final String referrer) {
    this.referrer = referrer;
  }

  public static class ConfigBuilder {
    /**
     * referrer() stores whatever it gets, including null, without checks.
     */
    private String referrer = DEFAULT_REFERRER;

    public SDKConfig build() {
      return new SDKConfig(referrer);
    }

    public ConfigBuilder referrer(final String referrer) {
      this.referrer = referrer;
      return this;
    }
  }
}
