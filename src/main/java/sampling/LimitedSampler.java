/*
 * Sampler that behaves like BaseSampler except that allowAt always returns false; every other
 * check returns true, and tick and trySample handling are inherited.
 */
package sampling;

public class LimitedSampler extends BaseSampler {
    /**
     * period is passed unchanged to BaseSampler as the starting period length.
     */
    public LimitedSampler(int period) {
        super(period);
    }

    @Override
    public boolean allowAt(int position) {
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
        return true;
    }
}
