package fused

import com.google.android.gms.location.LocationCallback

/** The fused client's update callback (FusedLocationApi.requestUpdatesWithLooper); removed again as a LocationCallback. */
abstract class LocationListenerCallback : LocationCallback()
