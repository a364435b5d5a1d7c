/*
 * Holds fourteen static final int constants named for colors of the common screens, lists and
 * custom dialog buttons. They are compile-time constants, so their values are copied into each
 * class that reads them, and a change shows only after those classes are recompiled.
 */
package com.torridex.commonlib;

public final class CommonColorResources {

    public static final int common_back = 2131361811;

    public static final int common_color_app_wall_bg = 2131361812;

    public static final int common_color_list_divider = 2131361813;

    public static final int common_color_list_selected = 2131361814;

    public static final int common_color_snowwhite = 2131361815;

    public static final int common_color_text_gray = 2131361816;

    public static final int common_color_text_normal = 2131361817;

    public static final int common_orange = 2131361818;

    public static final int common_whrite = 2131361819;

    public static final int custom_dialog_green_button_color = 2131558446;

    public static final int custom_dialog_red_button_color = 2131558447;

    public static final int custom_dialog_translucent_background = 2131361822;

    public static final int custom_dialog_white_button_color = 2131558449;

    public static final int mhm_color_dialog_text = 2131361849;
}
