/*
 * Kind of media being cast, with NONE meaning none.
 */
package com.fenvaro.cast_component.data.enums

enum class CastType
{ NONE, IMAGE, VIDEO, AUDIO }
