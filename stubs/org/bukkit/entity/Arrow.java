// Stand-in of the game server's API: an arrow.
package org.bukkit.entity;

public class Arrow extends Entity {
}
