/*
 * Routes each click on the home screen's tiles and cards to its action, chosen by the clicked
 * view's id. Most cases wrap their work in a Kotlin lambda passed to
 * ActionKt.runWithStoragePermission. Inside that lambda the case opens a page through
 * PageNavigator, starts another activity, or asks for a permission through MainFragment's static
 * helpers. The photo, music, document, apk and zip tiles set the current category on the
 * fragment's shared FileCategoryHelper before showing their page. The handler holds only its
 * MainFragment and reaches that fragment's fields and private methods through the fragment's
 * static accessors.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cast.screenmirroring.ui.activity.screenmorring.ScreenMirroringActivity;
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;
import com.fenvaro.videolibrary.ui.ContentActivity;
import com.quavitia.tools.file.share.application.ShareG;
import com.quavitia.tools.locallan.LocalLanActivity;
import com.quavitia.tools.locallan.utilities.FileUtils3;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import filemanager.tools.fenvaro.net.filemanager.R;
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator;
import filemanager.tools.fenvaro.net.filemanager.Utils.PermissionTool;
import filemanager.tools.fenvaro.net.filemanager.Utils.Util;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ActionKt;

import kotlin.Unit;

import permission.PermissionUtils;

/**
 * MainFragment creates one of these as its clickListener field. MainFragment.onClick forwards here
 * either directly or, for three ids, after an interstitial.
 */
public class ClickHandler implements View.OnClickListener {
    private final MainFragment fragment;

    public ClickHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        try {
            MainFragment mainFragment = this.fragment;
            // A one-element array lets the lambdas and anonymous callbacks below assign the chosen
            // category, since they may only capture effectively final locals.
            final FileCategoryHelper.FileCategory[] categories = new FileCategoryHelper.FileCategory[1];
            // This is the fragment's context field cast to MainActivity; onCreateView sets that
            // field to the hosting activity. When it is null, the Android 11 all-files gate in the
            // document, apk, zip and recent cases is skipped and their page opens anyway.
            final MainActivity mainActivity = (MainActivity) MainFragment.contextOf(this.fragment);
            FragmentActivity activity = fragment.getActivity();
            // Checked once per click, before any lambda runs. The cases that test hasPermission
            // read this snapshot and do not check again when their lambda executes.
            final boolean hasPermission = PermissionTool.hasPermission(fragment.getContext(), PermissionTool.RequestType.ALL);
            switch (v.getId()) {
                // The permission tip's allow button calls PermissionTool directly, with no storage
                // wrapper. Nothing happens when the fragment is detached.
                case R.id.btn_allow:
                    FragmentActivity currentActivity = mainFragment.getActivity();
                    if (currentActivity != null) {
                        PermissionTool.requestTipPermission(currentActivity);
                    }
                    break;
                case R.id.home_photo_item:
                    // 照片
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // For image permission, onAlreadyGranted and onGranted run the same steps,
                        // so the photo page opens whether the grant already existed or was just
                        // given. The category is set before showPage is called.
                        PermissionTool.requestImagePermission(mainFragment.getActivity(), new PermissionTool.PermissionCallback(0) {
                            @Override
                            public void onAlreadyGranted() {
                                categories[0] = FileCategoryHelper.FileCategory.Picture;
                                MainFragment.getCategoryHelper(mainFragment).setCurrentCategory(categories[0]);
                                PageNavigator.showPage(mainFragment.getActivity(), 1);
                                ((MainActivity) mainFragment.getActivity()).onPermissionGranted(PermissionTool.RequestType.IMAGE);
                            }

                            @Override
                            public void onGranted() {
                                categories[0] = FileCategoryHelper.FileCategory.Picture;
                                MainFragment.getCategoryHelper(mainFragment).setCurrentCategory(categories[0]);
                                PageNavigator.showPage(mainFragment.getActivity(), 1);
                                ((MainActivity) mainFragment.getActivity()).onPermissionGranted(PermissionTool.RequestType.IMAGE);
                            }
                        });
                        // A Java lambda that implements a Kotlin function type must return the
                        // Unit value. Every lambda below ends the same way.
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_vedio_item:
                    // 视频
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // The video tile sets no category and opens ContentActivity instead. It
                        // uses the activity captured at click time and skips the start when that
                        // activity is null.
                        PermissionTool.requestVideoPermission(mainFragment.getActivity(), new PermissionTool.PermissionCallback(0) {
                            @Override
                            public void onGranted() {
                                if (activity != null) {
                                    activity.startActivity(new Intent(activity, ContentActivity.class));
                                }
                                ((MainActivity) mainFragment.getActivity()).onPermissionGranted(PermissionTool.RequestType.VIDEO);
                            }

                            @Override
                            public void onAlreadyGranted() {
                                if (activity != null) {
                                    activity.startActivity(new Intent(activity, ContentActivity.class));
                                }
                                ((MainActivity) mainFragment.getActivity()).onPermissionGranted(PermissionTool.RequestType.VIDEO);
                            }
                        });
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_music_item:
                    // 音频
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // Audio is checked here directly, not through a permission callback. When
                        // it is missing, the request goes to MainActivity.requestPermission with
                        // the AUDIO type.
                        if (PermissionTool.hasPermission(mainFragment.getContext(), PermissionTool.RequestType.AUDIO)) {
                            categories[0] = FileCategoryHelper.FileCategory.Music;
                            MainFragment.getCategoryHelper(mainFragment).setCurrentCategory(categories[0]);
                            PageNavigator.showPage(mainFragment.getActivity(), 2);
                        } else {
                            MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.AUDIO);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                // The file transfer, large file, recycle bin, clean and boost cases follow one
                // pattern. They open their page when the ALL snapshot holds; otherwise they ask
                // MainActivity for ALL.
                case R.id.layout_file_transfer:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // 文件传输
                        if (hasPermission) {
                            PageNavigator.showPage(mainFragment.getActivity(), 12);
                        } else {
                            MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.ALL);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                // Two ids share one target: the large-file row and the big-file card.
                case R.id.layout_large_file:
                case R.id.card_big_file:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // 大文件
                        if (hasPermission) {
                            PageNavigator.showPage(mainFragment.getActivity(), 9);
                        } else {
                            MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.ALL);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.layout_share_file:
                    // 共享
                    FragmentActivity share = fragment.getActivity();
                    if (share != null) {
                        ActionKt.runWithStoragePermission(share, () -> {
                            ShareG.startMainActivity(share);
                            return Unit.INSTANCE;
                        });
                    }
                    break;
                // On Android 11 and above without all-files access, this sends the user to the
                // all-files request and returns without opening the page. The apk, zip and recent
                // tiles repeat the same gate.
                case R.id.home_doc_item:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // 文档
                        //判断是否拥有管理所有文件权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && mainActivity != null) {
                            //如果是Android11或以上，且不可管理所有文件，跳转设置界面
                            Util.requestManageAllFiles(mainActivity);
                            return Unit.INSTANCE;
                        }
                        categories[0] = FileCategoryHelper.FileCategory.Doc;
                        MainFragment.getCategoryHelper(mainFragment).setCurrentCategory(categories[0]);
                        PageNavigator.showPage(mainFragment.getActivity(), 4);
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_apk_item:
                    // 其他
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        //判断是否拥有管理所有文件权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && mainActivity != null) {
                            //如果是Android11或以上，且不可管理所有文件，跳转设置界面
                            Util.requestManageAllFiles(mainActivity);
                            return Unit.INSTANCE;
                        }
                        categories[0] = FileCategoryHelper.FileCategory.Apk;
                        MainFragment.getCategoryHelper(mainFragment).setCurrentCategory(categories[0]);
                        PageNavigator.showPage(mainFragment.getActivity(), 6);
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_zip_item:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // 压缩包
                        //判断是否拥有管理所有文件权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && mainActivity != null) {
                            //如果是Android11或以上，且不可管理所有文件，跳转设置界面
                            Util.requestManageAllFiles(mainActivity);
                            return Unit.INSTANCE;
                        }
                        categories[0] = FileCategoryHelper.FileCategory.Zip;
                        MainFragment.getCategoryHelper(mainFragment).setCurrentCategory(categories[0]);
                        PageNavigator.showPage(mainFragment.getActivity(), 5);
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.layout_local_lan:
                    // 局域网传输
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // Local LAN needs both a non-null MainActivity and the ALL snapshot. With
                        // a null activity nothing happens, not even a permission request.
                        if (mainActivity != null) {
                            if (hasPermission) {
                                LocalLanActivity.start(mainActivity);
                            } else {
                                MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.ALL);
                            }
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                // Cast and recycle bin pass mainActivity, not getActivity(), to the wrapper. Cast
                // starts mirroring with the current dark-mode flag and reads no permission
                // snapshot.
                case R.id.layout_cast:
                    // 无线投屏
                    ActionKt.runWithStoragePermission(mainActivity, () -> {
                        ScreenMirroringActivity.start(mainActivity, FileUtils3.isDarkMode(mainActivity));
                        return Unit.INSTANCE;
                    });
                    break;
                // The recycle bin, phone boost card and favorites tile reach this switch through
                // MainFragment.onDelayedClick, after an interstitial.
                case R.id.layout_recycle_bin:
                    // 回收站
                    ActionKt.runWithStoragePermission(mainActivity, () -> {
                        if (hasPermission) {
                            PageNavigator.showPage(mainActivity, 13);
                        } else {
                            MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.ALL);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.card_cleanrubbish:
                    // 深度清理
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        if (hasPermission) {
                            PageNavigator.showPage(mainFragment.getActivity(), 10);
                        } else {
                            MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.ALL);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.card_phone_boost:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        if (hasPermission) {
                            PageNavigator.showPage(mainFragment.getActivity(), 11);
                        } else {
                            MainFragment.requestAllPermissionFor(mainFragment, PermissionTool.RequestType.ALL);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.layout_unused:
                    // 卸载助手
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // This uses PermissionUtils, a separate check from PermissionTool. When it
                        // fails the click does nothing.
                        if (PermissionUtils.hasPermission(mainFragment.getActivity())) {
                            SoftwareManageActivity.start(mainFragment.getActivity(), true);
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_storage_item:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        // The storage and SD tiles differ only in the isSdCard flag.
                        // checkMediaPermissions checks the image and then the audio grant before
                        // it opens StorageFragment.
                        MainFragment.checkMediaPermissionsFor(mainFragment, mainActivity, false);
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_sd_item:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        MainFragment.checkMediaPermissionsFor(mainFragment, mainActivity, true);
                        return Unit.INSTANCE;
                    });
                    break;
                // Favorites open their page with no permission check inside the lambda.
                case R.id.home_favorate_item:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        PageNavigator.showPage(mainFragment.getActivity(), 7);
                        return Unit.INSTANCE;
                    });
                    break;
                case R.id.home_recent_add_item:
                    ActionKt.runWithStoragePermission(mainFragment.getActivity(), () -> {
                        //判断是否拥有管理所有文件权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && mainActivity != null) {
                            //如果是Android11或以上，且不可管理所有文件，跳转设置界面
                            Util.requestManageAllFiles(mainActivity);
                            return Unit.INSTANCE;
                        }
                        // This pops back to the root after 200 ms, then adds RecentAddFragment on
                        // a second 200 ms post.
                        MainFragment.resetAndShowRecentFor(mainFragment);
                        return Unit.INSTANCE;
                    });
                    break;
                // Ids bound in MainFragment but not listed here, such as layout_cloud_disk, end
                // here and do nothing.
                default:
                    break;
            }
        } catch (IllegalStateException ie) {
            // This catches only what is thrown while onClick runs. A permission callback that
            // fires after onClick has returned is outside this try.
            ie.printStackTrace();
        }
    }
}
