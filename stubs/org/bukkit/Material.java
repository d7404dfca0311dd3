// Stand-in of the game server's API: the materials the plug-in names.
package org.bukkit;

public enum Material {
	GLASS, WOOD_DOOR, SMOOTH_BRICK, COBBLESTONE, BRICK, STEP, BOOKSHELF, LADDER, REDSTONE, STONE, IRON_SWORD, IRON_AXE,
	DIAMOND_SPADE, WOOD_SWORD, STONE_SWORD, AIR, WEB
}
