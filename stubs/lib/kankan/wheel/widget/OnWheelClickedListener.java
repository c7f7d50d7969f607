// Stand-in for the android-wheel library (not served): told of a tap on a wheel's row.
package kankan.wheel.widget;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
