// Stand-in of the game server's API: a zombie.
package org.bukkit.entity;

public class Zombie extends Creature {
}
