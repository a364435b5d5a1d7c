package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' Tracker, an analytics service that is not served here: the app only
 * holds one, so it has no members and sends nothing.
 */
public class Tracker {
}
