// Stand-in of the game server: an in-memory server in a folder, with worlds, a scheduler, event dispatch and a plug-in loader.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final File folder;

	/** The data folder of the plug-in being constructed, read by JavaPlugin's constructor. */
	public File loadingFolder;

	final List<World> worlds = new ArrayList<World>();

	final List<String> commands = new ArrayList<String>();

	final BukkitScheduler scheduler = new BukkitScheduler();

	final PluginManager pluginManager = new PluginManager();

	final CommandSender console = new CommandSender() {
	};

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	/** Reads plugin.yml from the class path, constructs its main class with plugins/<name>/ as data folder and enables it. */
	public JavaPlugin loadPlugin() throws Exception {
		InputStream in = Server.class.getResourceAsStream("/plugin.yml");
		Map<String, Object> description = new Yaml().load(in);
		in.close();
		loadingFolder = new File(folder, "plugins/" + description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		return plugin;
	}

	public World createWorld() {
		World world = new World();
		worlds.add(world);
		return world;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<Player>();
		for (World world : worlds) {
			for (Entity e : world.getEntities()) {
				if (e instanceof Player) {
					players.add((Player) e);
				}
			}
		}
		return players;
	}

	/** Console commands belong to the game, which is not rebuilt: each line is kept and printed. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		commands.add(commandLine);
		System.out.println("Console command: " + commandLine);
		return true;
	}

	public List<String> getCommands() {
		return commands;
	}

	public CommandSender getConsoleSender() {
		return console;
	}
}
