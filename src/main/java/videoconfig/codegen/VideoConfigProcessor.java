/*
 * Generates, at compile time, a final subclass of the wrapper class for a type marked with the
 * annotation, so other code can reach that type through the interface. process finds the marked
 * types, buildWrapperType describes the subclass with JavaPoet, and the result is written through
 * the compiler's Filer into the fixed package.
 */
package videoconfig.codegen;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;

/**
 * AutoService registers this processor in a service file so javac discovers it on the processor
 * path.
 */
@com.google.auto.service.AutoService(Processor.class)
public class VideoConfigProcessor extends AbstractProcessor {
    public static final String PACKAGE_NAME = "com.fenvaro.videoconfig";
    public static final String WRAPPER_CLASS_NAME = "VideoConfigWrapper";
    public static final String IMPL_CLASS_NAME = "VideoConfigWrapperImpl";

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotationTypes = new HashSet<>();
        annotationTypes.add(WrapVideoConfig.class.getName());
        return annotationTypes;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }


    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        Collection<? extends Element> videoConfigElements =
                roundEnvironment.getElementsAnnotatedWith(WrapVideoConfig.class);
        List<TypeElement> videoConfigTypes =
                ElementFilter.typesIn(videoConfigElements);
        // Returning false leaves the annotation unclaimed, as happens in later rounds that see no
        // new marked types.
        if (videoConfigTypes.isEmpty()) {
            return false;
        }
        // Only the first annotated type is wrapped
        TypeSpec supportedTypes = buildWrapperType(videoConfigTypes.get(0));
        try {
            JavaFile.builder(PACKAGE_NAME, supportedTypes)
                    .skipJavaLangImports(true)
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (Throwable e) {
            // Write errors are rethrown unchecked, so the compile fails instead of silently
            // leaving out the class.
            throw new RuntimeException(e);
        }
        // Returning true claims the annotation so no later processor is asked to handle it.
        return true;
    }

    public final TypeSpec buildWrapperType(TypeElement element) {
        ClassName videoConfig = ClassName.get(element);

        // The generated constructor has no modifiers, so it is package-private; the generated code
        // compiles only if the marked type has an accessible no-argument constructor and is
        // assignable to the interface.
        MethodSpec ctor = MethodSpec.constructorBuilder()
                .addStatement("videoConfig = new $T()", videoConfig)
                .build();

        ClassName iClass = ClassName.get(PACKAGE_NAME, "IVideoConfig");

        // The generated getter returns, on every call, the single instance created in the
        // constructor.
        MethodSpec getVideoConfig = MethodSpec
                .methodBuilder("getVideoConfig")
                .addModifiers(Modifier.PUBLIC)
                .addAnnotation(Override.class)
                .returns(iClass)
                .addStatement("return videoConfig", element)
                .build();

        return TypeSpec
                .classBuilder(IMPL_CLASS_NAME)
                .addModifiers(Modifier.FINAL)
                .superclass(ClassName.get(PACKAGE_NAME, WRAPPER_CLASS_NAME))
                .addField(iClass, "videoConfig", Modifier.PRIVATE, Modifier.FINAL)
                .addMethod(ctor)
                .addMethod(getVideoConfig)
                .build();
    }
}
