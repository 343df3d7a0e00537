/*
 * Holds string keys for cast connect, URI, play and source-replacement messages. It also keeps a
 * shared INSTANCE created through the int constructor, which, like the no-argument one, does
 * nothing.
 */
package cast.error;

import org.jetbrains.annotations.NotNull;

public final class CastMessages {
    @NotNull
    public static final CastMessages INSTANCE = new CastMessages(0);
    @NotNull
    public static final String CONNECT_ERROR = "cast_connect_error";
    @NotNull
    public static final String SET_URI_ERROR = "cast_set_uri_error";
    @NotNull
    public static final String PLAY_ERROR = "cast_play_error";
    @NotNull
    public static final String SOURCE_REPLACE = "cast_source_replace";

    public CastMessages() {
    }

    public CastMessages(int i) {
    }
}
