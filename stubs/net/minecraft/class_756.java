// Stand-in for Minecraft's BuiltinModelItemRenderer; mixins are not applied here.
package net.minecraft;

public class class_756 {
}
