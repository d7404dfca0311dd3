// Stand-in of the game server's API: a creeper.
package org.bukkit.entity;

public class Creeper extends Creature {
}
