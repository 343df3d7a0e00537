/*
 * Sampler whose checks open only at later positions: allowAt needs a position over 15, while
 * allowLow and trySample need one over 10. A trySample call that passes then follows BaseSampler's
 * midpoint logic, and the remaining overrides return the same results as the base class.
 */
package sampling;

public class DelayedSampler extends BaseSampler {
    public DelayedSampler(int period) {
        super(period);
    }

    //采样点超过15才允许
    @Override
    public boolean allowAt(int position) {
        if(position > 15)
            return true;
        return false;
    }

    //采样点超过10才尝试采样
    @Override
    public boolean trySample(int position, boolean force) {
        // Position 10 or less returns false even when forced, and the base state is left
        // untouched.
        if(position > 10)
            return super.trySample(position, force);
        return false;
    }

    @Override
    public boolean allowAfter(int position) {
        return true;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean allowHigh(int position) {
        return true;
    }

    @Override
    public boolean allowLow(int position) {
        return position > 10;
    }
}
