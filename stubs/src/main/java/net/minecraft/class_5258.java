// Stand-in for Minecraft's LootContextPredicate, which is not available here. It keeps its JSON; loot conditions are not evaluated.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

public record class_5258(JsonElement json) {
	public static final Codec<class_5258> field_47234 = class_5258::new;
}
