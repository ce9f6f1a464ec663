package com.welnevo;

/**
 * The status a measurement ends with, as stored in its result: COMPLETED for a finished run, the
 * others for the step it failed at.
 */
public enum ResultCode {
    COMPLETED(0),
    ERROR(1),
    INCORRECT_URL(2),
    CONNECTION_CONFIG_ERROR(3),
    DNS_ERROR(4),
    REMOTE_CONNECTION_FAILURE(5),
    READ_EXCEPTION(6),
    ERROR_RETRIEVING_BYTECOUNT(7),
    CONNECTION_CHANGED(8),
    TIMEOUT(9),
    OUT_OF_MEMORY_ERROR(10),
    TLS_NOT_AVAILABLE(11),
    SSL_INIT_FAILURE(12),
    TIMEOUT_CONNECTING_TO_REMOTE(13),
    INPUT_NOT_SUPPORTED(14),
    TRACEROUTE_TTL_EXCEEDED(15),
    TRACEROUTE_DUPLICATE_NODE_TTL_EXCEEDED(16),
    TRACEROUTE_DUPLICATE_NODE_COMPLETED(17);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
