/*
 * Shared constants for the player: int codes and string keys, all static and final, with no
 * methods. Every int equals the number in its name and every string equals its name in lower case,
 * so a value read in a log maps straight back to its constant. Values may repeat across groups, as
 * ORIENTATION_MODE_0 and RESIZE_MODE_0 are both 0, so a receiver must know which group a value
 * belongs to.
 */
package com.fenvaro.videoplayer;

import org.jetbrains.annotations.NotNull;

/**
 * Constants
 */
public final class PlayerConstants {
    /**
     * Action codes; the series skips 1002, 1007, 1010 and 1024, so numbers in those gaps don't
     * clash with any code in this class.
     */
    public static final int ACTION_1001 = 1001;
    public static final int ACTION_1003 = 1003;
    public static final int ACTION_1004 = 1004;
    public static final int ACTION_1005 = 1005;
    public static final int ACTION_1006 = 1006;
    public static final int ACTION_1008 = 1008;
    public static final int ACTION_1009 = 1009;
    public static final int ACTION_1011 = 1011;
    public static final int ACTION_1012 = 1012;
    public static final int ACTION_1013 = 1013;
    public static final int ACTION_1014 = 1014;
    public static final int ACTION_1015 = 1015;
    public static final int ACTION_1016 = 1016;
    public static final int ACTION_1017 = 1017;
    public static final int ACTION_1018 = 1018;
    public static final int ACTION_1019 = 1019;
    public static final int ACTION_1020 = 1020;
    public static final int ACTION_1021 = 1021;
    public static final int ACTION_1022 = 1022;
    public static final int ACTION_1023 = 1023;
    public static final int ACTION_1025 = 1025;
    public static final int ACTION_1050 = 1050;
    /**
     * Event codes sit in their own 2000 range, apart from the 1000-range action codes.
     */
    public static final int EVENT_2000 = 2000;
    public static final int EVENT_2001 = 2001;
    // Controller UI cover
    @NotNull
    public static final String CONTROLLER_COVER = "controller_cover";
    // Gesture cover
    @NotNull
    public static final String GESTURE_COVER = "gesture_cover";
    // Window control cover
    @NotNull
    public static final String WINDOW_CONTROLLER_COVER = "window_controller_cover";
    // Error message cover
    @NotNull
    public static final String ERROR_COVER = "error_cover";
    // Loading cover
    @NotNull
    public static final String LOADING_COVER = "loading_cover";
    // Video playback configuration
    @NotNull
    public static final String VIDEO_PLAYER_CONFIG = "video_player_config";
    // Ad control cover
    @NotNull
    public static final String AD_COVER = "ad_cover";
    /**
     * Key of the orientation setting; the three ORIENTATION_MODE values that follow are 0, 1 and
     * 2.
     */
    @NotNull
    public static final String SCREEN_ORIENTATION = "screen_orientation";
    public static final int ORIENTATION_MODE_0 = 0;
    public static final int ORIENTATION_MODE_1 = 1;
    public static final int ORIENTATION_MODE_2 = 2;
    @NotNull
    public static final String ORIENTATION_VALUE = "orientation_value";
    @NotNull
    public static final String ORIENTATION_DEGREE_VALUE = "orientation_degree_value";
    @NotNull
    public static final String ENABLE_TIMER_UPDATE = "enable_timer_update";
    // Audio equalizer configuration
    @NotNull
    public static final String VIDEO_EQ_CONFIG = "video_eq_config";
    // Mute or not
    @NotNull
    public static final String MUTE = "mute";
    // Whether audio equalizer effects are enabled
    @NotNull
    public static final String VIDEO_EQ_ENABLED = "video_eq_enabled";
    // Locked screen or not
    @NotNull
    public static final String LOCKED = "locked";
    // Is currently playing
    @NotNull
    public static final String PLAYING = "playing";
    // Is playback completed
    @NotNull
    public static final String PLAY_COMPLETED = "play_completed";
    // Show fast forward/rewind
    @NotNull
    public static final String SHOW_FORWARD_REWIND = "show_forward_rewind";
    /**
     * Key for showing the play list, grouped with the other show_ keys.
     */
    @NotNull
    public static final String SHOW_PLAY_LIST = "show_play_list";
    // Show error message
    @NotNull
    public static final String SHOW_ERROR = "show_error";
    /**
     * Sits outside the 1001 to 1050 action series, so it can't collide with those codes.
     */
    public static final int ACTION_1111 = 1111;
    // Use preset value
    @NotNull
    public static final String VIDEO_PRESET_VALUE = "video_preset_value";
    // Use custom value
    @NotNull
    public static final String VIDEO_PRESET_CUSTOM_VALUE = "video_preset_custom_value";
    /**
     * Three separate effect keys, so bass boost, virtualizer and reverb levels can each be stored
     * apart from the preset keys above.
     */
    @NotNull
    public static final String VIDEO_BASS_BOOST_VALUE = "video_bass_boost_value";
    @NotNull
    public static final String VIDEO_VIRTUALIZER_VALUE = "video_virtualizer_value";
    @NotNull
    public static final String VIDEO_REVERB_VALUE = "video_reverb_value";
    // Whether to move the screen or not
    @NotNull
    public static final String MOVE_SCREEN = "move_screen";
    /**
     * Resize constants are spread out: RESIZE_X here, then VALUE_MINUS_1 (-1), RESIZE_MODE_0 (0)
     * and RESIZE_MODE_1 (1), with CURRENT_POSITION between them.
     */
    @NotNull
    public static final String RESIZE_X = "resize_x";
    public static final int VALUE_MINUS_1 = -1;
    public static final int RESIZE_MODE_0 = 0;
    // Get current playback progress
    @NotNull
    public static final String CURRENT_POSITION = "current_position";
    public static final int RESIZE_MODE_1 = 1;
    // Whether it is a network resource
    @NotNull
    public static final String IS_NETWORK_RESOURCE = "is_network_resource";
    // Whether to display the small window
    @NotNull
    public static final String SHOW_WINDOW = "show_window";
    @NotNull
    public static final String SHOW_AUDIO = "show_audio";
    // ab cycle
    @NotNull
    public static final String AB_CYCLE = "ab_cycle";
    // ab cycle a
    @NotNull
    public static final String AB_CYCLE_A_PROGRESS = "ab_cycle_a_progress";
    // ab cycle b
    @NotNull
    public static final String AB_CYCLE_B_PROGRESS = "ab_cycle_b_progress";
    /**
     * The A and B points each have two keys, one for progress and one for position, so both forms
     * can be kept without overwriting each other.
     */
    @NotNull
    public static final String AB_CYCLE_A_POSITION = "ab_cycle_a_position";
    @NotNull
    public static final String AB_CYCLE_B_POSITION = "ab_cycle_b_position";
}
