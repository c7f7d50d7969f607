// Stand-in for the android-wheel library (not served): told when a wheel starts and stops turning.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
