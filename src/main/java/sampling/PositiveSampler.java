/*
 * Sampler that rejects positions of zero or below: allowAt, allowLow and trySample all require a
 * positive position, and a trySample call that passes then uses BaseSampler's midpoint logic. The
 * other checks return true.
 */
package sampling;

public class PositiveSampler extends BaseSampler {
    public PositiveSampler(int period) {
        super(period);
    }

    @Override
    public boolean allowAt(int position) {
        return position > 0;
    }

    //采样点 > 0 时才可采样
    @Override
    public boolean trySample(int position, boolean force) {
        // Position 0 or below returns false even when forced, leaving period and position
        // unchanged.
        if(position > 0)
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
        return position > 0;
    }
}
