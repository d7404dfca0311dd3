/*
 * Runs the Golem plug-in inside an in-memory server and checks how it changes the world. Each test
 * calls start(), which builds a new server in the JUnit temporary folder, enables the plug-in from
 * plugin.yml and puts one player at block (0, 0). The tests then spawn mobs, run scheduler ticks
 * or fire damage and projectile events, and compare targets, effects, velocities, blocks and
 * sounds with expected values. startWithOff restarts with chosen config switches at 0, so most
 * tests check a behaviour both on and off. For hits with random outcomes, answer and describe turn
 * one hit into a text summary, and assertAnswers collects these summaries over many hits.
 */
package golems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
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
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GolemTest {
	/**
	 * Config keys that a first start writes with the value 1; startWithOff sets some of them to 0
	 * to turn one behaviour off.
	 */
	static final String[] SWITCHES = { ".SpeedBoost", ".ZombieBoostSpell", ".ZombieBuildSpell", ".ZombieTeleportSpell",
			".ZombieDodgeSpell", ".ZombieWeaponSpell", ".SkeletonRapidFire", ".SkeletonTakeWeapon", ".NoArrowLagg",
			".SpiderWeb", ".SpiderWebSpell", ".CreeperAttackHouses", ".DontResetConfigOnReload" };

	/**
	 * Gives each test a fresh root folder, so a config.yml written by one test is never read by
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Server server;

	World world;

	Player player;

	/**
	 * Put in the player's hand before every hit in answer; describe reports the hand only when it
	 * no longer holds this material.
	 */
	Material hand = Material.WOOD_SWORD;

	/** Starts a stand-in server in the test's folder and loads the plug-in through plugin.yml, as the start does. */
	Golem start() throws Exception {
		// The Server constructor points Bukkit.server at the new server, so the plug-in's static
		// Bukkit calls reach it, and a restart leaves the previous world and its entities behind.
		server = new Server(folder.getRoot());
		world = server.createWorld();
		Golem golem = (Golem) server.loadPlugin();
		// Spawned after the plug-in is enabled, at (0.5, 64.0, 0.5).
		player = (Player) spawn(EntityType.PLAYER, 0, 0);
		return golem;
	}

	/** A first start, then a second one after the keys are set to 0 in config.yml. */
	Golem startWithOff(String... keys) throws Exception {
		// The first start creates config.yml if the folder has none, so there is a file to edit.
		start();
		FileConfiguration config = config();
		for (String key : keys) {
			config.set(key, 0);
		}
		config.save(configFile());
		// The second start enables the plug-in again, and it reads the edited file.
		return start();
	}

	File configFile() {
		return new File(folder.getRoot(), "plugins/Golems/config.yml");
	}

	FileConfiguration config() {
		return new FileConfiguration(configFile());
	}

	Entity spawn(EntityType type, double x, double z) {
		// Centres the entity on block (x, z) at height 64: spawn(ZOMBIE, 60, 0) places it at
		// (60.5, 64.0, 0.5), 60 blocks from the player.
		return world.spawnEntity(new Location(world, x + 0.5D, 64.0D, z + 0.5D), type);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.getScheduler().tick();
		}
	}

	EntityDamageByEntityEvent hit(Entity damager, Entity entity) throws Exception {
		// The base damage is always 10.0, so any other value in an answer was set by the plug-in.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, entity, 10.0D);
		server.getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * Hits a fresh mob 100 blocks from the player, out of tracking range, in an emptied world, and tells the damage
	 * as the event returns it and what changed; where nothing else changed at once, what changed over the next 100 ticks.
	 */
	String answer(Entity damager, EntityType type) throws Exception {
		// Removes the mobs and spawns left by earlier hits, so describe counts as "new" only what
		// this hit produced.
		world.getEntities().retainAll(Arrays.asList(player, damager));
		world.getBlocks().clear();
		world.getPlayed().clear();
		player.teleport(new Location(world, 0.5D, 64.0D, 0.5D));
		player.setVelocity(new Vector(0.0D, 0.0D, 0.0D));
		player.getPotionEffects().clear();
		player.setItemInHand(new ItemStack(hand));
		LivingEntity mob = (LivingEntity) spawn(type, 100, 0);
		EntityDamageByEntityEvent event = hit(damager, mob);
		// For example "damage 4.0", or "damage 10.0 cancelled" when the plug-in cancels the hit.
		String dealt = "damage " + event.getDamage() + (event.isCancelled() ? " cancelled" : "");
		String changes = describe(dealt, event, mob);
		// Delayed answers only appear after scheduled tasks run, so the state is read a second
		// time, 100 ticks later.
		if (changes.equals(dealt)) {
			tick(100);
			changes = describe(dealt, event, mob);
		}
		return changes;
	}

	String describe(String changes, EntityDamageByEntityEvent event, LivingEntity mob) {
		// Any move away from the spawn point is reported, using the location's one-decimal text.
		if (mob.getLocation().distance(new Location(world, 100.5D, 64.0D, 0.5D)) > 0.0D) {
			changes += " mob at " + mob.getLocation();
		}
		if (mob.getVelocity().getX() != 0.0D || mob.getVelocity().getY() != 0.0D) {
			changes += " mob leaps " + mob.getVelocity();
		}
		if (!mob.getPotionEffects().isEmpty()) {
			// The TreeMap puts the effects in key order, so the text does not depend on the
			// HashMap's iteration order.
			changes += " mob " + new TreeMap<PotionEffectType, Object>(mob.getPotionEffects()).values();
		}
		if (mob instanceof Creature && ((Creature) mob).getTarget() != null) {
			changes += " mob targets";
		}
		if (mob.getEquipment().getItemInHand() != null) {
			changes += " mob holds " + mob.getEquipment().getItemInHand().getType() + " drop "
					+ mob.getEquipment().getItemInHandDropChance();
		}
		if (player.getVelocity().getY() != 0.0D) {
			changes += " player knocked " + player.getVelocity();
		}
		if (!player.getPotionEffects().isEmpty()) {
			changes += " player " + player.getPotionEffects().values();
		}
		if (player.getItemInHand().getType() != hand) {
			changes += " player holds " + player.getItemInHand().getType();
		}
		// Counts by name, so duplicates collapse: sixteen falling web blocks give {FallingBlock
		// WEB=16}.
		Map<String, Integer> spawned = new TreeMap<String, Integer>();
		for (Entity e : world.getEntities()) {
			if (e != mob && e != player && e != event.getDamager()) {
				// The name is the simple class name, then the falling material or custom name if
				// there is one, for example "Zombie §c§lSummoned Undead".
				String name = e.getClass().getSimpleName() + (e instanceof FallingBlock ? " " + ((FallingBlock) e).getMaterial() : "")
						+ (e.getCustomName() != null ? " " + e.getCustomName() : "");
				spawned.put(name, spawned.containsKey(name) ? spawned.get(name) + 1 : 1);
			}
		}
		if (!spawned.isEmpty()) {
			changes += " new " + spawned;
		}
		if (!world.getBlocks().isEmpty()) {
			// The number of blocks set, then the distinct materials: "blocks 8 [STONE]".
			changes += " blocks " + world.getBlocks().size() + " " + new HashSet<Material>(world.getBlocks().values());
		}
		if (!world.getPlayed().isEmpty()) {
			changes += " played " + world.getPlayed();
		}
		return changes;
	}

	/** Hits fresh mobs until each expected answer has shown up, 400 hits at most, and checks that no other one did. */
	void assertAnswers(EntityType type, String... expected) throws Exception {
		Set<String> seen = new HashSet<String>();
		// The loop stops as soon as the set is as large as the expected list, so an unexpected
		// answer also fills a slot and the equality check below then fails.
		for (int i = 0; i < 400 && seen.size() < expected.length; i++) {
			seen.add(answer(player, type));
		}
		assertEquals(new HashSet<String>(Arrays.asList(expected)), seen);
	}

	@Test
	public void firstStartWritesTheConfigASecondReadsItAndAFlagAt0WritesItAgain() throws Exception {
		start();
		byte[] defaults = Files.readAllBytes(configFile().toPath());
		FileConfiguration config = config();
		assertEquals("0Zero for False and One For true", config.get(".Note"));
		for (String key : SWITCHES) {
			assertEquals(key, 1, config.getInt(key));
		}
		assertEquals(75, config.getInt(".TrackDistance"));

		// With DontResetConfigOnReload still at 1, a restart must leave the edited file byte for
		// byte.
		config.set(".SpeedBoost", 0);
		config.save(configFile());
		byte[] written = Files.readAllBytes(configFile().toPath());
		start();
		assertEquals(new String(written, "UTF-8"), new String(Files.readAllBytes(configFile().toPath()), "UTF-8"));

		// With the flag at 0, a restart writes the defaults again, so the edited SpeedBoost also
		// goes back to 1 and the file matches the first write.
		config.set(".DontResetConfigOnReload", 0);
		config.save(configFile());
		start();
		assertEquals(new String(defaults, "UTF-8"), new String(Files.readAllBytes(configFile().toPath()), "UTF-8"));
	}

	@Test
	public void zombiesHuntEachOnlinePlayerWithSpeedByDistance() throws Exception {
		start();
		// Distances from the player: far 60, middle 30, near 10, and outside 80, beyond the
		// TrackDistance of 75; nearOther is 10 blocks from the second player.
		Creature far = (Creature) spawn(EntityType.ZOMBIE, 60, 0);
		Creature middle = (Creature) spawn(EntityType.ZOMBIE, 0, 30);
		Creature near = (Creature) spawn(EntityType.ZOMBIE, -10, 0);
		Creature outside = (Creature) spawn(EntityType.ZOMBIE, 80, 0);
		Player other = (Player) spawn(EntityType.PLAYER, 1000, 0);
		Creature nearOther = (Creature) spawn(EntityType.ZOMBIE, 1010, 0);
		tick(1);
		// The effect depends on distance: 60 blocks gives SPEED 1 for 100, 30 gives SPEED 2 for
		// 100, 10 gives SPEED 1 for 300.
		assertEquals("[SPEED 1 for 100]", far.getPotionEffects().values().toString());
		assertEquals("[SPEED 2 for 100]", middle.getPotionEffects().values().toString());
		assertEquals("[SPEED 1 for 300]", near.getPotionEffects().values().toString());
		assertSame(player, near.getTarget());
		assertNull(outside.getTarget());
		assertTrue(outside.getPotionEffects().isEmpty());
		// The zombie near the second player targets that player, not the first one.
		assertSame(other, nearOther.getTarget());
		// A cleared target stays empty for nine more ticks and is set again on the tenth, when the
		// hunting task runs again.
		near.setTarget(null);
		tick(9);
		assertNull(near.getTarget());
		tick(1);
		assertSame(player, near.getTarget());

		startWithOff(".SpeedBoost");
		Creature zombie = (Creature) spawn(EntityType.ZOMBIE, 30, 0);
		tick(1);
		assertSame(player, zombie.getTarget());
		assertTrue(zombie.getPotionEffects().isEmpty());
	}

	@Test
	public void skeletonsShootOrLobArrowsAtThePlayer() throws Exception {
		start();
		Creature far = (Creature) spawn(EntityType.SKELETON, 0, 30);
		Creature near = (Creature) spawn(EntityType.SKELETON, 10, 0);
		tick(1);
		assertSame(player, far.getTarget());
		assertSame(player, near.getTarget());
		// The player, two skeletons and one arrow from each skeleton; the arrows come last, at
		// indexes 3 and 4, in spawn order.
		assertEquals(5, world.getEntities().size());
		// The far skeleton's arrow starts 3 blocks above it and flies along -z at a speed of about
		// 4.0 (0.40 down). The near one is slower, about 1.7, and aims upward.
		assertEquals("(0.5, 67.0, 30.5) (0.00, -0.40, -3.98)", arrowAt(3));
		assertEquals("(10.5, 67.0, 0.5) (-1.67, 0.37, 0.00)", arrowAt(4));

		startWithOff(".SkeletonRapidFire");
		Creature skeleton = (Creature) spawn(EntityType.SKELETON, 0, 30);
		tick(1);
		assertSame(player, skeleton.getTarget());
		// With SkeletonRapidFire off, only the player and the skeleton remain, so no arrow was
		// shot.
		assertEquals(2, world.getEntities().size());
	}

	String arrowAt(int index) {
		Entity arrow = world.getEntities().get(index);
		assertTrue(arrow instanceof Arrow);
		return arrow.getLocation() + " " + arrow.getVelocity();
	}

	@Test
	public void spidersTargetThePlayer() throws Exception {
		start();
		Creature spider = (Creature) spawn(EntityType.SPIDER, 0, 60);
		tick(1);
		assertSame(player, spider.getTarget());
	}

	@Test
	public void nearCreepersLeapAtHouseBlocksTheyFaceAndAreLit() throws Exception {
		start();
		// Yaw 0 faces +z, so this creeper faces a block 2.5 blocks ahead, but it stands 30 blocks
		// from the player.
		Creature middle = (Creature) world.spawnEntity(new Location(world, 0.5D, 64.0D, 30.5D, 0.0F, 0.0F),
				EntityType.CREEPER);
		world.getBlockAt(0, 64, 33).setType(Material.COBBLESTONE);
		// Yaw -90 faces +x, towards the block at x 8. This creeper stands only 5 blocks from the
		// player.
		Creature facingWall = (Creature) world.spawnEntity(new Location(world, 5.5D, 64.0D, 0.5D, -90.0F, 0.0F),
				EntityType.CREEPER);
		world.getBlockAt(8, 64, 0).setType(Material.COBBLESTONE);
		// Yaw 90 faces -x, where no block was set.
		Creature facingAir = (Creature) world.spawnEntity(new Location(world, -4.5D, 64.0D, 0.5D, 90.0F, 0.0F),
				EntityType.CREEPER);
		tick(1);
		assertSame(player, middle.getTarget());
		assertSame(player, facingAir.getTarget());
		assertEquals(0.0D, middle.getVelocity().getY() + facingAir.getVelocity().getY(), 0.0D);
		assertTrue(facingWall.getVelocity().getX() > 0.0D);
		String id = facingWall.getUniqueId().toString();
		// The server records console commands in order; only the creeper facing the wall is lit,
		// by these two commands, which carry its UUID.
		assertEquals(Arrays.asList("entitydata " + id + " {ignited:1}", "entitydata " + id + " {Fuse:11}"),
				server.getCommands());
	}

	@Test
	public void zombiesAnswerAPlayersHit() throws Exception {
		start();
		// The custom name carries the formats RED and BOLD, each written as a section sign and its
		// code.
		String summoned = "damage 4.0 new {Zombie \u00a7c\u00a7lSummoned Undead=1}";
		assertAnswers(EntityType.ZOMBIE, "damage 4.0 mob [SPEED 3 for 100] played [ZOMBIE_PIG_ANGRY]",
				"damage 4.0 mob at (100.5, 72.0, 0.5) mob leaps (-20.00, -0.20, 0.00) mob [SPEED 2 for 60, SLOW 6 for 100, "
						+ "DAMAGE_RESISTANCE 5 for 40] mob targets blocks 8 [STONE] played [DIG_STONE, DIG_STONE, "
						+ "DIG_STONE, DIG_STONE, DIG_STONE, DIG_STONE, DIG_STONE, DIG_STONE]",
				"damage 4.0 mob at (0.5, 64.0, -0.5) mob [SPEED 2 for 60, DAMAGE_RESISTANCE 5 for 40] mob targets "
						+ "played [MOBSPAWNER_FLAMES]",
				"damage 10.0 cancelled mob leaps (0.00, 0.50, 0.40)", "damage 4.0 mob holds IRON_SWORD drop 0.0",
				"damage 4.0 mob holds IRON_AXE drop 0.0", "damage 4.0 mob holds DIAMOND_SPADE drop 0.0", summoned,
				"damage 3.0");
		// A skeleton's hit and a hit on a player get no answer, so only a player hitting a mob
		// sets one off.
		Entity skeleton = spawn(EntityType.SKELETON, 0, -100);
		assertEquals("damage 10.0", answer(skeleton, EntityType.ZOMBIE));
		assertEquals("damage 10.0", answer(player, EntityType.PLAYER));

		startWithOff(".ZombieBoostSpell", ".ZombieBuildSpell", ".ZombieTeleportSpell", ".ZombieDodgeSpell",
				".ZombieWeaponSpell");
		// With all five zombie spells off, only the unchanged hit, the summoned zombie and damage
		// 3.0 remain.
		assertAnswers(EntityType.ZOMBIE, "damage 10.0", summoned, "damage 3.0");
	}

	@Test
	public void skeletonsTakeOnlyWoodenAndStoneSwords() throws Exception {
		start();
		// A wooden sword moves to the skeleton with a drop chance of 1.0 and leaves the player's
		// hand empty.
		assertAnswers(EntityType.SKELETON, "damage 10.0", "damage 3.0 mob holds WOOD_SWORD drop 1.0 player holds AIR");
		hand = Material.IRON_SWORD;
		// An iron sword is never taken.
		assertAnswers(EntityType.SKELETON, "damage 10.0", "damage 3.0");
	}

	@Test
	public void arrowsAreRemovedWhenTheyHit() throws Exception {
		start();
		Entity arrow = spawn(EntityType.ARROW, 3, 3);
		server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
		assertFalse(world.getEntities().contains(arrow));

		startWithOff(".NoArrowLagg");
		arrow = spawn(EntityType.ARROW, 3, 3);
		server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
		assertTrue(world.getEntities().contains(arrow));
	}

	@Test
	public void spidersLeaveWebAtTheFeetOfPlayersTheyHit() throws Exception {
		start();
		// The spider at (1.5, 64.0, 0.5) hits the player, and the web appears in the player's
		// block (0, 64, 0).
		hit(spawn(EntityType.SPIDER, 1, 0), player);
		assertEquals(Material.WEB, world.getBlockAt(0, 64, 0).getType());

		startWithOff(".SpiderWeb");
		hit(spawn(EntityType.SPIDER, 1, 0), player);
		assertEquals(Material.AIR, world.getBlockAt(0, 64, 0).getType());
	}

	@Test
	public void spidersAnswerAPlayersHit() throws Exception {
		start();
		assertAnswers(EntityType.SPIDER, "damage 10.0 new {FallingBlock WEB=16}", "damage 10.0 new {CaveSpider=4}",
				"damage 10.0 mob leaps (-12.50, 1.85, 0.00) player knocked (0.00, 1.00, -3.00)", "damage 2.0");
	}

	@Test
	public void creepersAnswerAPlayersHit() throws Exception {
		start();
		assertAnswers(EntityType.CREEPER, "damage 10.0 mob leaps (-50.00, 1.40, 0.00)",
				"damage 10.0 player [CONFUSION 1 for 100]", "damage 4.0");
	}

	@Test
	public void vJumpSetsTheVelocityThatReachesThePlaceInTime() throws Exception {
		Golem golem = start();
		// The target lies 5 blocks along x and 3 blocks up from the player; the third argument is
		// 10.0, and the result is the velocity (1.00, 1.60, 0.00).
		golem.vJump(player, new Location(world, 5.5D, 67.0D, 0.5D), 10.0D);
		assertEquals("(1.00, 1.60, 0.00)", player.getVelocity().toString());
	}
}
