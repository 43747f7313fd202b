/*
 * Holds integer identifiers for the app's view-animation resources, one public static final int
 * per resource, so code can pass a named constant to Android calls such as
 * AnimationUtils.loadAnimation or overridePendingTransition instead of a raw number. The values
 * form one ascending run with no gaps, and the class has no state or behavior beyond these
 * constants.
 */
package com.li.feiyang;

public final class R$anim {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f010000 splits into
     * package byte 0x7f, type byte 0x01 (shared by every constant in this class) and entry index
     * 0x0000. Each following constant differs only in the entry index, which rises by one per
     * line.
     */
    public static final int abc_fade_in = 2130771968; // 0x7f010000
    public static final int abc_fade_out = 2130771969; // 0x7f010001
    public static final int abc_grow_fade_in_from_bottom = 2130771970; // 0x7f010002
    public static final int abc_popup_enter = 2130771971; // 0x7f010003
    public static final int abc_popup_exit = 2130771972; // 0x7f010004
    public static final int abc_shrink_fade_out_from_bottom = 2130771973; // 0x7f010005
    public static final int abc_slide_in_bottom = 2130771974; // 0x7f010006
    public static final int abc_slide_in_top = 2130771975; // 0x7f010007
    public static final int abc_slide_out_bottom = 2130771976; // 0x7f010008
    public static final int abc_slide_out_top = 2130771977; // 0x7f010009
    public static final int abc_tooltip_enter = 2130771978; // 0x7f01000a
    public static final int abc_tooltip_exit = 2130771979; // 0x7f01000b
    /**
     * These fields are compile-time constants, so Java copies their values into any class that
     * reads them. A renumbering therefore reaches only the callers that are compiled again with
     * it.
     */
    public static final int alpha_exit = 2130771980; // 0x7f01000c
    public static final int bottom_menu_enter = 2130771981; // 0x7f01000d
    public static final int bottom_menu_exit = 2130771982; // 0x7f01000e
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983; // 0x7f01000f
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984; // 0x7f010010
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985; // 0x7f010011
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986; // 0x7f010012
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987; // 0x7f010013
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988; // 0x7f010014
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989; // 0x7f010015
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990; // 0x7f010016
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991; // 0x7f010017
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992; // 0x7f010018
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993; // 0x7f010019
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994; // 0x7f01001a
    public static final int design_bottom_sheet_slide_in = 2130771995; // 0x7f01001b
    public static final int design_bottom_sheet_slide_out = 2130771996; // 0x7f01001c
    public static final int design_snackbar_in = 2130771997; // 0x7f01001d
    public static final int design_snackbar_out = 2130771998; // 0x7f01001e
    public static final int dialog_anim_default_enter = 2130771999; // 0x7f01001f
    public static final int dialog_anim_default_exit = 2130772000; // 0x7f010020
    /**
     * Entries are ordered alphabetically by name, so a resource's entry index tracks its sorted
     * position. For example, enter_anim sits at 0x0021, right after dialog_anim_default_exit at
     * 0x0020.
     */
    public static final int enter_anim = 2130772001; // 0x7f010021
    public static final int enter_ios_anim = 2130772002; // 0x7f010022
    public static final int exit_anim = 2130772003; // 0x7f010023
    public static final int exit_ios_anim = 2130772004; // 0x7f010024
    public static final int fragment_fast_out_extra_slow_in = 2130772005; // 0x7f010025
    public static final int mtrl_bottom_sheet_slide_in = 2130772006; // 0x7f010026
    public static final int mtrl_bottom_sheet_slide_out = 2130772007; // 0x7f010027
    public static final int mtrl_card_lowers_interpolator = 2130772008; // 0x7f010028
    public static final int nav_default_enter_anim = 2130772009; // 0x7f010029
    public static final int nav_default_exit_anim = 2130772010; // 0x7f01002a
    public static final int nav_default_pop_enter_anim = 2130772011; // 0x7f01002b
    public static final int nav_default_pop_exit_anim = 2130772012; // 0x7f01002c
    public static final int notification_enter_anim = 2130772013; // 0x7f01002d
    public static final int notification_exit_anim = 2130772014; // 0x7f01002e
    public static final int slide_in_down = 2130772015; // 0x7f01002f
    public static final int slide_out_down1 = 2130772016; // 0x7f010030
    public static final int top_menu_enter = 2130772017; // 0x7f010031
    public static final int top_menu_exit = 2130772018; // 0x7f010032

    /**
     * The private constructor stops instantiation, and the class is declared final so no subclass
     * can be made. It serves only as a namespace for its constants.
     */
    private R$anim() {
    }
}
