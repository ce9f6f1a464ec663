package com.welnevo

/**
 * The tasks of the data SDK's pipeline, as carried under EXECUTION_TYPE. The code makes each
 * type's job id (JobSchedulerTaskExecutorService: 44884488 + code).
 */
enum class TaskType(private val code: Int) {
    /** Schedules every measurement that is due and sets the pipeline alarm for the next one. */
    RESCHEDULE_TASKS(1),

    /** The app was updated: the pipeline is rescheduled as after a reschedule alarm. */
    POKE_SDK_AFTER_UPGRADE(2),

    /** Measures the HTTP HEAD round trip to the test server and stores the result. */
    HTTP_HEAD_LATENCY(3),

    /** Uploads the stored results as one report. */
    SEND_RESULTS(4),

    /** Downloads from the throughput server and stores the speed, bytes and times of the run. */
    THROUGHPUT_DOWNLOAD(5),

    /** Sends UDP probe packets to the echo server and stores the echoes and their round trips. */
    UDP(6),

    /** Pings the ICMP test host and traces the route to it; stores the ping and traceroute figures. */
    THROUGHPUT_ICMP(7),

    /** Deletes stored results older than the SDK keeps them; stores no result itself. */
    TRIM_DATABASE_TABLES(8),
    ;

    fun code(): Int = code
}
