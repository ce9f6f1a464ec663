/*
 * Contract for a monitor whose state can be read and released, with addable and removable
 * observers.
 */
package com.welnevo;

public interface Monitor {

    interface StateListener {
        void onStateChanged(MonitorState monitorState);
    }

    void addObserver(LocationStateHelper locationStateHelper);

    MonitorState getState();

    void release();

    void removeObserver(LocationStateHelper locationStateHelper);
}
