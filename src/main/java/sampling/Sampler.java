/*
 * Contract for samplers: four position checks, an active flag, pausing, advancing on each tick,
 * sample attempts and an interval reset.
 */
package sampling;

public interface Sampler {
    boolean allowAt(int position);
    boolean allowAfter(int position);
    boolean allowHigh(int position);
    boolean allowLow(int position);
    boolean isActive();
    void setPaused(boolean paused);
    boolean onTick(boolean sampled);
    boolean trySample(int position, boolean force);
    void resetInterval();
}
