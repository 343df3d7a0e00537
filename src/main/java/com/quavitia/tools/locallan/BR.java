/*
 * Integer ids for data-binding variables in this module. DataBinderMapperImpl.BrNames turns them
 * back into names. Id 0 (_all) stands for every variable, and ids 10 to 13 have no name entry
 * there.
 */
package com.quavitia.tools.locallan;

public class BR {
  public static final int _all = 0;

  public static final int BR_HAS_CONTENT = 1;

  public static final int BR_ON_SET_UP_BTN_CLICK = 6;

  public static final int BR_SCAN_CALLBACK = 7;

  public static final int hasMyAddition = 2;

  public static final int hasSearchResult = 3;

  public static final int hasWifi = 4;

  public static final int isCopy = 5;

  public static final int selectState = 8;

  public static final int setupCallback = 9;

  public static final int firstExtraVariable = 10;

  public static final int secondExtraVariable = 11;

  public static final int thirdExtraVariable = 12;

  public static final int fourthExtraVariable = 13;
}
