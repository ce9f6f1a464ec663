/*
 * Converts between stored JobResult rows, which hold an id, a type string and a serialized
 * payload, and typed result objects. convert resolves the row's type string to a TaskType,
 * deserializes the payload through the ResultDataConverter and gives the rebuilt result the row's
 * id. convertBack does the reverse: it serializes a result and wraps the string in a new row
 * stamped with the current wall-clock time. Null input, an unresolved type, a task type that
 * stores no result, a null payload and any exception while reading all produce null. Only an enum
 * constant missing from the switch raises an error.
 */
package com.welnevo;

import kotlin.NoWhenBranchMatchedException;

public final class EventResultMapper implements Converter {
    public final Clock store;
    /**
     * Both directions go through this converter, so the payload format written by convertBack is
     * the one convert must be able to read.
     */
    public final ResultDataConverter dataSource;

    public EventResultMapper(Clock clock, ResultDataConverter resultMapper) {
        this.store = clock;
        dataSource = resultMapper;
    }

    @Override
    public final Object convert(Object o) {
        // The cast is outside the try block, so a non-JobResult argument throws ClassCastException
        // to the caller instead of being turned into null.
        JobResult jobResult = (JobResult) o;
        JobResult2 r = null;
        if (jobResult != null) {
            String str = jobResult.type;
            // When fromName yields null for this type string, the switch is skipped entirely and
            // the method falls through to return null.
            TaskType taskType = TaskType.Companion.fromName(str);
            if (taskType != null) {
                // Any exception here, such as malformed payload text or a payload whose class does
                // not match the cast for its type, ends in the generic catch below and becomes
                // null, so one unreadable row does not stop the caller.
                try {
                    switch (taskType) {
                        case WIFI_INFORMATION_ELEMENTS: {
                            // This result is rebuilt field by field with its constructor rather
                            // than through withId. The row id replaces the id in the payload,
                            // while task id, time of result, data endpoint, task name, job group
                            // name and tag are carried over.
                            WifiInformationElementsResult wifiInformationElementsResult = (WifiInformationElementsResult) dataSource.deserialize(jobResult.data);
                            // In every branch the id comes from the storage row, not from the
                            // payload, so the returned object carries the id under which it was
                            // stored.
                            long id = jobResult.id;
                            if (wifiInformationElementsResult != null) {
                                long taskId = wifiInformationElementsResult.taskId;
                                String dataEndpoint = wifiInformationElementsResult.dataEndpoint;
                                long timeOfResult = wifiInformationElementsResult.timeOfResult;
                                String taskName = wifiInformationElementsResult.taskName;
                                String jobGroupName = wifiInformationElementsResult.jobGroupName;
                                String tag = wifiInformationElementsResult.tag;
                                r = new WifiInformationElementsResult(id, taskId, timeOfResult, dataEndpoint, taskName, jobGroupName, tag);
                            }
                            return r;
                        }
                        case WIFI_SCAN: {
                            WifiScanResult result = (WifiScanResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (result != null) {
                                return WifiScanResult.withId(result, id);
                            }
                            return null;
                        }
                        case DOWNLOAD_SPEED: {
                            DownloadSpeedResult downloadSpeedResult = (DownloadSpeedResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (downloadSpeedResult != null) {
                                return DownloadSpeedResult.withId(downloadSpeedResult, id);
                            }
                            return null;
                        }
                        case UPLOAD_SPEED: {
                            UploadSpeedResult uploadSpeedResult = (UploadSpeedResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (uploadSpeedResult != null) {
                                return UploadSpeedResult.withId(uploadSpeedResult, id);
                            }
                            return null;
                        }
                        case LATENCY: {
                            LatencyResult latencyResult = (LatencyResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (latencyResult != null) {
                                return LatencyResult.withId(latencyResult, id);
                            }
                            return null;
                        }
                        case UDP: {
                            UdpResult udpResult = (UdpResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (udpResult != null) {
                                // Unlike most branches, this withId call passes two more
                                // arguments, null and a fixed int, after the row id; any change to
                                // UdpResult.withId must keep this call matching.
                                return UdpResult.withId(udpResult, id, null, 524286);
                            }
                            return null;
                        }
                        case TRACEROUTE: {
                            TracerouteResult tracerouteResult = (TracerouteResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (tracerouteResult != null) {
                                return TracerouteResult.withId(tracerouteResult, id);
                            }
                            return null;
                        }
                        case DAILY: {
                            DailyResult liveDataResult = (DailyResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (liveDataResult != null) {
                                return DailyResult.withId(liveDataResult, id);
                            }
                            return null;
                        }
                        case VIDEO: {
                            VideoResult videoResult = (VideoResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (videoResult != null) {
                                // VideoResult is the only type here whose withId is called on the
                                // instance rather than as a static helper taking the result as its
                                // first argument.
                                return videoResult.withId(id);
                            }
                            return null;
                        }
                        case CORE: {
                            CoreResult coreResult = (CoreResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (coreResult != null) {
                                return CoreResult.withId(coreResult, id);
                            }
                            return null;
                        }
                        case CONNECTIVITY_ASSISTANT: {
                            WelneVoResult welneVoResult = (WelneVoResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (welneVoResult != null) {
                                return WelneVoResult.withId(welneVoResult, id);
                            }
                            return null;
                        }
                        case THROUGHPUT_DOWNLOAD: {
                            ThroughputDownloadResult throughputDownloadResult = (ThroughputDownloadResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (throughputDownloadResult != null) {
                                return ThroughputDownloadResult.withId(throughputDownloadResult, id);
                            }
                            return null;
                        }
                        case THROUGHPUT_UPLOAD: {
                            ThroughputUploadResult throughputUploadResult = (ThroughputUploadResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (throughputUploadResult != null) {
                                return ThroughputUploadResult.withId(throughputUploadResult, id);
                            }
                            return null;
                        }
                        case THROUGHPUT_SERVER_RESPONSE: {
                            ThroughputServerResponseResult throughputServerResponseResult = (ThroughputServerResponseResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (throughputServerResponseResult != null) {
                                return ThroughputServerResponseResult.withId(throughputServerResponseResult, id);
                            }
                            return null;
                        }
                        case THROUGHPUT_ICMP: {
                            ThroughputIcmpResult throughputIcmpResult = (ThroughputIcmpResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (throughputIcmpResult != null) {
                                return ThroughputIcmpResult.withId(throughputIcmpResult, id);
                            }
                            return null;
                        }
                        case PUBLIC_IP: {
                            PublicIpResult publicIpResult = (PublicIpResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (publicIpResult != null) {

                                long taskId = publicIpResult.taskId;
                                String dataEndpoint = publicIpResult.dataEndpoint;
                                String taskName = publicIpResult.taskName;
                                String jobGroupName = publicIpResult.jobGroupName;
                                long timeOfResult = publicIpResult.timeOfResult;
                                String cellSignalStrengthDbm = publicIpResult.cellSignalStrengthDbm;
                                // As with the Wi-Fi elements branch, the result is rebuilt by
                                // hand. Note the constructor order: row id, task id, time of
                                // result, then endpoint, task name, job group name and cell signal
                                // strength, which differs from the order the fields are read
                                // above.
                                r = new PublicIpResult(id, taskId, timeOfResult, dataEndpoint, taskName, jobGroupName, cellSignalStrengthDbm);
                            }
                            return r;
                        }
                        case FLUSH_CONNECTION_INFO: {
                            FlushConnectionInfoResult connectionInfoFlushResultMontage = (FlushConnectionInfoResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (connectionInfoFlushResultMontage != null) {
                                return FlushConnectionInfoResult.withId(connectionInfoFlushResultMontage, id);
                            }
                            return null;
                        }
                        // These task types produce no stored result of their own, so they map to
                        // null without touching the payload or the converter.
                        case UPDATE_CONFIG:
                        case VALID_LOCATION:
                        case OPTIONAL_LOCATION:
                        case MANDATORY_LOCATION:
                        case FRESH_LOCATION_OR_WIFI_IP:
                        case SEND_RESULTS:
                        case SEND_DAILY_RESULTS:
                        case SEND_SINGLE_TASK_RESULT:
                        case TRIM_DATABASE_TABLES:
                        case LOW_DATA_TRANSFER:
                        case SEND_MLVIS_LOGS:
                        case REFLECTION:
                            return null;
                        case SCHEDULER_INFO: {
                            SchedulerInfoResult schedulerInfoResult = (SchedulerInfoResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (schedulerInfoResult != null) {
                                return SchedulerInfoResult.withId(schedulerInfoResult, id);
                            }
                            return null;
                        }
                        case HTTP_HEAD_LATENCY: {
                            HttpHeadLatencyResult httpHeadResult120 = (HttpHeadLatencyResult) dataSource.deserialize(jobResult.data);
                            long id = jobResult.id;
                            if (httpHeadResult120 != null) {
                                // As in the UDP branch, two extra arguments, null and a fixed int,
                                // follow the row id in this withId call.
                                return HttpHeadLatencyResult.withId(httpHeadResult120, id, null, 126);
                            }
                            return null;
                        }
                        default:
                            // Reached only for a TaskType constant that none of the cases above
                            // lists, so adding an enum constant without a branch here surfaces as
                            // this exception rather than a silent null.
                            throw new NoWhenBranchMatchedException();
                    }
                } catch (NoWhenBranchMatchedException e) {
                    // This catch comes before the generic one, so the missing-branch exception
                    // escapes to the caller instead of being swallowed into null like read
                    // failures.
                    throw e;
                } catch (Exception e) {
                    // a stored result that cannot be read is mapped to null
                }
            }
        }
        // Shared exit for a null row, a type string that does not resolve, and any payload read
        // failure caught above.
        return null;
    }

    @Override
    public final Object convertBack(Object o) {
        JobResult2 r = (JobResult2) o;
        if (r != null) {
            // The serializer's output is cast to String. A null serialization yields no row at
            // all, rather than a row with an empty payload.
            String str = (String) dataSource.serialize(r);
            if (str != null) {
                long id = r.getId();
                long taskId = r.getTaskId();

                // The row's timestamp is the moment of conversion, not the result's own time of
                // result, so re-saving an old result gives the row a new time.
                long currentTimeMillis = System.currentTimeMillis();
                // The type written here is what convert later passes to
                // TaskType.Companion.fromName. A round trip therefore yields a typed result only
                // if getType returns a name that fromName resolves.
                String type = r.getType();
                String taskName = r.getTaskName();
                return new JobResult(id, taskId, currentTimeMillis, type, taskName, str);
            }
            return null;
        }
        return null;
    }
}
