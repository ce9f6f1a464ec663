/*
 * Declares the public contract of the analytics SDK: initialising with a deployment key, starting
 * and stopping data collection, recording consent, setting configuration, reading a resettable id
 * and running state, and registering receivers.
 */
package com.welnevo.sdk.framework;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public interface AnalyticsSDK {
  String VERSION = "12.3.6";

  /**
   * Constant action and extra key for a broadcast, kept on the interface so callers can build a
   * matching IntentFilter.
   */
  String INITIALIZATION_COMPLETE_ACTION = "SdkDeploymentKeyBroadcast";
  String INITIALIZATION_COMPLETE_EXTRA = "SdkDeploymentKeyStatusExtra";

  void initialize(Context context, String deploymentKey) throws TUException;

  void initializeWithDeploymentKey(String deploymentKey, Application application) throws TUException;

  void startDataCollection(Context context);

  void stopDataCollection(Context context) throws TUException;

  Boolean isDataCollectionEnabled(Context context);

  String getResettableId(Context context);

  void setConfig(SDKConfig config) throws TUException;

  void userConsent(Context context, boolean userConsent);

  void setStringParameter(String key, Context context);

  boolean registerReceiver(
      Context context, BroadcastReceiver receiver, IntentFilter filter);

  boolean unRegisterReceiver(Context context, BroadcastReceiver receiver);

  String getRunningState(Context context);
}
