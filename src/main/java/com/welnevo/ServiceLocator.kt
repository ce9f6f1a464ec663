package com.welnevo

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import app.renrorex.R
import com.welnevo.sdk.data.task.TaskDispatcher
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * The data SDK's shared objects, created on first use once the application is known (the
 * provider, the receivers and the services all register it first).
 */
object ServiceLocator {
    @Volatile
    private var app: Application? = null

    lateinit var appContext: Context
        private set

    /** Runs receiver and task work off the main thread, one piece at a time. */
    @Volatile
    var executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "WelnevoSdkTasks") }

    var uriTableResolver: UriTableResolver? = null
    var jobScheduler: JobScheduler? = null
    var taskHandler: TaskDispatcher? = null
    var emptyHolder: EmptyHolder? = null
    var taskStore: TaskStore? = null
    var bootTrigger: BootTaskRunner? = null
    var jobBundleRegistry: JobBundleRegistry? = null

    val logger = Logger()

    private var sdkDbHelper: SdkDatabaseHelper? = null
    private var settingsInstance: Settings? = null

    /**
     * Every receiver and service registers the application; the same application again changes
     * nothing. A different one (a fresh process state) drops what was made for the previous one.
     */
    @Synchronized
    fun setApplication(application: Application) {
        if (app !== application) {
            app = application
            appContext = application.applicationContext
            sdkDbHelper?.close()
            sdkDbHelper = null
            settingsInstance = null
            uriTableResolver = null
            jobScheduler = null
            taskHandler = null
            taskStore = null
            bootTrigger = null
        }
    }

    fun initialize(application: Application) = setApplication(application)

    @Synchronized
    fun createDbHelper(): SdkDatabaseHelper = sdkDbHelper ?: SdkDatabaseHelper(appContext).also { sdkDbHelper = it }

    val settings: Settings
        @Synchronized get() = settingsInstance ?: Settings(appContext).also { settingsInstance = it }

    /** When each pipeline task is due, by task type. */
    val config: Map<TaskType, ScheduleConfig> =
        linkedMapOf(
            TaskType.HTTP_HEAD_LATENCY to ScheduleConfig(repeatPeriodInMillis = 60 * 60 * 1000L),
            TaskType.THROUGHPUT_DOWNLOAD to ScheduleConfig(repeatPeriodInMillis = 24 * 60 * 60 * 1000L),
            TaskType.UDP to ScheduleConfig(repeatPeriodInMillis = 6 * 60 * 60 * 1000L),
            TaskType.THROUGHPUT_ICMP to ScheduleConfig(repeatPeriodInMillis = 6 * 60 * 60 * 1000L),
            TaskType.TRIM_DATABASE_TABLES to ScheduleConfig(repeatPeriodInMillis = 24 * 60 * 60 * 1000L),
            TaskType.SEND_RESULTS to ScheduleConfig(initialDelayInMillis = 15 * 60 * 1000L, repeatPeriodInMillis = 6 * 60 * 60 * 1000L),
        )

    /** Places each task's executions by its schedule type. */
    val scheduleStrategies: WindowStrategyProvider by lazy {
        val clock = Clock()
        WindowStrategyProvider(RollingWindowStrategy(clock), FixedWindowStrategy(clock), EventBasedStrategy(clock))
    }

    /** Tasks go through JobScheduler with transient extras from API 26; below that TaskSdkService runs them. */
    val featureFlags = FeatureFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

    class FeatureFlags(val isEnabled: Boolean)

    /**
     * The SDK's settings file. The hosts it talks to are read here: the data (upload) endpoint
     * and the test server, each from its key or else from the SDK's resources.
     */
    class Settings(private val context: Context) {
        val prefs: SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

        val dataEndpoint: String
            get() = prefs.getString(DATA_ENDPOINT_KEY, null) ?: context.getString(R.string.welnevo_data_api_url)

        val testServer: TestServer
            get() =
                TestServer(
                    prefs.getString(TEST_SERVER_KEY, null) ?: context.getString(R.string.welnevo_test_server_url),
                    prefs.getString(TEST_SERVER_NAME_KEY, null) ?: "default",
                )

        /** The throughput server's base URL: its own key, else the test server. */
        val throughputServer: String
            get() = prefs.getString(THROUGHPUT_SERVER_KEY, null) ?: testServer.endpoint

        /** The UDP echo server as host:port: its own key, else the test server's host at the echo port 7. */
        val udpServer: String
            get() = prefs.getString(UDP_SERVER_KEY, null) ?: (android.net.Uri.parse(testServer.endpoint).host + ":7")

        /** The host the ICMP test pings and traces: its own key, else the test server's host. */
        val icmpHost: String
            get() = prefs.getString(ICMP_HOST_KEY, null) ?: android.net.Uri.parse(testServer.endpoint).host.orEmpty()

        /**
         * The low-data check's limits: kB/s received and sent by the whole device over the sample
         * window (ms) above which a bandwidth measurement is not run; 0 turns a limit off.
         */
        val lowDataLimits: JSONObject
            get() =
                JSONObject()
                    .put("max_download_rate", prefs.getLong(LOW_DATA_MAX_DOWNLOAD_KEY, 0L))
                    .put("max_upload_rate", prefs.getLong(LOW_DATA_MAX_UPLOAD_KEY, 0L))
                    .put("sample_duration_ms", prefs.getLong(LOW_DATA_SAMPLE_KEY, 1_000L))

        companion object {
            const val LOW_DATA_MAX_DOWNLOAD_KEY = "low_data_max_download_rate"
            const val LOW_DATA_MAX_UPLOAD_KEY = "low_data_max_upload_rate"
            const val LOW_DATA_SAMPLE_KEY = "low_data_sample_ms"
            const val FILE = "welnevo_sdk_settings"
            const val ICMP_HOST_KEY = "icmp_host"
            const val UDP_SERVER_KEY = "udp_server"
            const val THROUGHPUT_SERVER_KEY = "throughput_server_url"
            const val DATA_ENDPOINT_KEY = "data_endpoint"
            const val TEST_SERVER_KEY = "test_server_url"
            const val TEST_SERVER_NAME_KEY = "test_server_name"
        }
    }

    class Logger : com.welnevo.Logger {
        override fun logException(e: Throwable) = error(TAG, e)

        override fun logError(
            message: String,
            e: Throwable,
        ) {
            Log.e(TAG, message, e)
        }

        fun error(
            tag: String = TAG,
            msg: String,
        ) {
            Log.e(tag, msg)
        }

        fun error(
            tag: String,
            e: Throwable,
        ) {
            Log.e(tag, e.toString(), e)
        }
    }

    private const val TAG = "WelnevoSdk"
}
