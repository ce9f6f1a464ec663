/*
 * Declares timing getters: some take no argument, some take an int, and one takes a request.
 */
package com.welnevo;

public interface CellTimingSource {
    long a();

    long a(int i);

    Long a(TimingRequest request, TimingWindow window, TimingOptions options);

    long b();

    long b(int i);

    long c(int i);
}
