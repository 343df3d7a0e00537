package app.buildinfo2;

/**
 * This class is used to provide compilation configuration information.
 * <p>
 * Cette classe est utilisée pour fournir des informations de configuration de compilation.
 */
public final class BuildSettings {

    /**
     * Whether to compile in debug mode.
     * <p>
     * Si la compilation est en mode débogage.
     */
    public static final boolean DEBUG = false;

    /**
     * The package name of the compiled module.
     * <p>
     * Le nom de package du module compilé.
     */
    public static final String APPLICATION_ID = "com.fenvaro.nanohttpd";

    /**
     * The compilation mode of the module (debug or release)
     * <p>
     * Mode de compilation du module（debug ou release）
     */
    public static final String BUILD_TYPE = "release";
}
