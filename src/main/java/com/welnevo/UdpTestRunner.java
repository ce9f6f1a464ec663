package com.welnevo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs one UDP echo test: the ping job sends the config's packets to the echo server while the
 * receiver takes the echoes; the result gives the packets sent, the echoes back and each one's
 * round trip.
 */
public final class UdpTestRunner {

    /** Told about each send of the job and about the errors of the sends and the receives. */
    public interface Listener {
        void onPacketSent(UdpPacket packet);

        void onError(Exception e);
    }

    public final UdpTestConfig config;
    public final ThreadFactory threadFactory;
    public final EventLogger eventLog;
    public final ErrorHandler logger;

    public UdpTestRunner(UdpTestConfig config, ThreadFactory threadFactory, EventLogger eventLog, ErrorHandler logger) {
        this.config = config;
        this.threadFactory = threadFactory;
        this.eventLog = eventLog;
        this.logger = logger;
    }

    /**
     * Runs the test and gives its result; a server that cannot be reached gives a result with
     * no echoes and the error among its events.
     */
    public UdpResult run(long id, long taskId, String taskName, String dataEndpoint) throws InterruptedException {
        UdpSession session = new UdpSession(config.packetCount);
        int[] sent = new int[1];
        Listener listener = new Listener() {
            @Override
            public void onPacketSent(UdpPacket packet) {
                if (packet != null) {
                    session.onSent(packet.sequence, Clock2.nanoTime());
                    synchronized (sent) {
                        sent[0]++;
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                eventLog.log("ERROR", new EventRecord.Attribute[]{new EventRecord.Attribute("UDP_ERROR", e.toString())}, config.testName);
            }
        };
        String ip = null;
        long start = Clock2.nanoTime();
        eventLog.log("START", null, config.testName);
        try (DatagramChannel channel = DatagramChannel.open()) {
            InetAddress address = InetAddress.getByName(config.host);
            ip = address.getHostAddress();
            channel.connect(new InetSocketAddress(address, config.port));
            byte[] header = config.testName.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            DatagramReceiver receiver = new DatagramReceiver(session, channel, listener, new PacketHandler(header), new Clock2());
            Thread receiving = threadFactory.newThread(receiver);
            receiving.start();
            UdpPingJob job = new UdpPingJob(config, channel, header, listener, new JobDiagnostics(logger), new Clock2(), threadFactory);
            CountDownLatch done = new CountDownLatch(1);
            job.start(packets -> done.countDown());
            if (!done.await(config.packetCount * config.intervalMillis + config.echoTimeoutMillis, TimeUnit.MILLISECONDS)) {
                job.scheduledFuture.cancel(true);
            }
            int sentCount;
            synchronized (sent) {
                sentCount = sent[0];
            }
            session.awaitEchoes(sentCount, config.echoTimeoutMillis);
            receiver.close();
            receiving.join(config.echoTimeoutMillis);
        } catch (IOException e) {
            listener.onError(e);
        }
        eventLog.log("STOP", null, config.testName);
        return result(id, taskId, taskName, dataEndpoint, session, start, ip);
    }

    private UdpResult result(long id, long taskId, String taskName, String dataEndpoint, UdpSession session, long start, String ip) {
        List<Long> sentTimes = new ArrayList<>();
        List<Long> roundTrips = new ArrayList<>();
        int packetsSent = 0;
        synchronized (session) {
            for (int i = 0; i < config.packetCount; i++) {
                if (session.sentNanos[i] == 0) {
                    continue;
                }
                packetsSent++;
                sentTimes.add(TimeUnit.NANOSECONDS.toMillis(session.sentNanos[i] - start));
                long back = session.receivedNanos[i];
                roundTrips.add(back == 0 ? -1L : TimeUnit.NANOSECONDS.toMicros(Math.max(0L, back - session.sentNanos[i])));
            }
        }
        int echoes = session.receivedCount();
        double echoFactor = packetsSent == 0 ? 0.0d : Math.min(100.0d, echoes * 100.0d / packetsSent);
        int targetSendKbps = config.intervalMillis <= 0 ? 0 : (int) (config.packetSize * 8L / config.intervalMillis);
        return new UdpResult(id, taskId, taskName, System.currentTimeMillis(), dataEndpoint, config.testName, config.host, ip,
                packetsSent, config.packetSize, targetSendKbps, echoFactor, NetUtil.joinList(sentTimes),
                NetUtil.joinList(roundTrips), false, eventLog.getEvents());
    }
}
