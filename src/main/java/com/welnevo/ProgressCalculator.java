/*
 * Holds a ProgressTracker; the static method computes a whole-number percentage, so 50 of 200
 * bytes gives 25.
 */
package com.welnevo;

public final class ProgressCalculator {

  public final ProgressTracker percentage;

  public ProgressCalculator(ProgressTracker percentage) {
    this.percentage = percentage;
  }

  public static void calculatePercent(
      long currentBytes,
      long totalBytes,
      long startMs,
      ConnectionEvent it
  ) {
    long mPercent = currentBytes * 100 / totalBytes;
  }
}
