package reflect.filters

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.i0_2

interface TypeMapper {
    fun refineType(classId: ClassId, computedType: i0_2): i0_2
    
    /**
     * Returns computedType unchanged; classId is ignored.
     */
    object IdentityTypeMapper : TypeMapper {
        override fun refineType(classId: ClassId, computedType: i0_2): i0_2 {
            return computedType
        }
    }
}
