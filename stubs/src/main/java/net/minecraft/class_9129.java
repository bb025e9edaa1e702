// Stand-in for Minecraft's registry byte buffer (class_9129): a plain growable byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Strings carry a fixed four-byte length and no size limit, where Minecraft's buffer writes a
 * VarInt length and rejects overlong strings; this buffer holds no registry access either.
 */
public final class class_9129 {
	private byte[] bytes;
	private int size;
	private int readPos;

	public class_9129() {
		this.bytes = new byte[64];
	}

	/** A buffer to read the given bytes from. */
	public class_9129(byte[] data) {
		this.bytes = data.clone();
		this.size = data.length;
	}

	public byte[] toByteArray() {
		return Arrays.copyOf(bytes, size);
	}

	public int readableBytes() {
		return size - readPos;
	}

	private ByteBuffer put(int length) {
		if (size + length > bytes.length) {
			bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, size + length));
		}
		ByteBuffer view = ByteBuffer.wrap(bytes, size, length);
		size += length;
		return view;
	}

	private ByteBuffer take(int length) {
		if (readPos + length > size) {
			throw new IndexOutOfBoundsException("Reading " + length + " bytes with " + readableBytes() + " left");
		}
		ByteBuffer view = ByteBuffer.wrap(bytes, readPos, length);
		readPos += length;
		return view;
	}

	public void writeInt(int value) {
		put(4).putInt(value);
	}

	public int readInt() {
		return take(4).getInt();
	}

	public void writeDouble(double value) {
		put(8).putDouble(value);
	}

	public double readDouble() {
		return take(8).getDouble();
	}

	public void writeFloat(float value) {
		put(4).putFloat(value);
	}

	public float readFloat() {
		return take(4).getFloat();
	}

	public void writeString(String value) {
		byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
		writeInt(utf8.length);
		put(utf8.length).put(utf8);
	}

	public String readString() {
		int length = readInt();
		if (length < 0) {
			throw new IllegalStateException("Negative string length " + length);
		}
		ByteBuffer view = take(length);
		return new String(bytes, view.position(), length, StandardCharsets.UTF_8);
	}
}
