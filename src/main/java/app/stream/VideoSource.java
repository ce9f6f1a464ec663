package app.stream;

import android.net.Uri;

import java.io.File;

import app.renrorex.media.FileServer;

import app.platform.UriExtensionsKt;

import lg.UriParser;

import fi.iki.elonen.NanoHTTPD;

import garnorix.models.Vimedia;

public final class VideoSource extends FileServer {

    public VideoSource(String host, int port) {
        super(host, port);
    }

    @Override public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        File file;
        Uri uri;
        Vimedia media = getCurrentMedia();
        // A request with no media or no uri gets not found.
        if (media == null || (uri = media.getUri()) == null) {
            return notFoundResponse();
        }
        // content URIs have no File, so they go through the URI serving path.
        if (UriExtensionsKt.startsWithScheme(uri, "content")) {
            return serveFile(session.getHeaders(), uri, uriMimeType(uri));
        }
        File localFile = UriParser.uriToFile(uri);
        // A uri that maps to no file, or to a file that does not exist, gets not found.
        if (localFile == null || (file = !localFile.exists() ? null : localFile) == null) {
            return notFoundResponse();
        }
        return serveFile(session.getHeaders(), file, fileMimeType(file));
    }

    @Override public String getFileName() {
        // hashCode() can be negative, which gives names like -123.mp4.
        return hashCode() + ".mp4";
    }
}
