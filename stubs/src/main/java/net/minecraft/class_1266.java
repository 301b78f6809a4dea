// Stand-in for Minecraft's LocalDifficulty, which is not available here. The mod only passes it through.
package net.minecraft;

public class class_1266 {
}
