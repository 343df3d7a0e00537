/*
 * Lists the installed user apps for one tab of the software manager and reports the checked ones
 * to the host. onCreate picks the tab from the arguments, and onCreateView binds the views and
 * creates four empty lists. setDataForView, which must come after that, sorts apps into those
 * lists, orders the one for the current tab and attaches an AppListAdapter to it. Check changes
 * collect in selectedItems and go to SoftwareManageActivity.updateUninstallButton, while removeApp
 * drops an uninstalled package from the current tab's list and clears the selection. The host must
 * be a SoftwareManageActivity.
 */
package com.fenvaro.cleanmasterlibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;
import com.fenvaro.cleanmasterlibrary.base.BaseFragment;

import app.clean.ui.AppListAdapter;

import androidx.annotation.Nullable;

import appinfo.AppInfo;

import util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SoftwareManageFragment extends BaseFragment {

    /**
     * Argument key for the tab, one of the TAB_ constants. A missing key reads as 0, which is
     * TAB_ALL.
     */
    public static final String ARG_POSITION = "position";

    /**
     * Argument key that, when true, forces TAB_UNUSED whatever the position and hides the header
     * until data arrives.
     */
    public static final String ARG_ONLY_UNUSED_TAB = "onlyUnusedTab";

    // Tab positions
    public static final int TAB_ALL = 0;
    public static final int TAB_UNUSED = 1;
    public static final int TAB_RECENT = 2;
    public static final int TAB_INSTALL_TIME = 3;

    /**
     * Selects which list setDataForView sorts and shows and which list removeApp edits.
     */
    public int tabType;

    public TextView topText;

    public ListView listView;

    public Context context;

    public AppListAdapter adapter;

    // Last item looked up by removeApp
    public AppInfo removedApp;

    /**
     * The four lists stay null until onCreateView runs initTabText. setDataForView fills all four,
     * but only the current tab's list is shown or edited.
     */
    public List<AppInfo> allItems = null;

    public List<AppInfo> unusedItems = null;

    public List<AppInfo> recentItems = null;

    public List<AppInfo> installItems = null;

    /**
     * Recomputed on each setDataForView call; removeApp on the all-apps tab subtracts the removed app.
     */
    public long totalSize = 0L;
    //标签的text显示
    private void initTabText() {
        //初始化数据
        allItems = new ArrayList<>();
        // Creating the lists here means every new view starts empty, and earlier data is dropped
        // until setDataForView runs again.
        unusedItems = new ArrayList<>();
        installItems = new ArrayList<>();
        recentItems = new ArrayList<>();

        // For TAB_ALL the header stays blank until setDataForView writes the app count and total
        // size.
        if (tabType == TAB_ALL) {
            topText.setText("");
        }
        else if (tabType == TAB_UNUSED) {
            topText.setText(getString(R.string.not_recent_used_applications));
        }
        else if (tabType == TAB_RECENT) {
            topText.setText(getString(R.string.recent_use_frequency_applications));
        }
        else if (tabType == TAB_INSTALL_TIME) {
            topText.setText(getString(R.string.sort_by_application_installation_time));
        }

    }


    private void initViews() {
    }

    /**
     * Apps checked in the adapter, in the order they were checked. removeApp empties it, and each
     * change sends the whole list to the host.
     */
    public List<AppInfo> selectedItems  = new ArrayList<AppInfo>();

    public boolean onlyUnused = false;

    public void setDataForView(List<AppInfo> infos, List<String> usedPackages) {
        // Only the total is reset here. The lists keep their earlier entries, and the contains
        // checks, which rely on AppInfo equality, stop an app being added twice across calls.
        totalSize = 0;

        if (onlyUnused) {
            topText.setVisibility(View.VISIBLE);
        }

        try {
            for (AppInfo info : infos) {
                // Skips system apps and this app's own package. Each kept app goes into allItems
                // and installItems, and into exactly one of recentItems or unusedItems depending
                // on whether usedPackages names it. For example, user apps A (used) and B (unused)
                // plus system app C give all and install [A, B], recent [A] and unused [B].
                if (info.isUserApp() && !info.getPackageName().equals(getActivity().getPackageName())) {
                    // Added once per entry of infos, even when the lists already held that app
                    // from an earlier call.
                    totalSize+=info.getSize();

                    if (!allItems.contains(info)) {
                        allItems.add(info);
                    }
                    if (!installItems.contains(info)) {
                        installItems.add(info);
                    }

                    if (usedPackages.contains(info.getPackageName())) {
                        if (!recentItems.contains(info)) {
                            recentItems.add(info);
                        }
                    }
                    else {
                        if (!unusedItems.contains(info)) {
                            unusedItems.add(info);
                        }
                    }
                }
            }
            if (tabType == TAB_ALL) {
                // The header shows the app count and the formatted total; for example, two apps of
                // 30 MB and 70 MB give 2 and 100 MB.
                topText.setText(getString(R.string.software_top_text,allItems.size(),FileSizeFormatter.format(totalSize)));
                Collections.sort(allItems, new Comparator<AppInfo>() {
                    @Override
                    public int compare(AppInfo lhs, AppInfo rhs) {
                        // Returning 1 when lhs is smaller puts larger apps first, so sizes 10, 50
                        // and 30 sort as 50, 30, 10.
                        if (lhs.getSize() < rhs.getSize()) {
                            return 1;
                        }
                        else if (lhs.getSize() == rhs.getSize()) {
                            return 0;
                        }
                        else {
                            return -1;
                        }
                    }
                });
                adapter = new AppListAdapter(context, allItems);
                listView.setAdapter(adapter);
            }
            else if (tabType == TAB_UNUSED) {
                Collections.sort(unusedItems, new Comparator<AppInfo>() {
                    @Override
                    public int compare(AppInfo lhs, AppInfo rhs) {
                        // Ascending lastTimeUsed puts the app used longest ago first, so 300, 100
                        // and 200 sort as 100, 200, 300. The header keeps the text initTabText
                        // set.
                        if (lhs.lastTimeUsed > rhs.lastTimeUsed) {
                            return 1;
                        }
                        else if (lhs.lastTimeUsed == rhs.lastTimeUsed) {
                            return 0;
                        }
                        else {
                            return -1;
                        }
                    }
                });
                adapter = new AppListAdapter(context, unusedItems);
                listView.setAdapter(adapter);
            }
            else if (tabType == TAB_RECENT) {
                topText.setText(getString(R.string.recent_use_frequency_applications));
                Collections.sort(recentItems, new Comparator<AppInfo>() {
                    @Override
                    public int compare(AppInfo lhs, AppInfo rhs) {
                        // Every pair is ordered by lastUsedTime ascending, whatever the useCount
                        // values, so the ordering stays consistent.
                        if (lhs.launchCount + rhs.launchCount == 0) {
                            if (lhs.lastTimeUsed > rhs.lastTimeUsed) {
                                return 1;
                            }
                            else if (lhs.lastTimeUsed == rhs.lastTimeUsed) {
                                return 0;
                            }
                            else {
                                return -1;
                            }
                        }
                        else {
                            if (lhs.lastTimeUsed > rhs.lastTimeUsed) {
                                return 1;
                            }
                            else if (lhs.lastTimeUsed == rhs.lastTimeUsed) {
                                return 0;
                            }
                            else {
                                return -1;
                            }
                        }

                    }
                });
                adapter = new AppListAdapter(context, recentItems);
                listView.setAdapter(adapter);
            }
            else if (tabType == TAB_INSTALL_TIME) {
                topText.setText(getString(R.string.sort_by_application_installation_time));
                Collections.sort(installItems, new Comparator<AppInfo>() {
                    @Override
                    public int compare(AppInfo lhs, AppInfo rhs) {
                        // Newest appLastUpdateTime first, so 100 and 200 sort as 200, 100.
                        if (lhs.appLastUpdateTime < rhs.appLastUpdateTime) {
                            return 1;
                        }
                        else if (lhs.appLastUpdateTime == rhs.appLastUpdateTime) {
                            return 0;
                        }
                        else {
                            return -1;
                        }
                    }
                });
                adapter = new AppListAdapter(context, installItems);
                listView.setAdapter(adapter);
            }

            adapter.setOnSelectChangeListener(new AppListAdapter.OnSelectChangeListener() {
                @Override
                public void onSelectChanged(AppInfo appInfo, boolean check) {
                    // A check adds the app and an uncheck removes its first occurrence. Either way
                    // the host's uninstall button is refreshed with the full selection.
                    if (check) {
                        selectedItems.add(appInfo);
                    }
                    else {
                        selectedItems.remove(appInfo);
                    }
                    ((SoftwareManageActivity) getActivity()).updateUninstallButton(selectedItems);
                }
            });
        } catch (Exception e) {
            // Any exception, such as calling this before onCreateView created the lists, is
            // printed and logged and ends the call early, so the lists may be left partly filled.
            e.printStackTrace();
            Log.d("appdebug", "setDataForView 发生异常: " + e.getMessage());
        }
    }

    /**
     * Works only on the current tab's list, so the package stays in the other three lists. Every
     * item in that list is unchecked, and the last item with a matching package is the one
     * removed.
     */
    public void removeApp(String packageName) {
        if (tabType == TAB_ALL) {
            removedApp = null;
            for (AppInfo info : allItems) {
                info.setSelected(false);

                if (info.getPackageName().equals(packageName)) {
                    removedApp = info;
                }
            }
            // When no package matched, remove(null) removes nothing and returns false, so
            // totalSize drops only on a real removal. For example, 3 apps totalling 300 MB, minus
            // one of 100 MB, show 2 and 200 MB.
            if (allItems.remove(removedApp)) {
                totalSize -= removedApp.getSize();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            topText.setText(getString(R.string.software_top_text,allItems.size(),FileSizeFormatter.format(totalSize)));
        }
        else if (tabType == TAB_UNUSED) {
            removedApp = null;
            for (AppInfo info : unusedItems) {
                info.setSelected(false);

                if (info.getPackageName().equals(packageName)) {
                    removedApp = info;
                }
            }
            // Unlike TAB_ALL, no header or total is updated here.
            unusedItems.remove(removedApp);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        else if (tabType == TAB_RECENT) {
            removedApp = null;
            for (AppInfo info : recentItems) {
                info.setSelected(false);
                if (info.getPackageName().equals(packageName)) {
                    removedApp = info;
                }
            }
            recentItems.remove(removedApp);
            // Assumes setDataForView has already built the adapter.
            adapter.notifyDataSetChanged();
        }
        else if (tabType == TAB_INSTALL_TIME) {
            removedApp = null;
            for (AppInfo info : installItems) {
                info.setSelected(false);
                if (info.getPackageName().equals(packageName)) {
                    removedApp = info;
                }
            }
            installItems.remove(removedApp);
            adapter.notifyDataSetChanged();
        }

        // Every item was unchecked above, so clearing keeps selectedItems in step with the
        // adapter, and the host then gets an empty list.
        selectedItems.clear();
        ((SoftwareManageActivity)getActivity()).updateUninstallButton(selectedItems);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; without one, getArguments returns null and this line
        // throws.
        tabType = getArguments().getInt(ARG_POSITION);

        onlyUnused = getArguments().getBoolean(ARG_ONLY_UNUSED_TAB, false);
        // The only-unused flag overrides the position, so position 3 with the flag set still shows
        // TAB_UNUSED.
        if (onlyUnused) {
            tabType = TAB_UNUSED;
        }
    }

    public RelativeLayout tipLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载界面
        View view = inflater.inflate(R.layout.fragment_software, container, false);
        tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
        listView = (ListView) view.findViewById(R.id.listview);
        topText = (TextView) view.findViewById(R.id.topText);
        if (onlyUnused) {
            // INVISIBLE keeps the header's space in the layout; setDataForView makes it visible
            // again.
            topText.setVisibility(View.INVISIBLE);
        }
        // Kept for building the adapters in setDataForView.
        context = getActivity();
        //初始化标签text
        initTabText();

        initViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
