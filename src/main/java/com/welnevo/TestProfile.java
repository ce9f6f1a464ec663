package com.welnevo;

/**
 * The download sizes a throughput server offers: the path of the file under the server's URL, its
 * size in bytes and the longest the test may take with it, in milliseconds.
 */
public enum TestProfile {
    MICRO_TEST("/micro", 100_000, 5_000),
    SMALL_TEST("/small", 1_000_000, 5_000),
    MEDIUM_TEST("/medium", 5_000_000, 10_000),
    MEDIUM_LARGE_TEST("/medium-large", 10_000_000, 10_000),
    THREE_ONE("/3-1", 3_000_000, 1_000),
    LARGE_TEST("/large", 20_000_000, 15_000),
    HUGE_TEST("/huge", 50_000_000, 20_000),
    CONTINUOUS_TEST("/continuous", 100_000_000, 15_000),
    MASSIVE_TEST2010("/massive-20-10", 20_000_000, 10_000),
    MASSIVE_TEST3015("/massive-30-15", 30_000_000, 15_000),
    MASSIVE_TEST5025("/massive-50-25", 50_000_000, 25_000),
    MASSIVE_TEST205("/massive-20-5", 20_000_000, 5_000),
    MASSIVE_TEST305("/massive-30-5", 30_000_000, 5_000),
    MASSIVE_TEST505("/massive-50-5", 50_000_000, 5_000),
    MASSIVE_TEST3010("/massive-30-10", 30_000_000, 10_000),
    MASSIVE_TEST5010("/massive-50-10", 50_000_000, 10_000),
    NR_NSA_TEST_10_1("/nr-nsa-10-1", 10_000_000, 1_000),
    NR_NSA_TEST_20_1("/nr-nsa-20-1", 20_000_000, 1_000),
    NR_NSA_TEST_30_1("/nr-nsa-30-1", 30_000_000, 1_000),
    NR_NSA_TEST_50_1("/nr-nsa-50-1", 50_000_000, 1_000),
    CONTINUOUS_TEST_100_50("/continuous-100-50", 100_000_000, 50_000),
    CONTINUOUS_TEST_1000_50("/continuous-1000-50", 1_000_000_000, 50_000),
    TWO_TWO("/2-2", 2_000_000, 2_000),
    FIVE_TWO("/5-2", 5_000_000, 2_000),
    TEN_TWO("/10-2", 10_000_000, 2_000),
    FIVE_FIVE("/5-5", 5_000_000, 5_000),
    TEN_TEN("/10-10", 10_000_000, 10_000);

    private final String path;
    private final int size;
    private final int maxTestTime;

    TestProfile(String path, int size, int maxTestTime) {
        this.path = path;
        this.size = size;
        this.maxTestTime = maxTestTime;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public int getMaxTestTime() {
        return maxTestTime;
    }
}
