/*
 * Holds two static final int constants named for animation resources, and nothing else.
 */
package com.torridex.commonlib;

public final class CommonAnimResources {

    public static final int common_anim_goshow = 2131034122;

    public static final int common_anim_rounding = 2131034123;
}
