// Stand-in of the game server's API: text formats, each the game's code behind a section sign.
package org.bukkit;

public enum ChatColor {
	RED('c'), BOLD('l');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
