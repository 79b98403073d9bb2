package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/**
 * Stand-in for the JPush IM protocol's TextValue, which no registry serves: one text held as bytes.
 */
public final class TextValue {

	private final ByteString value;

	TextValue(ByteString value) {
		this.value = value;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public ByteString getValue() {
		return value;
	}

	public static final class Builder {

		private ByteString value;

		Builder() {
		}

		public Builder setValue(ByteString value) {
			// Null is kept here; protobuf setters throw NullPointerException.
			this.value = value;
			return this;
		}

		public TextValue build() {
			return new TextValue(value);
		}
	}
}
