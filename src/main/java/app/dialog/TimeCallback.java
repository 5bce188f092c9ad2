/*
 * Single-method callback that receives a time as a long.
 */
package app.dialog;

public interface TimeCallback{
    void onTimeSet(long time);
}
