// Stand-in of the game server's start: loads the plug-in into a stand-in server in a folder and plays one scene.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

public class Start {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
		World world = server.createWorld();
		server.loadPlugin();
		Player player = (Player) world.spawnEntity(new Location(world, 0.5D, 64.0D, 0.5D), EntityType.PLAYER);
		player.setItemInHand(new ItemStack(Material.WOOD_SWORD));
		Entity zombie = world.spawnEntity(new Location(world, 30.5D, 64.0D, 0.5D), EntityType.ZOMBIE);
		Entity skeleton = world.spawnEntity(new Location(world, 0.5D, 64.0D, 25.5D), EntityType.SKELETON);
		Entity spider = world.spawnEntity(new Location(world, -14.5D, 64.0D, 0.5D), EntityType.SPIDER);
		// The creeper stands 5 blocks north of the player, facing north (yaw 180) at a cobblestone wall.
		Entity creeper = world.spawnEntity(new Location(world, 0.5D, 64.0D, -4.5D, 180.0F, 0.0F), EntityType.CREEPER);
		for (int x = -1; x <= 1; x++) {
			world.getBlockAt(x, 64, -8).setType(Material.COBBLESTONE);
		}
		for (int i = 0; i < 20; i++) {
			server.getScheduler().tick();
		}
		System.out.println("After 20 ticks:");
		show(world);
		for (Entity mob : new Entity[] { zombie, skeleton, spider, creeper }) {
			hit(server, player, mob);
		}
		hit(server, spider, player);
		for (Entity e : world.getEntities()) {
			if (e instanceof Arrow) {
				server.getPluginManager().callEvent(new ProjectileHitEvent(e));
				System.out.println("An arrow hits: it is " + (world.getEntities().contains(e) ? "still there" : "removed"));
				break;
			}
		}
		System.out.println("After the hits:");
		show(world);
	}

	static void hit(Server server, Entity damager, Entity entity) throws Exception {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, entity, 10.0D);
		server.getPluginManager().callEvent(event);
		System.out.println(name(damager) + " hits " + name(entity) + ": damage 10.0 becomes " + event.getDamage()
				+ (event.isCancelled() ? ", cancelled" : ""));
	}

	static String name(Entity e) {
		return e.getClass().getSimpleName();
	}

	static void show(World world) {
		for (Entity e : world.getEntities()) {
			String line = "  " + name(e) + " at " + e.getLocation() + ", velocity " + e.getVelocity();
			if (e instanceof Creature && ((Creature) e).getTarget() != null) {
				line += ", targets " + name(((Creature) e).getTarget());
			}
			if (e instanceof LivingEntity && !((LivingEntity) e).getPotionEffects().isEmpty()) {
				line += ", effects " + ((LivingEntity) e).getPotionEffects().values();
			}
			if (e instanceof Player) {
				line += ", holds " + ((Player) e).getItemInHand().getType();
			} else if (e instanceof LivingEntity && ((LivingEntity) e).getEquipment().getItemInHand() != null) {
				line += ", holds " + ((LivingEntity) e).getEquipment().getItemInHand().getType();
			}
			if (e instanceof FallingBlock) {
				line += ", falling " + ((FallingBlock) e).getMaterial();
			}
			if (e.getCustomName() != null) {
				line += ", named " + e.getCustomName();
			}
			System.out.println(line);
		}
		System.out.println("  blocks " + world.getBlocks());
	}
}
