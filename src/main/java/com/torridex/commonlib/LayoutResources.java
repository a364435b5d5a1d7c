/*
 * Holds eight static final int constants named for layouts: the app wall dialog, list and icon, a
 * process dialog, a five-star rating dialog, and a custom dialog.
 */
package com.torridex.commonlib;

public final class LayoutResources {

    public static final int common_app_wall_dialog_list = 2130903071;

    public static final int common_app_wall_dialog_list_item = 2130903072;

    public static final int common_app_wall_icon = 2130903073;

    public static final int common_app_wall_list = 2130968611;

    public static final int common_app_wall_list_item = 2130968612;

    public static final int common_process_dialog = 2130968613;

    public static final int common_rate_5star_dialog = 2130903077;

    public static final int custom_dialog = 2130968614;
}
