/*
 * Holds app-wide UI state in static fields: a plain boolean flag and two LiveData holders that
 * start at 0 and false. The instance getters and setter only read or write those statics, so every
 * AppState instance, INSTANCE included, sees the same values.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class AppState {

    public AppState() {
    }

    /**
     * Plain static field, so changing it through setFlag notifies no observer, unlike the two
     * LiveData fields.
     */
    public static boolean flag = false;
    @NotNull
    public static final MutableLiveData<Integer> intLiveData = new MutableLiveData<>(0);
    @NotNull
    public static final MutableLiveData<Boolean> boolLiveData = new MutableLiveData<>(false);


    @NotNull
    public static final AppState INSTANCE = new AppState(0);

    public final boolean getFlag() {
        return flag;
    }

    public final void setFlag(boolean flag) {
        AppState.flag = flag;
    }

    @NotNull
    public final MutableLiveData<Integer> getIntLiveData() {
        return intLiveData;
    }

    @NotNull
    public final MutableLiveData<Boolean> getBoolLiveData() {
        return boolLiveData;
    }

    public AppState(int i) {
    }

}
