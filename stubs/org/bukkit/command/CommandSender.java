// Stand-in of the game server's API: who runs a command.
package org.bukkit.command;

public interface CommandSender {
}
