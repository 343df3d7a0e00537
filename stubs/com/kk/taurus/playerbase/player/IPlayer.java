// Stand-in for the PlayerBase player library (com.kk.taurus.playerbase), which no registry here
// serves: only the player state codes the video part reads (1-6, as AudioPlayService maps them).
package com.kk.taurus.playerbase.player;

public interface IPlayer {
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;
}
