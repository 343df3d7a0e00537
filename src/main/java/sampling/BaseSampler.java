/*
 * Default sampler that walks a position counter through periods of growing length. onTick advances
 * position and, once a period is full, lengthens period by one and restarts at 1. trySample
 * reports whether position sits at the midpoint from computeInterval, and resetInterval pulls
 * position back near a period end. All allow checks and isActive return true; subclasses override
 * them and gate trySample. When paused is set through setPaused, trySample returns false.
 */
package sampling;

//BaseSampler统筹了各个子类的逻辑
public class BaseSampler implements Sampler {
    // 采样位置，从1开始，到period为止
    public int position = 0;
    public int skipped = 0;
    public int period;
    public int interval = 2;
    public boolean paused = false;

    public BaseSampler(int period) {
        this.period = period;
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
    public boolean allowHigh(int position) {
        return true;
    }

    @Override
    public boolean allowLow(int position) {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    // 周期的中点位置（向上取整）
    public final int computeInterval() {
        // Odd period 5 gives ceil(2.5) = 3; even period 4 gives x = 2 and ceil(5 / 2) = 3, that is
        // x + 1; period 0 gives 1.
        if(period % 2 == 1) {
            return (int) Math.ceil(period / 2f);
        } else {
            int x = period / 2;
            return (int) Math.ceil((x + x + 1) / 2f);
        }
    }

    @Override
    public boolean onTick(boolean sampled) {
        if(sampled) {
            // The first sampled tick with period 0 starts period 1 at position 1.
            if(period == 0) {
                period++;
                position = 1;
                return true;
            }
            else {

                // With period 3, position 3 ends the period, so period becomes 4, position resets
                // to 1 and true is returned; position 2 just steps to 3.
                if(position % period == 0) {
                    // New period
                    period++;
                    position = 1;
                    return true;
                } else {
                    position++;
                    return false;
                }
            }
        } else {
            // Unsampled ticks also advance position, but they stop at the period end and never
            // start a new period.
            if(period != 0) {
                // If in a sample period
                if(position % period != 0) {
                    position++;
                }
            }
        }

        return false;
    }

    @Override
    public boolean trySample(int position, boolean force) {
        if(paused)
            return false;

        // At position 0 a sample is granted only when forced; forcing lengthens period and jumps
        // straight to its midpoint.
        if(this.position == 0) {
            if(force) {
                period++;
                this.position = computeInterval();
                return true;
            }
            return false;
        }  else {
            return this.position == computeInterval();
        }
    }

    /**
     * With period 5 and position 4, 5 - 4 % 5 = 1 is below 2, so position becomes 3; with period 2
     * the target would be 0, so 1 is used instead.
     */
    @Override
    public void resetInterval() {
        // 位置接近周期末尾时，回退到 period - 2
        if(period != 0 && (position == 0 || position % period == 0 || period - position % period < 2))
            position = period - 2 == 0 ? 1 : period - 2;
    }
}
