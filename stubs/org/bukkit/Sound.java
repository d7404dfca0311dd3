// Stand-in of the game server's API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ZOMBIE_PIG_ANGRY, DIG_STONE
}
