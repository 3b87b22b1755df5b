/*
 * Pairs a TaibenModel with a display type: typeNone 0, typeBig 1 or typeMin 2. The no-argument
 * constructor sets typeNone and leaves data null.
 */
package com.pelnemex.clock.alarm.entity;

public final class SuspendData {
    private TaibenModel data;
    private int showType;
    public static final int typeBig = 1;
    public static final int typeMin = 2;
    public static final int typeNone = 0;
    public static final Companion Companion = new Companion();

    public SuspendData() {
        this.showType = typeNone;
    }

    public SuspendData(int showType, TaibenModel data) {
        this.showType = showType;
        this.data = data;
    }

    /**
     * Returns null for an instance built with the no-argument constructor until setData is called.
     */
    public final TaibenModel getData() {
        return this.data;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final void setData(TaibenModel taibenModel) {
        this.data = taibenModel;
    }

    /**
     * The value is not checked against the three type constants, so any int is kept.
     */
    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
