/*
 * Value object holding four network flags: connected, validated, metered and not roaming. equals
 * compares all four, hashCode packs them into separate bit positions, and toString prints them in
 * square brackets.
 */
package work.constraints;

import androidx.annotation.NonNull;

public class NetworkState2 {

    public boolean connected;

    public boolean validated;

    public boolean metered;

    public boolean notRoaming;

    public NetworkState2(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMetered() {
        return metered;
    }

    public boolean isNotRoaming() {
        return notRoaming;
    }

    public boolean isValidated() {
        return validated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and it returns false for null.
        if (!(o instanceof NetworkState2)) return false;

        NetworkState2 that = (NetworkState2) o;
        return ((connected == that.connected)
                && (validated == that.validated)
                && (metered == that.metered)
                && (notRoaming == that.notRoaming));
    }

    @Override
    public int hashCode() {
        // Each flag adds its own bit: connected 1, validated 16, metered 256 and not roaming 4096.
        // For example, connected and metered give 257, so two different flag sets never share a
        // hash.
        int result = connected ? 1 : 0;
        if (validated)
            result = result + (1 << 4);
        if (metered)
            result = result + (1 << 8);
        if (notRoaming)
            result = result + (1 << 12);
        return result;
    }


    @NonNull
    @Override
    public String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
                connected, validated, metered, notRoaming);
    }
}
