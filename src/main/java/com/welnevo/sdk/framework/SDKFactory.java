/*
 * Holds one SDKStandard created when the class loads and returns that same instance on every call.
 */
package com.welnevo.sdk.framework;

public final class SDKFactory {
  private static final AnalyticsSDK theSDK = new SDKStandard();

  private SDKFactory() {
  }

  public static AnalyticsSDK getTheSDK() {
    return theSDK;
  }
}
