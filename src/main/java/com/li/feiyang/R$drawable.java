/*
 * Gives each named drawable a fixed int id through 437 public static final int fields on one final
 * class that cannot be instantiated. Every value shares the upper bits 0x7f08, and the low bits
 * rise by exactly one per field in declaration order, from 0x7f080007 to 0x7f0801bb, so no two
 * fields share a value. 417 fields take their value in the declaration and are compile-time
 * constants. The other 20 are blank finals set once in the static initializer, which changes when
 * callers read them and where those ids may be used.
 */
package com.li.feiyang;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated, and it has no methods. Every field is static and final, so once class
 * initialization finishes each id stays fixed for as long as the class is loaded. The table has no
 * lookup logic: callers read a field by name and get its int.
 */
public final class R$drawable {
  /**
   * Fields like this one, with a literal initializer, are compile-time constants under Java rules.
   * A class that reads abc_ab_share_pack_mtrl_alpha gets the literal 0x7f080007 (decimal
   * 2131230727) copied into its own bytecode, and that read does not trigger initialization of
   * this class. A changed literal here therefore reaches other classes only when they are
   * recompiled as well. Such fields may also appear as switch case labels and annotation values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * The id follows the field's position, not the number in its name. The two
   * abc_btn_check_to_on_mtrl fields ending in 000 and 015 sit at 0x7f08000c and 0x7f08000d, one
   * apart. The same holds for the 00001/00012 switch pair at 0x7f080014/0x7f080015 and the 000/005
   * scrubber pair at 0x7f08003e/0x7f08003f.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_controler_gb = 0x7f08001a;
  public static final int abc_dialog_material_background = 0x7f08001b;
  public static final int abc_edit_text_material = 0x7f08001c;
  public static final int abc_ic_ab_back_material = 0x7f08001d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
  public static final int abc_ic_clear_material = 0x7f08001f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_go_search_api_material = 0x7f080021;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_menu_overflow_material = 0x7f080024;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_search_api_material = 0x7f080028;
  public static final int abc_ic_voice_search_api_material = 0x7f080029;
  public static final int abc_item_background_holo_dark = 0x7f08002a;
  public static final int abc_item_background_holo_light = 0x7f08002b;
  public static final int abc_list_divider_material = 0x7f08002c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;
  public static final int abc_list_focused_holo = 0x7f08002e;
  public static final int abc_list_longpressed_holo = 0x7f08002f;
  public static final int abc_list_pressed_holo_dark = 0x7f080030;
  public static final int abc_list_pressed_holo_light = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080035;
  public static final int abc_list_selector_holo_dark = 0x7f080036;
  public static final int abc_list_selector_holo_light = 0x7f080037;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;
  public static final int abc_popup_background_mtrl_mult = 0x7f080039;
  public static final int abc_ratingbar_indicator_material = 0x7f08003a;
  public static final int abc_ratingbar_material = 0x7f08003b;
  public static final int abc_ratingbar_small_material = 0x7f08003c;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003f;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080040;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080041;
  public static final int abc_seekbar_thumb_material = 0x7f080042;
  public static final int abc_seekbar_tick_mark_material = 0x7f080043;
  public static final int abc_seekbar_track_material = 0x7f080044;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080045;
  public static final int abc_spinner_textfield_background_material = 0x7f080046;
  public static final int abc_star_black_48dp = 0x7f080047;
  public static final int abc_star_half_black_48dp = 0x7f080048;
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004e;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004f;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080050;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_material = 0x7f080055;
  public static final int abc_vector_test = 0x7f080056;
  /**
   * This blank final has no initializer. It receives 0x7f080057 (decimal 2131230807) in the static
   * block below, so it is not a compile-time constant. Callers read it at run time, and the first
   * such read from another class runs this class's static initializer. It cannot be a switch case
   * label or an annotation element. Its value still fits the unbroken run, between abc_vector_test
   * at 0x7f080056 and arrow_up at 0x7f080058.
   */
  public static final int app_icon;
  public static final int arrow_up = 0x7f080058;
  public static final int avd_hide_password = 0x7f080059;
  public static final int avd_show_password = 0x7f08005a;
  public static final int back_normal = 0x7f08005b;
  public static final int black_bg = 0x7f08005c;
  public static final int brvah_sample_footer_loading = 0x7f08005d;
  public static final int brvah_sample_footer_loading_progress = 0x7f08005e;
  /**
   * These four checkbox ids run from 0x7f08005f to 0x7f080062 in the order checked,
   * checked-to-unchecked, unchecked, unchecked-to-checked. The two radio ids that follow repeat
   * the same pattern from 0x7f080063 to 0x7f080066.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08005f;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080060;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080061;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080062;
  public static final int btn_radio_off_mtrl = 0x7f080063;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080064;
  public static final int btn_radio_on_mtrl = 0x7f080065;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080066;
  /**
   * Eight consecutive ids from 0x7f080067 to 0x7f08006e come as a dark/light pair for each of
   * bottom, left, right and top. Within a pair the dark id is always one below the light one, for
   * example left dark 0x7f080069 and left light 0x7f08006a.
   */
  public static final int button_dialog_ios_bottom_dark = 0x7f080067;
  public static final int button_dialog_ios_bottom_light = 0x7f080068;
  public static final int button_dialog_ios_left_dark = 0x7f080069;
  public static final int button_dialog_ios_left_light = 0x7f08006a;
  public static final int button_dialog_ios_right_dark = 0x7f08006b;
  public static final int button_dialog_ios_right_light = 0x7f08006c;
  public static final int button_dialog_ios_top_dark = 0x7f08006d;
  public static final int button_dialog_ios_top_light = 0x7f08006e;
  public static final int button_menu_ios_bottom_dark = 0x7f08006f;
  public static final int button_menu_ios_bottom_light = 0x7f080070;
  public static final int button_menu_ios_center_dark = 0x7f080071;
  public static final int button_menu_ios_center_light = 0x7f080072;
  public static final int button_menu_ios_dark = 0x7f080073;
  public static final int button_menu_ios_light = 0x7f080074;
  public static final int button_menu_ios_top_dark = 0x7f080075;
  public static final int button_menu_ios_top_light = 0x7f080076;
  public static final int button_menu_kongzue = 0x7f080077;
  public static final int button_menu_kongzue_dark = 0x7f080078;
  public static final int button_selectdialog_kongzue_blue = 0x7f080079;
  public static final int button_selectdialog_kongzue_blue_dark = 0x7f08007a;
  public static final int button_selectdialog_kongzue_gray = 0x7f08007b;
  public static final int button_selectdialog_kongzue_gray_dark = 0x7f08007c;
  public static final int button_selectdialog_kongzue_white = 0x7f08007d;
  public static final int button_selectdialog_miui_blue = 0x7f08007e;
  public static final int button_selectdialog_miui_blue_dark = 0x7f08007f;
  public static final int button_selectdialog_miui_gray = 0x7f080080;
  public static final int button_selectdialog_miui_gray_dark = 0x7f080081;
  public static final int category_no = 0x7f080082;
  public static final int category_yes = 0x7f080083;
  public static final int choose = 0x7f080084;
  /**
   * Both collection_icon fields are blank finals, assigned 0x7f080085 and 0x7f080086 in the static
   * block. Their neighbours, choose at 0x7f080084 and common_full_open_on_phone at 0x7f080087,
   * keep the run unbroken. To change either value, edit the static block, not this line, because a
   * blank final assigned in both places does not compile.
   */
  public static final int collection_icon_normal;
  public static final int collection_icon_solid;
  public static final int common_full_open_on_phone = 0x7f080087;
  /**
   * These eighteen consecutive ids run from 0x7f080088 to 0x7f080099. They form two groups of
   * nine, icon first and then text. Each group holds dark, dark_focused, dark_normal and
   * dark_normal_background, one disabled id, and the same four light forms. The first text id,
   * 0x7f080091, is therefore the first icon id plus 9.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080088;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080089;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08008a;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08008b;
  public static final int common_google_signin_btn_icon_disabled = 0x7f08008c;
  public static final int common_google_signin_btn_icon_light = 0x7f08008d;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f08008e;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f08008f;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080090;
  public static final int common_google_signin_btn_text_dark = 0x7f080091;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080092;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080093;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080094;
  public static final int common_google_signin_btn_text_disabled = 0x7f080095;
  public static final int common_google_signin_btn_text_light = 0x7f080096;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080097;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080098;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080099;
  public static final int design_fab_background = 0x7f08009a;
  public static final int design_ic_visibility = 0x7f08009b;
  public static final int design_ic_visibility_off = 0x7f08009c;
  public static final int design_password_eye = 0x7f08009d;
  public static final int design_snackbar_background = 0x7f08009e;
  public static final int dialog_style_xml_color = 0x7f08009f;
  /**
   * Blank-final and literal ids alternate here. download_failed (0x7f0800a0), download_pause
   * (0x7f0800a4), download_waitting_img (0x7f0800a6) and downloading_icon (0x7f0800a7) are set in
   * the static block. download_icon, download_icon_b_normal, download_icon_bg and download_tips
   * keep their literals on their own lines. Only the literal ones are inlined into callers or
   * usable as case labels.
   */
  public static final int download_failed;
  public static final int download_icon = 0x7f0800a1;
  public static final int download_icon_b_normal = 0x7f0800a2;
  public static final int download_icon_bg = 0x7f0800a3;
  public static final int download_pause;
  public static final int download_tips = 0x7f0800a5;
  public static final int download_waitting_img;
  public static final int downloading_icon;
  public static final int editbox_dialog_bkg = 0x7f0800a8;
  public static final int editbox_dialog_bkg_ios = 0x7f0800a9;
  public static final int editbox_dialog_bkg_ios_dark = 0x7f0800aa;
  public static final int editbox_dialog_bkg_miui_dark = 0x7f0800ab;
  public static final int editbox_dialog_bkg_miui_light = 0x7f0800ac;
  public static final int empty = 0x7f0800ad;
  /**
   * error_image is a blank final whose value, 0x7f0800ae, is assigned in the static block. That
   * value falls between empty at 0x7f0800ad and exo_controls_fastforward at 0x7f0800af.
   */
  public static final int error_image;
  /**
   * The exo ids fall into three runs. Fourteen exo_controls ids run from 0x7f0800af to 0x7f0800bc.
   * After the single exo_edit_mode_logo at 0x7f0800bd come sixteen exo_icon ids from 0x7f0800be to
   * 0x7f0800cd. Eight exo_notification ids then run from 0x7f0800ce to 0x7f0800d5, so each run's
   * first id is the previous run's last id plus one.
   */
  public static final int exo_controls_fastforward = 0x7f0800af;
  public static final int exo_controls_fullscreen_enter = 0x7f0800b0;
  public static final int exo_controls_fullscreen_exit = 0x7f0800b1;
  public static final int exo_controls_next = 0x7f0800b2;
  public static final int exo_controls_pause = 0x7f0800b3;
  public static final int exo_controls_play = 0x7f0800b4;
  public static final int exo_controls_previous = 0x7f0800b5;
  public static final int exo_controls_repeat_all = 0x7f0800b6;
  public static final int exo_controls_repeat_off = 0x7f0800b7;
  public static final int exo_controls_repeat_one = 0x7f0800b8;
  public static final int exo_controls_rewind = 0x7f0800b9;
  public static final int exo_controls_shuffle_off = 0x7f0800ba;
  public static final int exo_controls_shuffle_on = 0x7f0800bb;
  public static final int exo_controls_vr = 0x7f0800bc;
  public static final int exo_edit_mode_logo = 0x7f0800bd;
  public static final int exo_icon_circular_play = 0x7f0800be;
  public static final int exo_icon_fastforward = 0x7f0800bf;
  public static final int exo_icon_fullscreen_enter = 0x7f0800c0;
  public static final int exo_icon_fullscreen_exit = 0x7f0800c1;
  public static final int exo_icon_next = 0x7f0800c2;
  public static final int exo_icon_pause = 0x7f0800c3;
  public static final int exo_icon_play = 0x7f0800c4;
  public static final int exo_icon_previous = 0x7f0800c5;
  public static final int exo_icon_repeat_all = 0x7f0800c6;
  public static final int exo_icon_repeat_off = 0x7f0800c7;
  public static final int exo_icon_repeat_one = 0x7f0800c8;
  public static final int exo_icon_rewind = 0x7f0800c9;
  public static final int exo_icon_shuffle_off = 0x7f0800ca;
  public static final int exo_icon_shuffle_on = 0x7f0800cb;
  public static final int exo_icon_stop = 0x7f0800cc;
  public static final int exo_icon_vr = 0x7f0800cd;
  public static final int exo_notification_fastforward = 0x7f0800ce;
  public static final int exo_notification_next = 0x7f0800cf;
  public static final int exo_notification_pause = 0x7f0800d0;
  public static final int exo_notification_play = 0x7f0800d1;
  public static final int exo_notification_previous = 0x7f0800d2;
  public static final int exo_notification_rewind = 0x7f0800d3;
  public static final int exo_notification_small_icon = 0x7f0800d4;
  public static final int exo_notification_stop = 0x7f0800d5;
  public static final int feed_icon = 0x7f0800d6;
  public static final int full_down = 0x7f0800d7;
  public static final int full_screen_icon = 0x7f0800d8;
  public static final int full_share = 0x7f0800d9;
  public static final int game_close = 0x7f0800da;
  public static final int gdt_ic_express_volume_off = 0x7f0800db;
  public static final int gdt_ic_express_volume_on = 0x7f0800dc;
  public static final int googleg_disabled_color_18 = 0x7f0800dd;
  public static final int googleg_standard_color_18 = 0x7f0800de;
  public static final int guide_bottom = 0x7f0800df;
  public static final int guide_center = 0x7f0800e0;
  public static final int guide_top = 0x7f0800e1;
  public static final int history_icon_b_normal = 0x7f0800e2;
  public static final int i_konw = 0x7f0800e3;
  public static final int ic_clock_black_24dp = 0x7f0800e4;
  public static final int ic_dashboard_black_24dp = 0x7f0800e5;
  public static final int ic_download = 0x7f0800e6;
  public static final int ic_download_done = 0x7f0800e7;
  public static final int ic_home_black_24dp = 0x7f0800e8;
  public static final int ic_keyboard_black_24dp = 0x7f0800e9;
  public static final int ic_launcher_background = 0x7f0800ea;
  public static final int ic_launcher_foreground = 0x7f0800eb;
  public static final int ic_loading_rotate = 0x7f0800ec;
  public static final int ic_mtrl_checked_circle = 0x7f0800ed;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800ee;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800ef;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800f0;
  public static final int ic_notifications_black_24dp = 0x7f0800f1;
  public static final int ic_pulltorefresh_arrow = 0x7f0800f2;
  public static final int img_notification_ios = 0x7f0800f3;
  public static final int ios_edit_box_bkg = 0x7f0800f4;
  public static final int jz_dialog_progress = 0x7f0800f5;
  public static final int jz_dialog_progress_bg = 0x7f0800f6;
  public static final int layer_video_seekbar = 0x7f0800f7;
  /**
   * The twelve numbered loading ids are consecutive, so frame n maps to 0x7f0800f7 + n. For
   * example, n = 1 gives 0x7f0800f8, and n = 9 gives 0x7f080100, where the low byte wraps from
   * 0xff to 0x00. Code that walks the frames by adding to the first id depends on this run staying
   * unbroken.
   */
  public static final int loading_01 = 0x7f0800f8;
  public static final int loading_02 = 0x7f0800f9;
  public static final int loading_03 = 0x7f0800fa;
  public static final int loading_04 = 0x7f0800fb;
  public static final int loading_05 = 0x7f0800fc;
  public static final int loading_06 = 0x7f0800fd;
  public static final int loading_07 = 0x7f0800fe;
  public static final int loading_08 = 0x7f0800ff;
  public static final int loading_09 = 0x7f080100;
  public static final int loading_10 = 0x7f080101;
  public static final int loading_11 = 0x7f080102;
  public static final int loading_12 = 0x7f080103;
  public static final int material_cursor_drawable = 0x7f080104;
  public static final int material_ic_calendar_black_24dp = 0x7f080105;
  public static final int material_ic_clear_black_24dp = 0x7f080106;
  public static final int material_ic_edit_black_24dp = 0x7f080107;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080108;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080109;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08010a;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08010b;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08010c;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08010d;
  public static final int me_no = 0x7f08010e;
  public static final int me_yes = 0x7f08010f;
  public static final int moive_yes = 0x7f080110;
  public static final int more = 0x7f080111;
  public static final int movie_ima_bg = 0x7f080112;
  public static final int movie_imag_color = 0x7f080113;
  public static final int movie_no = 0x7f080114;
  public static final int movie_yes = 0x7f080115;
  public static final int mtrl_dialog_background = 0x7f080116;
  public static final int mtrl_dropdown_arrow = 0x7f080117;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080118;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080119;
  public static final int mtrl_ic_cancel = 0x7f08011a;
  public static final int mtrl_ic_error = 0x7f08011b;
  public static final int mtrl_navigation_bar_item_background = 0x7f08011c;
  public static final int mtrl_popupmenu_background = 0x7f08011d;
  public static final int mtrl_popupmenu_background_dark = 0x7f08011e;
  public static final int mtrl_tabs_default_indicator = 0x7f08011f;
  public static final int navigation_empty_icon = 0x7f080120;
  public static final int notification_action_background = 0x7f080121;
  public static final int notification_bg = 0x7f080122;
  public static final int notification_bg_low = 0x7f080123;
  public static final int notification_bg_low_normal = 0x7f080124;
  public static final int notification_bg_low_pressed = 0x7f080125;
  public static final int notification_bg_normal = 0x7f080126;
  public static final int notification_bg_normal_pressed = 0x7f080127;
  public static final int notification_icon_background = 0x7f080128;
  public static final int notification_template_icon_bg = 0x7f080129;
  public static final int notification_template_icon_low_bg = 0x7f08012a;
  public static final int notification_tile_bg = 0x7f08012b;
  public static final int notify_panel_notification_icon_bg = 0x7f08012c;
  public static final int oval_checkbox_off = 0x7f08012d;
  public static final int oval_checkbox_on = 0x7f08012e;
  public static final int pic_screenlock_normal = 0x7f08012f;
  public static final int pic_screenunlock_normal = 0x7f080130;
  public static final int play_all_over = 0x7f080131;
  public static final int please_bg_new = 0x7f080132;
  public static final int please_bgn_bg1 = 0x7f080133;
  public static final int please_bgn_bg2 = 0x7f080134;
  public static final int please_btn_bg = 0x7f080135;
  public static final int please_button = 0x7f080136;
  public static final int progressbar = 0x7f080137;
  public static final int progressloading = 0x7f080138;
  public static final int rect_bottom_dialog = 0x7f080139;
  public static final int rect_bottom_dialog_dark = 0x7f08013a;
  public static final int rect_dark = 0x7f08013b;
  public static final int rect_dialog_ios_bottom_press_dark = 0x7f08013c;
  public static final int rect_dialog_ios_bottom_press_light = 0x7f08013d;
  public static final int rect_dialog_ios_top_press_dark = 0x7f08013e;
  public static final int rect_dialog_ios_top_press_light = 0x7f08013f;
  public static final int rect_ios_edit_box_bkg_focus = 0x7f080140;
  public static final int rect_ios_edit_box_bkg_normal = 0x7f080141;
  public static final int rect_light = 0x7f080142;
  public static final int rect_menu_bkg_ios = 0x7f080143;
  public static final int rect_menu_ios_bottom_press_dark = 0x7f080144;
  public static final int rect_menu_ios_bottom_press_light = 0x7f080145;
  public static final int rect_menu_ios_center_press = 0x7f080146;
  public static final int rect_menu_ios_press_dark = 0x7f080147;
  public static final int rect_menu_ios_press_light = 0x7f080148;
  public static final int rect_menu_ios_top_press_dark = 0x7f080149;
  public static final int rect_menu_ios_top_press_light = 0x7f08014a;
  /**
   * These eight ids run from 0x7f08014b to 0x7f080152. They cover the blue and gray buttons, each
   * in dark and light, each with a normal id followed by a press id. The press id is always its
   * normal id plus one, for example 0x7f08014b for blue dark normal and 0x7f08014c for blue dark
   * press.
   */
  public static final int rect_miui_button_blue_dark_normal = 0x7f08014b;
  public static final int rect_miui_button_blue_dark_press = 0x7f08014c;
  public static final int rect_miui_button_blue_light_normal = 0x7f08014d;
  public static final int rect_miui_button_blue_light_press = 0x7f08014e;
  public static final int rect_miui_button_gray_dark_normal = 0x7f08014f;
  public static final int rect_miui_button_gray_dark_press = 0x7f080150;
  public static final int rect_miui_button_gray_light_normal = 0x7f080151;
  public static final int rect_miui_button_gray_light_press = 0x7f080152;
  public static final int rect_miui_editbox_bkg_dark_focus = 0x7f080153;
  public static final int rect_miui_editbox_bkg_dark_normal = 0x7f080154;
  public static final int rect_miui_editbox_bkg_light_focus = 0x7f080155;
  public static final int rect_miui_editbox_bkg_light_normal = 0x7f080156;
  public static final int rect_selectdialog_ios_bkg_dark = 0x7f080157;
  public static final int rect_selectdialog_ios_bkg_light = 0x7f080158;
  public static final int rect_selectdialog_ios_left = 0x7f080159;
  public static final int rect_selectdialog_ios_left_press_dark = 0x7f08015a;
  public static final int rect_selectdialog_ios_left_press_light = 0x7f08015b;
  public static final int rect_selectdialog_ios_right = 0x7f08015c;
  public static final int rect_selectdialog_ios_right_press_dark = 0x7f08015d;
  public static final int rect_selectdialog_ios_right_press_light = 0x7f08015e;
  public static final int rect_selectdialog_miui_bkg_dark = 0x7f08015f;
  public static final int rect_selectdialog_miui_bkg_light = 0x7f080160;
  public static final int rect_share_material_tab = 0x7f080161;
  public static final int rect_share_material_tab_dark = 0x7f080162;
  public static final int rg_selector_no = 0x7f080163;
  public static final int rg_selector_yes = 0x7f080164;
  public static final int scrollbar_vertical_track = 0x7f080165;
  public static final int scrollbar_vertical_track_dark = 0x7f080166;
  public static final int search_down = 0x7f080167;
  public static final int search_item_download_bg = 0x7f080168;
  public static final int search_item_play_bg = 0x7f080169;
  public static final int search_play = 0x7f08016a;
  public static final int search_white = 0x7f08016b;
  /**
   * select_yes is a blank final assigned 0x7f08016c in the static block. That value lies between
   * search_white at 0x7f08016b and selector_category at 0x7f08016d.
   */
  public static final int select_yes;
  public static final int selector_category = 0x7f08016d;
  public static final int selector_category_select = 0x7f08016e;
  public static final int selector_home_search = 0x7f08016f;
  public static final int selector_search_k_color = 0x7f080170;
  public static final int selector_switch = 0x7f080171;
  /**
   * Five selector_tab fields are blank finals set in the static block: category 0x7f080172, jv
   * 0x7f080175, me 0x7f080176, movie 0x7f080177 and zy 0x7f080179. The color, indicator and
   * top_color fields between them keep literals. A switch over tab ids can therefore name only
   * those three as case labels; the other five need an if chain or a comparison at run time.
   */
  public static final int selector_tab_category;
  public static final int selector_tab_color = 0x7f080173;
  public static final int selector_tab_indicator = 0x7f080174;
  public static final int selector_tab_jv;
  public static final int selector_tab_me;
  public static final int selector_tab_movie;
  public static final int selector_tab_top_color = 0x7f080178;
  public static final int selector_tab_zy;
  public static final int setting_button_pass = 0x7f08017a;
  public static final int shape_abc_bg = 0x7f08017b;
  public static final int shape_btn_login = 0x7f08017c;
  public static final int shape_category_no = 0x7f08017d;
  public static final int shape_category_select = 0x7f08017e;
  /**
   * shape_category_tab_yes is a blank final assigned 0x7f08017f in the static block. That value
   * sits between shape_category_select at 0x7f08017e and shape_category_yes at 0x7f080180.
   */
  public static final int shape_category_tab_yes;
  public static final int shape_category_yes = 0x7f080180;
  public static final int shape_corner_background = 0x7f080181;
  public static final int shape_down_length = 0x7f080182;
  public static final int shape_down_num = 0x7f080183;
  public static final int shape_down_pc = 0x7f080184;
  public static final int shape_download_item = 0x7f080185;
  public static final int shape_downloading = 0x7f080186;
  public static final int shape_exit_share_bg = 0x7f080187;
  public static final int shape_fail_bg = 0x7f080188;
  public static final int shape_google_hot = 0x7f080189;
  public static final int shape_google_no = 0x7f08018a;
  public static final int shape_google_yes = 0x7f08018b;
  public static final int shape_home_item_bg = 0x7f08018c;
  public static final int shape_home_search = 0x7f08018d;
  public static final int shape_home_tab = 0x7f08018e;
  /**
   * Both shape_item_playlist fields are blank finals, set to 0x7f08018f for no and 0x7f080190 for
   * yes in the static block. Here, unlike the dark/light pairs above, the "no" id comes first and
   * "yes" is one higher.
   */
  public static final int shape_item_playlist_no;
  public static final int shape_item_playlist_yes;
  public static final int shape_login_bt = 0x7f080191;
  public static final int shape_pay_bg = 0x7f080192;
  public static final int shape_pay_confirm = 0x7f080193;
  public static final int shape_pop_bg = 0x7f080194;
  public static final int shape_push_bg = 0x7f080195;
  public static final int shape_push_click_bg = 0x7f080196;
  public static final int shape_scroll_top = 0x7f080197;
  public static final int shape_search_bar = 0x7f080198;
  public static final int shape_search_bg = 0x7f080199;
  public static final int shape_search_keywords = 0x7f08019a;
  /**
   * shape_select_no (0x7f08019b), shape_tab_no (0x7f08019d) and shape_tab_yes (0x7f08019f) are
   * blank finals. They alternate with literal fields at 0x7f08019c, 0x7f08019e and 0x7f0801a0.
   * Each of these three is read from this class at run time, not copied into callers.
   */
  public static final int shape_select_no;
  public static final int shape_start_all_download = 0x7f08019c;
  public static final int shape_tab_no;
  public static final int shape_tab_top = 0x7f08019e;
  public static final int shape_tab_yes;
  public static final int shape_title_bg = 0x7f0801a0;
  public static final int shape_toast = 0x7f0801a1;
  public static final int shape_watch_tip = 0x7f0801a2;
  public static final int shape_yes_or_no_background = 0x7f0801a3;
  public static final int share_icon = 0x7f0801a4;
  public static final int share_tv = 0x7f0801a5;
  /**
   * Each value here is a hand-written literal. A new field must not reuse any of the 437 ids
   * already taken, since nothing in the class checks for duplicates.
   */
  public static final int splash = 0x7f0801a6;
  public static final int splash_bg = 0x7f0801a7;
  public static final int test_custom_background = 0x7f0801a8;
  public static final int tooltip_frame_dark = 0x7f0801a9;
  public static final int tooltip_frame_light = 0x7f0801aa;
  public static final int tv_no = 0x7f0801ab;
  public static final int tv_yes = 0x7f0801ac;
  public static final int video_backward_icon = 0x7f0801ad;
  public static final int video_brightness = 0x7f0801ae;
  public static final int video_forward_icon = 0x7f0801af;
  public static final int video_loading_bg = 0x7f0801b0;
  public static final int video_more = 0x7f0801b1;
  public static final int video_replay_icon = 0x7f0801b2;
  public static final int vip_icon = 0x7f0801b3;
  public static final int vip_item = 0x7f0801b4;
  public static final int vip_logo = 0x7f0801b5;
  public static final int watch_go = 0x7f0801b6;
  public static final int wx = 0x7f0801b7;
  public static final int xiaojuhua = 0x7f0801b8;
  public static final int zfb = 0x7f0801b9;
  public static final int zhongyi_no = 0x7f0801ba;
  /**
   * This is the highest id in the table: 0x7f0801bb, decimal 2131231163. The count checks out:
   * 0x1bb − 0x007 + 1 = 443 − 7 + 1 = 437, one id per field with no gaps and no repeats. Every
   * value stays positive as a signed int because the top byte 0x7f is below 0x80.
   */
  public static final int zhongyi_yes = 0x7f0801bb;

  static {
    // The static block runs once, when the class is first initialized. It gives each of the 20
    // blank finals its single value, and the values match their positions in the run, for example
    // 0x7f08019f for the last field assigned. Java's definite-assignment rules make every blank
    // final need exactly one assignment here: leaving one out or assigning one twice fails to
    // compile. The order of the lines does not matter, because each is a plain literal and none
    // reads another field.
    app_icon = 0x7f080057;
    collection_icon_normal = 0x7f080085;
    collection_icon_solid = 0x7f080086;
    download_failed = 0x7f0800a0;
    download_pause = 0x7f0800a4;
    download_waitting_img = 0x7f0800a6;
    downloading_icon = 0x7f0800a7;
    error_image = 0x7f0800ae;
    select_yes = 0x7f08016c;
    selector_tab_category = 0x7f080172;
    selector_tab_jv = 0x7f080175;
    selector_tab_me = 0x7f080176;
    selector_tab_movie = 0x7f080177;
    selector_tab_zy = 0x7f080179;
    shape_category_tab_yes = 0x7f08017f;
    shape_item_playlist_no = 0x7f08018f;
    shape_item_playlist_yes = 0x7f080190;
    shape_select_no = 0x7f08019b;
    shape_tab_no = 0x7f08019d;
    shape_tab_yes = 0x7f08019f;
  }

  /**
   * The constructor is private and empty, so no code outside this class can create an instance.
   * Every member is static, so an instance would have nothing to hold.
   */
  private R$drawable() {}
}
