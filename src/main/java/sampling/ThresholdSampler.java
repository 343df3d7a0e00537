/*
 * Sampler that opens only from position 5: allowAfter and allowHigh need at least 5, while allowAt
 * and allowLow always refuse.
 */
package sampling;

public class ThresholdSampler extends BaseSampler {
    public ThresholdSampler(int period) {
        super(period);
    }

    @Override
    public boolean allowAt(int position) {
        return false;
    }

    //采样点达到 5 时推进采样状态，但始终返回 false
    @Override
    public boolean trySample(int position, boolean force) {
        // Below 5 the base state is untouched; at 5 or more a forced call on a fresh sampler still
        // moves period and position, even though the caller sees false.
        if(position >= 5)
            super.trySample(position, force);
        return false;
    }

    @Override
    public boolean allowAfter(int position) {
        return position >= 5;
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
        return position >= 5;
    }

    @Override
    public boolean allowLow(int position) {
        return false;
    }
}
