/*
 * Declares an empty final class with no fields or methods.
 */
package com.quavitia.tools.file.share.service.hot;

public final class HotspotConstantsN {
}
