package app.stream;

import android.net.Uri;

import java.io.File;

import app.renrorex.media.FileServer;

import app.platform.UriUtils;

import files.UriFiles;

import httpd.HttpServer;

import garnorix.models.Vimedia;

public final class VideoSource extends FileServer {

    public VideoSource(String host, int port) {
        super(host, port);
    }

    @Override protected HttpServer.Response serve(HttpServer.Session session) {
        File file;
        Uri uri;
        Vimedia media = getMedia();
        // A request with no media or no uri gets not found.
        if (media == null || (uri = media.getUri()) == null) {
            return notFoundResponse();
        }
        // content URIs have no File, so they go through the URI serving path.
        if (UriUtils.startsWithScheme(uri, "content")) {
            return FileServer.serveUri$default(this, session.getHeaders(), uri, null, 4, null);
        }
        File localFile = UriFiles.uriToFile(uri);
        // A uri that maps to no file, or to a file that does not exist, gets not found.
        if (localFile == null || (file = !localFile.exists() ? null : localFile) == null) {
            return notFoundResponse();
        }
        return FileServer.serveFile$default(this, session.getHeaders(), file, null, 4, null);
    }

    @Override public String getFileName() {
        // hashCode() can be negative, which gives names like -123.mp4.
        return hashCode() + ".mp4";
    }
}
