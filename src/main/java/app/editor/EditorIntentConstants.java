package app.editor;

/**
 * Holds intent action and extra-key strings; INSTANCE carries no state.
 */
public final class EditorIntentConstants {
    @yy.k_2
    public static final EditorIntentConstants INSTANCE = new EditorIntentConstants(0);
    @yy.k_2
    public static final String APP_ACTION = "cgallery.intent.action.APP";
    @yy.k_2
    public static final String EDITOR_TYPE_KEY = "key-image-editor-type";

    public EditorIntentConstants() {}

    public EditorIntentConstants(int i) {}
}
