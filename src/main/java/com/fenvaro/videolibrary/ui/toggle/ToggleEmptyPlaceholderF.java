/*
 * An empty final class with no members beyond the implicit no-argument constructor.
 */
package com.fenvaro.videolibrary.ui.toggle;

public final class ToggleEmptyPlaceholderF {}
