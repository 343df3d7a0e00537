/*
 * Hook for replacing the type computed for a class id. IdentityTypeMapper returns the computed
 * type unchanged, making it a no-op default.
 */
package reflect.filters

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeMapper {
    fun refineType(classId: ClassId, computedType: SimpleType): SimpleType
    
    object IdentityTypeMapper : TypeMapper {
        override fun refineType(classId: ClassId, computedType: SimpleType): SimpleType {
            return computedType
        }
    }
}
