/*
 * Annotation with one class element; its default CLASS retention keeps it out of runtime
 * reflection.
 */
package meta.annotation;

public @interface TopLevelClassRef {
    Class<?> topLevelClass();
}
