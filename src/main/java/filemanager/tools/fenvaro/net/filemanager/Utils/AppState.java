package filemanager.tools.fenvaro.net.filemanager.Utils;

import androidx.lifecycle.l0_2;

import yy.k_2;

public final class AppState {

    public AppState() {
    }

    public static boolean flag = false;
    @k_2
    public static final l0_2<Integer> intLiveData = new l0_2<>(0);
    @k_2
    public static final l0_2<Boolean> boolLiveData = new l0_2<>(false);


    @k_2
    public static final AppState INSTANCE = new AppState(0);

    /**
     * The getters and setters act on static fields, so INSTANCE and every new AppState share the
     * same values.
     */
    public final boolean getFlag() {
        return flag;
    }

    public final void setFlag(boolean flag) {
        AppState.flag = flag;
    }

    @k_2
    public final l0_2<Integer> getIntLiveData() {
        return intLiveData;
    }

    @k_2
    public final l0_2<Boolean> getBoolLiveData() {
        return boolLiveData;
    }

    public AppState(int i) {
    }

}
