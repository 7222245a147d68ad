package com.glisco.numismaticoverhaul.client.gui;

import com.glisco.numismaticoverhaul.currency.CurrencyConverter;
import com.glisco.numismaticoverhaul.item.CurrencyTooltipData;

import java.util.List;

import net.minecraft.class_5684;

/**
 * Stand-in for Numismatic Overhaul's currency tooltip: a line "count × coin name" for each stack
 * that CurrencyConverter gives for the value.
 */
public class CurrencyTooltipComponent implements class_5684 {
    private final CurrencyTooltipData data;

    public CurrencyTooltipComponent(CurrencyTooltipData data) {
        this.data = data;
    }

    @Override
    public List<String> lines() {
        return CurrencyConverter.getAsItemStackList(data.value()).stream().map(Object::toString).toList();
    }
}
