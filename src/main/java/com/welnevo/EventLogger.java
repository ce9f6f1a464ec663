package com.welnevo;

import java.util.ArrayList;

/**
 * The events of one test run (start, stop, errors), each with its attributes and the time it
 * first happened; a repeated event is counted on its first record.
 */
public final class EventLogger {
    private final ArrayList<EventRecord> events = new ArrayList<>();

    /** The event with its attributes, and the run it belongs to as TEST_INFO. */
    public synchronized void log(String name, EventRecord.Attribute[] attributes, String info) {
        int size = attributes == null ? 0 : attributes.length;
        EventRecord.Attribute[] all = new EventRecord.Attribute[size + 1];
        if (size > 0) {
            System.arraycopy(attributes, 0, all, 0, size);
        }
        all[size] = new EventRecord.Attribute("TEST_INFO", info);
        EventRecord record = new EventRecord(name, all, System.currentTimeMillis(), 1);
        int index = events.indexOf(record);
        if (index >= 0) {
            events.get(index).occurrences++;
        } else {
            events.add(record);
        }
    }

    /** The events as a JSON array text. */
    public synchronized String getEvents() {
        return EventRecord.toJson(events);
    }
}
