package cue.timeline;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Subtitle;

// A timeline with a single event at time zero; its cues apply from then on.
final class SingleEventCueSource implements Subtitle {
    /**
     * Returned unchanged for every non-negative time, so changes to the passed list show through.
     */
    private final List cues;

    public SingleEventCueSource(List list) {
        this.cues = list;
    }

    @Override
    public List getCues(long time) {
        // Before the single event at time zero there are no cues; from zero on, all of them apply.
        return time >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, since getEventTimeCount always returns 1.
        com.google.android.exoplayer2.util.Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        // Index 0 is the next event only for negative times; from zero on there is none left,
        // hence -1.
        return time < 0 ? 0 : -1;
    }
}
