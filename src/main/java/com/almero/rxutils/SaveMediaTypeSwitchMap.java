package com.almero.rxutils;

/**
 * Maps each SaveMediaType constant to the case index used by switches over it.
 */
public final class SaveMediaTypeSwitchMap {
  public static final int[] $SwitchMap$com$tans$rxutils$SaveMediaType = new int[SaveMediaType.values().length];

  static {
    // Cases start at 1 because a constant left unset keeps the array default 0.
    $SwitchMap$com$tans$rxutils$SaveMediaType[SaveMediaType.Audio.ordinal()] = 1;
    $SwitchMap$com$tans$rxutils$SaveMediaType[SaveMediaType.Images.ordinal()] = 2;
    $SwitchMap$com$tans$rxutils$SaveMediaType[SaveMediaType.Downloads.ordinal()] = 3;
    $SwitchMap$com$tans$rxutils$SaveMediaType[SaveMediaType.Files.ordinal()] = 4;
    $SwitchMap$com$tans$rxutils$SaveMediaType[SaveMediaType.Video.ordinal()] = 5;
  }
}
