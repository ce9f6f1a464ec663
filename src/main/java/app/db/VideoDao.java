/*
 * Declares storage of VideoFile records looked up by path; deleteFile, hasPath and isCached are
 * built on the basic queries through DefaultImpls.
 */
package app.db;

import androidx.lifecycle.LiveData;

import app.favorites.VideoFile;

import java.io.File;
import java.util.List;

public interface VideoDao {

    LiveData<List<VideoFile>> observeAll();

    List<VideoFile> getAll();

    VideoFile findByPath(String path);

    void insertAll(VideoFile... reminder);

    void deleteByPath(String path);

    int countByPath(String path);

    void deleteFile(File video);

    boolean hasPath(String path);

    boolean isCached(String path);

    abstract class DefaultImpls {
        public static void deleteFile(VideoDao dao, File video) {
            // Deletes the file on disk, then its row by path, whatever File.delete returns.
            video.delete();
            dao.deleteByPath(video.getPath());
        }

        public static boolean hasPath(VideoDao dao, String path) {
            // True when at least one row has this path.
            return dao.countByPath(path) > 0;
        }

        public static boolean isCached(VideoDao dao, String path) {
            VideoFile cached = dao.findByPath(path);
            // True only when a row exists and its title is non-null.
            return (cached != null ? cached.getTitle() : null) != null;
        }
    }
}
