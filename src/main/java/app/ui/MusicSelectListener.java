/*
 * Callback given the current track when a previous or next button is pressed.
 */
package app.ui;

import io.FileInfo;

public interface MusicSelectListener {
      void onSelect(FileInfo item);
}
