/*
 * Three public ints with no range checks, printed joined by colons.
 */
package app.reward.ads.model;

/**
 * A time of day from the payload's time field; Gson fills it.
 */
public class ClockTime {
    public int hour;
    public int minute;
    public int second;

    @Override
    public String toString() {
        // No zero padding, so hour 9, minute 5, second 0 prints as 9:5:0.
        return hour + ":" + minute + ":" + second;
    }
}
