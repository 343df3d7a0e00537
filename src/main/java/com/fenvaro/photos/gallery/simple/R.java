package com.fenvaro.photos.gallery.simple;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int slide_in_bottom = 2130772050;
        public static final int slide_in_top = 2130772054;
        public static final int slide_out_bottom = 2130772055;
        public static final int slide_out_top = 2130772059;

        private anim() {
        }
    }

    public static final class attr {
        public static final int assetName = 2130968659;
        public static final int cancelBtnColor = 2130968762;
        public static final int colorFilterViewStyle = 2130968864;
        public static final int defaultBackBtnColor = 2130969012;
        public static final int defaultColor = 2130969013;
        public static final int detailSubtitleColor = 2130969031;
        public static final int detailTitleColor = 2130969032;
        public static final int detailWindowBg = 2130969033;
        public static final int dialogControlBg = 2130969036;
        public static final int dialogControlCancelTextColor = 2130969037;
        public static final int dialogControlConfirmTextColor = 2130969038;
        public static final int dialogControlContentColor = 2130969039;
        public static final int dialogControlTitleColor = 2130969040;
        public static final int dialogDetailBg = 2130969043;
        public static final int dialogDetailTextSubTitle = 2130969044;
        public static final int dialogDetailTextTitle = 2130969045;
        public static final int dialogDetailTitle = 2130969046;
        public static final int dialogInputEditTextColor = 2130969047;
        public static final int drawablePreviewFinishColor = 2130969071;
        public static final int dropIconSelectColor = 2130969082;
        public static final int holderAlbumBg = 2130969245;
        public static final int holderAlbumCountColor = 2130969246;
        public static final int holderAlbumTitleColor = 2130969247;
        public static final int holderSearchBg = 2130969249;
        public static final int holderSearchCountColor = 2130969250;
        public static final int holderSearchTextColor = 2130969252;
        public static final int mediaNoImages = 2130969598;
        public static final int mediaNoImagesTips = 2130969599;
        public static final int noEnabledColor = 2130969674;
        public static final int panEnabled = 2130969703;
        public static final int photoDefaultBg = 2130969719;
        public static final int photoDefaultIcon = 2130969720;
        public static final int pressedColor = 2130969743;
        public static final int quickScaleEnabled = 2130969776;
        public static final int selectCameraBg = 2130969822;
        public static final int selectColor = 2130969823;
        public static final int selectDeleteIcon = 2130969824;
        public static final int selectDetailTopBarBg = 2130969825;
        public static final int selectFragmentCardShowMask = 2130969826;
        public static final int selectFragmentCloseColor = 2130969827;
        public static final int selectFragmentDrop = 2130969828;
        public static final int selectFragmentDropSingle = 2130969829;
        public static final int selectFragmentDropSingleText = 2130969830;
        public static final int selectFragmentNextBg = 2130969831;
        public static final int selectFragmentTips = 2130969832;
        public static final int selectFragmentTopTitle = 2130969833;
        public static final int selectListBg = 2130969834;
        public static final int selectTitleColor = 2130969835;
        public static final int selectTopViewBg = 2130969836;
        public static final int selectedIndexColor = 2130969839;
        public static final int selectedVideoTimeBg = 2130969840;
        public static final int selectedVideoTimeColor = 2130969841;
        public static final int src = 2130969912;
        public static final int systemBarBg = 2130969961;
        public static final int tileBackgroundColor = 2130970091;
        public static final int videoFrameListBg = 2130970192;
        public static final int videoFrameTimeBg = 2130970193;
        public static final int videoMuteBtn = 2130970194;
        public static final int zoomEnabled = 2130970227;

        private attr() {
        }
    }

    public static final class color {
        public static final int app_theme_color = 2131099696;
        public static final int cancel_btn_color = 2131099764;
        public static final int cancel_btn_color_dark = 2131099765;
        public static final int cgallery_color_picker_item_duration = 2131099778;
        public static final int cgallery_item_video_duration_text = 2131099779;
        public static final int cgallery_no_photos_tips_text = 2131099780;
        public static final int cgallery_no_photos_tips_text_dark = 2131099781;
        public static final int color_filter_default = 2131099807;
        public static final int color_filter_default_dark = 2131099808;
        public static final int color_filter_no_enabled = 2131099809;
        public static final int color_filter_no_enabled_dark = 2131099810;
        public static final int color_filter_pressed = 2131099811;
        public static final int color_filter_pressed_dark = 2131099812;
        public static final int color_filter_selected = 2131099813;
        public static final int color_filter_selected_dark = 2131099814;
        public static final int dark_dialog_bg = 2131099856;
        public static final int default_back_btn = 2131099868;
        public static final int default_back_btn_dark = 2131099869;
        public static final int detail_drag_divide_color = 2131099910;
        public static final int detail_drag_divide_color_dark = 2131099911;
        public static final int detail_drag_size_color = 2131099912;
        public static final int detail_drag_size_color_dark = 2131099913;
        public static final int detail_drag_time_color = 2131099914;
        public static final int detail_drag_time_color_dark = 2131099915;
        public static final int detail_subtitle = 2131099916;
        public static final int detail_subtitle_dark = 2131099917;
        public static final int detail_title = 2131099918;
        public static final int detail_title_dark = 2131099919;
        public static final int detail_window_bg = 2131099920;
        public static final int detail_window_bg_dark = 2131099921;
        public static final int dialog_bg = 2131099922;
        public static final int dialog_control_bg = 2131099926;
        public static final int dialog_control_bg_dark = 2131099927;
        public static final int dialog_control_cancel_text = 2131099928;
        public static final int dialog_control_cancel_text_dark = 2131099929;
        public static final int dialog_control_confirm_text = 2131099930;
        public static final int dialog_control_confirm_text_dark = 2131099931;
        public static final int dialog_control_content = 2131099932;
        public static final int dialog_control_content_dark = 2131099933;
        public static final int dialog_control_title = 2131099934;
        public static final int dialog_control_title_dark = 2131099935;
        public static final int dialog_detail_bg = 2131099936;
        public static final int dialog_detail_bg_dark = 2131099937;
        public static final int dialog_detail_text_subtitle = 2131099938;
        public static final int dialog_detail_text_subtitle_dark = 2131099939;
        public static final int dialog_detail_text_title = 2131099940;
        public static final int dialog_detail_text_title_dark = 2131099941;
        public static final int dialog_detail_title = 2131099942;
        public static final int dialog_detail_title_dark = 2131099943;
        public static final int dialog_input_confirm_no_enabled = 2131099944;
        public static final int dialog_input_confirm_text = 2131099945;
        public static final int dialog_input_edit_hint = 2131099946;
        public static final int dialog_input_edit_text = 2131099947;
        public static final int dialog_input_edit_text_dark = 2131099948;
        public static final int drawable_preview_finish = 2131099960;
        public static final int drawable_preview_finish_dark = 2131099961;
        public static final int drop_icon_select = 2131099962;
        public static final int drop_icon_select_dark = 2131099963;
        public static final int holder_album_bg = 2131100001;
        public static final int holder_album_bg_dark = 2131100002;
        public static final int holder_album_count = 2131100003;
        public static final int holder_album_count_dark = 2131100004;
        public static final int holder_album_title = 2131100005;
        public static final int holder_album_title_dark = 2131100006;
        public static final int holder_search_bg = 2131100011;
        public static final int holder_search_bg_dark = 2131100012;
        public static final int holder_search_count_color = 2131100013;
        public static final int holder_search_count_color_dark = 2131100014;
        public static final int holder_search_text = 2131100017;
        public static final int holder_search_text_dark = 2131100018;
        public static final int other_album_bg = 2131100719;
        public static final int other_album_bg_dark = 2131100720;
        public static final int other_album_thumb_bg = 2131100721;
        public static final int other_album_thumb_bg_dark = 2131100722;
        public static final int photo_default_bg = 2131100732;
        public static final int photo_default_bg_dark = 2131100733;
        public static final int photo_default_icon = 2131100734;
        public static final int photo_default_icon_dark = 2131100735;
        public static final int popup_menu_bg = 2131100746;
        public static final int popup_menu_bg_dark = 2131100747;
        public static final int popup_menu_item_bg = 2131100748;
        public static final int popup_menu_item_bg_dark = 2131100749;
        public static final int popup_menu_text = 2131100750;
        public static final int popup_menu_text_dark = 2131100751;
        public static final int select_camera_bg = 2131100874;
        public static final int select_camera_bg_dark = 2131100875;
        public static final int select_detail_top_bar = 2131100876;
        public static final int select_detail_top_bar_dark = 2131100877;
        public static final int select_fragment_close_btn = 2131100879;
        public static final int select_fragment_close_btn_dark = 2131100880;
        public static final int select_fragment_next = 2131100881;
        public static final int select_fragment_popup_single_text = 2131100882;
        public static final int select_fragment_popup_single_text_dark = 2131100883;
        public static final int select_fragment_system_bg = 2131100884;
        public static final int select_fragment_system_bg_dark = 2131100885;
        public static final int select_fragment_tips = 2131100886;
        public static final int select_fragment_tips_dark = 2131100887;
        public static final int select_fragment_top_title = 2131100888;
        public static final int select_list_bg = 2131100889;
        public static final int select_list_bg_dark = 2131100890;
        public static final int select_title_color = 2131100891;
        public static final int select_title_color_dark = 2131100892;
        public static final int select_top_title_dark = 2131100893;
        public static final int select_top_view_bg = 2131100894;
        public static final int select_top_view_bg_dark = 2131100895;
        public static final int system_bar_bg = 2131100939;
        public static final int system_bar_bg_dark = 2131100940;
        public static final int toolbar_title = 2131100991;
        public static final int toolbar_title_dark = 2131100992;
        public static final int video_frame_list_bg = 2131101153;
        public static final int video_frame_list_bg_dark = 2131101154;
        public static final int video_frame_time_bg = 2131101155;
        public static final int video_frame_time_bg_dark = 2131101156;
        public static final int window_background = 2131101175;
        public static final int window_background_dark = 2131101176;

        private color() {
        }
    }

    public static final class dimen {
        public static final int adapter_media_check_icon_size = 2131165268;
        public static final int adapter_media_check_icon_smaller_size = 2131165269;
        public static final int adapter_media_favorite_icon_size = 2131165270;
        public static final int adapter_media_favorite_icon_smaller_size = 2131165271;
        public static final int adapter_media_zoom_icon_size = 2131165272;
        public static final int adapter_media_zoom_icon_smaller_size = 2131165273;
        public static final int defaultHotspotHeight = 2131165336;
        public static final int detail_drag_bottom_detail_layout_height = 2131165397;
        public static final int detail_drag_bottom_layout_height = 2131165398;
        public static final int dialog_control_bg_radius = 2131165403;
        public static final int dialog_control_cancel_margin_bottom = 2131165404;
        public static final int dialog_control_cancel_margin_end = 2131165405;
        public static final int dialog_control_cancel_margin_top = 2131165406;
        public static final int dialog_control_cancel_min_width = 2131165407;
        public static final int dialog_control_cancel_padding_bottom = 2131165408;
        public static final int dialog_control_cancel_padding_end = 2131165409;
        public static final int dialog_control_cancel_padding_start = 2131165410;
        public static final int dialog_control_cancel_padding_top = 2131165411;
        public static final int dialog_control_cancel_text_size = 2131165412;
        public static final int dialog_control_confirm_margin_bottom = 2131165413;
        public static final int dialog_control_confirm_margin_end = 2131165414;
        public static final int dialog_control_confirm_margin_top = 2131165415;
        public static final int dialog_control_confirm_min_width = 2131165416;
        public static final int dialog_control_confirm_padding_bottom = 2131165417;
        public static final int dialog_control_confirm_padding_end = 2131165418;
        public static final int dialog_control_confirm_padding_start = 2131165419;
        public static final int dialog_control_confirm_padding_top = 2131165420;
        public static final int dialog_control_confirm_text_size = 2131165421;
        public static final int dialog_control_content_margin_end = 2131165422;
        public static final int dialog_control_content_margin_start = 2131165423;
        public static final int dialog_control_content_margin_top = 2131165424;
        public static final int dialog_control_content_text_size = 2131165425;
        public static final int dialog_control_title_margin_start = 2131165426;
        public static final int dialog_control_title_margin_top = 2131165427;
        public static final int dialog_control_title_text_size = 2131165428;
        public static final int dialog_detail_height = 2131165429;
        public static final int dialog_detail_width = 2131165430;
        public static final int dialog_input_delete_margin_bottom = 2131165431;
        public static final int dialog_input_delete_margin_end = 2131165432;
        public static final int dialog_input_delete_size = 2131165433;
        public static final int dialog_input_edit_margin_end = 2131165434;
        public static final int dialog_input_edit_margin_start = 2131165435;
        public static final int dialog_input_edit_margin_top = 2131165436;
        public static final int dialog_input_edit_padding_end = 2131165437;
        public static final int dialog_input_edit_text = 2131165438;
        public static final int dialog_min_width = 2131165440;
        public static final int fragment_photos_search_horizontal_margin = 2131165473;
        public static final int fragment_photos_search_media_count_bottom_marigin = 2131165474;
        public static final int fragment_photos_search_media_count_top_marigin = 2131165475;
        public static final int fragment_photos_search_top_margin = 2131165476;
        public static final int holder_media_video_duration_margin_bottom1 = 2131165492;
        public static final int holder_media_video_duration_margin_bottom2 = 2131165493;
        public static final int holder_media_video_duration_margin_end1 = 2131165494;
        public static final int holder_media_video_duration_margin_end2 = 2131165495;
        public static final int item_media_spacing = 2131165500;
        public static final int scroll_label_first_min_margin_top = 2131166175;
        public static final int scroll_label_height = 2131166176;
        public static final int scroll_label_margin_start = 2131166177;
        public static final int scroll_label_width = 2131166178;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int cgallery_bg_more_permissions = 2131230932;
        public static final int cgallery_bg_search_photos = 2131230935;
        public static final int cgallery_btn_more_permission = 2131230936;
        public static final int cgallery_checkbox_btn = 2131230937;
        public static final int cgallery_ic_mute = 2131230942;
        public static final int cgallery_ic_mute_dark = 2131230943;
        public static final int cgallery_select_next_black_bg_no_select = 2131230946;
        public static final int cgallery_select_next_black_bg_select = 2131230947;
        public static final int cgallery_select_next_white_bg_no_select = 2131230948;
        public static final int cgallery_selection_tab_indicator = 2131230949;
        public static final int common_btn_back = 2131230966;
        public static final int common_ic_cancel = 2131230990;
        public static final int detail_video_mute_bg = 2131231006;
        public static final int detail_video_play_btn_bg = 2131231007;
        public static final int dialog_control_bg = 2131231009;
        public static final int dialog_media_detail_bg = 2131231010;
        public static final int gallery2_photo_ic_addmore2 = 2131231068;
        public static final int gallery_album_create = 2131231069;
        public static final int gallery_btn_video_play = 2131231070;
        public static final int gallery_ic_slide = 2131231073;
        public static final int gallery_ic_top = 2131231074;
        public static final int gallery_ic_video_icon = 2131231075;
        public static final int gallery_ic_video_pause = 2131231076;
        public static final int gallery_ic_video_play = 2131231077;
        public static final int holder_media_favorite = 2131231089;
        public static final int holder_sample_text_bg = 2131231090;
        public static final int ic_ad_icon = 2131231105;
        public static final int ic_drop_down = 2131231228;
        public static final int ic_drop_down_selected = 2131231229;
        public static final int ic_drop_up = 2131231230;
        public static final int ic_drop_up_selected = 2131231231;
        public static final int ic_gallery_photo_checkbox_default = 2131231239;
        public static final int ic_gallery_search = 2131231240;
        public static final int ic_input_delete = 2131231259;
        public static final int ic_nav_select_all = 2131231295;
        public static final int ic_nav_select_all_selected = 2131231296;
        public static final int ic_photo_default = 2131231308;
        public static final int ic_preview_finish = 2131231316;
        public static final int ic_select_all_btn = 2131231359;
        public static final int ic_select_back = 2131231360;
        public static final int ic_select_camera = 2131231361;
        public static final int ic_select_delete = 2131231362;
        public static final int ic_select_delete_dark = 2131231363;
        public static final int ic_select_down = 2131231364;
        public static final int ic_select_next = 2131231365;
        public static final int ic_select_next_default = 2131231366;
        public static final int ic_select_next_pressed = 2131231367;
        public static final int ic_select_next_selected = 2131231368;
        public static final int ic_select_projection = 2131231369;
        public static final int ic_select_pvw = 2131231370;
        public static final int ic_select_up = 2131231371;
        public static final int ic_select_up_down = 2131231372;
        public static final int ic_select_zoom = 2131231373;
        public static final int ic_selected = 2131231374;
        public static final int none_image = 2131231574;
        public static final int none_image_dark = 2131231575;
        public static final int popup_menu_bg = 2131231602;
        public static final int popup_menu_bg_dark = 2131231603;
        public static final int popup_menu_item_bg = 2131231604;
        public static final int popup_menu_item_bg_dark = 2131231605;
        public static final int select_fragment_drop = 2131231656;
        public static final int select_fragment_drop_dark = 2131231657;
        public static final int select_fragment_drop_single = 2131231658;
        public static final int select_fragment_drop_single_dark = 2131231659;
        public static final int select_multi_count_bg = 2131231660;
        public static final int select_next_bg = 2131231661;
        public static final int select_next_bg_dark = 2131231662;
        public static final int select_overlay_bg = 2131231663;
        public static final int select_top_title_bg = 2131231665;
        public static final int select_video_bottom = 2131231666;
        public static final int select_video_time_bg = 2131231667;
        public static final int select_video_time_bg_dark = 2131231668;
        public static final int select_video_time_bg_light = 2131231669;
        public static final int video_frame_pointer = 2131231805;
        public static final int video_progress_time_bg = 2131231846;
        public static final int video_seekbar_track = 2131231847;
        public static final int view_btn11_volume = 2131231848;
        public static final int view_btn11_volume_dark = 2131231849;
        public static final int view_btn12_volume_off = 2131231850;
        public static final int view_btn12_volume_off_dark = 2131231851;
        public static final int view_btn12_volume_off_disable = 2131231852;
        public static final int view_ic_delete = 2131231854;
        public static final int view_ic_delete_simple = 2131231856;
        public static final int view_ic_edit = 2131231857;
        public static final int view_ic_edit_simple = 2131231859;
        public static final int view_ic_more_simple = 2131231864;
        public static final int view_ic_share = 2131231873;
        public static final int view_ic_share_simple = 2131231874;
        public static final int view_scroll_bg = 2131231875;
        public static final int view_scroll_label_bg = 2131231876;

        private drawable() {
        }
    }

    public static final class id {
        public static final int album_item_count = 2131361946;
        public static final int album_item_thumb = 2131361947;
        public static final int album_item_title = 2131361948;
        public static final int album_recycler_view = 2131361956;
        public static final int aperture = 2131361978;
        public static final int aperture_layout = 2131361979;
        public static final int back_top = 2131362017;
        public static final int background = 2131362018;
        public static final int bottom_control_delete = 2131362041;
        public static final int bottom_control_edit = 2131362042;
        public static final int bottom_control_edit_ad_icon = 2131362043;
        public static final int bottom_control_edit_icon = 2131362044;
        public static final int bottom_control_more = 2131362047;
        public static final int bottom_control_share = 2131362050;
        public static final int camera_simple_detail_bottom_bar = 2131362114;
        public static final int camera_simple_detail_play_btn = 2131362115;
        public static final int camera_simple_detail_toolbar = 2131362116;
        public static final int cancel = 2131362119;
        public static final int cb_select = 2131362163;
        public static final int cgallery_album_dialog_title = 2131362172;
        public static final int cgallery_deleting_count = 2131362178;
        public static final int cgallery_detail_action_info = 2131362181;
        public static final int cgallery_detail_action_print = 2131362186;
        public static final int cgallery_detail_action_rename = 2131362187;
        public static final int cgallery_detail_action_save_to_gallery = 2131362188;
        public static final int cgallery_detail_action_setAs = 2131362190;
        public static final int cgallery_detail_video = 2131362193;
        public static final int cgallery_detail_video_mute = 2131362194;
        public static final int cgallery_multi_picker_duration = 2131362196;
        public static final int cgallery_multi_picker_thumb = 2131362198;
        public static final int cgallery_no_photos = 2131362201;
        public static final int cgallery_no_photos_image = 2131362202;
        public static final int cgallery_no_photos_layout = 2131362203;
        public static final int cgallery_select_multi_next = 2131362218;
        public static final int cgallery_select_multi_tips = 2131362219;
        public static final int cgallery_select_picked_list = 2131362220;
        public static final int cgallery_video_duration = 2131362232;
        public static final int cgallery_video_icon = 2131362233;
        public static final int cgallery_zoom_icon = 2131362234;
        public static final int children_toolbar = 2131362248;
        public static final int confirm = 2131362296;
        public static final int content = 2131362311;
        public static final int delete_check = 2131362351;
        public static final int delete_icon = 2131362352;
        public static final int detail_banner_ad_layout = 2131362368;
        public static final int detail_collapsible_banner_ad_layout = 2131362369;
        public static final int detail_content_layout = 2131362370;
        public static final int detail_item_layout = 2131362379;
        public static final int detail_layout = 2131362381;
        public static final int detail_pager = 2131362385;
        public static final int detail_play_btn = 2131362386;
        public static final int detail_title = 2131362390;
        public static final int detail_top_view = 2131362392;
        public static final int device = 2131362394;
        public static final int device_layout = 2131362396;
        public static final int dialog_input_cancel = 2131362405;
        public static final int dialog_input_confirm = 2131362406;
        public static final int dialog_input_delete = 2131362407;
        public static final int dialog_input_edit = 2131362408;
        public static final int dialog_input_title = 2131362409;
        public static final int duration = 2131362441;
        public static final int duration_layout = 2131362442;
        public static final int focal_length = 2131362543;
        public static final int focal_length_layout = 2131362544;
        public static final int fragment_container = 2131362557;
        public static final int full_screen_view = 2131362566;
        public static final int hint_icon = 2131362616;
        public static final int hint_message = 2131362617;
        public static final int icon = 2131362657;
        public static final int iv_favorite = 2131362837;
        public static final int iv_image = 2131362872;
        public static final int iv_pager_image = 2131362913;
        public static final int location = 2131363167;
        public static final int location_layout = 2131363168;
        public static final int media_item_recycler_view = 2131363250;
        public static final int ml_menu_gift = 2131363304;
        public static final int name = 2131363354;
        public static final int native_container = 2131363356;
        public static final int native_view = 2131363357;
        public static final int path = 2131363436;
        public static final int progress = 2131363503;
        public static final int resolution = 2131363598;
        public static final int resolution_layout = 2131363599;
        public static final int sample_img = 2131363686;
        public static final int scroll_data = 2131363713;
        public static final int scrollbar = 2131363717;
        public static final int scrollbar_lay = 2131363718;
        public static final int select_album_card = 2131363755;
        public static final int select_album_card_mask = 2131363756;
        public static final int select_all = 2131363757;
        public static final int select_bottom_bar = 2131363759;
        public static final int select_cancel = 2131363760;
        public static final int select_close = 2131363761;
        public static final int select_container = 2131363765;
        public static final int select_delete = 2131363768;
        public static final int select_delete_btn = 2131363769;
        public static final int select_detail_back = 2131363772;
        public static final int select_detail_check = 2131363773;
        public static final int select_detail_container = 2131363774;
        public static final int select_detail_title = 2131363775;
        public static final int select_detail_toolbar = 2131363776;
        public static final int select_list_container = 2131363780;
        public static final int select_lottie_animation = 2131363781;
        public static final int select_multi_count = 2131363786;
        public static final int select_multi_layout = 2131363787;
        public static final int select_overlay = 2131363788;
        public static final int select_overlay2 = 2131363789;
        public static final int select_popup_txt_single = 2131363790;
        public static final int select_share = 2131363796;
        public static final int select_share_btn = 2131363797;
        public static final int select_tab_layout = 2131363800;
        public static final int select_title = 2131363801;
        public static final int select_top_bar = 2131363802;
        public static final int select_up_down = 2131363803;
        public static final int select_up_down_layout = 2131363804;
        public static final int select_video_time_bg = 2131363805;
        public static final int selected_index = 2131363807;
        public static final int selected_time_text = 2131363808;
        public static final int size = 2131363846;
        public static final int thumb_card = 2131363979;
        public static final int time = 2131363980;
        public static final int tips_need_more_permission = 2131363988;
        public static final int title = 2131363992;
        public static final int toolbar_top_view = 2131364018;
        public static final int tv_subtitle = 2131364321;
        public static final int tv_title = 2131364339;
        public static final int video_progress_current_time = 2131364404;
        public static final int video_progress_layout = 2131364405;
        public static final int video_progress_total_time = 2131364406;
        public static final int video_thumb = 2131364407;
        public static final int video_thumb_list = 2131364408;
        public static final int video_thumb_track = 2131364409;
        public static final int video_time_divide = 2131364410;
        public static final int video_time_layout = 2131364411;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_album_children = 2131558447;
        public static final int activity_detail = 2131558450;
        public static final int activity_select = 2131558492;
        public static final int cgallery_horizontal_progressbar = 2131558533;
        public static final int cgallery_scroll_view = 2131558538;
        public static final int cgallery_selected_item = 2131558539;
        public static final int dialog_control = 2131558565;
        public static final int dialog_delete = 2131558567;
        public static final int dialog_input = 2131558573;
        public static final int dialog_media_detail = 2131558575;
        public static final int fragment_cutout_children = 2131558604;
        public static final int fragment_detail_base = 2131558606;
        public static final int fragment_detail_camera_simple = 2131558607;
        public static final int fragment_detail_cutout = 2131558608;
        public static final int fragment_detail_item = 2131558609;
        public static final int fragment_detail_select = 2131558610;
        public static final int fragment_media = 2131558627;
        public static final int fragment_select = 2131558638;
        public static final int fragment_select_list = 2131558639;
        public static final int fragment_select_with_time = 2131558640;
        public static final int holder_add_more_item = 2131558660;
        public static final int holder_base_album_list = 2131558664;
        public static final int holder_media_item_image = 2131558666;
        public static final int holder_media_item_image_with_small_icon = 2131558667;
        public static final int holder_media_item_video = 2131558668;
        public static final int holder_media_item_video_with_small_icon = 2131558669;
        public static final int holder_native_item = 2131558670;
        public static final int holder_select_camera = 2131558671;
        public static final int holder_select_item_image = 2131558672;
        public static final int holder_select_item_video = 2131558673;
        public static final int holder_select_sample = 2131558674;
        public static final int holder_select_with_time_video = 2131558675;
        public static final int holder_selected_with_time = 2131558676;
        public static final int holder_video_empty = 2131558677;
        public static final int holder_video_thumb = 2131558678;
        public static final int media_no_photos_layout = 2131558826;
        public static final int select_bottom_bar_cutout = 2131558929;
        public static final int video_progress_layout = 2131559018;
        public static final int view_bottom_controll_bar = 2131559019;
        public static final int view_detail_title = 2131559020;
        public static final int view_select_top = 2131559024;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_camera_simple_detail_more = 2131689476;
        public static final int menu_camera_simple_detail_toolbar = 2131689477;
        public static final int menu_cutout_app_cache_detail_more = 2131689482;

        private menu() {
        }
    }

    public static final class style {
        public static final int CGallery_BaseTheme_Dark = 2132082978;
        public static final int CGallery_BaseTheme_Light = 2132082979;
        public static final int CGallery_Camera_Simple_Detail_Dark = 2132082980;
        public static final int CGallery_Camera_Simple_Detail_Light = 2132082981;
        public static final int CGallery_Cutout_Children_Light = 2132082982;
        public static final int CGallery_Cutout_Children_Night = 2132082983;
        public static final int CGallery_Cutout_Detail_Dark = 2132082984;
        public static final int CGallery_Cutout_Detail_Light = 2132082985;
        public static final int CGallery_Dialog_Control_Dark = 2132082988;
        public static final int CGallery_Dialog_Control_Light = 2132082989;
        public static final int CGallery_Dialog_Input_Dark = 2132082990;
        public static final int CGallery_Dialog_Input_Light = 2132082991;
        public static final int CGallery_Dialog_Progress_Dark = 2132082992;
        public static final int CGallery_Dialog_Progress_Light = 2132082993;
        public static final int CGallery_Select_Dark = 2132083018;
        public static final int CGallery_Select_Detail_Dark = 2132083019;
        public static final int CGallery_Select_Detail_Light = 2132083020;
        public static final int CGallery_Select_Light = 2132083021;
        public static final int CGallery_Select_With_Time_Dark = 2132083022;
        public static final int CGallery_Select_With_Time_Light = 2132083023;
        public static final int CGallery_Tab_TextAppearance = 2132083024;
        public static final int CGallery_Translucent = 2132083026;
        public static final int ColorFilterView_Dark = 2132083036;
        public static final int ColorFilterView_Light = 2132083037;
        public static final int Dialog_EditText = 2132083038;
        public static final int PopupMenuStyle_Dark = 2132083096;
        public static final int PopupMenuStyle_Light = 2132083097;
        public static final int PopupMenuStyle_Overflow_Dark = 2132083098;
        public static final int PopupMenuStyle_Overflow_Light = 2132083099;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorFilterView = new int[]{R.attr.defaultColor, R.attr.noEnabledColor, R.attr.pressedColor, R.attr.selectColor};
        public static final int ColorFilterView_defaultColor = 0;
        public static final int ColorFilterView_noEnabledColor = 1;
        public static final int ColorFilterView_pressedColor = 2;
        public static final int ColorFilterView_selectColor = 3;
        public static final int[] SubsamplingScaleImageView = new int[]{R.attr.assetName, R.attr.panEnabled, R.attr.quickScaleEnabled, R.attr.src, R.attr.tileBackgroundColor, R.attr.zoomEnabled};
        public static final int SubsamplingScaleImageView_assetName = 0;
        public static final int SubsamplingScaleImageView_panEnabled = 1;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 2;
        public static final int SubsamplingScaleImageView_src = 3;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
        public static final int SubsamplingScaleImageView_zoomEnabled = 5;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int cgallery_file_paths = 2132279296;

        private xml() {
        }
    }
}
