package com.fenvaro.photos.gallery.data;

public final class R {

    public final static class dimen {
        private dimen() {
        }

        public final static int item_media_spacing = 2131165500;
    }

    public final static class string {
        private string() {
        }

        public final static int cgallery_action_favorites = 2132017329;
        public final static int cgallery_action_recyclebin = 2132017330;
        public final static int cgallery_album_all_album = 2132017333;
        public final static int cgallery_album_more_album = 2132017336;
        public final static int cgallery_album_top_all_images = 2132017342;
        public final static int cgallery_album_top_camera = 2132017343;
        public final static int cgallery_album_top_screenshot = 2132017344;
        public final static int cgallery_album_top_video = 2132017345;
        public final static int cgallery_clean = 2132017348;
        public final static int cgallery_sdcard = 2132017381;
        public final static int cgallery_unknown = 2132017395;
        public final static int cloud_share_private = 2132017421;
        public final static int fenvaro_camera = 2132017484;
        public final static int fenvaro_recent = 2132017611;
        public final static int fenvaro_screenshot = 2132017623;
        public final static int fenvaro_unknown = 2132017662;
        public final static int grid_tab_video = 2132017924;
        public final static int other_project_photos_allphotos_data_all_photos = 2132018289;
        public final static int simple_gallery_favorites = 2132018491;
        public final static int simple_gallery_recycle_bin = 2132018497;
    }
}
