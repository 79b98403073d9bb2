package com.google.protobuf.jpush;

/**
 * Stand-in for JPush's shaded copy of protobuf's ByteString, which no registry serves: hands on to
 * the served com.google.protobuf.ByteString.
 */
public final class ByteString {

	private final com.google.protobuf.ByteString bytes;

	private ByteString(com.google.protobuf.ByteString bytes) {
		this.bytes = bytes;
	}

	public static ByteString copyFromUtf8(String text) {
		return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
	}

	public String toStringUtf8() {
		return bytes.toStringUtf8();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ByteString && bytes.equals(((ByteString) o).bytes);
	}

	@Override
	public int hashCode() {
		return bytes.hashCode();
	}

	@Override
	public String toString() {
		return bytes.toString();
	}
}
