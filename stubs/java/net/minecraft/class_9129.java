package net.minecraft;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for Minecraft's RegistryByteBuf: bytes written, or read back in order, as VarLongs
 * (seven bits a byte, low bits first, the high bit set while more follow).
 */
public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final byte[] readable;
    private int position;

    public class_9129() {
        this(new byte[0]);
    }

    public class_9129(byte[] readable) {
        this.readable = readable;
    }

    public class_9129 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            written.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0;
        int shift = 0;
        byte read;
        // No ten-byte limit here; Minecraft throws on longer VarLongs.
        do {
            read = readable[position++];
            value |= (long) (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    }

    public byte[] bytes() {
        return written.toByteArray();
    }
}
