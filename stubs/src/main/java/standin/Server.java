// Stand-in for the Minecraft server, which is not available here: it loads the mod and plays its jobs through
// on a world made from a seed. Arguments: [seed] [number of brutes] [hit ...].
package standin;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5419;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public final class Server {
	private static final String ADVANCEMENT = "example:negated_hit";

	/**
	 * Arguments are read by position here, whereas the Minecraft server takes named options and
	 * reads its world seed from server.properties.
	 */
	public static void main(String[] args) throws ReflectiveOperationException {
		long seed = args.length > 0 ? Long.parseLong(args[0]) : 1L;
		int bruteCount = args.length > 1 ? Integer.parseInt(args[1]) : 40;
		List<Float> hits = new ArrayList<>();
		for (int i = 2; i < args.length; i++) hits.add(Float.parseFloat(args[i]));
		if (args.length <= 2) hits.addAll(List.of(1f, 2f, 3f, 2f, 1f, 4f, 2f, 3f, 10f));

		Loader.runEntrypoints();
		class_3218 world = new class_3218(seed);
		System.out.println("World made from seed " + seed);
		class_3222 player = new class_3222("player", world);
		listen(class_174.CRITERIA.get("galririo:armor_resistance_activated"), player);

		List<class_5419> brutes = new ArrayList<>();
		for (int i = 0; i < bruteCount; i++) {
			class_5419 brute = new class_5419(world);
			brute.initialize(new class_1266());
			brutes.add(brute);
			System.out.println("Brute " + i + ": " + armor(brute));
		}

		player.method_5673(class_1304.MAINHAND, new class_1799(class_1802.field_22021, 64));
		for (class_5419 brute : brutes) {
			while (brute.interact(player, class_1268.field_5808) == class_1269.field_5812) {
				System.out.println("Took from a brute, which now wears: " + armor(brute));
			}
		}
		for (class_1799 taken : player.method_31548().main) {
			System.out.println("Puts on " + describe(taken));
			player.method_5673(taken.getItem().slot, taken);
		}
		System.out.println("Player wears: " + armor(player) + ", armor_resistance "
				+ player.method_5996(class_7923.field_41190.method_55841(class_2960.method_60655("galririo", "armor_resistance")).get()).method_6194());

		for (float hit : hits) {
			boolean taken = player.damage(new class_1282(), hit);
			class_1293 effect = player.effects.isEmpty() ? null : player.effects.get(player.effects.size() - 1);
			System.out.println("Hit " + hit + ": " + (taken ? "taken" : "negated") + ", health " + player.health + ", effect "
					+ (effect == null ? "none" : effect.effect() + " for " + effect.duration() + " ticks at amplifier " + effect.amplifier())
					+ ", advancement " + ADVANCEMENT + (player.advancements.contains(ADVANCEMENT) ? " granted" : " not granted"));
		}
		world.played.forEach(played -> System.out.println("Played " + played));
	}

	private static <T extends class_4558.class_8788> void listen(class_4558<T> criterion, class_3222 player) {
		// Tracking is started by hand here, with empty conditions under a fixed advancement id,
		// where Minecraft starts it from the advancements it loads for each player.
		criterion.beginTrackingCondition(player, ADVANCEMENT, criterion.method_54937().decode(JsonParser.parseString("{}")));
	}

	private static String armor(class_1309 entity) {
		List<String> worn = new ArrayList<>();
		for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
			if (!entity.method_6118(slot).method_7960()) worn.add(describe(entity.method_6118(slot)));
		}
		return worn.isEmpty() ? "nothing" : String.join(", ", worn);
	}

	private static String describe(class_1799 stack) {
		StringBuilder text = new StringBuilder(stack.getItem().toString());
		for (class_9285.class_9287 entry : stack.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393()) {
			text.append(" (").append(entry.modifier().id()).append(" +").append(entry.modifier().value()).append(")");
		}
		Integer level = stack.method_57825(class_9334.ENCHANTMENTS, null);
		return level == null ? text.toString() : text + " enchanted at " + level;
	}
}
