// Stand-in for Minecraft's ByteBufCodecs (class_9135): var-int, int, UTF-8 string and bounded collection codecs.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.IntFunction;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        @Override
        public Integer decode(class_9129 buffer) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                if (shift >= 35) {
                    throw new IllegalStateException("VarInt too big");
                }
                int b = buffer.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
        }

        @Override
        public void encode(class_9129 buffer, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buffer.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buffer.writeByte(v);
        }
    };

    public static final class_9139<class_9129, Integer> field_49675 = new class_9139<>() {
        @Override
        public Integer decode(class_9129 buffer) {
            return buffer.readByte() << 24 | buffer.readByte() << 16 | buffer.readByte() << 8 | buffer.readByte();
        }

        @Override
        public void encode(class_9129 buffer, Integer value) {
            for (int shift = 24; shift >= 0; shift -= 8) {
                buffer.writeByte(value >>> shift);
            }
        }
    };

    /**
     * Strings of any length are accepted here, whereas Minecraft's UTF-8 string codec rejects
     * strings over 32767 characters when reading or writing.
     */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buffer) {
            byte[] bytes = new byte[field_48550.decode(buffer)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) buffer.readByte();
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @Override
        public void encode(class_9129 buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            field_48550.encode(buffer, bytes.length);
            for (byte b : bytes) {
                buffer.writeByte(b);
            }
        }
    };

    private class_9135() {
    }

    /** A size, then each element; a size over {@code maxSize} fails on either side. */
    public static <V, C extends Collection<V>> class_9139<class_9129, C> method_57991(IntFunction<C> factory,
            class_9139<class_9129, V> element, int maxSize) {
        return new class_9139<>() {
            @Override
            public C decode(class_9129 buffer) {
                int size = checkSize(field_48550.decode(buffer), maxSize);
                // The decoded size goes straight to the factory as capacity, where Minecraft's
                // collection codec caps it at 65536 first.
                C collection = factory.apply(size);
                for (int i = 0; i < size; i++) {
                    collection.add(element.decode(buffer));
                }
                return collection;
            }

            @Override
            public void encode(class_9129 buffer, C value) {
                field_48550.encode(buffer, checkSize(value.size(), maxSize));
                for (V v : value) {
                    element.encode(buffer, v);
                }
            }
        };
    }

    private static int checkSize(int size, int maxSize) {
        if (size > maxSize) {
            // Minecraft's collection codec throws Netty's DecoderException when reading and
            // EncoderException when writing here, not IllegalStateException.
            throw new IllegalStateException(size + " elements exceeded max size of: " + maxSize);
        }
        return size;
    }
}
