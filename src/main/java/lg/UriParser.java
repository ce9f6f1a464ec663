package lg;

import android.net.Uri;

import java.io.File;

public abstract class UriParser {
    public static final File stringToFile(String value) {
        // A string that passes the L check against "/" becomes a File directly, so characters such
        // as '%' or '#' are kept literally.
        if (value.startsWith("/")) {
            return new File(value);
        }
        return uriToFile(parseUri(value));
    }

    public static final File uriToFile(Uri uriToFile) {
        String path = uriToFile.getPath();
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    public static final Uri parseUri(String parseUri) {
        return Uri.parse(parseUri);
    }
}
