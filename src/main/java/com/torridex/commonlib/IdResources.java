/*
 * Holds static final int constants named for view ids in the app wall dialog and list, the custom
 * dialog, the loading dialog and the five-star rating dialog.
 */
package com.torridex.commonlib;

public final class IdResources {

    public static final int app_description = 2131623957;

    public static final int app_icon = 2131623958;

    public static final int app_name_text = 2131623959;

    /**
     * The app_wall_dialog_ names match the common_app_wall_dialog_list layout name in
     * LayoutResources.
     */
    public static final int app_wall_dialog_button = 2131427463;

    public static final int app_wall_dialog_list_apps = 2131427462;

    public static final int app_wall_icon_btn = 2131623963;

    public static final int bottom_buttons = 2131427482;

    public static final int bottom_buttons_extra = 2131427485;

    public static final int dlg_content = 2131623993;

    public static final int dlg_msg = 2131623994;

    public static final int layout_app_wall_header = 2131427469;

    public static final int layout_app_wall_list = 2131427471;

    public static final int layout_record_item = 2131427464;

    public static final int list_apps = 2131624032;

    /**
     * The loading_ ids share the loading name with common_lang_loading in StringResources.
     */
    public static final int loading_process_dialog_progressBar = 2131624036;

    public static final int loading_text = 2131624037;

    public static final int negativeButton = 2131624044;

    public static final int neutralButton = 2131624045;

    public static final int parent_layout = 2131427479;

    public static final int positiveButton = 2131624048;

    /**
     * The four rate_5star_ ids use the suffixes dialog_body, img, dialog_no_thanks and
     * dialog_ok_sure, which match the rate dialog drawables and strings.
     */
    public static final int rate_5star_dialog_body = 2131427475;

    public static final int rate_5star_dialog_no_thanks = 2131427477;

    public static final int rate_5star_dialog_ok_sure = 2131427478;

    public static final int rate_5star_img = 2131427476;

    public static final int title_divider = 2131427470;
}
