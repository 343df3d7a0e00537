package util;

/**
 * Whether a full-screen ad may show again: a cleaner result screen clears it for 30 seconds.
 */
public final class AdCooldown {
    public static volatile boolean ready = true;

    private AdCooldown() {
    }
}
