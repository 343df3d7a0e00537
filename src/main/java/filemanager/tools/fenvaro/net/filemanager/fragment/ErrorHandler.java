/*
 * Adapts RecentAddFragment.handleError to the Transformer interface, casting each input to
 * Throwable and returning the handler's result unchanged.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import function.Transformer;

public final class ErrorHandler implements Transformer {
    public ErrorHandler() {
    }

    @Override
    public final Object apply(Object obj) {
        return RecentAddFragment.handleError((Throwable) obj);
    }

    public ErrorHandler(int i) {
    }
}
