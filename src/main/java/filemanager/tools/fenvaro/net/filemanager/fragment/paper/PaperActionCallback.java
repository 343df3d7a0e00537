package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

/**
 * Callback contract pairing a readiness check with a run action.
 */
public interface PaperActionCallback {

    boolean isReady();

    void run();
}
