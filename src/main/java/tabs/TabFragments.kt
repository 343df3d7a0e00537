/*
 * Maps tab type codes to newly created local-file fragments through the companion factory. Callers
 * pass one of the TYPE_ codes, and the chained constant definitions, not the order of the when
 * branches, fix each code's value.
 */
package tabs

import com.quavitia.tools.file.share.ui.show.fragment.ApkFragment
import com.quavitia.tools.file.share.ui.show.fragment.BaseLocalFragment
import com.quavitia.tools.file.share.ui.show.fragment.ContactFragment
import com.quavitia.tools.file.share.ui.show.fragment.FolderFragment
import com.quavitia.tools.file.share.ui.show.fragment.GalleryFragment
import com.quavitia.tools.file.share.ui.show.fragment.MusicFragment
import com.quavitia.tools.file.share.ui.show.fragment.RecentFragment
import com.quavitia.tools.file.share.ui.show.fragment.VideoFragment

/**
 * 页签切换类
 * 负责本地文件Fragment生成管理
 */
class TabFragments {

    /**
     * 工厂类：根据类型创建相应的Fragment
     */
    companion object TabFactory {
        /** 最近添加 */
        const val TYPE_RECENT = 0

        /** 文件夹 */
        const val TYPE_FOLDER = TYPE_RECENT + 1

        /** 安装包 */
        const val TYPE_APK = TYPE_FOLDER + 1

        /** 视频 */
        const val TYPE_VIDEO = TYPE_APK + 1

        /** 图片 */
        const val TYPE_GALLERY = TYPE_VIDEO + 1

        /** 音频 */
        const val TYPE_MUSIC = TYPE_GALLERY + 1

        /**
         * Contacts tab. The chained constants run from 0 to 6 in the order recent, folder, apk,
         * video, gallery, music, contact, so this one is 6.
         */
        const val TYPE_CONTACT = TYPE_MUSIC + 1

        /**
         * 生成页签Fragment
         */
        fun createFragment(type: Int): BaseLocalFragment {
            // Each call builds a new fragment. For example, 4 gives GalleryFragment, while an
            // unknown type such as 7 or -1 falls back to RecentFragment.
            return when (type) {
                TYPE_RECENT -> RecentFragment()
                TYPE_FOLDER -> FolderFragment()
                TYPE_VIDEO -> VideoFragment()
                TYPE_MUSIC -> MusicFragment()
                TYPE_GALLERY -> GalleryFragment()
                TYPE_APK -> ApkFragment()
                TYPE_CONTACT -> ContactFragment()
                else -> RecentFragment()
            }
        }
    }
}
