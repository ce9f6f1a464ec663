/*
 * Builds the runnable test object for a given TaskType by collecting that task's collaborators
 * from the injected AppServices and passing them to the task's constructor. createTask switches on
 * the type. Most shared collaborators are created on first request and stored back into
 * AppServices fields, or into the global ServiceLocator.INSTANCE for a few. Later tasks therefore
 * reuse the same instance. Others, such as EventLogger, ConnectionChecker and
 * PlatformConfigAdapter, are new on every call. The getters after createTask follow the same
 * create-once pattern and are called from many branches. Nothing here runs a task; the caller
 * receives a BaseTest and decides when to execute it.
 */
package com.welnevo;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Holds no cache of its own beyond the AppServices reference. Every cached collaborator lives in
 * AppServices or ServiceLocator.INSTANCE fields, so two factories over the same AppServices share
 * all of them.
 */
public final class TaskFactory {

    /**
     * Supplies every collaborator and also stores the lazily created ones. Building a task
     * therefore writes into this object's fields as a side effect, and those writes stay visible
     * to any other code that reads the same fields.
     */
    public final AppServices appServices;

    public TaskFactory(AppServices appServices) {
        this.appServices = appServices;
    }

    /**
     * Returns a new task object for taskType. taskId is read only by SEND_SINGLE_TASK_RESULT,
     * where it becomes the single element of the results list. Each call constructs a fresh task,
     * but its collaborators may be shared with earlier tasks through the caches. A null taskType
     * makes the enum switch throw NullPointerException before any branch runs.
     */
    public final BaseTest createTask(TaskType taskType, String taskId) {
        switch (taskType) {
            case UDP: {
                // UDP, TRACEROUTE and the throughput cases draw on the same network-test bundle.
                // Each gets a per-task EventLogger and ConnectionChecker, and an
                // ActiveSubscriptionHelper that records the active SIM at the moment it is
                // created. Except TRACEROUTE, they also get the shared TestComponents from
                // getConnectivityTester.
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                Logger logger = this.appServices.getLogger();
                // getStopwatch creates the shared Stopwatch in AppServices when it is absent, so
                // after this line that field is set. The returned instance is discarded, and the
                // EventLogger below is constructed with no arguments.
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                return new UdpTask(application, testComponents, clock, logger, networkConfig, subscriptionHelper, eventLogger, connectionChecker, networkInfoProvider, taskScheduler);
            }
            case WIFI_INFORMATION_ELEMENTS: {
                // WifiParser and WifiElementsReader are cached on AppServices and also read by the
                // WIFI_SCAN branch. Whichever of the two task types is built first creates them,
                // and the other reuses the same instances.
                SdkChecker sdkChecker = this.appServices.getSdkChecker();
                Clock clock = this.appServices.getClock();
                WifiManager wifiManager = this.appServices.getWifiManager();
                AppServices services = this.appServices;
                if (services.wifiParser == null) {
                    services.wifiParser = new WifiParser();
                }
                WifiParser wifiParser = services.wifiParser;
                if (services.wifiElementsReader == null) {
                    services.wifiElementsReader = new WifiElementsReader();
                }
                WifiElementsReader wifiElementsReader = services.wifiElementsReader;
                TaskScheduler taskScheduler = getTaskScheduler();
                return new WifiInformationElementsTask(sdkChecker, clock, wifiManager, wifiParser, wifiElementsReader, taskScheduler);
            }
            case HTTP_HEAD_LATENCY: {
                TestComponents testComponents = getConnectivityTester();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new HttpHeadLatencyTask(testComponents, clock, taskScheduler);
            }
            case WIFI_SCAN: {
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                ConnectionMonitor connectionMonitor = this.appServices.getConnectionMonitor();
                PermissionGate permissionGate = this.appServices.getPermissionGate();
                SdkChecker sdkChecker = this.appServices.getSdkChecker();
                LocalStore localStore = this.appServices.getLocalStore();
                // getCoreCount is a static call on AppServices, so its value does not depend on
                // which AppServices instance this factory holds.
                int coreCount = AppServices.getCoreCount();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                AppServices services = this.appServices;
                // WifiHelper captures the WifiManager returned when it is first created. Later
                // WIFI_SCAN tasks get that same helper without getWifiManager being called again.
                if (services.wifiHelper == null) {
                    WifiManager wifiManager = services.getWifiManager();
                    services.wifiHelper = new WifiHelper(wifiManager);
                }
                WifiHelper wifiHelper = services.wifiHelper;
                if (services.wifiParser == null) {
                    services.wifiParser = new WifiParser();
                }
                WifiParser wifiParser = services.wifiParser;
                if (services.wifiElementsReader == null) {
                    services.wifiElementsReader = new WifiElementsReader();
                }
                WifiElementsReader wifiElementsReader = services.wifiElementsReader;
                return new WifiScanTask(clock, connectionMonitor, permissionGate, sdkChecker, localStore, coreCount, taskScheduler, networkInfoProvider, wifiHelper, wifiParser, wifiElementsReader);
            }
            // DOWNLOAD_SPEED, UPLOAD_SPEED and LATENCY collect the same radio-side helpers: cell
            // info, signal, bandwidth, telephony and trigger registry. Download and latency pass
            // them in identical constructor order. Upload also takes a Logger and orders its
            // arguments differently. Edits must follow each constructor's own parameter list,
            // because many arguments are positional and several branches look alike.
            case DOWNLOAD_SPEED: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                CellInfoHelper cellInfoHelper = getCellInfoHelper();
                SignalHelper signalHelper = getSignalHelper();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                Telephony telephony = this.appServices.getTelephony();
                TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
                // The first call builds BandwidthHelper from the trigger registry and telephony;
                // every later call returns that cached instance.
                BandwidthHelper bandwidthHelper = getBandwidthHelper();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                Clock clock = this.appServices.getClock();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new DownloadSpeedTask(application, networkInfoProvider, bandwidthHelper, connectionChecker, clock, eventLogger, taskScheduler, signalHelper, networkConfig, triggerRegistry, subscriptionHelper, cellInfoHelper, telephony, testComponents);
            }
            case UPLOAD_SPEED: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                CellInfoHelper cellInfoHelper = getCellInfoHelper();
                SignalHelper signalHelper = getSignalHelper();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                Telephony telephony = this.appServices.getTelephony();
                TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
                Clock clock = this.appServices.getClock();
                BandwidthHelper bandwidthHelper = getBandwidthHelper();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                Logger logger = this.appServices.getLogger();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                ConnectionChecker connectionChecker = createConnectionChecker();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new UploadSpeedTask(application, testComponents, cellInfoHelper, signalHelper, networkConfig, telephony, triggerRegistry, clock, bandwidthHelper, subscriptionHelper, logger, eventLogger, connectionChecker, networkInfoProvider, taskScheduler);
            }
            case LATENCY: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
                Telephony telephony = this.appServices.getTelephony();
                CellInfoHelper cellInfoHelper = getCellInfoHelper();
                SignalHelper signalHelper = getSignalHelper();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                Clock clock = this.appServices.getClock();
                BandwidthHelper bandwidthHelper = getBandwidthHelper();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new LatencyTask(application, networkInfoProvider, bandwidthHelper, connectionChecker, clock, eventLogger, taskScheduler, signalHelper, networkConfig, triggerRegistry, subscriptionHelper, cellInfoHelper, telephony, testComponents);
            }
            case VIDEO: {
                // The video branch reads from two caches. videoSettings, cacheHelper and
                // reportQueue live on the injected AppServices, while videoConfig and its
                // PhoneStateTracker live on ServiceLocator.INSTANCE. If those are distinct
                // objects, each keeps its own copies.
                TestComponents testComponents = getConnectivityTester();
                AppServices services = this.appServices;
                if (services.videoSettings == null) {
                    services.videoSettings = new VideoSettings();
                }
                VideoSettings videoSettings = services.videoSettings;
                Clock clock = this.appServices.getClock();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                TaskScheduler taskScheduler = getTaskScheduler();
                SdkChecker sdkChecker = this.appServices.getSdkChecker();
                AppServices locator = ServiceLocator.INSTANCE;
                // VideoConfig is assembled once from a PhoneStateTracker, a config provider, an
                // SDK checker and a network cache. Its fields are then unpacked into
                // VideoDependencies alongside the currently active SIM. The subscription is looked
                // up again for each task, while the other four pieces are shared.
                if (locator.videoConfig == null) {
                    if (locator.phoneStateTracker == null) {
                        locator.phoneStateTracker = new PhoneStateTracker(locator.getSdkChecker());
                    }
                    PhoneStateTracker phoneStateTracker = locator.phoneStateTracker;
                    ConfigProvider configProvider = locator.getConfigProvider();
                    SdkChecker trackerSdkChecker = locator.getSdkChecker();
                    NetworkCache networkCache = locator.getNetworkCache();
                    locator.videoConfig = new VideoConfig(phoneStateTracker, configProvider, trackerSdkChecker, networkCache);
                }
                VideoConfig videoConfig = locator.videoConfig;
                // This can be null when no subscription reports a connected data state. That null
                // is passed into VideoDependencies unchanged.
                SimSubscription subscription = getActiveSubscription();
                VideoDependencies videoDependencies = new VideoDependencies(subscription, videoConfig.phoneStateTracker, videoConfig.configProvider, videoConfig.sdkChecker, videoConfig.networkCache);
                Dispatcher dispatcher = this.appServices.getDispatcher();
                PlatformConfigAdapter platformConfigAdapter = new PlatformConfigAdapter(this.appServices.getPlatformConfig());
                if (services.cacheHelper == null) {
                    services.cacheHelper = new CacheHelper();
                }
                CacheHelper cacheHelper = services.cacheHelper;
                // ReportQueue needs a ConnectionCache built on the service cache's threadGuard,
                // plus a ThreadHelper. The inner null check keeps a single ThreadHelper per
                // AppServices even if ReportQueue is created later than it.
                if (services.reportQueue == null) {
                    ConnectionCache connectionCache = new ConnectionCache(services.getServiceCache().threadGuard);
                    if (services.threadHelper == null) {
                        ThreadGuard threadGuard = services.getThreadGuard();
                        services.threadHelper = new ThreadHelper(threadGuard);
                    }
                    ThreadHelper threadHelper = services.threadHelper;
                    services.reportQueue = new ReportQueue(connectionCache, threadHelper);
                }
                ReportQueue reportQueue = services.reportQueue;
                SettingsSnapshot snapshot = this.appServices.getSettings().snapshot();
                // platformConfig here comes from the global locator, while platformConfigAdapter
                // above wraps this.appServices' config. The two refer to the same configuration
                // only when both point at the same AppServices.
                PlatformConfig platformConfig = locator.getPlatformConfig();
                NetworkMonitor networkMonitor = this.appServices.getNetworkMonitor();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                return new VideoTest(testComponents, videoSettings, clock, networkConfig, sdkChecker, videoDependencies, dispatcher, platformConfigAdapter, cacheHelper, reportQueue, snapshot, networkMonitor, platformConfig, taskScheduler, subscriptionHelper, eventLogger, connectionChecker, networkInfoProvider);
            }
            case SCHEDULER_INFO: {
                // SCHEDULER_INFO needs only the shared scheduler, network config and clock; it
                // touches no lazily built helper besides the scheduler.
                TaskScheduler taskScheduler = getTaskScheduler();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                Clock clock = this.appServices.getClock();
                return new SchedulerInfoTask(taskScheduler, networkConfig, clock);
            }
            // Both results cases go through createResultsTask and keep their own TaskType.
            // SEND_RESULTS passes an empty list; SEND_DAILY_RESULTS passes a one-element list
            // holding the string daily.
            case SEND_RESULTS:
                return createResultsTask(TaskType.SEND_RESULTS, CollectionsKt.emptyList());
            case SEND_DAILY_RESULTS: {
                List list = CollectionsKt.listOf("daily");
                return createResultsTask(TaskType.SEND_DAILY_RESULTS, list);
            }
            case OPTIONAL_LOCATION: {
                // The location cases give LocationTask their enum name as a string plus a boolean.
                // The name tells the single LocationTask class which variant it was built for;
                // OPTIONAL_LOCATION passes false.
                String name = taskType.name();
                TaskScheduler taskScheduler = getTaskScheduler();
                ConnectionMonitor connectionMonitor = this.appServices.getConnectionMonitor();
                Clock clock = this.appServices.getClock();
                return new LocationTask(name, false, connectionMonitor, clock, taskScheduler);
            }
            // VALID_LOCATION and MANDATORY_LOCATION share this branch and both pass true. They
            // differ only in the name string: VALID_LOCATION yields VALID_LOCATION, and
            // MANDATORY_LOCATION yields MANDATORY_LOCATION.
            case VALID_LOCATION:
            case MANDATORY_LOCATION: {
                String name = taskType.name();
                TaskScheduler taskScheduler = getTaskScheduler();
                ConnectionMonitor connectionMonitor = this.appServices.getConnectionMonitor();
                Clock clock = this.appServices.getClock();
                return new LocationTask(name, true, connectionMonitor, clock, taskScheduler);
            }
            case FRESH_LOCATION_OR_WIFI_IP: {
                Clock clock = this.appServices.getClock();
                ConnectionMonitor connectionMonitor = this.appServices.getConnectionMonitor();
                // The LocationProvider from getLocationHelper is the same cached instance that
                // PUBLIC_IP and CORE receive.
                LocationProvider locationProvider = getLocationHelper();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new FreshLocationTask(clock, connectionMonitor, locationProvider, taskScheduler);
            }
            case CORE: {
                // CORE collects the widest set of collaborators: thirty-two constructor arguments,
                // most cached on AppServices or the global locator. The final call is purely
                // positional, so its order must match CoreTask's parameter list exactly.
                SdkChecker sdkChecker = this.appServices.getSdkChecker();
                LocalStore localStore = this.appServices.getLocalStore();
                ConnectionMonitor connectionMonitor = this.appServices.getConnectionMonitor();
                TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
                DataSubscriptionProvider dataSubscriptionProvider = this.appServices.getDataSubscriptionProvider();
                TaskRunner taskRunner = this.appServices.getTaskRunner();
                SubscriptionRegistry subscriptionRegistry = this.appServices.getSubscriptionRegistry();
                Telephony telephony = this.appServices.getTelephony();
                PermissionGate permissionGate = this.appServices.getPermissionGate();
                AppServices services = this.appServices;
                if (services.systemSettingsReader == null) {
                    // SystemSettingsReader reads through the application's ContentResolver. Both
                    // the resolver and the SDK checker are captured at first creation.
                    ContentResolver contentResolver = services.getApplication().getContentResolver();
                    SdkChecker readerSdkChecker = services.getSdkChecker();
                    services.systemSettingsReader = new SystemSettingsReader(contentResolver, readerSdkChecker);
                }
                SystemSettingsReader systemSettingsReader = services.systemSettingsReader;
                int coreCount = AppServices.getCoreCount();
                Sampler signalMonitor = this.appServices.getSignalMonitor();
                // CellInfoCollector sits on CellTracker, which sits on PhoneStateTracker, and each
                // layer is created only if missing. CellTracker and PhoneStateTracker are the same
                // fields that getActiveSubscriptionHelper fills, so whichever path runs first
                // builds them for both.
                if (services.cellInfoCollector == null) {
                    if (services.cellTracker == null) {
                        if (services.phoneStateTracker == null) {
                            services.phoneStateTracker = new PhoneStateTracker(services.getSdkChecker());
                        }
                        PhoneStateTracker phoneStateTracker = services.phoneStateTracker;
                        SdkChecker trackerSdkChecker = services.getSdkChecker();
                        NetworkCache networkCache = services.getNetworkCache();
                        services.cellTracker = new CellTracker(phoneStateTracker, trackerSdkChecker, networkCache);
                    }
                    CellTracker cellTracker = services.cellTracker;
                    SdkChecker collectorSdkChecker = services.getSdkChecker();
                    services.cellInfoCollector = new CellInfoCollector(cellTracker, collectorSdkChecker);
                }
                CellInfoCollector cellInfoCollector = services.cellInfoCollector;
                WifiInfoApi wifiInfoApi = this.appServices.getWifiInfoApi();
                if (services.wifiScanner == null) {
                    WifiManager wifiManager = services.getWifiManager();
                    PermissionGate scannerPermissionGate = services.getPermissionGate();
                    services.wifiScanner = new WifiScanner(wifiManager, scannerPermissionGate);
                }
                WifiScanner wifiScanner = services.wifiScanner;
                Clock clock = this.appServices.getClock();
                NetworkTypeHelper networkTypeHelper = this.appServices.getNetworkTypeHelper();
                if (services.batteryHelper == null) {
                    BatteryHelper newBatteryHelper;
                    // When the SDK check passes, BatteryHelper receives a BatteryManager fetched
                    // by the system service name batterymanager and cached on AppServices.
                    // Otherwise it is constructed with null in that position. The choice is made
                    // once, when batteryHelper is first created, and never revisited.
                    if (services.getSdkChecker().supportsBatteryManager()) {
                        Application batteryApplication = services.getApplication();
                        if (services.batteryManager == null) {
                            services.batteryManager = (BatteryManager) services.getApplication().getSystemService("batterymanager");
                        }
                        BatteryManager batteryManager = services.batteryManager;
                        SdkChecker batterySdkChecker = services.getSdkChecker();
                        newBatteryHelper = new BatteryHelper(batteryApplication, batteryManager, batterySdkChecker);
                    } else {
                        Application batteryApplication = services.getApplication();
                        SdkChecker batterySdkChecker = services.getSdkChecker();
                        newBatteryHelper = new BatteryHelper(batteryApplication, null, batterySdkChecker);
                    }
                    services.batteryHelper = newBatteryHelper;
                }
                BatteryHelper batteryHelper = services.batteryHelper;
                ProcessInfo processInfo = this.appServices.getProcessInfo();
                if (services.deviceState == null) {
                    PowerManager powerManager = services.getPowerManager();
                    if (services.keyguardManager == null) {
                        // KeyguardManager is fetched from the application context under the
                        // keyguard service name. It is cached so that DeviceState and any later
                        // reader see one instance.
                        services.keyguardManager = (KeyguardManager) services.getApplication().getApplicationContext().getSystemService("keyguard");
                    }
                    KeyguardManager keyguardManager = services.keyguardManager;
                    SdkChecker stateSdkChecker = services.getSdkChecker();
                    services.deviceState = new DeviceState(powerManager, keyguardManager, stateSdkChecker);
                }
                DeviceState deviceState = services.deviceState;
                RadioInfo radioInfo = this.appServices.getRadioInfo();
                LocationProvider locationProvider = getLocationHelper();
                if (services.dataUsageTracker == null) {
                    TransferStatsSource transferStatsSource = services.getTransferStatsSource();
                    // DataUsageTracker is given its own new Clock rather than
                    // appServices.getClock(), so it does not share the clock instance the tasks
                    // receive.
                    Clock trackerClock = new Clock();
                    services.dataUsageTracker = new DataUsageTracker(transferStatsSource, trackerClock);
                }
                DataUsageTracker dataUsageTracker = services.dataUsageTracker;
                // The signal parser, audio manager and sensor manager below are cached on
                // ServiceLocator.INSTANCE rather than on services.
                AppServices locator = ServiceLocator.INSTANCE;
                if (locator.signalStrengthParser == null) {
                    // SignalStrengthParser is built once from six field readers grouped in
                    // SignalFieldReaders. Five of them take the SDK checker; ServiceStateReader
                    // takes none.
                    CellIdentityReader cellIdentityReader = new CellIdentityReader(locator.getSdkChecker());
                    CellSignalReader cellSignalReader = new CellSignalReader(locator.getSdkChecker());
                    CellBandReader cellBandReader = new CellBandReader(locator.getSdkChecker());
                    NetworkRegistrationReader networkRegistrationReader = new NetworkRegistrationReader(locator.getSdkChecker());
                    ServiceStateReader serviceStateReader = new ServiceStateReader();
                    CarrierConfigReader carrierConfigReader = new CarrierConfigReader(locator.getSdkChecker());
                    SignalFieldReaders signalFieldReaders = new SignalFieldReaders(cellIdentityReader, cellSignalReader, cellBandReader, networkRegistrationReader, serviceStateReader, carrierConfigReader);
                    locator.signalStrengthParser = new SignalStrengthParser(signalFieldReaders);
                }
                SignalStrengthParser signalStrengthParser = locator.signalStrengthParser;
                if (locator.audioManager == null) {
                    locator.audioManager = (AudioManager) locator.getApplication().getSystemService("audio");
                }
                AudioManager audioManager = locator.audioManager;
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                // StorageInfoReader and MemoryInfoReader share one SystemStatsProvider. Each
                // creation path builds it if absent, so whichever reader is created first makes it
                // and the other reuses it.
                if (services.storageInfoReader == null) {
                    SdkChecker storageSdkChecker = services.getSdkChecker();
                    if (services.systemStatsProvider == null) {
                        services.systemStatsProvider = new SystemStatsProvider();
                    }
                    SystemStatsProvider systemStatsProvider = services.systemStatsProvider;
                    services.storageInfoReader = new StorageInfoReader(storageSdkChecker, systemStatsProvider);
                }
                StorageInfoReader storageInfoReader = services.storageInfoReader;
                if (services.memoryInfoReader == null) {
                    ActivityManager activityManager = services.getActivityManager();
                    if (services.systemStatsProvider == null) {
                        services.systemStatsProvider = new SystemStatsProvider();
                    }
                    SystemStatsProvider systemStatsProvider = services.systemStatsProvider;
                    services.memoryInfoReader = new MemoryInfoReader(activityManager, systemStatsProvider);
                }
                MemoryInfoReader memoryInfoReader = services.memoryInfoReader;
                Application application = this.appServices.getApplication();
                if (locator.sensorManager == null) {
                    locator.sensorManager = (SensorManager) locator.getApplication().getSystemService("sensor");
                }
                SensorManager sensorManager = locator.sensorManager;
                Clock sensorClock = this.appServices.getClock();
                // SensorReader is not cached: each CORE task gets a new one over the shared
                // SensorManager and the AppServices clock.
                SensorReader sensorReader = new SensorReader(sensorManager, sensorClock);
                if (services.persistedDeviceInfo == null) {
                    KeyValueStore keyValueStore = services.getKeyValueStore();
                    services.persistedDeviceInfo = new PersistedDeviceInfo(keyValueStore);
                }
                PersistedDeviceInfo persistedDeviceInfo = services.persistedDeviceInfo;
                TaskScheduler taskScheduler = getTaskScheduler();
                return new CoreTask(sdkChecker, localStore, connectionMonitor, triggerRegistry, dataSubscriptionProvider, taskRunner, subscriptionRegistry, telephony, permissionGate, systemSettingsReader, coreCount, signalMonitor, cellInfoCollector, wifiInfoApi, wifiScanner, clock, networkTypeHelper, batteryHelper, processInfo, deviceState, radioInfo, locationProvider, dataUsageTracker, signalStrengthParser, audioManager, networkInfoProvider, storageInfoReader, memoryInfoReader, application, sensorReader, persistedDeviceInfo, taskScheduler);
            }
            case CONNECTIVITY_ASSISTANT: {
                AppServices services = this.appServices;
                if (services.assistantResultStore == null) {
                    NetworkConfig networkConfig = services.getNetworkConfig();
                    if (services.reportWrapper == null) {
                        // The result of getReportSource is cast to ReportSourceImpl. Any other
                        // ReportSource implementation would throw ClassCastException the first
                        // time the wrapper is built.
                        ReportSourceImpl reportSource = (ReportSourceImpl) services.getReportSource();
                        services.reportWrapper = new ReportWrapper(reportSource);
                    }
                    ReportWrapper reportWrapper = services.reportWrapper;
                    ConfigProvider configProvider = services.getConfigProvider();
                    // AssistantResultStore is built once from network config, the report wrapper
                    // and config provider. Together with the cached ResultCache, it is what each
                    // WelneVoTask reuses.
                    services.assistantResultStore = new AssistantResultStore(networkConfig, reportWrapper, configProvider);
                }
                AssistantResultStore assistantResultStore = services.assistantResultStore;
                TaskScheduler taskScheduler = getTaskScheduler();
                Clock clock = this.appServices.getClock();
                Application application = this.appServices.getApplication();
                if (services.resultCache == null) {
                    services.resultCache = new ResultCache();
                }
                ResultCache resultCache = services.resultCache;
                return new WelneVoTask(assistantResultStore, clock, application, resultCache, taskScheduler);
            }
            case UPDATE_CONFIG: {
                ServiceLocator locator = ServiceLocator.INSTANCE;
                // ConfigUpdater is built once and cached on ServiceLocator.INSTANCE, so every
                // UpdateConfigTask shares it; only the clock and scheduler come from the injected
                // appServices. Its nineteen arguments include a new IdGenerator and
                // UpdateThrottle, which are created only during this first construction.
                if (locator.configUpdater == null) {
                    Settings settings = locator.getSettings();
                    ConfigDefaults configDefaults = locator.getConfigDefaults();
                    // This settingsAccessor field is the same field name that createResultsTask
                    // fills on appServices. When both refer to one object, the accessor is shared.
                    if (locator.settingsAccessor == null) {
                        Settings accessorSettings = locator.getSettings();
                        locator.settingsAccessor = new SettingsAccessor(accessorSettings);
                    }
                    SettingsAccessor settingsAccessor = locator.settingsAccessor;
                    ConfigProvider configProvider = locator.getConfigProvider();
                    SdkChecker sdkChecker = locator.getSdkChecker();
                    if (locator.sdkFeatureGate == null) {
                        SdkChecker gateSdkChecker = locator.getSdkChecker();
                        locator.sdkFeatureGate = new SdkFeatureGate(gateSdkChecker);
                    }
                    SdkFeatureGate sdkFeatureGate = locator.sdkFeatureGate;
                    ErrorReporter errorReporter = locator.getErrorReporter();
                    LocalStore localStore = locator.getLocalStore();
                    if (locator.pipelineFactory == null) {
                        PlatformConfig pipelineConfig = locator.getPlatformConfig();
                        Dispatcher dispatcher = locator.getDispatcher();
                        PlatformConfigAdapter adapter = new PlatformConfigAdapter(locator.getPlatformConfig());
                        // PipelineFactory receives the platform config twice: once directly, and
                        // once wrapped in a new PlatformConfigAdapter built from a second
                        // getPlatformConfig call.
                        locator.pipelineFactory = new PipelineFactory(pipelineConfig, dispatcher, adapter);
                    }
                    PipelineFactory pipelineFactory = locator.pipelineFactory;
                    PlatformConfig platformConfig = locator.getPlatformConfig();
                    CallStateProvider callStateProvider = locator.getCallStateProvider();
                    Telephony telephony = locator.getTelephony();
                    UsageStatsReader usageStatsReader = locator.getUsageStatsReader();
                    Logger logger = locator.getLogger();
                    IdGenerator idGenerator = new IdGenerator();
                    KeyValueStore keyValueStore = locator.getKeyValueStore();
                    ConnectionMonitor connectionMonitor = locator.getConnectionMonitor();
                    UpdateThrottle updateThrottle = new UpdateThrottle();
                    ServiceCache serviceCache = locator.getServiceCache();
                    locator.configUpdater = new ConfigUpdater(settings, configDefaults, settingsAccessor, configProvider, sdkChecker, sdkFeatureGate, errorReporter, localStore, pipelineFactory, platformConfig, callStateProvider, telephony, usageStatsReader, logger, idGenerator, keyValueStore, connectionMonitor, updateThrottle, serviceCache);
                }
                ConfigUpdater configUpdater = locator.configUpdater;
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new UpdateConfigTask(configUpdater, clock, taskScheduler);
            }
            case PUBLIC_IP: {
                LocationProvider locationProvider = getLocationHelper();
                Clock clock = this.appServices.getClock();
                TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
                TaskScheduler taskScheduler = getTaskScheduler();
                NetworkTypeHelper networkTypeHelper = this.appServices.getNetworkTypeHelper();
                return new PublicIpTask(locationProvider, clock, triggerRegistry, networkTypeHelper, taskScheduler);
            }
            case REFLECTION: {
                TaskScheduler taskScheduler = getTaskScheduler();
                return new ReflectionTask(taskScheduler);
            }
            case TRACEROUTE: {
                Clock clock = this.appServices.getClock();
                // TracerouteHelper is created fresh for every TRACEROUTE task and is not cached
                // anywhere.
                TracerouteHelper tracerouteHelper = new TracerouteHelper();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                NetworkConfig networkConfig = this.appServices.getNetworkConfig();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                Logger logger = this.appServices.getLogger();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new TracerouteTask(clock, tracerouteHelper, eventLogger, connectionChecker, subscriptionHelper, networkConfig, logger, networkInfoProvider, taskScheduler);
            }
            case TRIM_DATABASE_TABLES: {
                // The trim task takes its DatabaseHelper from the global locator, not from
                // this.appServices.
                DatabaseHelper databaseHelper = ServiceLocator.INSTANCE.getDatabaseHelper();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new DatabaseTrimTask(databaseHelper, clock, taskScheduler);
            }
            case LOW_DATA_TRANSFER: {
                TransferStatsSource transferStatsSource = ServiceLocator.INSTANCE.getTransferStatsSource();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                return new LowDataTransferTask(transferStatsSource, clock, taskScheduler);
            }
            case SEND_SINGLE_TASK_RESULT: {
                // SEND_SINGLE_TASK_RESULT builds an ordinary results task typed SEND_RESULTS, not
                // its own type, with taskId as the only list element. Two tasks built this way
                // differ only in that list.
                List list = CollectionsKt.listOf(taskId);
                return createResultsTask(TaskType.SEND_RESULTS, list);
            }
            case SEND_MLVIS_LOGS: {
                Application application = this.appServices.getApplication();
                Settings settings = this.appServices.getSettings();
                Logger logger = this.appServices.getLogger();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                CallStateProvider callStateProvider = this.appServices.getCallStateProvider();
                ReportBuffer reportBuffer = this.appServices.getReportBuffer();
                TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
                ServiceLocator locator = ServiceLocator.INSTANCE;
                // LogUploader and LogBundler are created once on the global locator. LogFileStore
                // and LogCompressor are cached there too, but they are only built inside
                // LogUploader's first construction.
                if (locator.logUploader == null) {
                    Application uploaderApplication = locator.getApplication();
                    ConfigProvider configProvider = locator.getConfigProvider();
                    DeviceInfoStore deviceInfoStore = locator.getDeviceInfoStore();
                    ThreadGuard threadGuard = locator.getThreadGuard();
                    if (locator.logFileStore == null) {
                        Application storeApplication = locator.getApplication();
                        locator.logFileStore = new LogFileStore(storeApplication);
                    }
                    LogFileStore logFileStore = locator.logFileStore;
                    Logger uploaderLogger = locator.getLogger();
                    if (locator.logCompressor == null) {
                        locator.logCompressor = new LogCompressor();
                    }
                    LogCompressor logCompressor = locator.logCompressor;
                    locator.logUploader = new LogUploader(uploaderApplication, configProvider, deviceInfoStore, threadGuard, logFileStore, uploaderLogger, logCompressor);
                }
                LogUploader logUploader = locator.logUploader;
                if (locator.logBundler == null) {
                    DeviceInfoStore deviceInfoStore = locator.getDeviceInfoStore();
                    ConfigProvider configProvider = locator.getConfigProvider();
                    SdkChecker sdkChecker = locator.getSdkChecker();
                    Logger bundlerLogger = locator.getLogger();
                    locator.logBundler = new LogBundler(deviceInfoStore, configProvider, sdkChecker, bundlerLogger);
                }
                LogBundler logBundler = locator.logBundler;
                // MlvisLogsTask is handed its TaskType explicitly as the last argument.
                TaskType mlvisType = TaskType.SEND_MLVIS_LOGS;
                return new MlvisLogsTask(application, settings, callStateProvider, logger, clock, reportBuffer, triggerRegistry, logUploader, logBundler, taskScheduler, mlvisType);
            }
            case DAILY: {
                LocalStore localStore = this.appServices.getLocalStore();
                SdkChecker sdkChecker = this.appServices.getSdkChecker();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                int coreCount = AppServices.getCoreCount();
                Telephony telephony = this.appServices.getTelephony();
                PermissionGate permissionGate = this.appServices.getPermissionGate();
                // DailyTask receives PlatformConfig from the global locator and, separately, a
                // PlatformConfigAdapter wrapping this.appServices' config.
                PlatformConfig config = ServiceLocator.INSTANCE.getPlatformConfig();
                Sampler signalMonitor = this.appServices.getSignalMonitor();
                Dispatcher dispatcher = this.appServices.getDispatcher();
                AppServices services = this.appServices;
                // DailyReporter is built once from the usage sampler, clock, config provider and a
                // cached DateProvider. The clock captured here is the one returned at that first
                // creation.
                if (services.dailyReporter == null) {
                    UsageSampler usageSampler = services.getUsageSampler();
                    Clock reporterClock = services.getClock();
                    ConfigProvider configProvider = services.getConfigProvider();
                    if (services.dateProvider == null) {
                        services.dateProvider = new DateProvider();
                    }
                    DateProvider dateProvider = services.dateProvider;
                    services.dailyReporter = new DailyReporter(usageSampler, reporterClock, configProvider, dateProvider);
                }
                DailyReporter dailyReporter = services.dailyReporter;
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                PlatformConfigAdapter platformConfigAdapter = new PlatformConfigAdapter(this.appServices.getPlatformConfig());
                return new DailyTask(localStore, sdkChecker, coreCount, clock, telephony, permissionGate, config, signalMonitor, dispatcher, dailyReporter, networkInfoProvider, platformConfigAdapter, taskScheduler);
            }
            case THROUGHPUT_SERVER_RESPONSE: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                // Among the throughput cases, only the server-response task also receives the
                // ConnectionMonitor.
                ConnectionMonitor connectionMonitor = this.appServices.getConnectionMonitor();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                return new ThroughputServerResponseTask(application, testComponents, clock, taskScheduler, eventLogger, connectionChecker, subscriptionHelper, connectionMonitor, networkInfoProvider);
            }
            case THROUGHPUT_UPLOAD: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                return new ThroughputUploadTask(application, testComponents, clock, taskScheduler, eventLogger, connectionChecker, subscriptionHelper, networkInfoProvider);
            }
            case THROUGHPUT_DOWNLOAD: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                return new ThroughputDownloadTask(application, testComponents, clock, taskScheduler, eventLogger, connectionChecker, subscriptionHelper, networkInfoProvider);
            }
            case THROUGHPUT_ICMP: {
                Application application = this.appServices.getApplication();
                TestComponents testComponents = getConnectivityTester();
                Clock clock = this.appServices.getClock();
                TaskScheduler taskScheduler = getTaskScheduler();
                getStopwatch().getClass();
                EventLogger eventLogger = new EventLogger();
                ConnectionChecker connectionChecker = createConnectionChecker();
                ActiveSubscriptionHelper subscriptionHelper = getActiveSubscriptionHelper();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                return new ThroughputIcmpTask(application, testComponents, clock, taskScheduler, eventLogger, connectionChecker, subscriptionHelper, networkInfoProvider);
            }
            case FLUSH_CONNECTION_INFO: {
                Clock clock = this.appServices.getClock();
                NetworkInfoProvider networkInfoProvider = this.appServices.getNetworkInfoProvider();
                TaskScheduler taskScheduler = getTaskScheduler();
                LocalStore localStore = this.appServices.getLocalStore();
                SdkChecker sdkChecker = this.appServices.getSdkChecker();
                // FLUSH_CONNECTION_INFO reuses the static core count and the shared local store,
                // scheduler and SDK checker, and builds no helper of its own.
                int coreCount = AppServices.getCoreCount();
                return new FlushConnectionInfoTask(clock, networkInfoProvider, taskScheduler, localStore, sdkChecker, coreCount);
            }
            default:
                // Reached for any TaskType constant without a case above, so adding a constant
                // requires adding a branch here or creation fails at runtime.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the BandwidthHelper cached on AppServices, creating it on the first call from the
     * trigger registry and telephony.
     */
    public final BandwidthHelper getBandwidthHelper() {
        AppServices appServices = this.appServices;
        if (appServices.bandwidthHelper == null) {
            appServices.bandwidthHelper = new BandwidthHelper(appServices.getTriggerRegistry(), appServices.getTelephony());
        }
        BandwidthHelper bandwidthHelperImpl = appServices.bandwidthHelper;
        if (bandwidthHelperImpl == null) {
            return null;
        }
        return bandwidthHelperImpl;
    }

    /**
     * Builds a ResultsTask for taskType, using list as its list argument. The ResultsBuilder and
     * its dependencies are built once and cached. Settings, logger, clock, call-state provider,
     * report buffer, database helper and trigger registry are fetched again on every call.
     */
    public final ResultsTask createResultsTask(TaskType taskType, List list) {
        Settings settings = this.appServices.getSettings();
        Logger logger = this.appServices.getLogger();
        Clock clock = this.appServices.getClock();
        TaskScheduler taskScheduler = getTaskScheduler();
        AppServices appServices = this.appServices;
        // The ResultsBuilder's inputs are created only here, on first use. TimestampFormatter
        // captures the clock at that moment, ProbeQueue captures the logger, and a new IdGenerator
        // is made once.
        if (appServices.resultsBuilder == null) {
            if (appServices.settingsAccessor == null) {
                appServices.settingsAccessor = new SettingsAccessor(appServices.getSettings());
            }
            SettingsAccessor settingsAccessor = appServices.settingsAccessor;
            DatabaseHelper databaseHelper = appServices.getDatabaseHelper();
            if (appServices.timestampFormatter == null) {
                appServices.timestampFormatter = new TimestampFormatter(appServices.getClock());
            }
            TimestampFormatter timestampFormatter = appServices.timestampFormatter;
            if (appServices.bufferPolicy == null) {
                appServices.bufferPolicy = new BufferPolicy();
            }
            BufferPolicy bufferPolicyImpl = appServices.bufferPolicy;
            ReportSource source = appServices.getReportSource();
            if (appServices.probeQueue == null) {
                appServices.probeQueue = new ProbeQueue(appServices.getLogger());
            }
            ProbeQueue probeQueue = appServices.probeQueue;
            ServiceCache serviceCache = appServices.getServiceCache();
            IdGenerator idGenerator = new IdGenerator();
            appServices.resultsBuilder = new ResultsBuilder(settingsAccessor, databaseHelper, timestampFormatter, bufferPolicyImpl, source, probeQueue, idGenerator, serviceCache);
        }
        ResultsBuilder resultsBuilderImpl = appServices.resultsBuilder;
        CallStateProvider callStateProvider = this.appServices.getCallStateProvider();
        ReportBuffer reportBufferImpl = this.appServices.getReportBuffer();
        DatabaseHelper databaseHelper = this.appServices.getDatabaseHelper();
        TriggerRegistry triggerRegistry = this.appServices.getTriggerRegistry();
        return new ResultsTask(settings, callStateProvider, resultsBuilderImpl, logger, clock, reportBufferImpl, databaseHelper, triggerRegistry, list, taskType, taskScheduler);
    }

    /**
     * Returns the Stopwatch cached on AppServices, creating it on first call; task branches call
     * this for that side effect.
     */
    public final Stopwatch getStopwatch() {
        AppServices appServices = this.appServices;
        if (appServices.stopwatch == null) {
            appServices.stopwatch = new Stopwatch();
        }
        Stopwatch stopwatchImpl = appServices.stopwatch;
        if (stopwatchImpl == null) {
            return null;
        }
        return stopwatchImpl;
    }

    /**
     * Picks the SIM whose data is in use. In one configured mode it uses the default data
     * subscription; otherwise it scans every registered subscription and returns the first whose
     * TelephonyManager reports a connected data state. The config provider is cast to
     * ConfigProviderImpl, so another implementation throws ClassCastException. Example: two SIMs
     * where the first throws SecurityException and the second reports connected returns the
     * second.
     */
    public final SimSubscription getActiveSubscription() {
        // A fixed selection mode uses the default data subscription instead of probing each SIM
        if (((ConfigProviderImpl) this.appServices.getConfigProvider()).store.config.dataCollection.simSelectionMode == 1) {
            // On this path no data state is checked; the registry lookup by default data
            // subscription id alone decides the result.
            return this.appServices.getSubscriptionRegistry().getSubscription(this.appServices.getDataSubscriptionProvider().getDataSubscriptionId());
        }
        // The scan follows the iteration order of the registry's subscriptions map, and the first
        // match wins.
        Iterator iterator = this.appServices.getSubscriptionRegistry().subscriptions.values().iterator();
        while (iterator.hasNext()) {
            SimSubscription subscription = (SimSubscription) iterator.next();
            Integer dataState = null;
            // A SecurityException leaves dataState null, so that subscription is skipped rather
            // than aborting the scan. A subscription with no TelephonyManager is skipped the same
            // way.
            try {
                TelephonyManager telephonyManager = subscription.telephonyManager;
                if (telephonyManager != null) {
                    dataState = telephonyManager.getDataState();
                }
            } catch (SecurityException e) {
            }
            // 2 is TelephonyManager.DATA_CONNECTED
            if (dataState != null && dataState.intValue() == 2) {
                return subscription;
            }
        }
        // Null when the registry is empty or no subscription reports a connected data state.
        // Callers such as the VIDEO branch and getActiveSubscriptionHelper pass that null on.
        return null;
    }

    /**
     * Returns the one TaskScheduler cached per AppServices; every task this factory returns
     * receives it as its scheduler argument.
     */
    public final TaskScheduler getTaskScheduler() {
        AppServices appServices = this.appServices;
        if (appServices.taskScheduler == null) {
            appServices.taskScheduler = new TaskScheduler();
        }
        TaskScheduler taskSchedulerImpl = appServices.taskScheduler;
        if (taskSchedulerImpl == null) {
            return null;
        }
        return taskSchedulerImpl;
    }

    /**
     * Builds a new ConnectionChecker on every call from the network monitor and thread factory, so
     * no two tasks share one.
     */
    public final ConnectionChecker createConnectionChecker() {
        AppServices appServices = this.appServices;
        return new ConnectionChecker(appServices.getNetworkMonitor(), appServices.getThreadFactory());
    }

    /**
     * Caches a chain on AppServices: PhoneStateTracker, then CellTracker, then SubscriptionFinder,
     * then SubscriptionWrapper, each created only if missing. The returned helper is new each call
     * and pairs the wrapper's finder with the subscription getActiveSubscription finds at that
     * moment. It therefore reflects data state at task creation time.
     */
    public final ActiveSubscriptionHelper getActiveSubscriptionHelper() {
        AppServices appServices = this.appServices;
        if (appServices.subscriptionWrapper == null) {
            if (appServices.subscriptionFinder == null) {
                ConfigProvider configProvider = appServices.getConfigProvider();
                if (appServices.cellTracker == null) {
                    if (appServices.phoneStateTracker == null) {
                        appServices.phoneStateTracker = new PhoneStateTracker(appServices.getSdkChecker());
                    }
                    PhoneStateTracker phoneStateTracker = appServices.phoneStateTracker;
                    SdkChecker sdkChecker = appServices.getSdkChecker();
                    NetworkCache networkCache = appServices.getNetworkCache();
                    appServices.cellTracker = new CellTracker(phoneStateTracker, sdkChecker, networkCache);
                }
                CellTracker cellTrackerImpl = appServices.cellTracker;
                appServices.subscriptionFinder = new SubscriptionFinder(configProvider, cellTrackerImpl);
            }
            SubscriptionFinder subscriptionFinder = appServices.subscriptionFinder;
            appServices.subscriptionWrapper = new SubscriptionWrapper(subscriptionFinder);
        }
        SubscriptionWrapper subscriptionWrapperImpl = appServices.subscriptionWrapper;
        SimSubscription subscription = getActiveSubscription();
        SubscriptionFinder provider = subscriptionWrapperImpl.finder;
        return new ActiveSubscriptionHelper(subscription, provider);
    }

    /**
     * Builds TestComponents once and caches it, so everything captured inside the null check stays
     * fixed after the first call. That includes the default subscription's TelephonyManager, the
     * probe runner, progress reporter, media config and the DNS, ping and HTTP probes.
     */
    public final TestComponents getConnectivityTester() {
        AppServices appServices = this.appServices;
        if (appServices.connectivityTester == null) {
            Application application = appServices.getApplication();
            PermissionGate permissionGate = appServices.getPermissionGate();
            if (appServices.simHelper == null) {
                // The default subscription's TelephonyManager is read here for SimHelper and again
                // below for TestComponents. Both reads happen only during first construction.
                TelephonyManager telephonyManager = appServices.getTelephony().getDefaultSubscription().telephonyManager;
                Application simApplication = appServices.getApplication();
                PermissionGate simPermissionGate = appServices.getPermissionGate();
                SdkChecker sdkChecker = appServices.getSdkChecker();
                ProbeConfig probeConfig = appServices.getProbeConfig();
                LocalStore localStore = appServices.getLocalStore();
                appServices.simHelper = new SimHelper(simApplication, telephonyManager, simPermissionGate, sdkChecker, probeConfig, localStore);
            }
            SimHelper simHelper = appServices.simHelper;
            if (appServices.connectivityHelper == null) {
                NetworkMonitor networkMonitor = appServices.getNetworkMonitor();
                if (appServices.readingHelper == null) {
                    ThreadGuard threadGuard = appServices.getThreadGuard();
                    appServices.readingHelper = new ReadingHelper(threadGuard);
                }
                ReadingHelper readingHelper = appServices.readingHelper;
                ProbeConfig probeConfig = appServices.getProbeConfig();
                appServices.connectivityHelper = new ConnectivityHelper(networkMonitor, readingHelper, probeConfig);
            }
            ConnectivityHelper connectivityHelper = appServices.connectivityHelper;
            TriggerRegistry triggerRegistry = appServices.getTriggerRegistry();
            TelephonyManager telephonyManager = appServices.getTelephony().getDefaultSubscription().telephonyManager;
            SdkChecker sdkChecker = appServices.getSdkChecker();
            if (appServices.monotonicClock == null) {
                appServices.monotonicClock = new MonotonicClock();
            }
            MonotonicClock monotonicClock = appServices.monotonicClock;
            ThreadGuard threadGuard = appServices.getThreadGuard();
            LocalStore localStore = appServices.getLocalStore();
            ThreadFactory threadFactory = appServices.getThreadFactory();
            if (appServices.probeRunner == null) {
                appServices.probeRunner = new ProbeRunner(appServices.getHttpClientFactory(), appServices.getConfigProvider());
            }
            ProbeRunner probeRunner = appServices.probeRunner;
            if (appServices.progressReporter == null) {
                HttpClientFactory httpClientFactory = appServices.getHttpClientFactory();
                ConfigProvider configProvider = appServices.getConfigProvider();
                appServices.progressReporter = new ProgressReporter(httpClientFactory, configProvider);
            }
            ProgressReporter progressReporter = appServices.progressReporter;
            if (appServices.mediaConfig == null) {
                PlatformConfig platformConfig = appServices.getPlatformConfig();
                appServices.mediaConfig = new MediaConfig(platformConfig);
            }
            MediaConfig mediaConfig = appServices.mediaConfig;
            // These probe objects and helpers are created only inside the first-construction
            // block, each over the dispatcher or platform config adapter, and are shared
            // thereafter through TestComponents.
            ProbeFactoryHelper probeFactoryHelper = new ProbeFactoryHelper(appServices.getDispatcher());
            DnsProbe dnsProbe = new DnsProbe(appServices.getDispatcher());
            PingProbe pingProbe = new PingProbe(appServices.getDispatcher());
            HttpProbe httpProbe = new HttpProbe(appServices.getDispatcher());
            PlatformConfigAdapter platformConfigAdapter = new PlatformConfigAdapter(appServices.getPlatformConfig());
            ProbeBuilder builder = new ProbeBuilder(platformConfigAdapter);
            ProbeTimer probeTimer = new ProbeTimer();
            ProbeClock probeClock = new ProbeClock();
            ProbeSink probeSink = new ProbeSink();
            appServices.connectivityTester = new TestComponents(application, permissionGate, simHelper, connectivityHelper, triggerRegistry, telephonyManager, sdkChecker, monotonicClock, threadGuard, localStore, threadFactory, probeRunner, progressReporter, mediaConfig, builder, probeFactoryHelper, probeClock, probeTimer, probeSink, httpProbe, dnsProbe, pingProbe);
        }
        TestComponents connectivityTester = appServices.connectivityTester;
        if (connectivityTester == null) {
            return null;
        }
        return connectivityTester;
    }

    /**
     * Returns the LocationProvider cached on AppServices, building it once from config provider, a
     * cached ProbeConfigHolder and the key-value store.
     */
    public final LocationProvider getLocationHelper() {
        AppServices appServices = this.appServices;
        if (appServices.locationProvider == null) {
            ConfigProvider configProvider = appServices.getConfigProvider();
            if (appServices.probeConfigHolder == null) {
                ProbeConfig probeConfig = appServices.getProbeConfig();
                appServices.probeConfigHolder = new ProbeConfigHolder(probeConfig);
            }
            ProbeConfigHolder holder = appServices.probeConfigHolder;
            KeyValueStore keyStore = appServices.getKeyValueStore();
            appServices.locationProvider = new LocationProvider(configProvider, holder, keyStore);
        }
        LocationProvider locationProvider = appServices.locationProvider;
        if (locationProvider == null) {
            return null;
        }
        return locationProvider;
    }

    /**
     * Returns the SignalHelper cached on AppServices, creating it with no arguments on the first
     * call.
     */
    public final SignalHelper getSignalHelper() {
        AppServices appServices = this.appServices;
        if (appServices.signalHelper == null) {
            appServices.signalHelper = new SignalHelper();
        }
        SignalHelper signalHelperImpl = appServices.signalHelper;
        if (signalHelperImpl == null) {
            return null;
        }
        return signalHelperImpl;
    }

    /**
     * Returns the CellInfoHelper cached on AppServices, creating it on the first call with the
     * logger available at that time.
     */
    public final CellInfoHelper getCellInfoHelper() {
        AppServices appServices = this.appServices;
        if (appServices.cellInfoHelper == null) {
            appServices.cellInfoHelper = new CellInfoHelper(appServices.getLogger());
        }
        CellInfoHelper cellInfoHelperImpl = appServices.cellInfoHelper;
        if (cellInfoHelperImpl == null) {
            return null;
        }
        return cellInfoHelperImpl;
    }
}
