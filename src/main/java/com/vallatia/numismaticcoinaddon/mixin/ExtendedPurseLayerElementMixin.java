/*
 * Replaces the purse layer that PurseLayerElement.accept sets up with a popup from the addon's
 * "extended_purse" UI model, with one counter per coin tier from diamond down to bronze, plus a
 * purse button. Counter buttons go through adjust, which keeps each count within what the
 * client-side purse value covers. The extract button sends an ExtractExtendedCurrencyPayload,
 * lowers the local purse by the same value and resets all counters. The purse button toggles the
 * popup or requests storeAll, and its tooltip is rebuilt after each render of the screen. The
 * original accept body is cancelled.
 */
package com.vallatia.numismaticcoinaddon.mixin;

import com.glisco.numismaticoverhaul.ModComponents;
import com.glisco.numismaticoverhaul.NumismaticOverhaul;
import com.glisco.numismaticoverhaul.client.gui.CurrencyTooltipComponent;
import com.glisco.numismaticoverhaul.client.gui.PurseLayerElement;
import com.glisco.numismaticoverhaul.currency.CurrencyComponent;
import com.glisco.numismaticoverhaul.item.CurrencyTooltipData;
import com.glisco.numismaticoverhaul.network.RequestPurseActionC2SPacket;
import com.vallatia.numismaticcoinaddon.NumismaticCoinAddon;
import com.vallatia.numismaticcoinaddon.client.ExtendedPurseSelector;
import com.vallatia.numismaticcoinaddon.network.ExtractExtendedCurrencyPayload;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.StackLayout;
import io.wispforest.owo.ui.layers.Layer;
import io.wispforest.owo.ui.parsing.UIModelLoader;

import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5684;

import org.apache.commons.lang3.mutable.MutableInt;
import org.apache.commons.lang3.mutable.MutableObject;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PurseLayerElement.class, remap = false)
public abstract class ExtendedPurseLayerElementMixin<S extends class_437> {

    private static final long BRONZE_VALUE = 1L;
    private static final long SILVER_VALUE = 100L;
    private static final long GOLD_VALUE = 10_000L;
    private static final long EMERALD_VALUE = 1_000_000L;
    private static final long DIAMOND_VALUE = 100_000_000L;

    /**
     * Positions both the popup and the purse button on the layer instance.
     */
    @Shadow
    @Final
    private PurseLayerElement.AlignmentFunction<S> alignmentFunction;

    @Inject(method = "accept(Lio/wispforest/owo/ui/layers/Layer$Instance;)V", at = @At("HEAD"), cancellable = true)
    private void numismaticcoinaddon$replacePursePopup(Layer.Instance instance, CallbackInfo ci) {
        // A fresh popup is built and aligned on every accept call, but it is only attached to the
        // root when the purse button is pressed.
        StackLayout popup = UIModelLoader.get(NumismaticCoinAddon.id("extended_purse"))
                .expandTemplate(StackLayout.class, "popup", Map.of());

        this.alignmentFunction.align(instance, popup);

        // The selectors' button handlers are created before the summing supplier can exist, so
        // they read it through this holder at press time. It is filled in once all five selectors
        // exist.
        MutableObject<LongSupplier> selectedValueSupplier = new MutableObject<>();

        ExtendedPurseSelector diamond = configureSelector(popup, "diamond", DIAMOND_VALUE, selectedValueSupplier);
        ExtendedPurseSelector emerald = configureSelector(popup, "emerald", EMERALD_VALUE, selectedValueSupplier);
        ExtendedPurseSelector gold = configureSelector(popup, "gold", GOLD_VALUE, selectedValueSupplier);
        ExtendedPurseSelector silver = configureSelector(popup, "silver", SILVER_VALUE, selectedValueSupplier);
        ExtendedPurseSelector bronze = configureSelector(popup, "bronze", BRONZE_VALUE, selectedValueSupplier);

        selectedValueSupplier.setValue(() -> selectedValue(diamond, emerald, gold, silver, bronze));

        popup.childById(ButtonComponent.class, "extract-button").onPress(button -> {
            // Shift + Ctrl extracts the whole purse instead of the selected amounts
            if (class_437.method_25442() && class_437.method_25441()) {
                // The deduction below is computed from the payload rather than from purseValue,
                // because payloadFromRawValue caps each tier at 99 and the payload can be worth
                // less than the purse.
                long purseValue = getPurseValue();

                if (purseValue > 0L) {
                    ExtractExtendedCurrencyPayload payload = payloadFromRawValue(purseValue);

                    ClientPlayNetworking.send(payload);
                    // The purse is lowered locally right away by the value sent, so the display
                    // matches before the server answers.
                    silentModifyPurse(-(payload.diamond() * DIAMOND_VALUE + payload.emerald() * EMERALD_VALUE
                            + payload.gold() * GOLD_VALUE + payload.silver() * SILVER_VALUE + payload.bronze() * BRONZE_VALUE));
                    reset(diamond, emerald, gold, silver, bronze);
                }

                return;
            }

            long selectedValue = selectedValueSupplier.getValue().getAsLong();

            // With nothing selected, no packet is sent and the counters are left as they are.
            if (selectedValue <= 0L) {
                return;
            }

            // adjust keeps every count between 0 and 99, so this payload is worth exactly
            // selectedValue, which is deducted next.
            ClientPlayNetworking.send(new ExtractExtendedCurrencyPayload(
                    diamond.count.intValue(),
                    emerald.count.intValue(),
                    gold.count.intValue(),
                    silver.count.intValue(),
                    bronze.count.intValue()
            ));

            silentModifyPurse(-selectedValue);
            reset(diamond, emerald, gold, silver, bronze);
        });

        // The button comes from the same model's "button" template and, unlike the popup, is added
        // to the root straight away.
        ButtonComponent purseButton = UIModelLoader.get(NumismaticCoinAddon.id("extended_purse"))
                .expandTemplate(ButtonComponent.class, "button", Map.of());

        ((StackLayout) instance.adapter.rootComponent).child(purseButton);
        this.alignmentFunction.align(instance, purseButton);

        purseButton.onPress(button -> {
            if (class_437.method_25442()) {
                NumismaticOverhaul.CHANNEL.clientHandle().send(RequestPurseActionC2SPacket.storeAll());
            } else {
                // Checking hasParent makes each press toggle the popup: if attached it is removed,
                // if detached it is added.
                if (popup.hasParent()) {
                    popup.remove();
                } else {
                    ((StackLayout) instance.adapter.rootComponent).child(popup);
                }
            }
        });

        // One listener is registered per accept call for that screen. Rebuilding the tooltip after
        // every render keeps it in step with purse changes, including the local deductions made
        // above.
        ScreenEvents.afterRender(instance.screen).register((screen, drawContext, mouseX, mouseY, tickDelta) -> {
            long purseValue = getPurseValue();

            purseButton.tooltip(List.of(
                    class_5684.method_32662(class_2561.method_43471("gui.numismatic-overhaul.purse_title")
                            .method_27692(class_124.field_1065)
                            .method_30937()),
                    new CurrencyTooltipComponent(new CurrencyTooltipData(purseValue, -1))
            ));
        });

        // Cancelling skips the original accept body, so only the layout built here appears.
        ci.cancel();
    }

    /**
     * Looks up children named id plus "-count", "-increment" and "-decrement", so the model must
     * define all three for each of the five ids. The count starts at 0. The buttons step by 10
     * when class_437.method_25442() is true, else by 1.
     */
    private static ExtendedPurseSelector configureSelector(StackLayout popup, String id, long unitValue, MutableObject<LongSupplier> selectedValueSupplier) {
        LabelComponent label = popup.childById(LabelComponent.class, id + "-count");
        MutableInt count = new MutableInt(0);

        ExtendedPurseSelector selector = new ExtendedPurseSelector(count, label, unitValue);

        popup.childById(ButtonComponent.class, id + "-increment")
                .onPress(button -> adjust(
                        selectedValueSupplier.getValue(),
                        selector,
                        class_437.method_25442() ? 10 : 1
                ));

        popup.childById(ButtonComponent.class, id + "-decrement")
                .onPress(button -> adjust(
                        selectedValueSupplier.getValue(),
                        selector,
                        class_437.method_25442() ? -10 : -1
                ));

        return selector;
    }

    /**
     * Caps this tier at 99 and at what the purse still covers once the other tiers' selections are
     * taken out. Take a purse of 2,500,000 with one emerald chosen: pressing +10 on gold gives
     * selectedWithoutThis 1,000,000, availableForThis 1,500,000 / 10,000 = 150, maxForThis 99 and
     * a new count of 10.
     */
    private static void adjust(LongSupplier selectedValueSupplier, ExtendedPurseSelector selector, int delta) {
        long purseValue = getPurseValue();
        long selectedValue = selectedValueSupplier == null ? 0L : selectedValueSupplier.getAsLong();
        long selectedWithoutThis = selectedValue - safeMultiply(selector.count.intValue(), selector.unitValue);
        // If the purse has dropped below the other selections, the Math.max floor makes this 0.
        // Any press, even an increment, then sets the count to 0.
        long availableForThis = Math.max(0L, (purseValue - selectedWithoutThis) / selector.unitValue);
        long maxForThis = Math.min(99L, availableForThis);
        long newCount = clamp((long) selector.count.intValue() + delta, 0L, maxForThis);

        selector.count.setValue(newCount);
        selector.label.text(class_2561.method_43470(String.valueOf(selector.count.intValue())));
    }

    /**
     * Sums count × unitValue over all five tiers with saturating arithmetic; this is the value the
     * extract button checks and deducts.
     */
    private static long selectedValue(
            ExtendedPurseSelector diamond,
            ExtendedPurseSelector emerald,
            ExtendedPurseSelector gold,
            ExtendedPurseSelector silver,
            ExtendedPurseSelector bronze
    ) {
        long value = 0L;
        value = safeAdd(value, safeMultiply(diamond.count.intValue(), diamond.unitValue));
        value = safeAdd(value, safeMultiply(emerald.count.intValue(), emerald.unitValue));
        value = safeAdd(value, safeMultiply(gold.count.intValue(), gold.unitValue));
        value = safeAdd(value, safeMultiply(silver.count.intValue(), silver.unitValue));
        value = safeAdd(value, safeMultiply(bronze.count.intValue(), bronze.unitValue));
        return value;
    }

    /**
     * Splits greedily from diamond down, taking at most 99 of each tier; value beyond those caps
     * is left out of the payload. For 12,345,678 it gives 0 diamond, 12 emerald, 34 gold, 56
     * silver and 78 bronze.
     */
    private static ExtractExtendedCurrencyPayload payloadFromRawValue(long rawValue) {
        long remaining = rawValue;

        long diamond = Math.min(99L, remaining / DIAMOND_VALUE);
        remaining -= safeMultiply(diamond, DIAMOND_VALUE);

        long emerald = Math.min(99L, remaining / EMERALD_VALUE);
        remaining -= safeMultiply(emerald, EMERALD_VALUE);

        long gold = Math.min(99L, remaining / GOLD_VALUE);
        remaining -= safeMultiply(gold, GOLD_VALUE);

        long silver = Math.min(99L, remaining / SILVER_VALUE);
        remaining -= safeMultiply(silver, SILVER_VALUE);

        long bronze = Math.min(99L, remaining);

        return new ExtractExtendedCurrencyPayload(diamond, emerald, gold, silver, bronze);
    }

    /**
     * Clears both the stored counts and the labels, so the text shown matches the counts that
     * adjust reads.
     */
    private static void reset(ExtendedPurseSelector... selectors) {
        for (ExtendedPurseSelector selector : selectors) {
            selector.count.setValue(0);
            selector.label.text(class_2561.method_43470("0"));
        }
    }

    /**
     * Returns 0 while class_310.method_1551().field_1724 is null, which makes adjust allow no
     * coins in any tier.
     */
    private static long getPurseValue() {
        if (class_310.method_1551().field_1724 == null) {
            return 0L;
        }

        CurrencyComponent currency = ModComponents.CURRENCY.get(class_310.method_1551().field_1724);
        return currency.getValue();
    }

    /**
     * Changes only the local CurrencyComponent by amount, with a negative amount lowering it. Does
     * nothing while field_1724 is null.
     */
    private static void silentModifyPurse(long amount) {
        if (class_310.method_1551().field_1724 == null) {
            return;
        }

        CurrencyComponent currency = ModComponents.CURRENCY.get(class_310.method_1551().field_1724);
        currency.silentModify(amount);
    }

    private static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Non-positive factors give 0, and any product that would overflow gives Long.MAX_VALUE.
     */
    private static long safeMultiply(long value, long multiplier) {
        if (value <= 0 || multiplier <= 0) {
            return 0L;
        }

        if (value > Long.MAX_VALUE / multiplier) {
            return Long.MAX_VALUE;
        }

        return value * multiplier;
    }

    /**
     * Inputs here are never negative, since they start at 0 or come from safeMultiply, which the
     * single upper-bound test relies on.
     */
    private static long safeAdd(long left, long right) {
        if (Long.MAX_VALUE - left < right) {
            return Long.MAX_VALUE;
        }

        return left + right;
    }
}
