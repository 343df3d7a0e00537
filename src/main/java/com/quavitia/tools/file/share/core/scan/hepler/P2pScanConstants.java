/*
 * Declares an empty final class with no members at all.
 */
package com.quavitia.tools.file.share.core.scan.hepler;

public final class P2pScanConstants {
}
