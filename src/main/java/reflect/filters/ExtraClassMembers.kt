/*
 * Hook that supplies extra functions, constructors, supertypes and nested class names for a given
 * class descriptor. EmptyExtraClassMembers returns an empty list for all four, so using it adds
 * nothing to any class.
 */
package reflect.filters

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ExtraClassMembers {
    /**
     * Functions are requested one name at a time, so an implementation returns only those matching
     * name.
     */
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>
    
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>
    
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>
    
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>
    
    /**
     * A stateless singleton default; each call returns a fresh empty list.
     */
    object EmptyExtraClassMembers : ExtraClassMembers {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }
        
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> {
            return emptyList()
        }
        
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> {
            return emptyList()
        }
        
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
