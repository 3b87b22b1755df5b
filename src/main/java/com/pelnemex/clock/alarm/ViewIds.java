/*
 * Re-exposes layout view ids from R as plain int constants, so callers can pick a view by field
 * name.
 */
package com.pelnemex.clock.alarm;

/**
 * Ids of the views that MainActivity and BwlFragment look up by name.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int list = R.id.list;
    public static final int pager = R.id.pager;
    public static final int tabSegment = R.id.tabSegment;
    public static final int adContainer = R.id.adContainer;
}
