package com.welnevo;

/** Abstraction for retrieving location. */
public interface LocationProvider {

  /**
   * The listener receives the fixes produced after startUpdates.
   */
  void setListener(LocationUpdateListener listener);

  /** Starts listening to location updates. */
  void startUpdates();

  /** Returns the last location known to the device. */
  TaskId getLastLocation();

  /** Stops listening to location updates. */
  void stopUpdates();

  /**
   * Reports whether location, GPS and network location are usable.
   */
  LocationSettingsState getLocationSettings();
}
