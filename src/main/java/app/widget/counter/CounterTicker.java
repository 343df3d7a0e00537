package app.widget.counter;

import com.fenvaro.cleanmasterlibrary.widget.textcounter.CounterView;

public class CounterTicker implements Runnable {

    public final CounterView view;
    public final float startValue, endValue, step;
    public final long duration;

    public float currentValue;

    public float targetValue;


    public CounterTicker(CounterView view, float startValue, float endValue, long duration, float step) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.step = step;
        currentValue = startValue;
        // Starting one step behind lets the first run pass hasReachedTarget for either sign of
        // step, so startValue is shown at once.
        targetValue = startValue - step;
    }

    /*
     * Contrast currentValue with targetValue. If step is negative,
     * ticker should return true if currentValue is less than targetValue, and vice versa.
     * @return true if currentValue meets the targetValue.
     */
    public final boolean hasReachedTarget() {
        if (step >= 0) {
            return currentValue >= targetValue;
        } else {
            return currentValue <= targetValue;
        }
    }

    @Override
    public void run() {

        if (hasReachedTarget()) {
            // Values past endValue in the direction of step are capped. For start 0, end 12, step 5
            // the view shows 0, 5, 10, then 12 on every later run.
            final float formatValue = (step >= 0 ? currentValue > endValue : currentValue < endValue)
                    ? endValue : currentValue;
            view.setCurrentTextValue(formatValue);
            targetValue = currentValue;
            currentValue = targetValue + step;
            // Removing any pending post first keeps at most one queued tick of this runnable.
            view.removeCallbacks(this);
            view.postDelayed(this, duration);
        }
    }
}
