/*
 * Annotation processor that, in a round where a type carries GalleryCallback, writes one Java
 * source file into a fixed package. The generated final class implements the proxy interface,
 * creates one instance of the annotated type in its constructor, stores it in a final field and
 * returns it from getCGalleryCallback. process picks the annotated type, buildProxyType assembles
 * the class with JavaPoet, and the result is written through the Filer of the current processing
 * environment.
 */
package codegen.processor;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;

public class GalleryCallbackProcessor extends AbstractProcessor {
    public static final String PACKAGE_NAME = "com.fenvaro.photos.gallery.simple.puzzle";
    public static final String IMPL_CLASS_NAME = "GeneratedCGalleryCallbackProxyImpl";
    public static final String PROXY_CLASS_NAME = "GeneratedCGalleryCallbackProxy";

    public final TypeSpec buildProxyType(TypeElement callbackType) {
        ClassName callbackLoaderType = ClassName.get(callbackType);
        // The annotated type must have an accessible no-argument constructor and be assignable to
        // CGalleryCallback, or the generated source fails to compile.
        MethodSpec ctor = MethodSpec.constructorBuilder().addStatement("callbackLoader = new $T()", callbackLoaderType).build();

        ClassName proxyType = ClassName.get(PACKAGE_NAME, PROXY_CLASS_NAME);
        // Both this type and the proxy interface are named only as strings, so they must exist in
        // PACKAGE_NAME when the generated file compiles.
        ClassName proxyRetType = ClassName.get(PACKAGE_NAME, "CGalleryCallback");
        MethodSpec getProxy = MethodSpec.methodBuilder("getCGalleryCallback").addModifiers(Modifier.PUBLIC)
                .addAnnotation(Override.class).returns(proxyRetType)
                .addStatement("return callbackLoader", callbackType).build();

        // Only FINAL is added and PUBLIC is not, so the generated class is package-private and can
        // be named directly only from PACKAGE_NAME.
        return TypeSpec.classBuilder(IMPL_CLASS_NAME).addModifiers(Modifier.FINAL).addSuperinterface(proxyType)
                .addField(proxyRetType, "callbackLoader", Modifier.PRIVATE, Modifier.FINAL)
                .addMethod(ctor)
                .addMethod(getProxy)
                .build();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        HashSet<String> annotations = new HashSet<>();
        annotations.add(GalleryCallback.class.getName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        List<TypeElement> elements = ElementFilter.typesIn(
                (Iterable<? extends Element>) roundEnvironment.getElementsAnnotatedWith(GalleryCallback.class));
        // Returning false leaves the annotation unclaimed; this also happens in later rounds where
        // no new type carries it.
        if (elements.isEmpty()) {
            return false;
        }
        // Use only 1 callback.
        TypeElement callback = elements.get(0);
        TypeSpec proxyType = buildProxyType(callback);
        try {
            JavaFile.builder(PACKAGE_NAME, proxyType)
                    .skipJavaLangImports(true).build()
                    .writeTo(processingEnv.getFiler());
        } catch (Throwable throwable) {
            // Any failure, including the Filer refusing to create a file that already exists, is
            // rethrown unchecked and ends up as a processor error in the build.
            throw new RuntimeException(throwable);
        }

        // Returning true claims GalleryCallback, so other processors are not asked to handle it.
        return true;
    }
}
