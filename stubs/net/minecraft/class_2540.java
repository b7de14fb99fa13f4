// Stand-in for Minecraft's PacketByteBuf over a netty buffer; compounds, stacks and texts go as serialized objects.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public ByteBuf copy() {
        return buf.copy();
    }

    public ByteBuf writeFloat(float value) {
        return buf.writeFloat(value);
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public class_2540 method_10807(class_2338 pos) {
        // Three ints are written here, where Minecraft packs the position into a single long.
        buf.writeInt(pos.method_10263()).writeInt(pos.method_10264()).writeInt(pos.method_10260());
        return this;
    }

    public class_2338 method_10811() {
        return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public class_2540 method_10794(class_2487 compound) {
        return writeObject(compound);
    }

    public class_2487 method_10798() {
        return (class_2487) readObject();
    }

    public class_2540 method_10793(class_1799 stack) {
        return writeObject(stack.method_7953(new class_2487()));
    }

    public class_1799 method_10819() {
        return class_1799.method_7915((class_2487) readObject());
    }

    public class_2540 method_10805(class_2561 text) {
        return writeObject(text);
    }

    public class_2561 method_10808() {
        return (class_2561) readObject();
    }

    private class_2540 writeObject(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        buf.writeInt(bytes.size()).writeBytes(bytes.toByteArray());
        return this;
    }

    private Object readObject() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
