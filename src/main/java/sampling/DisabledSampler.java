/*
 * Sampler that reports itself inactive, refuses allowAt and allowLow, and returns false from
 * onTick without moving position or period. period starts at Integer.MIN_VALUE; trySample and
 * resetInterval are inherited unchanged from BaseSampler.
 */
package sampling;

//DisabledSampler 除了初始点可以采样，其余基本不允许采样
public class DisabledSampler extends BaseSampler {
    public DisabledSampler() {
        super(Integer.MIN_VALUE);
    }

    @Override
    public boolean allowAfter(int position) {
        return true;
    }

    @Override
    public boolean allowLow(int position) {
        return false;
    }

    @Override
    public boolean allowAt(int position) {
        return false;
    }

    @Override
    public boolean allowHigh(int position) {
        return true;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean onTick(boolean sampled) {
        return false;
    }

}
