/*
 * Sampler that grants every check and is always active, so it behaves like BaseSampler; its
 * overrides return the same results as the base class.
 */
package sampling;

public class FullSampler extends BaseSampler {
    public FullSampler(int period) {
        super(period);
    }

    /**
     * extra is ignored; only period reaches BaseSampler.
     */
    public FullSampler(int period, int extra) {
        super(period);
    }

    @Override
    public boolean allowAt(int position) {
        return true;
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
