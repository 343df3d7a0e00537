/*
 * Decides, one function at a time, whether a function of a class is visible. AllFunctionsFilter
 * keeps every function. ExcludeAnnotatedFilter drops those carrying the annotation given by
 * SyntheticAnnotations.jvmSynthetic().
 */
package reflect.filters

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionVisibilityFilter {
    fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean
    
    object AllFunctionsFilter : FunctionVisibilityFilter {
        override fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            return true
        }
    }
    
    object ExcludeAnnotatedFilter : FunctionVisibilityFilter {
        // Hides functions that carry the marker annotation.
        override fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            // The class argument is unused, so the result depends only on the function's own
            // annotations.
            return !functionDescriptor.annotations.hasAnnotation(SyntheticAnnotations.jvmSynthetic())
        }
    }
}
