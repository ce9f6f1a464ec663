/*
 * Base for location sources that holds the Android Context and declares getLastLocation as a
 * Kotlin suspend-style method taking a Continuation.
 */
package app.renrorex.location.bases;

import android.content.Context;

import kotlin.coroutines.Continuation;

/**
 * Location Provider
 */
public abstract class LocationProvider {
  private final boolean isAvailable;
  private final Context context;

  public LocationProvider(Context context) {
    this.context = context;
    // Final and set only here, so isAvailable always returns true.
    this.isAvailable = true;
  }

  public boolean isAvailable() {
    return isAvailable;
  }

  public abstract Object getLastLocation(Continuation continuation);

  protected final Context getContext() {
    return context;
  }
}
