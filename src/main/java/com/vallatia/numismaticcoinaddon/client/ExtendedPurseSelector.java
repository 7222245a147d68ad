/*
 * Holds three public final values for one selector: a mutable count, the LabelComponent paired
 * with it, and the value of one unit.
 */
package com.vallatia.numismaticcoinaddon.client;

import io.wispforest.owo.ui.component.LabelComponent;

import org.apache.commons.lang3.mutable.MutableInt;

public final class ExtendedPurseSelector {
    public final MutableInt count;
    public final LabelComponent label;
    public final long unitValue;

    public ExtendedPurseSelector(MutableInt count, LabelComponent label, long unitValue) {
        this.count = count;
        this.label = label;
        this.unitValue = unitValue;
    }
}
