package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.reactivex.disposables.b_2;

public final class DisposableMapper implements LongPredicate {
    public DisposableMapper() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a b_2; anything else throws ClassCastException before DocDataAdapter runs.
        b_2 disposable = (b_2) input;
        return DocDataAdapter.isDisposed(disposable);
    }

    public DisposableMapper(int i) {
    }
}
