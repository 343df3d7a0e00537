/*
 * Final class declared with no fields, constructors or methods.
 */
package com.fenvaro.photos.gallery.simple.ext;

public final class SimpleExtensions {
}
