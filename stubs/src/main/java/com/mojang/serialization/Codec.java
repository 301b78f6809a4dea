// Stand-in for DataFixerUpper's Codec, which is not available here. It only decodes, from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.Optional;

public interface Codec<A> {
	A decode(JsonElement json);

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return object -> object.has(name) ? Optional.of(decode(object.get(name))) : Optional.empty();
	}
}
