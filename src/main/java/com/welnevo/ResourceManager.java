package com.welnevo;

/**
 * The share of the device the measurements may use; the tests are built with it and ask it
 * nothing yet.
 */
public final class ResourceManager {
}
