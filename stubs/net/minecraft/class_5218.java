// Stand-in for Minecraft's WorldSavePath.
package net.minecraft;

public record class_5218(String relativePath) {
}
