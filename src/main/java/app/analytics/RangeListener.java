/*
 * Callback for the left and right pin indices of a changed range.
 */
package app.analytics;

public interface RangeListener
{
    void onRangeChanged(int leftPinIndex,
                        int rightPinIndex);
}
