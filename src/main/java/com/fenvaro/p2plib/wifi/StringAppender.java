package com.fenvaro.p2plib.wifi;

public final class StringAppender {
    /**
     * Mutates the given builder and returns its whole text, so "Speed " with 512 and 'K' gives
     * "Speed 512K".
     */
    public static String append(StringBuilder stringBuilder, long currentLength, char speedUnit) {
        stringBuilder.append(currentLength);
        stringBuilder.append(speedUnit);
        return stringBuilder.toString();
    }
}
