/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.fenvaro.videoconfig;

public final class ConfigMarker {
}
