package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

public final class DisposableMapperB implements Function1 {
    public DisposableMapperB() {
    }

    @Override
    public final Object invoke(Object input) {
        // Input must be a Disposable; anything else throws before PaperDataAdapter.bridgeIgnoreDisposable
        // is called.
        Disposable disposable = (Disposable) input;
        return PaperDataAdapter.bridgeIgnoreDisposable(disposable);
    }

    public DisposableMapperB(int i) {
    }
}
