/*
 * Holds an editor intent action string and a key string as constants; the shared INSTANCE comes
 * from the int constructor, which ignores its argument, and carries no state.
 */
package app.editor;

public final class EditorIntentConstants {
    @org.jetbrains.annotations.NotNull
    public static final EditorIntentConstants INSTANCE = new EditorIntentConstants(0);
    @org.jetbrains.annotations.NotNull
    public static final String APP_ACTION = "cgallery.intent.action.APP";
    @org.jetbrains.annotations.NotNull
    public static final String EDITOR_TYPE_KEY = "key-image-editor-type";

    public EditorIntentConstants() {}

    public EditorIntentConstants(int i) {}
}
