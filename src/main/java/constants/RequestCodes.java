/*
 * Holds int code constants in named groups: small values 0 to 3 plus 500, the runs 4318 to 4329
 * and 5318 to 5326, and an ALT_ group that mixes small values with 6318 to 6327, 7318 to 7320 and
 * 8318 to 8320, then 300 to 308 and 400. Each name repeats its value, so changing a value without
 * renaming leaves the name misleading. All are compile-time constants, so javac copies the values
 * into the classes that use them, and those classes must be recompiled after any change.
 */
package constants;

public final class RequestCodes {
    /**
     * Within this group every value differs from the others, but CODE_0 to CODE_3 equal ALT_CODE_0
     * to ALT_CODE_3.
     */
    public static final int CODE_500 = 500;
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;


    /**
     * Twelve consecutive values from 4318 to 4329; a new code placed next in this run would be
     * 4330.
     */
    public static final int CODE_4318 = 4318;
    public static final int CODE_4319 = 4319;
    public static final int CODE_4320 = 4320;
    public static final int CODE_4321 = 4321;
    public static final int CODE_4322 = 4322;
    public static final int CODE_4323 = 4323;
    public static final int CODE_4324 = 4324;
    public static final int CODE_4325 = 4325;
    public static final int CODE_4326 = 4326;
    public static final int CODE_4327 = 4327;
    public static final int CODE_4328 = 4328;
    public static final int CODE_4329 = 4329;

    /**
     * Nine consecutive values from 5318 to 5326.
     */
    public static final int CODE_5318 = 5318;
    public static final int CODE_5319 = 5319;
    public static final int CODE_5320 = 5320;
    public static final int CODE_5321 = 5321;
    public static final int CODE_5322 = 5322;
    public static final int CODE_5323 = 5323;
    public static final int CODE_5324 = 5324;
    public static final int CODE_5325 = 5325;
    public static final int CODE_5326 = 5326;


    /**
     * Values in this group overlap the CODE_ group: CODE_0 and ALT_CODE_0 are both 0, for example,
     * so one switch cannot use both as case labels, since javac rejects duplicate case values.
     */
    public static final int ALT_CODE_0 = 0;
    public static final int ALT_CODE_6318 = 6318;
    public static final int ALT_CODE_1 = 1;
    public static final int ALT_CODE_6319 = 6319;
    public static final int ALT_CODE_2 = 2;
    public static final int ALT_CODE_6320 = 6320;
    public static final int ALT_CODE_3 = 3;
    public static final int ALT_CODE_6321 = 6321;
    public static final int ALT_CODE_4 = 4;
    public static final int ALT_CODE_6322 = 6322;
    public static final int ALT_CODE_100 = 100;
    public static final int ALT_CODE_6323 = 6323;
    public static final int ALT_CODE_101 = 101;
    public static final int ALT_CODE_6324 = 6324;
    public static final int ALT_CODE_102 = 102;
    public static final int ALT_CODE_6325 = 6325;
    public static final int ALT_CODE_103 = 103;
    public static final int ALT_CODE_6326 = 6326;
    public static final int ALT_CODE_200 = 200;
    public static final int ALT_CODE_6327 = 6327;
    public static final int ALT_CODE_201 = 201;
    public static final int ALT_CODE_7318 = 7318;
    public static final int ALT_CODE_202 = 202;
    public static final int ALT_CODE_7319 = 7319;
    public static final int ALT_CODE_203 = 203;
    public static final int ALT_CODE_7320 = 7320;
    public static final int ALT_CODE_204 = 204;
    public static final int ALT_CODE_8318 = 8318;
    public static final int ALT_CODE_205 = 205;
    public static final int ALT_CODE_8319 = 8319;
    public static final int ALT_CODE_206 = 206;
    public static final int ALT_CODE_8320 = 8320;
    /**
     * From here on the ALT_ codes are plain runs, 300 to 308 and then 400, with no large values
     * between them.
     */
    public static final int ALT_CODE_300 = 300;
    public static final int ALT_CODE_301 = 301;
    public static final int ALT_CODE_302 = 302;
    public static final int ALT_CODE_303 = 303;
    public static final int ALT_CODE_304 = 304;
    public static final int ALT_CODE_305 = 305;
    public static final int ALT_CODE_306 = 306;
    public static final int ALT_CODE_307 = 307;
    public static final int ALT_CODE_308 = 308;
    public static final int ALT_CODE_400 = 400;
}
