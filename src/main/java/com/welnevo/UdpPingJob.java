/*
 * Sends a fixed number of timestamped UDP packets, one per interval, over the job's connected
 * channel. start creates a single-thread scheduler and a UdpSendTask. Each run of the task sends
 * one packet, reports it to the listener and reschedules the task, until packetCount runs have
 * been made. The task then passes the packets that were sent to the completion, which shuts down
 * the scheduler, and cancels the first scheduled future. Send times are anchored to the wall-clock
 * time of the first run, so the send with sequence n targets that time plus n × intervalMillis.
 */
package com.welnevo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class UdpPingJob extends UdpJob {
    /**
     * Holds only the future of the first scheduled run. Later runs scheduled by the task itself
     * are not stored here.
     */
    public ScheduledFuture scheduledFuture;
    public final ThreadFactory threadFactory;

    public UdpPingJob(UdpTestConfig udpTestConfig, DatagramChannel datagramChannel, byte[] bArr, UdpTestRunner.Listener listener, JobDiagnostics jobDiagnostics, Clock2 clock, ThreadFactory threadFactory) {
        super(udpTestConfig, datagramChannel, bArr, listener, jobDiagnostics, clock);
        this.threadFactory = threadFactory;
    }

    /**
     * Sends the config's packets on a single-thread scheduler, the first at once; the scheduler
     * shuts down once the last send is made.
     */
    @Override
    public final void start(UdpJobCompletion completion) {
        // With a single thread, runs never overlap, so the task's unsynchronized fields are
        // touched by one thread at a time.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
        // The last argument is a Clock2.nanoTime() reading, and run subtracts it from later
        // readings to get elapsedMicros.
        UdpSendTask task = new UdpSendTask(executor, config.packetCount, sent -> {
            executor.shutdown();
            completion.onComplete(sent);
        }, Clock2.nanoTime());
        // The task cancels scheduledFuture after its last send, so it runs only once that is set.
        CountDownLatch futureSet = new CountDownLatch(1);
        scheduledFuture = executor.schedule(() -> {
            try {
                // If interrupted, the interrupt flag is restored and the run returns without
                // sending, so no packet goes out and the completion is never called.
                futureSet.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            task.run();
        }, 0, TimeUnit.MILLISECONDS);
        // The count-down comes after the assignment above, so the task reads a non-null
        // scheduledFuture when it cancels it.
        futureSet.countDown();
    }

    public final class UdpSendTask implements Runnable {
        /**
         * The sequence number of the next send, counting attempts rather than successes.
         */
        public int sentCount = 0;
        /**
         * Zero means the first run has not happened yet.
         */
        public final AtomicLong startTime = new AtomicLong(0L);
        public final ScheduledExecutorService scheduler;
        public final int packetCount;
        public final UdpJobCompletion jobState;
        /**
         * Holds only packets whose send call returned without an exception.
         */
        public final ArrayList results;
        public final long startMillis;

        public UdpSendTask(ScheduledExecutorService scheduledExecutorService, int i, UdpJobCompletion udpJobCompletion, long j) {
            this.scheduler = scheduledExecutorService;
            this.packetCount = i;
            this.jobState = udpJobCompletion;
            this.results = new ArrayList(i);
            this.startMillis = j;
        }

        @Override
        public final void run() {
            if (this.startTime.get() == 0) {
                this.startTime.set(System.currentTimeMillis());
            }

            int i = this.sentCount;
            // newTime is this send's target and millis is how late the run is. For example, with a
            // start of 1000, an interval of 100 and i = 3, the target is 1300, and a run at 1312
            // gives millis = 12.
            long newTime = this.startTime.get() + ((long) i * UdpPingJob.this.intervalMillis);
            long currentTimeMillis = System.currentTimeMillis();
            long millis = currentTimeMillis - newTime;

            UdpJob job = UdpPingJob.this;
            int packetSize = job.config.packetSize;
            // The value is converted from milliseconds, so its resolution is one millisecond.
            long wallTimeNanos = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            long elapsedMicros = TimeUnit.MICROSECONDS.convert(Clock2.nanoTime() - this.startMillis, TimeUnit.NANOSECONDS);
            UdpPacket packet = new UdpPacket(packetSize);
            packet.header = job.payload;
            packet.sequence = i;
            packet.flags = 0;
            packet.elapsedMicros = elapsedMicros;
            packet.wallTimeNanos = wallTimeNanos;
            packet.marker = job.config.packetMarker;
            byte[] data = new byte[packetSize];
            DatagramPacket datagram = new DatagramPacket(data, packetSize);
            // Header, sequence, flags, elapsed micros, wall-clock nanos and marker, then random padding up to the packet size.
            ByteBuffer buffer = ByteBuffer.allocate(packetSize).order(ByteOrder.BIG_ENDIAN);
            buffer.put(packet.header);
            // Both values are truncated to 16 bits, so a sequence of 65536 is written as 0 and
            // 70000 as 4464.
            buffer.putShort((short) packet.sequence);
            buffer.putShort((short) packet.flags);
            buffer.putLong(packet.elapsedMicros);
            buffer.putLong(packet.wallTimeNanos);
            // Only the low 8 bits of the marker are written.
            buffer.put((byte) packet.marker);
            // The fixed fields after the header take 21 bytes. If the header length plus 21 is
            // more than packetSize, a put throws BufferOverflowException outside the try, and the
            // run ends without scheduling the next send.
            byte[] padding = new byte[buffer.remaining()];
            UdpPacket.RANDOM.nextBytes(padding);
            buffer.put(padding);
            datagram.setData(buffer.array());
            try {
                // When the channel is not connected or has no remote address, nothing is sent and
                // the attempt counts as failed.
                if (job.channel.isConnected() && job.channel.socket().getInetAddress() != null) {
                    job.channel.socket().getPort();
                    job.channel.socket().send(datagram);
                    packet.toString();
                } else {
                    packet = null;
                }
            } catch (IOException | NullPointerException e) {
                job.listener.onError(e);
                packet = null;
            } catch (Exception e) {
                JobDiagnostics diagnostics = job.diagnostics;
                if (diagnostics != null) {
                    diagnostics.logger.logError("UdpJob: onUnknownError()", e);
                }
                job.listener.onError(e);
                packet = null;
            }
            if (packet != null) {
                this.results.add(packet);
            }
            // Called once per attempt, with null when the send failed or was skipped.
            UdpPingJob.this.listener.onPacketSent(packet);

            i++;
            this.sentCount = i;

            // The check comes after one send, so a packetCount of zero or less still sends one
            // packet before completing. The completion shuts down the executor, and cancel(false)
            // does not interrupt the run in progress.
            if (i >= this.packetCount) {
                this.startTime.get();
                this.jobState.onComplete(this.results);
                UdpPingJob.this.scheduledFuture.cancel(false);
            } else {
                long j;
                if (UdpPingJob.this.config.compensateDrift) {
                    // Also subtract how late this run started, so the following send catches up.
                    j = (this.startTime.get() + ((long) i * UdpPingJob.this.intervalMillis)) - millis - currentTimeMillis;
                } else {
                    // With the same numbers, the delay is 1400 − 1312 = 88 ms. A run late past the
                    // next target sends again at once.
                    j = (this.startTime.get() + ((long) i * UdpPingJob.this.intervalMillis)) - currentTimeMillis;
                    if (j <= 0) {
                        j = 0;
                    }
                }
                // The same task object is rescheduled, so sentCount, startTime and results carry
                // over from run to run.
                this.scheduler.schedule(this, j, TimeUnit.MILLISECONDS);
            }
        }
    }
}
