/*
 * Turns a list of job results into one JSON string that holds an installation object and a flat
 * reports array. buildReport fetches the installation from installationDataReporter, converts it
 * with installationMetaReporter, then hands the array to appendRecords. appendRecords groups
 * results by task id and expands composite, grouped and batched results into their sub-results by
 * index. It then merges the mapped fields of every result in a task into one row per index.
 * mapRecord picks the mapper for each result by its runtime type, and ReportRow carries one merged
 * row until it is written out.
 */
package com.welnevo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the JSON report: the installation object plus one row per (sub-)result, grouped by task id.
 */
public final class ReportJsonBuilder implements ReportSource {

    /**
     * Every mapper from here through webpageTestReporter, except the two installation fields, is
     * chosen by mapRecord according to the result's runtime type.
     */
    public final StationaryWifiScanReporter stationaryWifiScanReporter;
    public final WifiDwellReporter wifiDwellReporter;
    public final BleAdvSingleReporter bleAdvSingleReporter;
    public final BleScanReporter bleScanReporter;
    public final VideoReporter videoReporter;
    public final ReportMapper reportMapper;
    public final GeneralResultMapper generalResultMapper;
    public final UdpResultMapper udpResultMapper;
    public final AuxiliaryResultMapper auxiliaryResultMapper;
    /**
     * Used only by buildReport: installationDataReporter supplies the Installation and
     * installationMetaReporter converts it to the JSONObject stored under "installation".
     */
    public final InstallationMetaReporter installationMetaReporter;
    public final InstallationDataReporter installationDataReporter;
    public final FgAppRecordReporter fgAppRecordReporter;
    public final SpeedTestReporter speedTestReporter;
    public final LongRespReporter longRespReporter;
    public final LoadTestReporter loadTestReporter;
    public final LatencyUnderLoadUdpReporter latencyUnderLoadUdpReporter;
    public final AppNotUsingDataTransferReporter appNotUsingDataTransferReporter;
    public final CellInfoJsonReporter cellInfoJsonReporter;
    public final CellIdentityReporter cellIdentityReporter;
    public final ForegroundWifiReporter foregroundWifiReporter;
    public final ScenarioReporter scenarioReporter;
    public final WebpageTestReporter webpageTestReporter;

    /**
     * One merged output row for a task and index. The field is typed HashMap, but the constructor
     * takes a LinkedHashMap, so the key order built in appendRecords survives until the row is
     * written.
     */
    public static final class ReportRow {
        public final HashMap values;

        public ReportRow(LinkedHashMap values) {
            this.values = values;
        }
    }

    /**
     * Only stores the collaborators. Nothing is checked for null, so a missing mapper fails only
     * when a result of its type is mapped.
     */
    public ReportJsonBuilder(
            StationaryWifiScanReporter stationaryWifiScanReporter,
                WifiDwellReporter wifiDwellReporter,
            BleAdvSingleReporter bleAdvSingleReporter,
            BleScanReporter bleScanReporter,
            VideoReporter videoReporter,
            ReportMapper reportMapper,
                             GeneralResultMapper generalResultMapper,
                             UdpResultMapper udpResultMapper,
            AuxiliaryResultMapper auxiliaryResultMapper,
            InstallationMetaReporter installationMetaReporter,
            InstallationDataReporter installationDataReporter,
            FgAppRecordReporter fgAppRecordReporter,
           SpeedTestReporter speedTestReporter,
            LongRespReporter longRespReporter,
                             LoadTestReporter loadTestReporter,
            LatencyUnderLoadUdpReporter latencyUnderLoadUdpReporter,
            AppNotUsingDataTransferReporter appNotUsingDataTransferReporter,
            CellInfoJsonReporter cellInfoJsonReporter,
            CellIdentityReporter cellIdentityReporter,
            ForegroundWifiReporter foregroundWifiReporter,
            ScenarioReporter scenarioReporter,
                             WebpageTestReporter webpageTestReporter) {
        this.stationaryWifiScanReporter = stationaryWifiScanReporter;
        this.wifiDwellReporter = wifiDwellReporter;
        this.bleAdvSingleReporter = bleAdvSingleReporter;
        this.bleScanReporter = bleScanReporter;
        this.videoReporter = videoReporter;
        this.reportMapper = reportMapper;
        this.generalResultMapper = generalResultMapper;
        this.udpResultMapper = udpResultMapper;
        this.auxiliaryResultMapper = auxiliaryResultMapper;
        this.installationMetaReporter = installationMetaReporter;
        this.installationDataReporter = installationDataReporter;
        this.fgAppRecordReporter = fgAppRecordReporter;
        this.speedTestReporter = speedTestReporter;
        this.longRespReporter = longRespReporter;
        this.loadTestReporter = loadTestReporter;
        this.latencyUnderLoadUdpReporter = latencyUnderLoadUdpReporter;
        this.appNotUsingDataTransferReporter = appNotUsingDataTransferReporter;
        this.cellInfoJsonReporter = cellInfoJsonReporter;
        this.cellIdentityReporter = cellIdentityReporter;
        this.foregroundWifiReporter = foregroundWifiReporter;
        this.scenarioReporter = scenarioReporter;
        this.webpageTestReporter = webpageTestReporter;
    }

    @Override
    public Object buildReport(Object inputData) {
        // This unchecked cast sits outside the try, so input that is not a List throws
        // ClassCastException to the caller. Element types are checked only as each element is
        // used.
        List<JobResult2> jobResults = (List<JobResult2>) inputData;
        // Created before the try so that whatever was put before a failure is still returned. A
        // failure in the installation step gives an empty object, and a failure in appendRecords
        // gives the installation without a "reports" key.
        JSONObject report = new JSONObject();

        // Any exception from mapping, including a get(i) past the end of a sub-result list in
        // appendRecords, ends here and is not rethrown.
        try {
            Installation installation = installationDataReporter.getInstallation();
            JSONObject installationJson = (JSONObject) installationMetaReporter.map(installation);
            report.put("installation", installationJson);

            // The array is filled completely before it is put, so a failure partway through never
            // leaves a partial "reports" array in the output.
            JSONArray records = new JSONArray();
            appendRecords(records, jobResults);
            report.put("reports", records);
        } catch (Exception e) {

        }

        // JSONObject.toString produces compact JSON with no indentation.
        return report.toString();
    }

    public Map mapRecord(JobResult2 record) {
        // Types are checked in the order written and the first match wins, so a result that is an
        // instance of two listed types goes to the earlier mapper. Each mapper's return value is
        // cast to Map, and a type matching none of them falls through to MapsKt.i().
        return record instanceof DeviceSnapshot ? (Map) reportMapper.transform(record) :
                record instanceof GeneralResult ? (Map) generalResultMapper.map(record) :
                        record instanceof UdpResult ? (Map) udpResultMapper.map(record) :
                                record instanceof BleScanResult ? (Map) bleScanReporter.map(record) :
                                        record instanceof WifiDwellResult ? (Map) wifiDwellReporter.map(record) :
                                                record instanceof BleAdvSingleResult ? (Map) bleAdvSingleReporter.map(record) :
                                                        record instanceof VideoTest.VideoReport ? (Map) videoReporter.map(record) :
                                                                record instanceof AuxiliaryResult ? (Map) auxiliaryResultMapper.map(record) :
                                                                        record instanceof FgAppRecord ? (Map) fgAppRecordReporter.map(record) :
                                                                                record instanceof SpeedTestResult ? (Map) speedTestReporter.map(record) :
                                                                                        record instanceof LongRespResult ? (Map) longRespReporter.map(record) :
                                                                                                record instanceof LoadTestResult ? (Map) loadTestReporter.map(record) :
                                                                                                        record instanceof CellInfoResult ? (Map) cellInfoJsonReporter.map(record) :
                                                                                                                record instanceof LatencyUnderLoadUdpResult ? (Map) latencyUnderLoadUdpReporter.map(record) :
                                                                                                                        record instanceof AppNotUsingDataTransferResult ? (Map) appNotUsingDataTransferReporter.map(record) :
                                                                                                                                record instanceof CellIdentityResult ? (Map) cellIdentityReporter.map(record) :
                                                                                                                                        record instanceof ForegroundWifiResult ? (Map) foregroundWifiReporter.map(record) :
                                                                                                                                                record instanceof ScenarioResult ? (Map) scenarioReporter.map(record) :
                                                                                                                                                        record instanceof WebpageTestResult ? (Map) webpageTestReporter.map(record) :
                                                                                                                                                                MapsKt.i();
    }


    /**
     * Task groups are emitted in HashMap iteration order, not input order. Within one task, rows
     * follow sub-result index 0, 1, 2 and so on.
     */
    public void appendRecords(JSONArray reports, List<JobResult2> jobResults) {


        List<Object> names = new ArrayList<>();
        for (JobResult2 job : jobResults) {
            names.add(job.getJobName());
        }

        List<Class<? extends JobResult2>> classes = new ArrayList<>();
        for (JobResult2 job : jobResults) {
            classes.add(job.getClass());
        }

        // Results grouped by task id
        Map<Long, ArrayList<JobResult2>> MapOfReportsBasedOnTaskId = new HashMap<>();
        // Groups results by getTaskId and keeps each task's results in input order. The get, add
        // and put-back sequence also covers the first result of a task, when get returns null.
        for (JobResult2 job : jobResults) {
            ArrayList<JobResult2> jobList = MapOfReportsBasedOnTaskId.get(job.getTaskId());
            if (jobList == null) {
                jobList = new ArrayList<>();
            }
            jobList.add(job);
            MapOfReportsBasedOnTaskId.put(job.getTaskId(), jobList);
        }

        // Map of values
        Map<Long, ArrayList<ReportRow>> usageData = new HashMap<>();

        // Build value list for a task
        for (Long taskId : MapOfReportsBasedOnTaskId.keySet()) {
            // Largest number of sub-results of any result in the task
            int maxNumReports = 0;
            // A plain result counts as one, and a composite, grouped or batched result counts as
            // its number of sub-results. For example, a task holding a CompositeJobResult with 3
            // sub-results and one plain result gives 3 rows. A task whose only result has an empty
            // sub-result list gives 0 rows.
            ArrayList<JobResult2> jobs = MapOfReportsBasedOnTaskId.get(taskId);
            if (jobs != null) {
                for (JobResult2 job : jobs) {
                    int listLength = job instanceof CompositeJobResult ? ((CompositeJobResult) job).results.size() :
                            job instanceof GroupedJobResult ? ((GroupedJobResult) job).results.size() :
                                    job instanceof BatchedJobResult ? ((BatchedJobResult) job).results.size() :
                                            1;
                    if (listLength > maxNumReports) {
                        maxNumReports = listLength;
                    }
                }
            }
            // assemble
            for (int i = 0; i < maxNumReports; i++) {
                HashMap<String, Object> value = new HashMap<>();
                ArrayList<JobResult2> jobs2 = MapOfReportsBasedOnTaskId.get(taskId);
                if (jobs2 != null) {
                    for (JobResult2 job : jobs2) {
                        job.getClass().toString();
                        // Takes sub-result i from a container and reuses a plain result unchanged
                        // for every row, so in the example above the plain result's fields repeat
                        // in all 3 rows. Every container in the task needs at least maxNumReports
                        // sub-results, or get(i) throws.
                        JobResult2 jobResult2 = job instanceof CompositeJobResult ? (JobResult2) ((CompositeJobResult) job).results.get(i) :
                                job instanceof GroupedJobResult ? (JobResult2) ((GroupedJobResult) job).results.get(i) :
                                        job instanceof BatchedJobResult ? (JobResult2) ((BatchedJobResult) job).results.get(i) :
                                                job;
                        Map jobValuesMap = (Map) mapRecord(jobResult2);
                        Objects.toString(jobValuesMap);
                        // putAll runs in the task's input order, so when two results share a key,
                        // the later result's value wins.
                        value.putAll(jobValuesMap);
                        // NAME is written after each merge, so it overrides any NAME key from a
                        // mapper and ends up as the task name of the last result in the task.
                        value.put("NAME", jobResult2.getTaskName());
                    }
                }
                // The task's row list is created on its first row, inside the index loop, so a
                // task with zero rows gets no entry and emits nothing.
                if (usageData.get(taskId) == null) {
                    usageData.put(taskId, new ArrayList<>());
                }
                // Keys are copied into a LinkedHashMap in the order yielded by CollectionsKt.L0.
                // Entries whose value is null are skipped, so null-valued fields never reach the
                // JSON.
                Iterable sortedKeys2 = CollectionsKt.L0(CollectionsKt.V0(value.keySet()));
                LinkedHashMap sorted = new LinkedHashMap();
                for (Object key : sortedKeys2) {
                    Object jobResult2Map = value.get(key);
                    if (jobResult2Map != null) {
                        sorted.put(key, jobResult2Map);
                    }
                }
                ReportRow reportRow2 = new ReportRow(sorted);
                ArrayList<ReportRow> reportRow2ArrayList = usageData.get(taskId);
                if (reportRow2ArrayList != null) {
                    reportRow2ArrayList.add(reportRow2);
                }

            }
        }

        // generate json
        for (Long taskId : usageData.keySet()) {
            ArrayList<ReportRow> reportRowArrayList = usageData.get(taskId);
            if (reportRowArrayList != null) {
                for (ReportRow reportRow : reportRowArrayList) {
                    Map map = MapsKt.v(reportRow.values);
                    // Each row becomes one JSONObject, built from MapsKt.v applied to the row's
                    // values and appended to the shared reports array.
                    reports.put(new JSONObject(map));
                }
            }
        }
    }
}
