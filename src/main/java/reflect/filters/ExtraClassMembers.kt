package reflect.filters

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.c0_2

/**
 * Hook for adding functions, constructors, supertypes and nested class names to a class
 * descriptor.
 */
interface ExtraClassMembers {
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<s0_2>
    
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>
    
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<c0_2>
    
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>
    
    /**
     * No-op default: every query returns an empty list, so nothing is added.
     */
    object EmptyExtraClassMembers : ExtraClassMembers {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<s0_2> {
            return emptyList()
        }
        
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> {
            return emptyList()
        }
        
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<c0_2> {
            return emptyList()
        }
        
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
