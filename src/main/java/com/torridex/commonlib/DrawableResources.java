/*
 * Holds static final int constants named for drawables of an app wall, common dialogs, a rate
 * dialog and a set of app logos. Like the other commonlib resource classes, it holds only
 * compile-time constants, which are inlined into the classes that use them.
 */
package com.torridex.commonlib;

public final class DrawableResources {

    /**
     * The app_wall_ names come in plain and _press pairs for icon, icon_corner_red and item_bg.
     */
    public static final int app_wall_icon = 2130837573;

    public static final int app_wall_icon_corner_red = 2130837574;

    public static final int app_wall_icon_corner_red_press = 2130837575;

    public static final int app_wall_icon_press = 2130837576;

    public static final int app_wall_item_bg = 2130837577;

    public static final int app_wall_item_bg_press = 2130837578;

    public static final int arrow_go_to_download = 2130837579;

    /**
     * The common_ block holds entries ending in _sel alongside list, dialog, rating and progress
     * backgrounds.
     */
    public static final int common_app_wall_icon_corner_red_sel = 2130837608;

    public static final int common_app_wall_icon_sel = 2130837609;

    public static final int common_app_wall_list_item_bg = 2130837595;

    public static final int common_bg_process_dialog = 2130837596;

    public static final int common_dlg_btn_green_sel = 2130837612;

    public static final int common_dlg_btn_red_sel = 2130837613;

    public static final int common_dlg_btn_white_sel = 2130837614;

    public static final int common_dlg_green_btn_text = 2130837600;

    public static final int common_dlg_white_btn_text = 2130837601;

    public static final int common_ic_goshow = 2130837602;

    public static final int common_ic_waiting_purgy = 2130837603;

    public static final int common_img_5star = 2130837604;

    public static final int common_list_header_bg = 2130837605;

    public static final int common_list_item_background = 2130837606;

    /**
     * These are the twelve common_logo_ constants, and their suffixes line up with the twelve
     * common_appwall_ name and description pairs in StringResources.
     */
    public static final int common_logo_callrecorder = 2130837638;

    public static final int common_logo_eyeprotection = 2130837639;

    public static final int common_logo_fakecall = 2130837640;

    public static final int common_logo_honeyvideo = 2130837641;

    public static final int common_logo_photocollage = 2130837642;

    public static final int common_logo_photoeditor = 2130837643;

    public static final int common_logo_photoframe = 2130837644;

    public static final int common_logo_qrbarcode_scanner = 2130837645;

    public static final int common_logo_ringtonemaker = 2130837646;

    public static final int common_logo_screenshot = 2130837647;

    public static final int common_logo_voicechanger = 2130837648;

    public static final int common_logo_voicerecorder = 2130837649;

    /**
     * The common_rate_dialog_ backgrounds share the no_thanks and ok_sure names with the
     * common_no_thanks and common_ok_sure strings and the rate_5star_dialog_ ids.
     */
    public static final int common_rate_dialog_bg = 2130837619;

    public static final int common_rate_dialog_no_thanks_bg = 2130837620;

    public static final int common_rate_dialog_ok_sure_bg = 2130837621;

    public static final int corner_tip = 2130837623;

    public static final int custom_dialog_bg = 2130837624;

    /**
     * The green, red and white custom_dialog_btn_ constants each have a _pressed partner.
     */
    public static final int custom_dialog_btn_green = 2130837625;

    public static final int custom_dialog_btn_green_pressed = 2130837626;

    public static final int custom_dialog_btn_red = 2130837627;

    public static final int custom_dialog_btn_red_pressed = 2130837628;

    public static final int custom_dialog_btn_white = 2130837629;

    public static final int custom_dialog_btn_white_pressed = 2130837630;

    /**
     * rate_dialog_love_img sits after the custom_dialog group rather than with the
     * common_rate_dialog_ names.
     */
    public static final int rate_dialog_love_img = 2130837694;
}
