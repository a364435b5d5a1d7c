/*
 * Holds two static final int constants named for the custom dialog and process dialog styles.
 */
package com.torridex.commonlib;

public final class StyleResources {

    public static final int Custom_Dialog = 2131230895;

    public static final int common_process_dialog_style = 2131362176;
}
