/*
 * Lets an object report whether it is selected; being Serializable, an implementer can be stored
 * in a Bundle.
 */
package com.quavitia.tools.file.share.ui.record

import java.io.Serializable

interface SelectStatus : Serializable{
    fun isSelected(): Boolean
}
