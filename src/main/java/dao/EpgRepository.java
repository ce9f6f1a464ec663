package dao;

import androidx.lifecycle.LiveData;

import app.renrorex.epg.models.EpgProgram;

import java.util.List;

public interface EpgRepository {
    void insertAll(EpgProgram... channel);

    List<EpgProgram> findByChannel(String channel);

    abstract class Companion {
        // Bit 1 of the mask means the time argument was omitted and "now" is used.
        public static void cleanUp(EpgRepository repository, long time, int opCount, Object defaultsMask) {
            if (defaultsMask != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cleanUp");
            } else {
                if ((opCount & 1) != 0) {
                    time = System.currentTimeMillis();
                }
                repository.deleteBefore(time);
            }
        }

        // Bit 2 of the mask means the time argument was omitted and "now" is used.
        public static LiveData findByTime(EpgRepository repository, String channel, long time, int opCount, Object defaultsMask) {
            if (defaultsMask != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findByTime");
            }
            if ((opCount & 2) != 0) {
                time = System.currentTimeMillis();
            }
            return repository.findAt(channel, time);
        }
    }

    void deleteBefore(long time);

    LiveData<EpgProgram> findAt(String channel, long time);
}
