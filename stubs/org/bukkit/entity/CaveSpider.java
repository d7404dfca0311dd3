// Stand-in of the game server's API: a cave spider.
package org.bukkit.entity;

public class CaveSpider extends Spider {
}
