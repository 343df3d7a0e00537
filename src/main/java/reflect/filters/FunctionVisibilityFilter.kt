package reflect.filters

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2

/**
 * Decides, per owning class, whether a function descriptor is exposed.
 */
interface FunctionVisibilityFilter {
    fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: s0_2): Boolean
    
    /**
     * Default filter: no function is ever hidden.
     */
    object AllFunctionsFilter : FunctionVisibilityFilter {
        override fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: s0_2): Boolean {
            return true
        }
    }
    
    object ExcludeAnnotatedFilter : FunctionVisibilityFilter {
        // Hides functions that carry the marker annotation.
        override fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: s0_2): Boolean {
            return !functionDescriptor.annotations.A2(SyntheticAnnotations.jvmSynthetic())
        }
    }
}
