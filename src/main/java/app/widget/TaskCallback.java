/*
 * Reports a task's error code and message, its string result, and its completion.
 */
package app.widget;

public interface TaskCallback {
    void onError(int code, String message);

    void onFinish();

    void onResult(String result);
}
