/*
 * Holds a start value paired with a time string; both are set once by the constructor and read
 * through getters.
 */
package com.velvenor.app.ui.liveWithGuide;

public class TimeObject {
    long start;
    String time;

    public TimeObject(long start,String time) {
        this.start = start;
        this.time = time;
    }

    public long getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }
}
