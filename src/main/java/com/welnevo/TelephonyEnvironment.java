package com.welnevo;

/**
 * The telephony set-up a listener hub works in; the hubs are made with it and ask it nothing yet.
 */
public final class TelephonyEnvironment {
}
