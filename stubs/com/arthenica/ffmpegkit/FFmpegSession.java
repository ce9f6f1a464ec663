// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession (FFmpegKit, not served by any
// registry; ../shared/DEPS.md §5.2). A run that asks for stream copy only (`-c copy`, or `-c:a copy`
// with `-c:v copy`) copies the bytes of its first input (http/https with the `-headers` option, file:
// or a path) to the output file (the last argument) until the input ends (return code 0), fails
// (1) or the session is cancelled (255). Any other run needs a real encoder and fails with 1.
package com.arthenica.ffmpegkit;

import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession implements Session {
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private volatile boolean cancelled;
    private volatile InputStream input;
    private volatile ReturnCode returnCode;
    private volatile Statistics statistics;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    void startAsync() {
        new Thread(this::run, "FFmpegSession").start();
    }

    private void run() {
        int code;
        try {
            code = copy() ? ReturnCode.SUCCESS : 1;
        } catch (IOException e) {
            code = 1;
        }
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
        if (completeCallback != null) completeCallback.apply(this);
    }

    private boolean copy() throws IOException {
        List<String> args = Arrays.asList(arguments);
        if (args.size() < 3 || !copiesStreams(args)) return false;
        int inputIndex = args.indexOf("-i");
        if (inputIndex < 0 || inputIndex + 1 >= args.size() - 1) return false;
        String headers = null;
        int headersIndex = args.indexOf("-headers");
        if (headersIndex >= 0 && headersIndex < inputIndex) headers = args.get(headersIndex + 1);
        File output = new File(args.get(args.size() - 1));
        long startedAt = SystemClock.uptimeMillis();
        long written = 0;
        input = open(args.get(inputIndex + 1), headers);
        try (InputStream in = input; OutputStream out = new FileOutputStream(output)) {
            if (cancelled) return false;
            byte[] buffer = new byte[8192];
            int read;
            while (!cancelled && (read = in.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
                written += read;
                statistics = new Statistics(SystemClock.uptimeMillis() - startedAt, written);
            }
        } catch (IOException e) {
            if (!cancelled) throw e;
        }
        return true;
    }

    private static boolean copiesStreams(List<String> args) {
        if (optionIs(args, "-c", "copy")) return true;
        return optionIs(args, "-c:a", "copy") && optionIs(args, "-c:v", "copy");
    }

    private static boolean optionIs(List<String> args, String name, String value) {
        int i = args.indexOf(name);
        return i >= 0 && i + 1 < args.size() && value.equals(args.get(i + 1));
    }

    private static InputStream open(String source, String headers) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (String line : headers.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + code);
            }
            return connection.getInputStream();
        }
        String path = source.startsWith("file:") ? Uri.parse(source).getPath() : source;
        return new FileInputStream(path);
    }

    public Statistics getLastReceivedStatistics() {
        return statistics;
    }

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /**
     * Ends the run: the copy stops and the return code is 255.
     */
    @Override
    public void cancel() {
        cancelled = true;
        InputStream in = input;
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }
}
