package com.fenvaro.photos.gallery.common.lib;

public final class R {

    public static final class attr {
        private attr() {
        }

        public static final int albumCleanDrawable = 2130968622;
        public static final int albumFavoriteDrawable = 2130968623;
        public static final int albumOtherDrawable = 2130968624;
        public static final int albumPrivateDrawable = 2130968625;
        public static final int albumRecycleBinDrawable = 2130968626;
        public static final int detailDragBottomDivideColor = 2130969025;
        public static final int detailDragBottomLayoutBg = 2130969026;
        public static final int detailDragSizeColor = 2130969027;
        public static final int detailDragTimeColor = 2130969028;
        public static final int detailScreenFlipRotateIcon = 2130969029;
        public static final int detailScreenFlipUnlockIcon = 2130969030;
        public static final int dialogCreateAlbumOperateBackground = 2130969042;
        public static final int fragmentAlbumChildBg = 2130969205;
        public static final int holderCreateAlbumTitleColor = 2130969248;
        public static final int holderSearchIcon = 2130969251;
        public static final int labelInputBackground = 2130969403;
        public static final int labelInputEditBackground = 2130969404;
        public static final int labelInputText = 2130969405;
        public static final int otherAlbumBg = 2130969687;
        public static final int otherAlbumThumbBg = 2130969688;
        public static final int pickerTips = 2130969721;
        public static final int pickerTitle = 2130969722;
        public static final int searchInputBackground = 2130969812;
        public static final int searchInputTextColor = 2130969813;
        public static final int searchInputTextHintColor = 2130969814;
        public static final int searchResultCountTextColor = 2130969816;
        public static final int searchResultItemTextColor = 2130969817;
        public static final int searchResultMoreTextColor = 2130969818;
        public static final int slideShowContentColor = 2130969896;
        public static final int slideShowEditHint = 2130969897;
        public static final int timeLineTitleColor = 2130970093;
        public static final int timeLocationMoreText = 2130970094;
        public static final int timeLocationTitle = 2130970095;
        public static final int viewSlideShowTitleColor = 2130970196;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int album_ic_deleted = 2131230867;
        public static final int album_ic_deleted_dark = 2131230868;
        public static final int album_ic_else = 2131230869;
        public static final int album_ic_else_dark = 2131230870;
        public static final int album_ic_favourite = 2131230871;
        public static final int album_ic_favourite_dark = 2131230872;
        public static final int cgallery_album_check_btn = 2131230930;
        public static final int cgallery_checkbox_title_btn = 2131230938;
        public static final int cgallery_ic_favorite = 2131230941;
        public static final int cgallery_switch_thumb = 2131230950;
        public static final int cgallery_switch_track = 2131230951;
        public static final int detail_drag_add_label_bg = 2131231005;
        public static final int gallery_album_create = 2131231069;
        public static final int gallery_ic_deatil_drag_more = 2131231071;
        public static final int gallery_ic_finish = 2131231072;
        public static final int home_btn06_more = 2131231092;
        public static final int home_btn06_more_dark = 2131231093;
        public static final int ic_ads = 2131231107;
        public static final int ic_album_top = 2131231111;
        public static final int ic_album_top_mark = 2131231112;
        public static final int ic_cancel_top_noenabled = 2131231168;
        public static final int ic_collage_icon = 2131231190;
        public static final int ic_detail_screen_flip_icon = 2131231223;
        public static final int ic_nav_rotation_lock = 2131231289;
        public static final int ic_nav_rotation_rotate = 2131231290;
        public static final int ic_nav_rotation_rotate_dark = 2131231291;
        public static final int ic_nav_rotation_unlock = 2131231292;
        public static final int ic_nav_rotation_unlock_dark = 2131231293;
        public static final int ic_photos_search = 2131231309;
        public static final int ic_search2 = 2131231353;
        public static final int ic_search2_dark = 2131231354;
        public static final int ic_top = 2131231401;
        public static final int ic_top_default = 2131231402;
        public static final int ic_top_noenabled = 2131231403;
        public static final int ic_video = 2131231423;
        public static final int label_input_edit_bg = 2131231492;
        public static final int search_ic_cancel = 2131231641;
        public static final int search_ic_date = 2131231642;
        public static final int search_ic_location = 2131231643;
        public static final int search_ic_return = 2131231644;
        public static final int search_ic_text = 2131231645;
        public static final int search_input_bg = 2131231646;
        public static final int search_input_bg_dark = 2131231647;
        public static final int select_but01_default = 2131231650;
        public static final int select_but01_select = 2131231652;
        public static final int select_but02_default = 2131231654;
        public static final int select_but02_select = 2131231655;
        public static final int video_editor_icon = 2131231804;
        public static final int view_ic_collage = 2131231853;
        public static final int view_ic_favorite = 2131231860;
        public static final int view_ic_favorite_default = 2131231861;
        public static final int view_ic_favorite_selected = 2131231862;
        public static final int view_ic_more = 2131231863;
        public static final int view_ic_notice = 2131231865;
        public static final int view_ic_recycle = 2131231870;
        public static final int view_ic_rename = 2131231871;
        public static final int view_ic_restore = 2131231872;
        public static final int view_ic_share = 2131231873;
    }

    public static final class menu {
        private menu() {
        }

        public static final int menu_detail_bottom_more_image = 2131689484;
        public static final int menu_detail_bottom_more_private = 2131689486;
        public static final int menu_detail_bottom_more_video = 2131689487;
        public static final int menu_detail_recycled = 2131689489;
        public static final int menu_detail_toolbar = 2131689490;
        public static final int menu_empty = 2131689492;
        public static final int menu_gift_switch = 2131689495;
        public static final int menu_select_bottom_more = 2131689517;
        public static final int menu_select_bottom_more_no_private = 2131689518;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_picker = 2131558476;
        public static final int ads_go_lanmei_collage_dialog = 2131558510;
        public static final int ads_lanmei_download_dialog = 2131558511;
        public static final int cgallery_add_label_layout = 2131558529;
        public static final int cgallery_create_album_dialog_title = 2131558530;
        public static final int cgallery_dialog_video_editor_ad = 2131558531;
        public static final int cgallery_header_image_search = 2131558532;
        public static final int cgallery_item_search_result = 2131558534;
        public static final int cgallery_item_search_time = 2131558535;
        public static final int cgallery_item_time_more = 2131558536;
        public static final int cgallery_slide_show_setting_layout = 2131558540;
        public static final int cgallery_slide_show_view = 2131558541;
        public static final int detail_drag_bottom_layout = 2131558561;
        public static final int dialog_private_uninstall_tips = 2131558577;
        public static final int fragment_album = 2131558599;
        public static final int fragment_album_child = 2131558600;
        public static final int fragment_detail = 2131558605;
        public static final int fragment_more_album = 2131558628;
        public static final int fragment_photos = 2131558629;
        public static final int fragment_picker = 2131558630;
        public static final int fragment_private = 2131558631;
        public static final int fragment_recycler_bin = 2131558633;
        public static final int fragment_search = 2131558635;
        public static final int fragment_search_result = 2131558636;
        public static final int fragment_time_location = 2131558648;
        public static final int fragment_time_location_more = 2131558649;
        public static final int holder_album_empty = 2131558661;
        public static final int holder_album_item = 2131558662;
        public static final int holder_album_other = 2131558663;
        public static final int holder_create_album = 2131558665;
        public static final int photos_item_time_line_title = 2131558892;
        public static final int select_album_control_bar = 2131558927;
        public static final int select_bottom_control_bar = 2131558930;
        public static final int view_gallery_detail_bottom_control_bar = 2131559021;
    }

    public static final class color {
        private color() {
        }

        public static final int album_mark_top_txt = 2131099684;
        public static final int cgallery_switch_track = 2131099782;
        public static final int cgallery_switch_track_check = 2131099783;
        public static final int detail_default_btn_back_color = 2131099909;
        public static final int dialog_confirm = 2131099925;
        public static final int dialog_message = 2131099949;
        public static final int dialog_message_dark = 2131099950;
        public static final int dialog_slide_setting_switch_thumb = 2131099951;
        public static final int dialog_slide_setting_switch_thumb_check = 2131099952;
        public static final int holder_create_album_no_enabled = 2131100007;
        public static final int holder_create_album_text = 2131100008;
        public static final int holder_create_album_title = 2131100009;
        public static final int holder_create_album_title_dark = 2131100010;
        public static final int label_input_bg = 2131100046;
        public static final int label_input_bg_dark = 2131100047;
        public static final int label_input_edit_bg = 2131100048;
        public static final int label_input_edit_bg_dark = 2131100049;
        public static final int label_input_text = 2131100050;
        public static final int label_input_text_dark = 2131100051;
        public static final int picker_ok = 2131100737;
        public static final int picker_ok_noenabled = 2131100738;
        public static final int picker_tips = 2131100739;
        public static final int picker_tips_dark = 2131100740;
        public static final int picker_title = 2131100741;
        public static final int picker_title_dark = 2131100742;
        public static final int search_input_bg = 2131100857;
        public static final int search_input_bg_dark = 2131100858;
        public static final int search_input_text = 2131100859;
        public static final int search_input_text_dark = 2131100860;
        public static final int search_input_text_hint = 2131100861;
        public static final int search_input_text_hint_dark = 2131100862;
        public static final int search_result_count_text = 2131100863;
        public static final int search_result_count_text_dark = 2131100864;
        public static final int search_result_item_text = 2131100865;
        public static final int search_result_item_text_dark = 2131100866;
        public static final int search_result_more_text = 2131100867;
        public static final int search_result_more_text_dark = 2131100868;
        public static final int slide_show_content = 2131100900;
        public static final int slide_show_content_dark = 2131100901;
        public static final int slide_show_edit_hint = 2131100902;
        public static final int slide_show_edit_hint_dark = 2131100903;
        public static final int subtitle = 2131100929;
        public static final int subtitle_dark = 2131100930;
        public static final int time_location_more_text = 2131100979;
        public static final int time_location_more_text_dark = 2131100980;
        public static final int time_location_title = 2131100981;
        public static final int time_location_title_dark = 2131100982;
        public static final int view_slide_show_text = 2131101160;
        public static final int view_slide_show_text_dark = 2131101161;
    }

    public static final class style {
        private style() {
        }

        public static final int CGalleryLaunchTheme = 2132083027;
        public static final int CGallery_Album_Child_Dark = 2132082974;
        public static final int CGallery_Album_Child_Light = 2132082975;
        public static final int CGallery_Album_Dark = 2132082976;
        public static final int CGallery_Album_Light = 2132082977;
        public static final int CGallery_Detail_Dark = 2132082986;
        public static final int CGallery_Detail_Light = 2132082987;
        public static final int CGallery_Dialog_Slide_Setting_Dark = 2132082994;
        public static final int CGallery_Dialog_Slide_Setting_Light = 2132082995;
        public static final int CGallery_MaterialComponents_MaterialAlertDialog_Dark = 2132083008;
        public static final int CGallery_MaterialComponents_MaterialAlertDialog_Light = 2132083009;
        public static final int CGallery_Overflow_Dark = 2132083010;
        public static final int CGallery_Overflow_Light = 2132083011;
        public static final int CGallery_Picker_Dark = 2132083016;
        public static final int CGallery_Picker_Light = 2132083017;
        public static final int CGallery_Toolbar_Title = 2132083025;
        public static final int album_other_thumb_corner = 2132083950;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int album_grid_count_top = 2131165274;
        public static final int album_grid_item_margin = 2131165275;
        public static final int album_grid_name_top = 2131165276;
        public static final int album_margin_bottom = 2131165277;
        public static final int album_margin_size = 2131165278;
        public static final int album_margin_top = 2131165279;
        public static final int cgallery_switch_thumb_size = 2131165317;
        public static final int cgallery_time_margin_top = 2131165318;
        public static final int dialog_move_private_title_drawable_padding = 2131165441;
        public static final int dialog_private_tips_confirm_margin_bottom = 2131165443;
        public static final int dialog_private_tips_confirm_margin_end = 2131165444;
        public static final int dialog_private_tips_confirm_min_width = 2131165445;
        public static final int dialog_private_tips_confirm_padding_bottom = 2131165446;
        public static final int dialog_private_tips_confirm_padding_end = 2131165447;
        public static final int dialog_private_tips_confirm_padding_start = 2131165448;
        public static final int dialog_private_tips_confirm_padding_top = 2131165449;
        public static final int dialog_private_tips_confirm_text_size = 2131165450;
        public static final int dialog_private_tips_content_margin_end = 2131165451;
        public static final int dialog_slide_setting_padding_end = 2131165454;
        public static final int dialog_slide_setting_padding_start = 2131165455;
        public static final int dialog_slide_setting_title = 2131165456;
        public static final int dialog_slide_setting_title_margin_top = 2131165457;
        public static final int fragment_search_input_height = 2131165477;
        public static final int item_search_time_corner_size = 2131165501;
        public static final int item_search_time_size = 2131165502;
        public static final int time_location_title = 2131166212;
        public static final int time_location_title_time_top = 2131166213;
    }

    public static final class string {
        private string() {
        }

        public static final int cgallery_add_label_limit = 2132017331;
        public static final int cgallery_album_count_text_1 = 2132017334;
        public static final int cgallery_album_count_text_2 = 2132017335;
        public static final int cgallery_album_renaming = 2132017337;
        public static final int cgallery_album_tips_all = 2132017338;
        public static final int cgallery_album_tips_home = 2132017339;
        public static final int cgallery_album_tips_images = 2132017340;
        public static final int cgallery_album_tips_videos = 2132017341;
        public static final int cgallery_create_album = 2132017349;
        public static final int cgallery_if_decryption = 2132017356;
        public static final int cgallery_if_move2Private = 2132017357;
        public static final int cgallery_if_moveSelected2Private = 2132017358;
        public static final int cgallery_if_recover = 2132017359;
        public static final int cgallery_multi_picker_select_image = 2132017360;
        public static final int cgallery_multi_picker_select_images = 2132017361;
        public static final int cgallery_multi_picker_select_photo = 2132017362;
        public static final int cgallery_multi_picker_select_project = 2132017363;
        public static final int cgallery_multi_picker_select_tips = 2132017364;
        public static final int cgallery_multi_picker_select_video = 2132017365;
        public static final int cgallery_multi_picker_select_videos = 2132017366;
        public static final int cgallery_privacy_tips = 2132017375;
        public static final int cgallery_privacy_uninstall_tips = 2132017376;
        public static final int cgallery_private_decrypting = 2132017377;
        public static final int cgallery_private_decryption = 2132017378;
        public static final int cgallery_private_encrypting = 2132017379;
        public static final int cgallery_search = 2132017382;
        public static final int cgallery_setting_screen_flip = 2132017386;
        public static final int cgallery_slide_show_contain_image = 2132017387;
        public static final int cgallery_slide_show_contain_video = 2132017388;
        public static final int cgallery_slide_show_reverse_playback = 2132017389;
        public static final int cgallery_slide_show_select_toast = 2132017390;
        public static final int cgallery_slide_show_time_interval = 2132017391;
        public static final int cgallery_toast_move_same_album = 2132017393;
        public static final int cgallery_toast_noVideoEditor = 2132017394;
        public static final int fenvaro_browser_event_today = 2132017479;
        public static final int fenvaro_browser_time_yesterday = 2132017480;
        public static final int fenvaro_collage = 2132017495;
        public static final int fenvaro_copy = 2132017501;
        public static final int fenvaro_details = 2132017507;
        public static final int fenvaro_gallery = 2132017528;
        public static final int fenvaro_low_internal_storage = 2132017544;
        public static final int fenvaro_more_label = 2132017552;
        public static final int fenvaro_search = 2132017624;
        public static final int fenvaro_tooltip = 2132017659;
        public static final int fenvaro_waiting_copying = 2132017717;
        public static final int fenvaro_waiting_moving = 2132017719;
        public static final int fenvaro_whichEdit = 2132017737;
        public static final int fenvaro_whichEditWdithLabel = 2132017738;
        public static final int copy_succeed = 2132017748;
        public static final int detail_drag_add_label = 2132017781;
        public static final int editor_go_other_app_name = 2132017820;
        public static final int editor_go_other_app_tip = 2132017821;
        public static final int editor_go_shop_tip = 2132017822;
        public static final int empty_video = 2132017825;
        public static final int loop_audio = 2132018095;
        public static final int music_eq_edit_tags = 2132018222;
        public static final int music_eq_shuffle = 2132018223;
        public static final int other_project_music_eq_lbl_alert_input_album_name = 2132018287;
        public static final int other_project_photos_selection_cabmode_menu_restore_photo = 2132018291;
        public static final int other_project_photos_trash_ui_trash_info = 2132018292;
        public static final int photos_localmedia_ui_signed_out_empty_state_title = 2132018331;
        public static final int photos_photofragment_components_photobar_action_restore_from_trash = 2132018332;
        public static final int photos_restore_notification_title_download_in_progress = 2132018333;
        public static final int photos_selection_cabmode_menue_copy_to_folder = 2132018334;
        public static final int photos_selection_cabmode_menue_move_to_folder = 2132018335;
        public static final int search_item_count = 2132018446;
        public static final int select_album_pin = 2132018454;
        public static final int select_album_unpin = 2132018455;
        public static final int simple_gallery_file_operations = 2132018492;
        public static final int simple_gallery_move = 2132018494;
        public static final int simple_gallery_moving_success = 2132018495;
        public static final int simple_gallery_no_editor_found = 2132018496;
        public static final int slideshow_dream_name = 2132018504;
        public static final int sns_set_work_private = 2132018508;
        public static final int video_editor_setting_addtags_title = 2132018717;
    }

    public static final class id {
        private id() {
        }

        public static final int action_add2album = 2131361866;
        public static final int action_add2private = 2131361867;
        public static final int action_move2Album = 2131361896;
        public static final int ad_img = 2131361920;
        public static final int album_item_card = 2131361945;
        public static final int album_item_count = 2131361946;
        public static final int album_item_thumb = 2131361947;
        public static final int album_item_title = 2131361948;
        public static final int album_list = 2131361950;
        public static final int album_other_thumb_bottom_left = 2131361951;
        public static final int album_other_thumb_bottom_right = 2131361952;
        public static final int album_other_thumb_top_layout = 2131361953;
        public static final int album_other_thumb_top_left = 2131361954;
        public static final int album_other_thumb_top_right = 2131361955;
        public static final int bottom_bar_gradient_banner = 2131362039;
        public static final int bottom_control_decrypt = 2131362040;
        public static final int bottom_control_delete = 2131362041;
        public static final int bottom_control_edit = 2131362042;
        public static final int bottom_control_edit_ad_icon = 2131362043;
        public static final int bottom_control_edit_icon = 2131362044;
        public static final int bottom_control_favorite = 2131362045;
        public static final int bottom_control_favorite_icon = 2131362046;
        public static final int bottom_control_more = 2131362047;
        public static final int bottom_control_recover = 2131362048;
        public static final int bottom_control_recover_icon = 2131362049;
        public static final int bottom_control_share = 2131362050;
        public static final int bottom_select_control_bar = 2131362052;
        public static final int btn_back = 2131362071;
        public static final int btn_clear_search = 2131362074;
        public static final int btn_more = 2131362087;
        public static final int btn_search = 2131362094;
        public static final int btn_tip_cancel = 2131362100;
        public static final int btn_tip_ok = 2131362101;
        public static final int cancel = 2131362119;
        public static final int card = 2131362130;
        public static final int cgallery_action_create_album = 2131362170;
        public static final int cgallery_album_checkbox = 2131362171;
        public static final int cgallery_album_picker_title = 2131362173;
        public static final int cgallery_album_top_mark = 2131362174;
        public static final int cgallery_album_video_indicator = 2131362175;
        public static final int cgallery_create_album_dialog_tips = 2131362176;
        public static final int cgallery_create_album_dialog_title = 2131362177;
        public static final int cgallery_detail_action_add_label = 2131362179;
        public static final int cgallery_detail_action_copy2Album = 2131362180;
        public static final int cgallery_detail_action_info = 2131362181;
        public static final int cgallery_detail_action_more_editor = 2131362183;
        public static final int cgallery_detail_action_move2Album = 2131362184;
        public static final int cgallery_detail_action_move2Private = 2131362185;
        public static final int cgallery_detail_action_print = 2131362186;
        public static final int cgallery_detail_action_rename = 2131362187;
        public static final int cgallery_detail_action_scree_flip = 2131362189;
        public static final int cgallery_detail_action_setAsWallpaper = 2131362191;
        public static final int cgallery_detail_action_slideShow = 2131362192;
        public static final int cgallery_multi_picker_back_btn = 2131362195;
        public static final int cgallery_multi_picker_ok = 2131362197;
        public static final int cgallery_multi_picker_tips = 2131362199;
        public static final int cgallery_multi_picker_title = 2131362200;
        public static final int cgallery_no_photos_layout = 2131362203;
        public static final int cgallery_privacy_hint = 2131362215;
        public static final int cgallery_recycleBin_hint = 2131362216;
        public static final int cgallery_slide_setting_switch = 2131362221;
        public static final int cgallery_slide_setting_txt = 2131362222;
        public static final int cgallery_slide_show_cancel = 2131362223;
        public static final int cgallery_slide_show_confirm = 2131362224;
        public static final int cgallery_slide_show_contain_image = 2131362225;
        public static final int cgallery_slide_show_contain_video = 2131362226;
        public static final int cgallery_slide_show_loop = 2131362227;
        public static final int cgallery_slide_show_random_order = 2131362228;
        public static final int cgallery_slide_show_reverse_playback = 2131362229;
        public static final int cgallery_slide_show_time_input = 2131362230;
        public static final int cgallery_slide_show_time_txt = 2131362231;
        public static final int check_box = 2131362238;
        public static final int child_fragment_container = 2131362246;
        public static final int children_toolbar = 2131362248;
        public static final int collapsible_banner_ad_layout = 2131362281;
        public static final int confirm = 2131362296;
        public static final int container = 2131362309;
        public static final int detail = 2131362363;
        public static final int detail_add_label_cancel = 2131362364;
        public static final int detail_add_label_confirm = 2131362365;
        public static final int detail_add_label_input = 2131362366;
        public static final int detail_banner_ad_barrier = 2131362367;
        public static final int detail_banner_ad_layout = 2131362368;
        public static final int detail_collapsible_banner_ad_layout = 2131362369;
        public static final int detail_content_layout = 2131362370;
        public static final int detail_drag_add_label = 2131362371;
        public static final int detail_drag_detail_layout = 2131362372;
        public static final int detail_drag_divide = 2131362373;
        public static final int detail_drag_item_name = 2131362374;
        public static final int detail_drag_item_next = 2131362375;
        public static final int detail_drag_item_path = 2131362376;
        public static final int detail_drag_item_size = 2131362377;
        public static final int detail_drag_item_time = 2131362378;
        public static final int detail_label = 2131362380;
        public static final int detail_layout = 2131362381;
        public static final int detail_pager = 2131362385;
        public static final int detail_play_btn = 2131362386;
        public static final int detail_private_container = 2131362388;
        public static final int detail_title_layout = 2131362391;
        public static final int detail_top_view = 2131362392;
        public static final int drag_bottom_layout = 2131362436;
        public static final int edt_search = 2131362454;
        public static final int gallery_bannerAd = 2131362569;
        public static final int gallery_detail_bottom_bar = 2131362570;
        public static final int gallery_detail_toolbar = 2131362571;
        public static final int gift_cover_layout = 2131362576;
        public static final int ic_image = 2131362650;
        public static final int img_cover = 2131362678;
        public static final int input_layout = 2131362693;
        public static final int item_search_result_container = 2131362722;
        public static final int iv_gift_cover = 2131362853;
        public static final int iv_tip_icon = 2131362976;
        public static final int iv_tip_intent_icon = 2131362977;
        public static final int ll_tip_intent_title = 2131363144;
        public static final int ll_tip_title = 2131363145;
        public static final int location_more = 2131363169;
        public static final int media_item_recycler_view = 2131363250;
        public static final int menu_gift_switch = 2131363270;
        public static final int more_album_layout = 2131363317;
        public static final int more_album_title = 2131363318;
        public static final int more_album_toolbar = 2131363319;
        public static final int more_list = 2131363320;
        public static final int more_toolbar = 2131363321;
        public static final int picker_container = 2131363463;
        public static final int picker_title_layout = 2131363464;
        public static final int result_count_layout = 2131363601;
        public static final int rv_location = 2131363675;
        public static final int rv_search_result = 2131363679;
        public static final int rv_time = 2131363682;
        public static final int screen_flip_icon = 2131363706;
        public static final int screen_flip_layout = 2131363707;
        public static final int scroll_layout = 2131363714;
        public static final int scrollbar_lay = 2131363718;
        public static final int search_bar = 2131363724;
        public static final int search_container = 2131363728;
        public static final int search_edit_layout = 2131363731;
        public static final int search_has_result_layout = 2131363733;
        public static final int select_collage_ad_icon = 2131363762;
        public static final int select_collage_layout = 2131363763;
        public static final int select_collage_view = 2131363764;
        public static final int select_decrypt_layout = 2131363766;
        public static final int select_decrypt_view = 2131363767;
        public static final int select_delete_layout = 2131363770;
        public static final int select_delete_view = 2131363771;
        public static final int select_favorite_layout = 2131363778;
        public static final int select_favorite_view = 2131363779;
        public static final int select_mark_top_layout = 2131363782;
        public static final int select_mark_top_view = 2131363783;
        public static final int select_more_layout = 2131363784;
        public static final int select_more_view = 2131363785;
        public static final int select_overlay = 2131363788;
        public static final int select_recover_layout = 2131363791;
        public static final int select_recover_view = 2131363792;
        public static final int select_rename_layout = 2131363793;
        public static final int select_rename_view = 2131363794;
        public static final int select_share_layout = 2131363798;
        public static final int select_share_view = 2131363799;
        public static final int select_top_bar = 2131363802;
        public static final int time_location_layout = 2131363981;
        public static final int time_more = 2131363982;
        public static final int tips_ok = 2131363989;
        public static final int tips_title = 2131363990;
        public static final int title = 2131363992;
        public static final int toolbar_gradient = 2131364011;
        public static final int toolbar_top_view = 2131364018;
        public static final int tv_count = 2131364123;
        public static final int tv_media_count = 2131364212;
        public static final int tv_result_count = 2131364297;
        public static final int tv_subtitle = 2131364321;
        public static final int tv_tip_content = 2131364335;
        public static final int tv_tip_intent_title = 2131364336;
        public static final int tv_tip_title = 2131364337;
        public static final int tv_title = 2131364339;
        public static final int tv_title_location = 2131364341;
        public static final int tv_title_location_layout = 2131364342;
        public static final int tv_title_time = 2131364347;
        public static final int tv_title_time_layout = 2131364348;
        public static final int video_editor_icon = 2131364403;
    }
}
