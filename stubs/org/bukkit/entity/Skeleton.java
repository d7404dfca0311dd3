// Stand-in of the game server's API: a skeleton.
package org.bukkit.entity;

public class Skeleton extends Creature {
}
