// Stand-in for DataFixerUpper's RecordCodecBuilder, which is not available here. It builds one-field record codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;

	public RecordCodecBuilder(MapCodec<F> field) {
		this.field = field;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
		// Decode-only from JSON objects; DataFixerUpper's record codecs also encode, over any
		// DynamicOps.
		return json -> constructor.apply(field.decode(json.getAsJsonObject()));
	}

	public static final class Instance<O> {
		public <F1> RecordCodecBuilder<O, F1> group(RecordCodecBuilder<O, F1> field) {
			return field;
		}
	}
}
