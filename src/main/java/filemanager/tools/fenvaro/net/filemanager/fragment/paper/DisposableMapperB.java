package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import app.function.LongPredicate;

import io.reactivex.disposables.b_2;

public final class DisposableMapperB implements LongPredicate {
    public DisposableMapperB() {
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a b_2; anything else throws before PaperDataAdapter.bridgeIgnoreDisposable
        // is called.
        b_2 disposable = (b_2) input;
        return PaperDataAdapter.bridgeIgnoreDisposable(disposable);
    }

    public DisposableMapperB(int i) {
    }
}
