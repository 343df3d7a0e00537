/*
 * Declares a final class with no fields or methods.
 */
package com.quavitia.tools.file.share.helper;

public final class ShareHelperUtils {
}
