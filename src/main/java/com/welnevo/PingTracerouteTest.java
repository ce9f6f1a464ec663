/*
 * Measures ICMP reachability by running the system ping binary against a configured or randomly
 * chosen server, then optionally tracing the route hop by hop, and reports one combined result.
 * runTest does all the work in order: it builds a TestSession, resolves the target, runs the shell
 * command under a timeout posted to a background handler, and parses the ping summary text with
 * regular expressions. The traceroute calls ThroughputMeter.traceHop with a rising TTL and keeps
 * its status, hop list and last TTL in a Bundle. Both runs share the static
 * ThroughputMeter.finished, timedOut and process fields, so they must not overlap. createResult
 * turns the stored PingTracerouteResult into the TestResult handed to the report listener.
 */
package com.welnevo;

import android.app.Application;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single-use test run: runTest fills result once and signals resultLatch, so a new instance is
 * needed for each run.
 */
public final class PingTracerouteTest extends AbstractTest {
    public final Application application;
    /**
     * Has a count of one; runTest stores the final result, counts it down, then awaits it before
     * reporting.
     */
    public final CountDownLatch resultLatch;
    /**
     * Starts as an empty placeholder in runTest and is replaced by the full result before either
     * listener callback.
     */
    public PingTracerouteResult result;
    public TestSession session;
    public final TestComponents settings;
    public final String testName;
    public final Clock clock;

    public PingTracerouteTest(Application application, TestComponents components,
                              Clock clock, TaskScheduler3 taskScheduler, EventLogger eventLogger, ConnectionMonitor connectionMonitor,
                              ResourceManager resourceManager, NetworkInfo2 networkInfo) {
        // The base class is given milliseconds as its time unit.
        super(taskScheduler, eventLogger, clock, connectionMonitor, resourceManager, networkInfo, TimeUnit.MILLISECONDS);
        // This name is passed to both listener callbacks and returned by getName.
        this.testName = "THROUGHPUT_ICMP";
        this.application = application;
        this.settings = components;
        this.clock = clock;
        this.resultLatch = new CountDownLatch(1);
    }

    /**
     * Order: super.runTest, then the ping, then the traceroute, then the update callback,
     * super.finish, and the completion callback.
     */
    @Override
    public final void runTest(long duration, String networkType, String uuid, boolean isManualRun) throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, JSONException {
        super.runTest(duration, networkType, uuid, isManualRun);
        IcmpTestConfig icmpTestConfig = getConfig().testConfig.icmpTestConfig;
        // Placeholder so result is never null while the measurement runs.
        this.result = new PingTracerouteResult(0);
        ProgressReporter sessionReporter = this.settings.progressReporter;
        TestSession testSession = new TestSession(icmpTestConfig, sessionReporter);
        this.session = testSession;
        // The session points back at this object twice: as the ping test that receives the final
        // result and as the reporter used for DNS errors.
        testSession.pingTest = this;
        testSession.reporter = this;
        Application application = this.application;
        if (testSession.pingTest != null) {
            new PingTracerouteResult(0);
        }
        // Stored statically so the later ConnectivityUtils.isOnWifi calls can reach the
        // application.
        AppHolder.application = application;
        Object random = RandomHolder.random;
        IcmpTestConfig config = testSession.config;
        ProgressReporter progressReporter = testSession.progressReporter;
        AbstractTest reporter = testSession.reporter;
        // The requested count, size, period and arguments are kept here and copied unchanged into
        // the final result.
        PingResult ping = new PingResult(config.getTestCount(), config.getTestSizeBytes(), config.getTestPeriodMs(), config.getTestArguments());
        String target = config.getTestUrl();
        // A non-empty server list overrides the test URL; with three servers nextInt(3) yields 0,
        // 1 or 2, choosing one at random for each run.
        if (config.getTestServers().size() > 0) {
            int size = config.getTestServers().size();
            int index = RandomHolder.random.nextInt(size);
            target = (String) config.getTestServers().get(index);
        }
        ping.targetHost = target;
        int sdkInt = Build.VERSION.SDK_INT;
        // -32768 marks a value that could not be measured
        String missingValue = "-32768";
        pingRun:
        {
            String hostAddress;
            boolean ipv6;
            // On API level 28 no DNS lookup is done here: the host name goes to ping as is, ipv6
            // stays false so plain ping is used, and the address is read back from ping's output
            // further down.
            if (sdkInt != 28) {
                try {
                    InetAddress byName = InetAddress.getByName(target);
                    hostAddress = byName.getHostAddress();
                    ipv6 = byName instanceof Inet6Address;
                } catch (Exception e) {
                    // A failed lookup sets DNS_ERROR and leaves pingRun at once, so no process
                    // runs and no latency, packet or address fields are set.
                    ping.status = ResultCode.DNS_ERROR.getCode();
                    if (reporter != null) {
                        reporter.reportError(e, new EventRecord.Attribute[]{new EventRecord.Attribute("PING_TEST_STATUS", ping)});
                    }
                    break pingRun;
                }
            } else {
                ipv6 = false;
                hostAddress = null;
            }
            String address = sdkInt != 28 ? hostAddress : target;
            // Both static flags are shared with the timeout task and the traceroute, so they are
            // cleared before every ping.
            ThroughputMeter.finished = false;
            ThroughputMeter.timedOut = false;
            ShellCommand.Builder builder = new ShellCommand.Builder();
            ShellCommand shellCommand = builder.command;
            Locale locale = Locale.ENGLISH;
            // An IPv6 address selects the ping6 binary.
            shellCommand.path = "/system/bin/ping".concat(ipv6 ? "6" : "");
            builder.command.arguments = " " + address;
            // configure fills the option fields from the config; the command line joins path,
            // count, timeout, interval, optional extra option, size and target in that order, and
            // a null extra option adds nothing.
            ShellCommand configuredCommand = builder.configure(config).command;
            StringBuilder commandBuilder = new StringBuilder();
            commandBuilder.append(configuredCommand.path);
            commandBuilder.append(configuredCommand.countOption);
            commandBuilder.append(configuredCommand.timeoutOption);
            commandBuilder.append(configuredCommand.intervalOption);
            String extraOption = configuredCommand.extraOption;
            if (extraOption == null) {
                extraOption = "";
            }
            commandBuilder.append(extraOption);
            commandBuilder.append(configuredCommand.sizeOption);
            commandBuilder.append(configuredCommand.arguments);
            String commandLine = commandBuilder.toString();
            BufferedReader bufferedReader = null;
            String output = null;
            Handler handler = null;
            try {
                BackgroundHandler.startThread(progressReporter);
                Handler backgroundHandler = BackgroundHandler.instance;
                Looper looper = backgroundHandler != null ? backgroundHandler.getLooper() : null;
                handler = new Handler(looper);
                // The timeout task runs on the background thread's looper after getTestTimeoutMs
                // unless it is removed in the finally block.
                handler.postDelayed(ThroughputMeter.timeoutTask, config.getTestTimeoutMs());
                ThroughputMeter.process = Runtime.getRuntime().exec(commandLine);
                InputStream inputStream = ThroughputMeter.process.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] chars = new char[4096];
                StringBuffer stringBuffer = new StringBuffer();
                // the output only counts when the stream ended before the timeout fired
                while (true) {
                    // Reading stops at end of stream; finished works as a claim flag: whichever
                    // side sets it first wins, and if it is already set when data or end of stream
                    // arrives, output stays null and the run counts as failed.
                    int read = bufferedReader.read(chars);
                    if (read > 0) {
                        stringBuffer.append(new String(chars, 0, read));
                        if (ThroughputMeter.finished) {
                            break;
                        }
                    } else {
                        if (ThroughputMeter.finished) {
                            break;
                        }
                        ThroughputMeter.finished = true;
                        output = stringBuffer.toString();
                        break;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // The timeout is cancelled and the process destroyed on every path, including a
                // normal end of stream.
                try {
                    if (handler != null) {
                        handler.removeCallbacks(ThroughputMeter.timeoutTask);
                    }
                    Process process = ThroughputMeter.process;
                    if (process != null) {
                        process.destroy();
                    }
                } catch (Exception ignored) {
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            Double[] latencies = null;
            if (output != null) {
                try {
                    // For "min/avg/max/mdev = 10.2/20.4/30.6/1.0" the three groups are 10.2, 20.4
                    // and 30.6; mdev is not captured, and groupCount is 3.
                    Matcher matcher = Pattern.compile("min/avg/max/mdev\\s=\\s([^/]*)/([^/]*)/([^/]*)/").matcher(output);
                    if (matcher.find()) {
                        latencies = new Double[3];
                        for (int index = 0; index < matcher.groupCount(); index++) {
                            try {
                                // Each captured value is parsed and halved, so 10.2 becomes 5.1; a
                                // result of zero or an unparseable group becomes -32768.
                                double latency = Double.parseDouble(matcher.group(index + 1)) / 2.0;
                                if (latency == 0.0) {
                                    latency = -32768.0;
                                }
                                latencies[index] = latency;
                            } catch (Exception e) {
                                latencies[index] = -32768.0;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Each value stays -32768 unless the matching text is found in the output.
            int packetSize = -32768;
            int packetsTransmitted = -32768;
            int packetsLost = -32768;
            int packetLoss = -32768;
            if (output != null) {
                try {
                    // From "10 packets transmitted, 8 received, 20% packet loss" this yields
                    // transmitted 10, lost 10 - 8 = 2 and loss 20.
                    Matcher transmittedMatcher = Pattern.compile("(\\d+)\\spackets\\stransmitted").matcher(output);
                    if (transmittedMatcher.find()) {
                        packetsTransmitted = Integer.parseInt(transmittedMatcher.group(1));
                    }
                    try {
                        Matcher receivedMatcher = Pattern.compile("(\\d+)\\sreceived").matcher(output);
                        // A missing received count is taken as 0, so every transmitted packet
                        // counts as lost; lost stays -32768 unless transmitted is above zero.
                        int packetsReceived = receivedMatcher.find() ? Integer.parseInt(receivedMatcher.group(1)) : 0;
                        Matcher lossMatcher = Pattern.compile("([0-9]+)%\\spacket\\sloss").matcher(output);
                        int lossPercentage = lossMatcher.find() ? Integer.parseInt(lossMatcher.group(1)) : -32768;
                        packetsLost = packetsTransmitted > 0 && packetsReceived >= 0 ? packetsTransmitted - packetsReceived : -32768;
                        packetLoss = lossPercentage;
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
            }
            // Order is transmitted, lost, loss percentage, matching the reads of packets[0] to
            // packets[2] below.
            int[] packets = {packetsTransmitted, packetsLost, packetLoss};
            // Only a parsed summary line means COMPLETED; without one the run is TIMEOUT when the
            // timeout flag was raised and ERROR otherwise.
            if (latencies != null && latencies.length == 3) {
                ping.status = ResultCode.COMPLETED.getCode();
                ping.latencyMaxMs = latencies[2];
                ping.latencyMinMs = latencies[0];
                ping.latencyAvgMs = latencies[1];
                if (config.getTracerouteEnabled()) {
                    ConnectivityUtils.isOnWifi(AppHolder.application);
                    if (config.getTracerouteIpMaskHopCount() > 0) {
                        if (ipv6) {
                            "/128".equals(config.getTracerouteIpV6Mask());
                        } else {
                            "255.255.255.255".equals(config.getTracerouteIpV4Mask());
                        }
                    }
                }
            } else if (ThroughputMeter.timedOut) {
                ping.status = ResultCode.TIMEOUT.getCode();
            } else {
                ping.status = ResultCode.ERROR.getCode();
            }
            // On API level 28 the address is the text inside the first pair of parentheses in
            // ping's output, such as the one after the host name in the PING header line; with no
            // output or no match it becomes -32768.
            if (Build.VERSION.SDK_INT == 28) {
                if (output != null) {
                    try {
                        Matcher addressMatcher = Pattern.compile("[^(]*\\(([^)]*)\\)").matcher(output);
                        if (addressMatcher.find()) {
                            hostAddress = addressMatcher.group(1);
                        } else {
                            hostAddress = "-32768";
                        }
                    } catch (Exception e) {
                        hostAddress = "-32768";
                    }
                } else {
                    hostAddress = "-32768";
                }
            }
            // On other API levels this is the address found by the DNS lookup above.
            ping.targetAddress = hostAddress;
            if (output != null) {
                try {
                    Matcher ttlMatcher = Pattern.compile("ttl=(\\d+)\\s").matcher(output);
                    if (ttlMatcher.find()) {
                        Integer.parseInt(ttlMatcher.group(1));
                    }
                } catch (Exception ignored) {
                }
            }
            if (output != null) {
                try {
                    // For IPv4 the number in parentheses of "56(84) bytes of" is taken, giving 84;
                    // for IPv6 the number before "data bytes" is taken, so 56 becomes 104 after
                    // the addition below.
                    Matcher sizeMatcher = Pattern.compile(ipv6 ? ".(\\d+)\\sdata\\sbytes" : "\\d+\\((\\d+)\\)\\sbytes\\sof").matcher(output);
                    if (sizeMatcher.find()) {
                        packetSize = Integer.parseInt(sizeMatcher.group(1));
                        if (ipv6) {
                            // ping6 reports the payload only, so the header size is added
                            packetSize += 48;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            ping.packetSize = packetSize;
            // The packet counts are stored as doubles and truncated back to integers when the
            // final result is built.
            ping.packetsSent = (double) packets[0];
            ping.packetsLost = (double) packets[1];
            ping.packetLossPercentage = (double) packets[2];
        }
        // The traceroute runs whenever it is enabled, whatever the ping status, and uses the
        // address and host recorded by the ping.
        IcmpTestConfig tracerouteConfig = testSession.config;
        Integer tracerouteStatus;
        String tracerouteHops;
        Integer tracerouteHopCount;
        if (tracerouteConfig.getTracerouteEnabled()) {
            String targetAddress = ping.targetAddress;
            String traceTarget = ping.targetHost;
            AbstractTest tracerouteReporter = testSession.reporter;
            // Holds the traceroute status under ttqos_9, the hop JSON under ttqos_8 and the last
            // TTL under ttqos_7; a DNS failure stores only the status, so hops and hop count come
            // out null.
            BaseBundle bundle = new Bundle();
            traceroute:
            {
                boolean ipv6;
                if (Build.VERSION.SDK_INT != 28) {
                    try {
                        // The IP version comes from the address the ping recorded; on API level 28
                        // it is always IPv4.
                        ipv6 = InetAddress.getByName(targetAddress) instanceof Inet6Address;
                    } catch (Exception e) {
                        int dnsError = ResultCode.DNS_ERROR.getCode();
                        bundle.putInt("ttqos_9", dnsError);
                        if (tracerouteReporter != null) {
                            tracerouteReporter.reportError(e, new EventRecord.Attribute[]{new EventRecord.Attribute("TRACEROUTE_TEST_STATUS", Integer.valueOf(dnsError))});
                        }
                        break traceroute;
                    }
                } else {
                    ipv6 = false;
                }
                ArrayList<TracerouteHop> hopList = new ArrayList<>();
                int ttl;
                int lastTtl;
                boolean completed;
                boolean duplicateNode = false;
                traceLoop:
                {
                    boolean allowDuplicates;
                    Boolean probeOption;
                    Handler handler;
                    String previousAddress;
                    try {
                        // When set, hops are probed against the resolved address instead of the
                        // host name.
                        boolean useResolvedAddress = tracerouteConfig.getTracerouteRunOnResolvedIpAddress();
                        allowDuplicates = tracerouteConfig.getTracerouteContinueOnDuplicateHops();
                        // The first TTL and the probe option differ between Wi-Fi and cellular
                        // networks.
                        if (ConnectivityUtils.isOnWifi(AppHolder.application)) {
                            probeOption = tracerouteConfig.getTracerouteInternalAddressForWifiEnabled();
                            ttl = tracerouteConfig.getTracerouteFirstHopWifi();
                        } else {
                            probeOption = tracerouteConfig.getTracerouteInternalAddressForCellularEnabled();
                            ttl = tracerouteConfig.getTracerouteFirstHopCellular();
                        }
                        if (useResolvedAddress) {
                            traceTarget = targetAddress;
                        }
                        Handler backgroundHandler = BackgroundHandler.instance;
                        Looper looper = backgroundHandler != null ? backgroundHandler.getLooper() : null;
                        handler = new Handler(looper);
                        // The same timeout task is posted again with the traceroute timeout; the
                        // loop polls ThroughputMeter.timedOut after each hop.
                        handler.postDelayed(ThroughputMeter.timeoutTask, tracerouteConfig.getTracerouteTestTimeoutMs());
                        // The -32768 marker means no hop has answered yet, so the first hop is
                        // never treated as a duplicate.
                        previousAddress = "-32768";
                    } catch (Exception e) {
                        // A setup failure yields lastTtl 1 and not completed, which maps to ERROR
                        // unless the timeout flag is already raised.
                        lastTtl = 1;
                        completed = false;
                        break traceLoop;
                    }
                    try {
                        while (true) {
                            // Each pass probes one TTL; a null hop adds no entry but still moves
                            // on to the next TTL.
                            if (ttl <= tracerouteConfig.getTracerouteMaxHopCount()) {
                                TracerouteHop hop = ThroughputMeter.traceHop(traceTarget, ipv6, tracerouteConfig, ttl, probeOption);
                                if (hop != null) {
                                    // A hop answering from the same address as the one before
                                    // either ends the trace, counted as completed at the previous
                                    // TTL, or, when duplicates are allowed, is kept and marks the
                                    // run as a duplicate-node run.
                                    if (!previousAddress.equals("-32768") && previousAddress.equals(hop.address)) {
                                        if (!allowDuplicates) {
                                            lastTtl = ttl - 1;
                                            completed = true;
                                            break;
                                        }
                                        duplicateNode = true;
                                    }
                                    hopList.add(hop);
                                    previousAddress = hop.address;
                                    // Reaching the target address ends the trace as completed at
                                    // this TTL.
                                    if (targetAddress.equals(previousAddress)) {
                                        lastTtl = ttl;
                                        completed = true;
                                        break;
                                    }
                                }
                                if (!ThroughputMeter.timedOut) {
                                    ttl++;
                                    continue;
                                }
                            }
                            // Reached when the TTL passes the maximum or the timeout flag is
                            // raised; with a maximum of 30 and an unreached target, lastTtl is 31.
                            lastTtl = ttl;
                            completed = false;
                            break;
                        }
                    } catch (Exception e) {
                        // A probe failure ends the trace as not completed at the TTL being probed.
                        lastTtl = ttl;
                        completed = false;
                        break traceLoop;
                    }
                    try {
                        handler.removeCallbacks(ThroughputMeter.timeoutTask);
                    } catch (Exception ignored) {
                    }
                }
                // Precedence: a timeout wins over everything, then running past the maximum TTL,
                // then completion, with duplicate-node variants of the last two; anything else is
                // ERROR.
                if (ThroughputMeter.timedOut) {
                    bundle.putInt("ttqos_9", ResultCode.TIMEOUT.getCode());
                } else if (!completed && lastTtl > tracerouteConfig.getTracerouteMaxHopCount()) {
                    if (duplicateNode) {
                        bundle.putInt("ttqos_9", ResultCode.TRACEROUTE_DUPLICATE_NODE_TTL_EXCEEDED.getCode());
                    } else {
                        bundle.putInt("ttqos_9", ResultCode.TRACEROUTE_TTL_EXCEEDED.getCode());
                    }
                } else if (completed) {
                    if (duplicateNode) {
                        bundle.putInt("ttqos_9", ResultCode.TRACEROUTE_DUPLICATE_NODE_COMPLETED.getCode());
                    } else {
                        bundle.putInt("ttqos_9", ResultCode.COMPLETED.getCode());
                    }
                } else {
                    bundle.putInt("ttqos_9", ResultCode.ERROR.getCode());
                }
                JSONArray jsonArray = new JSONArray();
                try {
                    // Each hop becomes an object with hop_number, ip_address and packet_count; a
                    // JSONException stops the loop but keeps the hops already added.
                    for (TracerouteHop hop : hopList) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("hop_number", hop.hopNumber);
                        jsonObject.put("ip_address", hop.getIpAddress());
                        jsonObject.put("packet_count", hop.packetCount);
                        jsonArray.put(jsonObject);
                    }
                } catch (JSONException ignored) {
                }
                bundle.putString("ttqos_8", jsonArray.toString());
                bundle.putInt("ttqos_7", lastTtl);
            }
            // Every path above stores a status, so the COMPLETED default applies only if none was
            // stored.
            tracerouteStatus = bundle.getInt("ttqos_9", ResultCode.COMPLETED.getCode());
            String hopsJson = bundle.getString("ttqos_8", null);
            if (hopsJson != null) {
                // The stored JSON is parsed and serialized again; a parse failure propagates as
                // the JSONException declared by runTest.
                tracerouteHops = new JSONArray(hopsJson).toString();
            } else {
                tracerouteHops = null;
            }
            if (bundle.containsKey("ttqos_7")) {
                tracerouteHopCount = Integer.valueOf(bundle.getInt("ttqos_7"));
            } else {
                tracerouteHopCount = null;
            }
        } else {
            // A disabled traceroute leaves all three traceroute fields null in the result.
            tracerouteStatus = null;
            tracerouteHops = null;
            tracerouteHopCount = null;
        }
        Integer pingCount = ping.pingCount;
        Integer pingSizeBytes = ping.pingSizeBytes;
        Integer pingPeriodMs = ping.pingPeriodMs;
        String pingArguments = ping.pingArguments;
        Integer pingStatus = ping.status;
        String targetHost = ping.targetHost;
        // The targets string is a bracketed, comma-separated pair such as "[host,address]", so a
        // value containing a bracket or comma, or a null one, is replaced by -32768.
        String host = targetHost != null && !targetHost.matches(".*[\\[,\\]].*") ? ping.targetHost : "-32768";
        String resolvedAddress = ping.targetAddress;
        String targets = "[" + host + "," + (resolvedAddress != null && !resolvedAddress.matches(".*[\\[,\\]].*") ? ping.targetAddress : missingValue) + "]";
        Double latencyMinMs = ping.latencyMinMs;
        Double latencyMaxMs = ping.latencyMaxMs;
        Double latencyAvgMs = ping.latencyAvgMs;
        Double sent = ping.packetsSent;
        // Truncating the stored doubles turns -32768.0 back into -32768; a null count stays null.
        Integer packetsSent = sent != null ? Integer.valueOf((int) sent.doubleValue()) : null;
        Double lost = ping.packetsLost;
        Integer packetsLost = lost != null ? Integer.valueOf((int) lost.doubleValue()) : null;
        Double packetLossPercentage = ping.packetLossPercentage;
        Integer packetSize = ping.packetSize;
        // The traceroute settings are copied into the result even when the traceroute is disabled.
        IcmpTestConfig resultConfig = testSession.config;
        int nodeTimeoutMs = resultConfig.getTracerouteNodeTimeoutMs();
        int packetDelayMs = resultConfig.getTracerouteTestPeriodMs();
        int maxHopCount = resultConfig.getTracerouteMaxHopCount();
        int packetsPerHop = resultConfig.getTracerouteTestCount();
        int ipMaskHopCount = resultConfig.getTracerouteIpMaskHopCount();
        // Every ping path above sets a status, so this unboxing always receives a value.
        int status = pingStatus;
        PingTracerouteResult pingTracerouteResult = new PingTracerouteResult(pingCount, pingSizeBytes, pingPeriodMs, pingArguments, status, targets,
                latencyMaxMs, latencyMinMs, latencyAvgMs, packetsSent, packetsLost, packetLossPercentage, packetSize, tracerouteStatus, tracerouteHops,
                tracerouteHopCount, Integer.valueOf(nodeTimeoutMs), Integer.valueOf(packetDelayMs), Integer.valueOf(maxHopCount),
                Integer.valueOf(packetsPerHop), Integer.valueOf(ipMaskHopCount));
        // pingTest is this object, set when the session was built, so the latch is released here
        // and the await below returns at once.
        PingTracerouteTest pingTest = testSession.pingTest;
        if (pingTest != null) {
            pingTest.result = pingTracerouteResult;
            pingTest.resultLatch.countDown();
        }
        this.resultLatch.await();
        ReportListener reportListener = this.reportListener;
        if (reportListener != null) {
            // The progress callback gets a result built before super.finish runs.
            reportListener.onProgress(this.testName, createResult(this.result, this.networkInfo.getNetworkName()));
        }
        super.finish(duration, networkType);
        Objects.toString(this.result);
        // A second TestResult is built after super.finish, so its timestamp and the
        // connection-changed check are taken at that later point.
        TestResult testResult = createResult(this.result, this.networkInfo.getNetworkName());
        ReportListener completionListener = this.reportListener;
        if (completionListener != null) {
            completionListener.onComplete(this.testName, testResult);
        }
    }

    @Override
    public final String getName() {
        return this.testName;
    }

    @Override
    public final void stop(long duration, String networkType) {
        super.stop(duration, networkType);
    }

    /**
     * testResult must not be null, since its fields are read directly; the base class supplies the
     * id, task id, task label and data endpoint, and every value is passed by position, so the
     * order must match the TestResult constructor.
     */
    public final TestResult createResult(PingTracerouteResult testResult, String networkName) {
        Objects.toString(testResult);
        long testId = getId();
        long time = this.taskId;
        String networkType = getTaskLabel();
        this.clock.getClass();
        // The timestamp comes from the system wall clock, not from the injected clock.
        long dataReceivedTimeMs = System.currentTimeMillis();
        String uuid = this.dataEndpoint;
        String testName = this.testName;
        Integer pingCount = testResult.pingCount;
        Integer pingSizeBytes = testResult.pingSizeBytes;
        Integer pingPeriodMs = testResult.pingPeriodMs;
        String pingArguments = testResult.pingArguments;
        // A changed connection replaces both the ping status and, below, the traceroute status
        // with CONNECTION_CHANGED, while the measured values are kept.
        Integer statusInt = this.connectionChanged ? Integer.valueOf(ResultCode.CONNECTION_CHANGED.getCode()) : testResult.status;
        String targetAddress = testResult.targetAddress;
        Double latencyMaxMs = testResult.latencyMaxMs;
        Double latencyMinMs = testResult.latencyMinMs;
        Double latencyAvgMs = testResult.latencyAvgMs;
        Integer packetsSent = testResult.packetsSent;
        Integer packetsLost = testResult.packetsLost;
        Double packetLossPercentage = testResult.packetLossPercentage;
        Integer packetSize = testResult.packetSize;
        Integer tracerouteStatus = this.connectionChanged ? Integer.valueOf(ResultCode.CONNECTION_CHANGED.getCode()) : testResult.tracerouteStatus;
        String hopsString = testResult.tracerouteHops;
        Integer hopCount = testResult.tracerouteHopCount;
        Integer nodeTimeoutMs = testResult.tracerouteNodeTimeoutMs;
        Integer packetDelayMs = testResult.traceroutePacketDelayMs;
        Integer maxHopCount = testResult.tracerouteMaxHopCount;
        Integer packetsPerHop = testResult.traceroutePacketsPerHop;
        Integer ipMaskHopCount = testResult.tracerouteIpMaskHopCount;
        return new TestResult(testId, time, networkType, dataReceivedTimeMs, uuid, testName, pingCount, pingSizeBytes, pingPeriodMs, pingArguments, statusInt, targetAddress,
                latencyMaxMs, latencyMinMs, latencyAvgMs, packetsSent, packetsLost, packetLossPercentage, packetSize, tracerouteStatus, hopsString, hopCount, networkName,
                nodeTimeoutMs, packetDelayMs, maxHopCount, packetsPerHop, ipMaskHopCount);
    }
}
