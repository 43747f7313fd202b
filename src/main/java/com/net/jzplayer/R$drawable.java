/*
 * Maps drawable resource names to fixed int identifiers, one public static final int per name, so
 * that other code can name an image, shape, selector or animation instead of writing a raw number.
 * Each field is a compile-time constant, so the compiler copies its value into every class that
 * reads it, and a change here reaches those classes only when they are recompiled. Values strictly
 * increase in declaration order, so no two names share an identifier. The sequence has gaps, so
 * identifiers must not be walked or derived from one another by arithmetic. The class holds no
 * state and runs no code.
 */
package com.net.jzplayer;

/**
 * Declared final, and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside; it serves only as a namespace for the static constants below.
 */
public final class R$drawable {
    /**
     * Every identifier is a plain int, so the compiler cannot tell it apart from any other int,
     * and passing the wrong constant or a literal still compiles. Such a mistake shows up, if at
     * all, only when the value is looked up at run time. From here through
     * abc_spinner_textfield_background_material the values rise by exactly one per line, from
     * 2131230727 to 2131230790.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_controler_gb = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    /**
     * The run breaks here: 2131230790 is followed by 2131230793, which skips two values. Code that
     * got one identifier by adding an offset to another would land on a value that no name in this
     * class holds.
     */
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * Another break: abc_text_cursor_material is 2131230797 and this constant is 2131230801, which
     * skips three values.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    public static final int abc_vector_test = 2131230806;
    /**
     * The values jump again, from abc_vector_test at 2131230806 to 2131230809, and then stay
     * contiguous through black_bg at 2131230812.
     */
    public static final int avd_hide_password = 2131230809;
    public static final int avd_show_password = 2131230810;
    public static final int back_normal = 2131230811;
    public static final int black_bg = 2131230812;
    /**
     * The eight btn_ constants run without gaps from 2131230815 to 2131230822. Names with and
     * without the word animation are separate identifiers and cannot stand in for one another.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230815;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230816;
    public static final int btn_checkbox_unchecked_mtrl = 2131230817;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230818;
    public static final int btn_radio_off_mtrl = 2131230819;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230820;
    public static final int btn_radio_on_mtrl = 2131230821;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230822;
    /**
     * Jumps from 2131230822 to 2131230855, the widest gap in this part of the class. It opens a
     * run that stays contiguous up to design_snackbar_background at 2131230878.
     */
    public static final int common_full_open_on_phone = 2131230855;
    //Google相关
    public static final int common_google_signin_btn_icon_dark = 2131230856;
    /**
     * Together with common_google_signin_btn_icon_dark just above, this group holds eighteen
     * constants, from 2131230856 to 2131230873 with no gaps. It covers dark, light and disabled
     * variants of both the icon and the text forms, and each variant has its own identifier.
     */
    public static final int common_google_signin_btn_icon_dark_focused = 2131230857;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230858;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230859;
    public static final int common_google_signin_btn_icon_disabled = 2131230860;
    public static final int common_google_signin_btn_icon_light = 2131230861;
    public static final int common_google_signin_btn_icon_light_focused = 2131230862;
    public static final int common_google_signin_btn_icon_light_normal = 2131230863;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230864;
    public static final int common_google_signin_btn_text_dark = 2131230865;
    public static final int common_google_signin_btn_text_dark_focused = 2131230866;
    public static final int common_google_signin_btn_text_dark_normal = 2131230867;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230868;
    public static final int common_google_signin_btn_text_disabled = 2131230869;
    public static final int common_google_signin_btn_text_light = 2131230870;
    public static final int common_google_signin_btn_text_light_focused = 2131230871;
    public static final int common_google_signin_btn_text_light_normal = 2131230872;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230873;
    public static final int design_fab_background = 2131230874;
    public static final int design_ic_visibility = 2131230875;
    public static final int design_ic_visibility_off = 2131230876;
    public static final int design_password_eye = 2131230877;
    public static final int design_snackbar_background = 2131230878;
    //下载
    public static final int download_icon = 2131230881;
    /**
     * Not adjacent to download_icon: the pair is 2131230881 and 2131230883, so one cannot be
     * reached by adding one to the other.
     */
    public static final int download_icon_bg = 2131230883;
    /**
     * The exo_ block is contiguous from 2131230895 to 2131230933, thirty-nine constants split by
     * name into controls, icon and notification sets. Entries with the same trailing words are
     * still distinct identifiers: exo_controls_play is 2131230900 and exo_icon_play is 2131230916,
     * so swapping one for the other picks a different resource.
     */
    public static final int exo_controls_fastforward = 2131230895;
    public static final int exo_controls_fullscreen_enter = 2131230896;
    public static final int exo_controls_fullscreen_exit = 2131230897;
    public static final int exo_controls_next = 2131230898;
    public static final int exo_controls_pause = 2131230899;
    public static final int exo_controls_play = 2131230900;
    public static final int exo_controls_previous = 2131230901;
    public static final int exo_controls_repeat_all = 2131230902;
    public static final int exo_controls_repeat_off = 2131230903;
    public static final int exo_controls_repeat_one = 2131230904;
    public static final int exo_controls_rewind = 2131230905;
    public static final int exo_controls_shuffle_off = 2131230906;
    public static final int exo_controls_shuffle_on = 2131230907;
    public static final int exo_controls_vr = 2131230908;
    public static final int exo_edit_mode_logo = 2131230909;
    public static final int exo_icon_circular_play = 2131230910;
    public static final int exo_icon_fastforward = 2131230911;
    public static final int exo_icon_fullscreen_enter = 2131230912;
    public static final int exo_icon_fullscreen_exit = 2131230913;
    public static final int exo_icon_next = 2131230914;
    public static final int exo_icon_pause = 2131230915;
    public static final int exo_icon_play = 2131230916;
    public static final int exo_icon_previous = 2131230917;
    public static final int exo_icon_repeat_all = 2131230918;
    public static final int exo_icon_repeat_off = 2131230919;
    public static final int exo_icon_repeat_one = 2131230920;
    public static final int exo_icon_rewind = 2131230921;
    public static final int exo_icon_shuffle_off = 2131230922;
    public static final int exo_icon_shuffle_on = 2131230923;
    public static final int exo_icon_stop = 2131230924;
    public static final int exo_icon_vr = 2131230925;
    public static final int exo_notification_fastforward = 2131230926;
    public static final int exo_notification_next = 2131230927;
    public static final int exo_notification_pause = 2131230928;
    public static final int exo_notification_play = 2131230929;
    public static final int exo_notification_previous = 2131230930;
    public static final int exo_notification_rewind = 2131230931;
    public static final int exo_notification_small_icon = 2131230932;
    public static final int exo_notification_stop = 2131230933;
    /**
     * Skips one value after 2131230933; the three full_ constants then sit at 2131230935,
     * 2131230936 and 2131230937.
     */
    public static final int full_down = 2131230935;
    public static final int full_screen_icon = 2131230936;
    public static final int full_share = 2131230937;
    /**
     * The gdt_ pair sits at 2131230939 and 2131230940, and the two googleg_ constants follow
     * directly at 2131230941 and 2131230942.
     */
    public static final int gdt_ic_express_volume_off = 2131230939;
    public static final int gdt_ic_express_volume_on = 2131230940;
    public static final int googleg_disabled_color_18 = 2131230941;
    public static final int googleg_standard_color_18 = 2131230942;
    /**
     * ic_download and ic_download_done are 2131230950 and 2131230951. Despite the shared word they
     * are not the same resource as download_icon at 2131230881.
     */
    public static final int ic_download = 2131230950;
    public static final int ic_download_done = 2131230951;
    public static final int ic_mtrl_chip_checked_black = 2131230958;
    public static final int ic_mtrl_chip_checked_circle = 2131230959;
    public static final int ic_mtrl_chip_close_circle = 2131230960;
    /**
     * jz_dialog_progress and jz_dialog_progress_bg are adjacent at 2131230965 and 2131230966, and
     * layer_video_seekbar follows at 2131230967.
     */
    public static final int jz_dialog_progress = 2131230965;
    public static final int jz_dialog_progress_bg = 2131230966;
    public static final int layer_video_seekbar = 2131230967;
    public static final int movie_ima_bg = 2131230994;
    public static final int movie_imag_color = 2131230995;
    /**
     * Starts a run of fourteen contiguous constants, from 2131231007 to
     * notify_panel_notification_icon_bg at 2131231020.
     */
    public static final int mtrl_tabs_default_indicator = 2131231007;
    public static final int navigation_empty_icon = 2131231008;
    public static final int notification_action_background = 2131231009;
    public static final int notification_bg = 2131231010;
    public static final int notification_bg_low = 2131231011;
    public static final int notification_bg_low_normal = 2131231012;
    public static final int notification_bg_low_pressed = 2131231013;
    public static final int notification_bg_normal = 2131231014;
    public static final int notification_bg_normal_pressed = 2131231015;
    public static final int notification_icon_background = 2131231016;
    public static final int notification_template_icon_bg = 2131231017;
    public static final int notification_template_icon_low_bg = 2131231018;
    public static final int notification_tile_bg = 2131231019;
    public static final int notify_panel_notification_icon_bg = 2131231020;
    /**
     * The screen lock pair and play_all_over run from 2131231023 to 2131231025, after a skip of
     * two values.
     */
    public static final int pic_screenlock_normal = 2131231023;
    public static final int pic_screenunlock_normal = 2131231024;
    public static final int play_all_over = 2131231025;
    /**
     * rg_selector_no and rg_selector_yes are adjacent at 2131231075 and 2131231076. Callers should
     * choose between them by name, because code that relies on that adjacency is tied to the
     * present numbering.
     */
    public static final int rg_selector_no = 2131231075;
    public static final int rg_selector_yes = 2131231076;
    /**
     * The four shape_ constants are spread out at 2131231099, 2131231106, 2131231111 and
     * 2131231112, so they do not form one block.
     */
    public static final int shape_abc_bg = 2131231099;
    public static final int shape_down_length = 2131231106;
    public static final int shape_exit_share_bg = 2131231111;
    public static final int shape_fail_bg = 2131231112;
    /**
     * share_icon and share_tv are adjacent at 2131231140 and 2131231141. They are separate from
     * full_share at 2131230937.
     */
    public static final int share_icon = 2131231140;
    public static final int share_tv = 2131231141;
    /**
     * The tooltip pair sits at 2131231145 and 2131231146. The next value declared is 2131231149,
     * which skips two values.
     */
    public static final int tooltip_frame_dark = 2131231145;
    public static final int tooltip_frame_light = 2131231146;
    /**
     * The last six constants, all video_, run without gaps from 2131231149 to 2131231154.
     * video_replay_icon holds the largest value in the class.
     */
    public static final int video_backward_icon = 2131231149;
    public static final int video_brightness = 2131231150;
    public static final int video_forward_icon = 2131231151;
    public static final int video_loading_bg = 2131231152;
    public static final int video_more = 2131231153;
    public static final int video_replay_icon = 2131231154;

    /**
     * The only constructor is private and empty, and no code in this class calls it, so no
     * instance ever exists and every use goes through the static fields.
     */
    private R$drawable() {
    }
}
