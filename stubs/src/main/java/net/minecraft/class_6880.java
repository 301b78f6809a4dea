// Stand-in for Minecraft's RegistryEntry, which is not available here.
package net.minecraft;

public interface class_6880<T> {
	T value();

	record class_6883<T>(T value) implements class_6880<T> {
	}
}
