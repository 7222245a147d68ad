/*
 * Carries five coin counts, from diamond down to bronze, as a network payload under the identifier
 * "extract_extended_currency". The codec writes and reads the fields in one fixed order, so both
 * sides agree on which count is which. No range is enforced here; negative counts pass through
 * unchanged and are clamped by the receiving handler.
 */
package com.vallatia.numismaticcoinaddon.network;

import com.vallatia.numismaticcoinaddon.NumismaticCoinAddon;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ExtractExtendedCurrencyPayload(
        long diamond,
        long emerald,
        long gold,
        long silver,
        long bronze
) implements class_8710 {
    public static final class_8710.class_9154<ExtractExtendedCurrencyPayload> ID =
            new class_8710.class_9154<>(NumismaticCoinAddon.id("extract_extended_currency"));

    public static final class_9139<class_9129, ExtractExtendedCurrencyPayload> CODEC =
            new class_9139<>() {
                @Override
                public ExtractExtendedCurrencyPayload decode(class_9129 buf) {
                    // The reads must stay in the same order as the writes in encode (diamond,
                    // emerald, gold, silver, bronze), or values would land in the wrong
                    // denomination.
                    return new ExtractExtendedCurrencyPayload(
                            buf.method_10792(),
                            buf.method_10792(),
                            buf.method_10792(),
                            buf.method_10792(),
                            buf.method_10792()
                    );
                }

                @Override
                public void encode(class_9129 buf, ExtractExtendedCurrencyPayload payload) {
                    buf.method_10791(payload.diamond());
                    buf.method_10791(payload.emerald());
                    buf.method_10791(payload.gold());
                    buf.method_10791(payload.silver());
                    buf.method_10791(payload.bronze());
                }
            };

    /**
     * Returns the shared ID constant, tying each instance to the registered type and codec.
     */
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
