/*
 * Reads the shader's local matrix, lets block modify it, then sets it back.
 */
package graphics.shader

import android.graphics.Matrix
import android.graphics.Shader

/**
 * 更新本地矩阵
 */
inline fun Shader.updateLocalMatrix(block: Matrix.() -> Unit) {
    val m = Matrix().apply { getLocalMatrix(this) }
    block.invoke(m)
    setLocalMatrix(m)
}
