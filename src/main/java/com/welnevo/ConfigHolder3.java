package com.welnevo;

/**
 * Holds a config instance.
 */
public final class ConfigHolder3 {
  /**
   * Assigned once in the constructor and never reassigned.
   */
  public final AppConfig config;

  public ConfigHolder3(AppConfig config) {
    this.config = config;
  }
}
