/*
 * Maps layout resource ids and view tags to generated data-binding classes for three layouts, and
 * lists the library modules' mappers to consult as dependencies. getDataBinder first turns a
 * resource id into a local constant through layoutIds, then checks the root view's tag before it
 * builds a binding. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns a numeric binding id into its property name. All lookup tables are
 * static and are filled once, when the class loads.
 */
package filemanager.tools.fenvaro.net.filemanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding3.ActivityGuideBindingImpl;
import app.ui.binding3.DrawerLayoutBinding;
import app.ui.binding3.FragmentGuideBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final int LAYOUT_ACTIVITY_GUIDE = 1;

    public static final int LAYOUT_ACTIVITY_TEST222 = 2;

    public static final int LAYOUT_FRAGMENT_GUIDE = 3;

    /**
     * Keys are layout resource ids and values are the local constants 1 to 3. SparseIntArray
     * returns 0 for a missing key, which getDataBinder treats as a layout not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.activity_guide, LAYOUT_ACTIVITY_GUIDE);
        layoutIds.put(R.layout.activity_test222, LAYOUT_ACTIVITY_TEST222);
        layoutIds.put(R.layout.fragment_guide, LAYOUT_FRAGMENT_GUIDE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // For example, R.layout.fragment_guide gives 3, and a root view tagged
        // "layout/fragment_guide_0" then yields a FragmentGuideBindingImpl.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose root view has no tag throws rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITY_GUIDE: {
                    if ("layout/activity_guide_0".equals(tag)) {
                        return new ActivityGuideBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_TEST222: {
                    // The activity_test222 layout is bound through DrawerLayoutBinding.
                    if ("layout/activity_test222_0".equals(tag)) {
                        return new DrawerLayoutBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test222 is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_GUIDE: {
                    if ("layout/fragment_guide_0".equals(tag)) {
                        return new FragmentGuideBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIds; a known id either returns a binding
        // or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Null or empty arrays and unknown layouts return null at once. For a known layout, this
        // only checks that the first view has a tag and then also returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0. A known tag such as "layout/activity_guide_0" maps
        // to R.layout.activity_guide.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 13.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 matches the twelve mappers added below; each call builds new
        // instances.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.fenvaro.cleanmasterlibrary.DataBinderMapperImpl());
        result.add(new com.fenvaro.p2plib.DataBinderMapperImpl());
        result.add(new com.fenvaro.tools.applock.DataBinderMapperImpl());
        result.add(new com.quavitia.tools.file.share.DataBinderMapperImpl());
        result.add(new com.quavitia.tools.locallan.DataBinderMapperImpl());
        result.add(new com.kx.tools.base.DataBinderMapperImpl());
        result.add(new com.almero.rxutils.DataBinderMapperImpl());
        result.add(new com.almero.tadapter.DataBinderMapperImpl());
        result.add(new com.almero.tfiletransporter.DataBinderMapperImpl());
        result.add(new com.obroria.swipecomm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binding ids 0 to 13, assigned in alphabetical order of property name.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "device");
            sKeys.put(2, "hasContent");
            sKeys.put(3, "hasMyAddition");
            sKeys.put(4, "hasSearchResult");
            sKeys.put(5, "hasWifi");
            sKeys.put(6, "image");
            sKeys.put(7, "ipAddress");
            sKeys.put(8, "isCopy");
            sKeys.put(9, "onSetUpBtnClick");
            sKeys.put(10, "scanCallback");
            sKeys.put(11, "select");
            sKeys.put(12, "selectState");
            sKeys.put(13, "setupCallback");
        }
    }

    /**
     * Reverse table for getLayoutId; its keys are the same tags that getDataBinder accepts.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
            sKeys.put("layout/activity_test222_0", R.layout.activity_test222);
            sKeys.put("layout/fragment_guide_0", R.layout.fragment_guide);
        }
    }
}
