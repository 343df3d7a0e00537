/*
 * Maps layout resource ids to this module's data-binding classes. A layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. getDataBinder then checks the root
 * view's tag against the single tag expected for that layout and builds the matching binding,
 * throwing on a missing or wrong tag. LayoutIdMap does the reverse lookup from tag to layout id,
 * BrNames turns variable ids into names, and collectDependencies returns the library mappers this
 * one depends on.
 */
package com.quavitia.tools.locallan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lan.databinding.ActivityLocalLanBindingImpl;
import app.lan.databinding.BottomActionsBindingImpl;
import app.lan.databinding.BottomCopyActionBtnLanBindingImpl;
import app.lan.databinding.BottomMoveActionBtnLanBindingImpl;
import app.lan.databinding.FragmentRootLanBindingImpl;
import app.lan.databinding.FragmentServerDetailsBindingImpl;
import app.lan.databinding.LanTitleBarLayoutBindingImpl;
import app.lan.databinding.LayoutNoWifiLanBinding2;
import app.lan.databinding.LocalLanFragmentBindingImpl;
import app.lan.databinding.SelectDirDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and
     * getDataBinder treats 0 as "not one of these layouts".
     */
    public static final int LAYOUT_ACTIVITYLOCALLAN = 1;

    public static final int LAYOUT_BOTTOMCOPYACTIONBTNLAN = 2;

    public static final int LAYOUT_BOTTOMMOVEACTIONBTNLAN = 3;

    public static final int LAYOUT_BOTTOMSELECTACTIONBTNLAN = 4;

    public static final int LAYOUT_DIALOGSELECTDIRLAN = 5;

    public static final int LAYOUT_FRAGMENTLOCALLAN = 6;

    public static final int LAYOUT_FRAGMENTROOTLAN = 7;

    public static final int LAYOUT_FRAGMENTSERVERDETAILS = 8;

    public static final int LAYOUT_LANTITLEBARLAYOUT = 9;

    public static final int LAYOUT_LAYOUTNOWIFILAN = 10;

    /**
     * Sized for the ten layouts registered below, and each resource id maps to exactly one local
     * constant.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_lan, LAYOUT_ACTIVITYLOCALLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_copy_action_btn_lan, LAYOUT_BOTTOMCOPYACTIONBTNLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_move_action_btn_lan, LAYOUT_BOTTOMMOVEACTIONBTNLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_select_action_btn_lan, LAYOUT_BOTTOMSELECTACTIONBTNLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_dir_lan, LAYOUT_DIALOGSELECTDIRLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_lan, LAYOUT_FRAGMENTLOCALLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_root_lan, LAYOUT_FRAGMENTROOTLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server_details, LAYOUT_FRAGMENTSERVERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lan_title_bar_layout, LAYOUT_LANTITLEBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_wifi_lan, LAYOUT_LAYOUTNOWIFILAN);
    }

    /**
     * For R.layout.fragment_root_lan with a root tagged "layout/fragment_root_lan_0", the lookup
     * yields 7 and a FragmentRootLanBindingImpl is returned. A layout id that is not in the table
     * yields 0 and falls through to null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Every layout this mapper knows requires a tag, because the tag is what confirms
            // which binding to build.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYLOCALLAN: {
                    // Only the _0 tag variant is accepted. Any other tag on this layout raises
                    // IllegalArgumentException naming the received value.
                    if ("layout/activity_local_lan_0".equals(tag)) {
                        return new ActivityLocalLanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_local_lan is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMCOPYACTIONBTNLAN: {
                    if ("layout/bottom_copy_action_btn_lan_0".equals(tag)) {
                        return new BottomCopyActionBtnLanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_copy_action_btn_lan is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMMOVEACTIONBTNLAN: {
                    if ("layout/bottom_move_action_btn_lan_0".equals(tag)) {
                        return new BottomMoveActionBtnLanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_move_action_btn_lan is invalid. Received: " + tag);
                }
                // This layout id is bound with BottomActionsBindingImpl, whose name does not
                // follow the layout's name.
                case LAYOUT_BOTTOMSELECTACTIONBTNLAN: {
                    if ("layout/bottom_select_action_btn_lan_0".equals(tag)) {
                        return new BottomActionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_select_action_btn_lan is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSELECTDIRLAN: {
                    if ("layout/dialog_select_dir_lan_0".equals(tag)) {
                        return new SelectDirDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_dir_lan is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLOCALLAN: {
                    if ("layout/fragment_local_lan_0".equals(tag)) {
                        return new LocalLanFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_local_lan is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTROOTLAN: {
                    if ("layout/fragment_root_lan_0".equals(tag)) {
                        return new FragmentRootLanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_root_lan is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSERVERDETAILS: {
                    if ("layout/fragment_server_details_0".equals(tag)) {
                        return new FragmentServerDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_server_details is invalid. Received: " + tag);
                }
                case LAYOUT_LANTITLEBARLAYOUT: {
                    if ("layout/lan_title_bar_layout_0".equals(tag)) {
                        return new LanTitleBarLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lan_title_bar_layout is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTNOWIFILAN: {
                    if ("layout/layout_no_wifi_lan_0".equals(tag)) {
                        // This layout is bound with LayoutNoWifiLanBinding2 rather than a class
                        // named after the layout with an Impl suffix.
                        return new LayoutNoWifiLanBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_no_wifi_lan is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from the lookup. Every local number has a case, so a
        // matched id either returns a binding or throws.
        return null;
    }

    /**
     * For multi-root layouts this mapper only checks that the first view carries a tag when the
     * layout is known, then returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Both mappers are new instances on every call, listed with base adapters first and then the
     * adapter library's mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for any id without an entry, including ids 10 to 13 declared in BR.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrNames.brNames.get(localId);
    }

    /**
     * A null or unknown tag yields 0, so callers treat 0 as not found.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Ids 0 to 9 match BR's constants, and the names use the binding-expression form, for example
     * hasContent for BR_HAS_CONTENT.
     */
    public static class BrNames {
        public static final SparseArray<String> brNames = new SparseArray<String>(10);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "hasContent");
            brNames.put(2, "hasMyAddition");
            brNames.put(3, "hasSearchResult");
            brNames.put(4, "hasWifi");
            brNames.put(5, "isCopy");
            brNames.put(6, "onSetUpBtnClick");
            brNames.put(7, "scanCallback");
            brNames.put(8, "selectState");
            brNames.put(9, "setupCallback");
        }
    }

    /**
     * The inverse of the tag checks in getDataBinder: each expected tag maps back to its layout
     * resource id.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(10);
        static {
            layoutIdByTag.put("layout/activity_local_lan_0", R.layout.activity_local_lan);
            layoutIdByTag.put("layout/bottom_copy_action_btn_lan_0", R.layout.bottom_copy_action_btn_lan);
            layoutIdByTag.put("layout/bottom_move_action_btn_lan_0", R.layout.bottom_move_action_btn_lan);
            layoutIdByTag.put("layout/bottom_select_action_btn_lan_0", R.layout.bottom_select_action_btn_lan);
            layoutIdByTag.put("layout/dialog_select_dir_lan_0", R.layout.dialog_select_dir_lan);
            layoutIdByTag.put("layout/fragment_local_lan_0", R.layout.fragment_local_lan);
            layoutIdByTag.put("layout/fragment_root_lan_0", R.layout.fragment_root_lan);
            layoutIdByTag.put("layout/fragment_server_details_0", R.layout.fragment_server_details);
            layoutIdByTag.put("layout/lan_title_bar_layout_0", R.layout.lan_title_bar_layout);
            layoutIdByTag.put("layout/layout_no_wifi_lan_0", R.layout.layout_no_wifi_lan);
        }
    }
}
