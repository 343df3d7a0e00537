package filemanager.tools.fenvaro.net.filemanager.fragment;

import androidx.fragment.app.FragmentActivity;

import com.quavitia.tools.file.share.application.ShareG;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * A callback that opens the sharing screen from the given activity.
 */
public final class ShareAction implements Function0 {
    public final FragmentActivity activity;

    public ShareAction(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        ShareG.startMainActivity(this.activity);
        // Returns Unit.INSTANCE because the callback's result is Kotlin's Unit.
        return Unit.INSTANCE;
    }
}
