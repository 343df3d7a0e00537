/*
 * Final class declared with no fields, constructors or methods.
 */
package com.fenvaro.photos.gallery.data.processor.address;

public final class AddressProcessor2 {
}
