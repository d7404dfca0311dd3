// Stand-in of the game server's API: a spider.
package org.bukkit.entity;

public class Spider extends Creature {
}
