/*
 * Delivers device locations from the fused location client to a single registered listener.
 * startUpdates checks the location service, permissions and settings before it registers a primary
 * request. It also registers a no-power request when the config enables it. If any check fails, it
 * republishes the listener's current location instead. onLocationResult maps a result's last
 * Location to a TaskId and hands delivery to the executor, which calls notifyListener.
 * getLastLocation and getLocationSettings block on Play services tasks with timeouts and fall back
 * to default values on any failure.
 */
package com.welnevo;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Implementation for receiving location via fusedLocationProvider. */
public final class FusedLocationProvider implements LocationProvider {

  public final FusedLocationProviderClient locationClient;
  public final SignalMonitor signalMonitor;
  public final SettingsClient settingsClient;
  public final PermissionGate permissionGate;
  public final ConfigStore2 configStore;
  public final Monitor Monitor;
  public final LocationMapper locationMapper;
  public final Executor executor;

  public final LocationUpdateCallback fallbackCallback;
  public final LocationResultCallback updatesCallback;
  public LocationUpdateListener listener;
  public final ClientLocker clientLocker;

  /**
   * Creates a new instance with the specified clients and collaborators.
   */
  public FusedLocationProvider(
      FusedLocationProviderClient locationClient,
      SignalMonitor signalMonitor,
      SettingsClient settingsClient,
      PermissionGate permissionGate,
      ConfigStore2 configStore,
      Monitor Monitor,
      LocationMapper locationMapper,
      Executor executor,
      ClientLocker clientLocker) {
    this.locationClient = locationClient;
    this.signalMonitor = signalMonitor;
    this.settingsClient = settingsClient;
    this.permissionGate = permissionGate;
    this.configStore = configStore;
    this.Monitor = Monitor;
    this.locationMapper = locationMapper;
    this.executor = executor;
    this.clientLocker = clientLocker;
    fallbackCallback = new LocationUpdateCallback(this);
    updatesCallback = new LocationResultCallback(this);
  }

  public static void notifyListener(FusedLocationProvider provider, TaskId location) {
    // Read once into a local, so the null check and the call see the same listener even if
    // setListener runs in between.
    LocationUpdateListener current = provider.listener;
    if (current != null) {
      long time = location.time;
      // Locks on the listener object itself, so executor deliveries are serialized with any other
      // code that synchronizes on that listener.
      synchronized (current) {
        current.updateLocation(location);
      }
    }
  }

  @Override
  public void setListener(LocationUpdateListener lm) {
    listener = lm;
  }

  @SuppressWarnings("MissingPermission")
  @Override
  public void startUpdates() {
    Boolean isEnabled = signalMonitor.isLocationServiceEnabled();
    // Proceeds when the service state is null or true, or when it is false but background
    // permission is held. For example, null evaluates as !(false), which is true. False evaluates
    // as !(true), which is false, so the permission check decides.
    if (!(isEnabled == null ? false : !isEnabled)
        || permissionGate.hasBackgroundLocationPermission()) {
      // Each early exit republishes the listener's current location, so the listener still gets a
      // value when no updates will be requested.
      if (!permissionGate.hasLocationPermission()) {
        if (listener != null) {
          LocationUpdateListener current = listener;
          current.publishLocation(current.currentLocation);
        }
        return;
      }

      if (!Monitor.getLocationSettingsState().locationUsable) {
        if (listener != null) {
          LocationUpdateListener current = listener;
          current.publishLocation(current.currentLocation);
        }
        return;
      }

      // High accuracy needs both fine permission and usable GPS; missing either one drops the
      // request to balanced power accuracy.
      LocationRequest request =
          (!permissionGate.hasFineLocationPermission() || !Monitor.getLocationSettingsState().gpsUsable) ?
              buildLocationRequest(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) :
              buildLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY);
      request.toString();
      locationClient
          .requestLocationUpdates(request, updatesCallback, Looper.getMainLooper());

      LocationConfig ng = configStore.getConfig().locationConfig;
      if (ng.passiveEnabled) {
        ng.toString();

        // A PRIORITY_NO_POWER request only receives locations that other clients cause. It is
        // limited by the configured fastest interval and smallest displacement, and it uses its
        // own callback, separate from updatesCallback.
        LocationRequest fallbackRequest = new LocationRequest();
        fallbackRequest.setFastestInterval(ng.passiveFastestInterval);
        fallbackRequest.setSmallestDisplacement(ng.passiveSmallestDisplacement);
        fallbackRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);

        locationClient
            .requestLocationUpdates(fallbackRequest, fallbackCallback, Looper.getMainLooper());
      }
    } else {
      if (listener != null) {
        LocationUpdateListener current = listener;
        current.publishLocation(current.currentLocation);
      }
      return;
    }
  }

  @SuppressWarnings("MissingPermission")
  @Override
  public void stopUpdates() {
    // Cancels the requests registered with updatesCallback.
    locationClient.removeLocationUpdates(updatesCallback);
  }

  /**
   * Interval and fastest interval come straight from config. Expiration duration and update count
   * are set only when positive, so a value of 0 or less leaves the request's default in place.
   */
  public LocationRequest buildLocationRequest(int priority) {
    LocationConfig ng = configStore.getConfig().locationConfig;
    Objects.toString(ng);
    long f = ng.interval;
    long h = ng.fastestInterval;
    long e = ng.expirationDuration;
    int g = ng.numUpdates;

    LocationRequest request = new LocationRequest();
    request.setInterval(f);
    request.setFastestInterval(h);
    request.setPriority(priority);
    if (e > 0) {
      request.setExpirationDuration(e);
    }

    if (g > 0) {
      request.setNumUpdates(g);
    }

    return request;
  }

  public void onLocationResult(LocationResult result) {
    // A null result and a result with no last location are handled alike: both republish the
    // current location.
    Location location = result != null ? result.getLastLocation() : null;
    Objects.toString(result);
    if (location == null) {
      if (listener != null) {
        LocationUpdateListener current = listener;
        current.publishLocation(current.currentLocation);
      }
    } else {
      TaskId taskInfo = (TaskId) locationMapper.map(location);
      // Mapping runs on the calling thread; only the listener delivery runs on the executor.
      executor.execute(() -> notifyListener(this, taskInfo));
    }
  }

  @SuppressWarnings("MissingPermission")
  @Override
  public TaskId getLastLocation() {
    // This default is returned when permission is missing, when the task fails or times out, or
    // when no location is known.
    TaskId taskInfo = new TaskId(0);
    if (!permissionGate.hasLocationPermission()) {
      return taskInfo;
    }

    try {
      Task<Location> locationTask = locationClient.getLastLocation();
      // Blocks for up to two seconds. A timeout, a failed task, or the IllegalStateException that
      // Tasks.await throws on the main thread all land in the catch, which leaves the default in
      // place.
      Tasks.await(locationTask, 2, TimeUnit.SECONDS);

      Location location = locationTask.getResult();
      if (location != null) {
        taskInfo = (TaskId) locationMapper.map(location);
      }
    } catch (Exception e) {
    }
    return taskInfo;
  }

  @Override
  public LocationSettingsState getLocationSettings() {
    LocationRequest request = new LocationRequest();
    request.setPriority(LocationRequest.PRIORITY_NO_POWER);
    LocationSettingsRequest settingsRequest =
        new LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .build();

    Task<LocationSettingsResponse> task =
        settingsClient.checkLocationSettings(settingsRequest);

    LocationSettingsState locationSettingsState = new LocationSettingsState(0);
    try {
      // Blocks the caller for up to 30 seconds; any failure keeps the default
      // LocationSettingsState.
      LocationSettingsResponse response = Tasks.await(task, 30, TimeUnit.SECONDS);
      Objects.toString(response);
      LocationSettingsStates states = response.getLocationSettingsStates();
      // When the response carries no states, the default built above is returned.
      if (states != null) {
        locationSettingsState = new LocationSettingsState(
            states.isLocationUsable(),
            states.isGpsUsable(),
            states.isNetworkLocationUsable());
      }
    } catch (Exception e) {
      // Return the default settings.
    }
    return locationSettingsState;
  }
}
