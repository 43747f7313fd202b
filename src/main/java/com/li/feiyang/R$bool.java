/*
 * Holds identifiers for boolean resources, each read at run time with Resources.getBoolean. All
 * three share type byte 0x05.
 */
package com.li.feiyang;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112; // 0x7f050000
    public static final int abc_config_actionMenuItemAllCaps = 2131034113; // 0x7f050001
    public static final int mtrl_btn_textappearance_all_caps = 2131034114; // 0x7f050002

    private R$bool() {
    }
}
