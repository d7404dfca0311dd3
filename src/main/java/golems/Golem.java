/*
 * Makes hostile mobs tougher around players. A repeating task started in onEnable makes zombies,
 * skeletons, spiders and creepers near each online player target that player, and can add speed,
 * extra arrows or creeper rushes at building blocks. Damage event handlers give zombies,
 * skeletons, spiders and creepers random counter-moves when a player hits them. Most features are
 * switched by an int field read from the plugin config, where 1 turns them on; onEnable writes
 * defaults into both the config and the fields when the reset flag reads 0. Leaps and thrown
 * arrows go through vJump, which turns a target point and a time into a launch velocity via getV
 * and getVelocity.
 */
package golems;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

/**
 * Acts as both the plugin and its own listener, so onEnable registers this same instance for the
 * handler methods below.
 */
public class Golem extends JavaPlugin implements Listener {
	/**
	 * Stores i in place of the stored value, and writes
	 * the config to disk on every call. The other Set* methods below follow the same rule.
	 */
	public void SetSpeedBoost(int i) {
		getConfig().set(".SpeedBoost", i);
		saveConfig();
	}

	public void SetTrackDistance(int i) {
		getConfig().set(".TrackDistance", i);
		saveConfig();
	}

	public void SetZombieBoostSpell(int i) {
		getConfig().set(".ZombieBoostSpell", i);
		saveConfig();
	}

	public void SetZombieBuildSpell(int i) {
		getConfig().set(".ZombieBuildSpell", i);
		saveConfig();
	}

	public void SetZombieTeleportSpell(int i) {
		getConfig().set(".ZombieTeleportSpell", i);
		saveConfig();
	}

	public void SetZombieDodgeSpell(int i) {
		getConfig().set(".ZombieDodgeSpell", i);
		saveConfig();
	}

	public void SetZombieWeaponSpell(int i) {
		getConfig().set(".ZombieWeaponSpell", i);
		saveConfig();
	}

	public void SetSkeletonRapidFire(int i) {
		getConfig().set(".SkeletonRapidFire", i);
		saveConfig();
	}

	public void SetSkeletonTakeWeapon(int i) {
		getConfig().set(".SkeletonTakeWeapon", i);
		saveConfig();
	}

	public void SetNoArrowLagg(int i) {
		getConfig().set(".NoArrowLagg", i);
		saveConfig();
	}

	public void SetSpiderWeb(int i) {
		getConfig().set(".SpiderWeb", i);
		saveConfig();
	}

	public void SetSpiderWebSpell(int i) {
		getConfig().set(".SpiderWebSpell", i);
		saveConfig();
	}

	public void SetCreeperAttackHouses(int i) {
		getConfig().set(".CreeperAttackHouses", i);
		saveConfig();
	}

	public void SetDontResetConfigOnReload(int i) {
		getConfig().set(".DontResetConfigOnReload", i);
		saveConfig();
	}

	public void SetNote(String i) {
		getConfig().set(".Note",
				getConfig().getInt(".Note", 0) + i);
		saveConfig();
	}

	/**
	 * Each of these fields is read from the config when the plugin object is built. A missing key
	 * reads as 0, so on a fresh config every feature starts off and the reset flag is 0, which
	 * makes onEnable fill in the defaults.
	 */
	int SpeedBoost = getConfig().getInt(".SpeedBoost");

	/**
	 * Used as the x and z half-size of the box scanned around each player, with the height fixed
	 * at 75.
	 */
	int TrackDistance = getConfig().getInt(".TrackDistance");

	int ZombieBoostSpell = getConfig().getInt(".ZombieBoostSpell");

	int ZombieBuildSpell = getConfig().getInt(".ZombieBuildSpell");

	int ZombieTeleportSpell = getConfig().getInt(".ZombieTeleportSpell");

	int ZombieDodgeSpell = getConfig().getInt(".ZombieDodgeSpell");

	int ZombieWeaponSpell = getConfig().getInt(".ZombieWeaponSpell");

	int SkeletonRapidFire = getConfig().getInt(".SkeletonRapidFire");

	int SkeletonTakeWeapon = getConfig().getInt(".SkeletonTakeWeapon");

	int NoArrowLagg = getConfig().getInt(".NoArrowLagg");

	int SpiderWeb = getConfig().getInt(".SpiderWeb");

	int SpiderWebSpell = getConfig().getInt(".SpiderWebSpell");

	int CreeperAttackHouses = getConfig().getInt(".CreeperAttackHouses");

	/**
	 * Set to 1 by onEnable after the defaults are written, so the next load reads 1 and keeps
	 * whatever values the config holds.
	 */
	int DontResetConfigOnReload = getConfig().getInt(".DontResetConfigOnReload");

	@Override
	public void onEnable() {

		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

		// Repeats every 10 ticks with no initial delay. As a sync task it runs on the main thread,
		// so its first run comes after onEnable has set the fields below.
		scheduler.scheduleSyncRepeatingTask(this, new Runnable() {

			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					// getNearbyEntities takes half-sizes, so the default of 75 gives a box 150
					// blocks across in x and z and 150 tall, centred on the player.
					for (Entity e : p.getNearbyEntities(Golem.this.TrackDistance, 75.0D,
							Golem.this.TrackDistance)) {
						if ((e instanceof Zombie)) {
							(( Zombie) e).setTarget(p);
							// The distance band picks the speed effect: over 50 gets amplifier 1
							// for 100 ticks, 20 to 50 gets amplifier 2 for 100 ticks, and 0 to 19
							// gets amplifier 1 for 300 ticks.
							Double d = Double.valueOf(e.getLocation().distance(p.getLocation()));
							if (d.doubleValue() > 50.0D) {
								(( Zombie) e).setTarget(p);
								if (Golem.this.SpeedBoost == 1) {
									(( LivingEntity) e)
											.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1, true));
								}
							} else if ((d.doubleValue() <= 50.0D) && (d.doubleValue() >= 20.0D)) {
								(( Zombie) e).setTarget(p);
								if (Golem.this.SpeedBoost == 1) {
									(( LivingEntity) e)
											.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 2, true));
								}
							} else if ((d.doubleValue() <= 19.0D) && (d.doubleValue() >= 0.0D)) {
								(( Zombie) e).setTarget(p);
								if (Golem.this.SpeedBoost == 1) {
									(( LivingEntity) e)
											.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 1, true));
								}
							}
						} else if ((e instanceof Skeleton)) {
							// Extra arrows need SkeletonRapidFire set to 1, and beyond 50 blocks a
							// skeleton only gets speed.
							Double d = Double.valueOf(e.getLocation().distance(p.getLocation()));
							(( Skeleton) e).setTarget(p);
							if (d.doubleValue() > 50.0D) {
								(( Skeleton) e).setTarget(p);
								if (Golem.this.SpeedBoost == 1) {
									(( LivingEntity) e)
											.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1, true));
								}
							} else if ((d.doubleValue() <= 50.0D) && (d.doubleValue() >= 20.0D)) {
								(( Skeleton) e).setTarget(p);
								// getLocation returns a copy, so adding 3 to y raises the arrow's
								// start without moving the skeleton.
								Location loc = e.getLocation().add(0.0D, 3.0D, 0.0D);
								Location target = p.getLocation();

								if (Golem.this.SkeletonRapidFire == 1) {
									// Aims from the raised start at the player's feet, with speed
									// 4 and zero spread.
									Vector vector = target.toVector().subtract(loc.toVector());
									loc.getWorld().spawnArrow(loc, vector, 4.0F, 0.0F);
								}
							} else if ((d.doubleValue() <= 19.0D) && (d.doubleValue() >= 0.0D)) {
								(( Skeleton) e).setTarget(p);
								Location loc = e.getLocation().add(0.0D, 3.0D, 0.0D);
								if (Golem.this.SkeletonRapidFire == 1) {
									// Up close, the arrow is spawned with no direction and then
									// launched by vJump at a point 2 below the player's feet over
									// 12 steps. At equal heights the y offset is -5, so
									// getVelocity gives 2 × (-5 + 7.2) / 12 ≈ 0.37 upward.
									Entity arrow = loc.getWorld().spawnEntity(loc, EntityType.ARROW);
									Golem.this.vJump(arrow,
											p.getLocation().subtract(0.0D, 2.0D, 0.0D), 12.0D);
								}
							}
						} else if ((e instanceof Spider)) {
							Double d = Double.valueOf(e.getLocation().distance(p.getLocation()));
							((Spider) e).setTarget(p);

							if (d.doubleValue() < 50.0D) {
								((Spider) e).setTarget(p);
							}
						} else if ((e instanceof Creeper)) {
							Double d = Double.valueOf(e.getLocation().distance(p.getLocation()));
							((Creeper) e).setTarget(p);

							// Between 10 and 50 blocks the creeper only chases. At 10 or closer,
							// or 50 or more, it scans for house blocks instead, but only if
							// CreeperAttackHouses is 1.
							if ((d.doubleValue() < 50.0D) && (d.doubleValue() > 10.0D)) {
								((Creeper) e).setTarget(p);
							} else if (Golem.this.CreeperAttackHouses == 1) {
								// Checks 11 points, 0 to 10 direction lengths ahead along the
								// creeper's facing with y dropped, so pitch shortens the reach.
								// The point at i = 0 is the creeper's own block.
								for (int i = 0; i < 11; i++) {
									Vector dir = e.getLocation().getDirection().multiply(i);

									Vector vec = new Vector(dir.getX(), 0.0D, dir.getZ());
									Block b = e.getLocation().add(vec).getBlock();
									// Each matching point repeats the launch and both commands, so
									// three wall blocks in the row fire them three times in one
									// run.
									if ((b.getType() == Material.GLASS) || (b.getType() == Material.WOOD_DOOR)
											|| (b.getType() == Material.SMOOTH_BRICK)
											|| (b.getType() == Material.COBBLESTONE) || (b.getType() == Material.BRICK)
											|| (b.getType() == Material.STEP)
											|| (b.getType() == Material.BOOKSHELF)
											|| (b.getType() == Material.LADDER)
											|| (b.getType() == Material.REDSTONE)) {
										// Launches the creeper at one block below the found block
										// over 10 steps. The console entitydata commands then
										// ignite it with an 11-tick fuse.
										Golem.this.vJump(e,
												b.getLocation().subtract(0.0D, 1.0D, 0.0D), 10.0D);
										Creeper creeper = (Creeper) e;
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
												"entitydata " + creeper.getUniqueId() + " {ignited:1}");

										Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
												"entitydata " + creeper.getUniqueId() + " {Fuse:11}");
									}
								}
							}
						}
					}
				}
			}
		}, 0L, 10L);

		getServer().getPluginManager().registerEvents(this, this);
		// Defaults are written only while this flag reads 0, and the flag itself is then set to 1.
		if (this.DontResetConfigOnReload == 0) {
			// Each Set call saves the config, so this block writes the file 15 times. The fields
			// are then assigned by hand because their initialisers already ran with the old
			// values.
			SetNote("Zero for False and One For true");
			SetSpeedBoost(1);
			SetTrackDistance(75);
			SetZombieBoostSpell(1);
			SetZombieBuildSpell(1);
			SetZombieTeleportSpell(1);
			SetZombieDodgeSpell(1);
			SetZombieWeaponSpell(1);
			SetSkeletonRapidFire(1);
			SetSkeletonTakeWeapon(1);
			SetNoArrowLagg(1);
			SetSpiderWeb(1);
			SetSpiderWebSpell(1);
			SetCreeperAttackHouses(1);
			SetDontResetConfigOnReload(1);
			this.SpeedBoost = 1;
			// The printed percentages are fixed labels, not in order, and each line echoes the
			// field just set.
			System.out.println(
					"7% Loading Data for MineEnhancement: " + this.SpeedBoost);
			this.TrackDistance = 75;
			System.out.println(
					"21% Loading Data for MineEnhancement: " + this.TrackDistance);
			this.ZombieBoostSpell = 1;
			System.out.println("28% Loading Data for MineEnhancement: " + this.ZombieBoostSpell);
			this.ZombieBuildSpell = 1;
			System.out.println("35% Loading Data for MineEnhancement: " + this.ZombieBuildSpell);
			this.ZombieTeleportSpell = 1;
			System.out.println("14% Loading Data for MineEnhancement: " + this.ZombieTeleportSpell);
			this.ZombieDodgeSpell = 1;
			System.out.println("42% Loading Data for MineEnhancement: " + this.ZombieDodgeSpell);
			this.ZombieWeaponSpell = 1;
			System.out.println("49% Loading Data for MineEnhancement: " + this.ZombieWeaponSpell);
			this.SkeletonRapidFire = 1;
			System.out.println("56% Loading Data for MineEnhancement: " + this.SkeletonRapidFire);
			this.SkeletonTakeWeapon = 1;
			System.out.println("63% Loading Data for MineEnhancement: " + this.SkeletonTakeWeapon);
			this.NoArrowLagg = 1;
			System.out.println(
					"70% Loading Data for MineEnhancement: " + this.NoArrowLagg);
			this.SpiderWeb = 1;
			System.out.println(
					"77% Loading Data for MineEnhancement: " + this.SpiderWeb);
			this.SpiderWebSpell = 1;
			System.out.println(
					"85% Loading Data for MineEnhancement: " + this.SpiderWebSpell);
			this.CreeperAttackHouses = 1;
			System.out.println("96% Loading Data for MineEnhancement: " + this.CreeperAttackHouses);
			this.DontResetConfigOnReload = 1;
			System.out.println("100% Loading Data for MineEnhancement: " + this.DontResetConfigOnReload);
		}
	}

	@EventHandler
	public void StrongZombies(final EntityDamageByEntityEvent event) {
		// Runs only on a player's direct hit. For a shot, the damager is the projectile, not the
		// player.
		if (((event.getEntity() instanceof Zombie)) && ((event.getDamager() instanceof Player))) {

			final LivingEntity e = (LivingEntity) event.getEntity();
			Random r = new Random();
			// rn is 0 to 99, so the bands give 12% boost, 5% build, 14% teleport, 10% dodge,
			// 10% weapon, 20% summon and 29% damage less 7.
			int rn = r.nextInt(100);

			if (rn <= 11) {

				if (this.ZombieBoostSpell == 1) {
					e.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 3, true));
					e.getWorld().playSound(e.getLocation(), Sound.ZOMBIE_PIG_ANGRY, 3.0F, 3.0F);

					// Most bands take a flat amount off the hit. When a band's flag is 0 the hit
					// passes unchanged, because the reduction sits inside the flag check.
					event.setDamage(event.getDamage() - 6.0D);
				}

			} else if ((rn > 11) && (rn <= 16)) {
				// Eight tasks, 10 ticks apart from tick 10 to 80, each lift the zombie one block
				// and set stone under it, building a pillar up to 8 blocks tall while the zombie
				// is slowed.
				if (this.ZombieBuildSpell == 1) {
					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									// Teleport comes first, so the stone fills the block the
									// zombie just left, one below its new position.
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 10L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 20L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 30L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 40L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 50L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 60L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);
									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 70L);

					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									e.teleport(e.getLocation().add(0.0D, 1.0D, 0.0D));
									e.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 6, true));
									Location loc = e.getLocation().subtract(0.0D, 1.0D, 0.0D);
									loc.getBlock().setType(Material.STONE);

									e.getWorld().playSound(e.getLocation(), Sound.DIG_STONE, 1.0F, 1.0F);
								}
							}, 80L);

					// At tick 100 the zombie leaps over 10 steps at 2 above where the damager
					// stands at that moment, then retargets it with resistance and speed.
					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								public void run() {
									Golem.this.vJump(e,
											event.getDamager().getLocation().add(0.0D, 2.0D, 0.0D), 10.0D);
									if ((event.getDamager() instanceof LivingEntity)) {
										(( Creature) e).setTarget((LivingEntity) event.getDamager());

										e.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 40, 5, true));

										e.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 2, true));
									}
								}
							}, 100L);

					event.setDamage(event.getDamage() - 6.0D);
				}
			} else if ((rn > 16) && (rn <= 30)) {
				if (this.ZombieTeleportSpell == 1) {
					e.getWorld().playEffect(e.getLocation(), Effect.MOBSPAWNER_FLAMES, 100);

					e.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 40, 5, true));

					e.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 2, true));

					// Reversing the player's facing and dropping y gives a point up to one block
					// behind the player, and the zombie is teleported there.
					Vector dir = event.getDamager().getLocation().getDirection().multiply(-1);

					Vector vec = new Vector(dir.getX(), 0.0D, dir.getZ());

					e.teleport(event.getDamager().getLocation().add(vec));

					(( Creature) e).setTarget((LivingEntity) event.getDamager());

					event.setDamage(event.getDamage() - 6.0D);
				}
			} else if ((rn > 30) && (rn <= 40)) {
				if (this.ZombieDodgeSpell == 1) {
					// Cancelling drops the whole hit. The zombie then hops over 5 steps toward a
					// point up to one block from it along the player's facing.
					event.setCancelled(true);
					Vector dir = event.getDamager().getLocation().getDirection().multiply(1);

					Vector vec = new Vector(dir.getX(), 0.0D, dir.getZ());
					Golem.this.vJump(e, e.getLocation().add(vec), 5.0D);
				}
			} else if ((rn > 40) && (rn <= 50)) {
				if (this.ZombieWeaponSpell == 1) {
					Random random = new Random();

					// choice is 1, 2 or 3, so exactly one branch runs. A drop chance of 0 keeps
					// the weapon from dropping on death.
					int choice = random.nextInt(3) + 1;
					if (choice == 1) {
						e.getEquipment().setItemInHand(new ItemStack(Material.IRON_SWORD, 1));
						e.getEquipment().setItemInHandDropChance(0.0F);
						event.setDamage(event.getDamage() - 6.0D);
					} else if (choice == 2) {
						e.getEquipment().setItemInHand(new ItemStack(Material.IRON_AXE, 1));
						e.getEquipment().setItemInHandDropChance(0.0F);
						event.setDamage(event.getDamage() - 6.0D);
					} else if (choice == 3) {
						e.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SPADE, 1));
						e.getEquipment().setItemInHandDropChance(0.0F);
						event.setDamage(event.getDamage() - 6.0D);
					}
				}
			} else if ((rn > 50) && (rn <= 70)) {
				// Summoning checks no config flag, so it can happen under any settings.
				Location loc = e.getLocation();
				Entity zombie = loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
				zombie.setCustomName(ChatColor.RED + "" + ChatColor.BOLD + "Summoned Undead");
				event.setDamage(event.getDamage() - 6.0D);
			} else if ((rn > 70) && (rn <= 100)) {
				// rn never exceeds 99, so this band covers 71 to 99.
				event.setDamage(event.getDamage() - 7.0D);
			}
		}
	}

	/**
	 * Replaces the entity's velocity outright. A smaller time gives a faster launch for the same
	 * distance.
	 */
	public void vJump(Entity entity, Location loc, double time) {
		entity.setVelocity(getV(entity.getLocation(), loc, time));
	}

	/**
	 * Only y gets the 0.1 gravity term. x and z use 0, so they reduce to twice the offset divided
	 * by time.
	 */
	private Vector getV(Location from, Location to, double time) {
		double x = to.getX() - from.getX();
		double y = to.getY() - from.getY();
		double z = to.getZ() - from.getZ();
		double gravity = 0.1D;
		return new Vector(getVelocity(x, 0.0D, time), getVelocity(y, gravity, time), getVelocity(z, 0.0D, time));
	}

	/**
	 * Returns 2 × (distance + 0.5 × a × time²) / time. For distance 2, a 0.1 and time 10, the term
	 * is 0.5 × 0.1 × 100 = 5, giving 2 × 7 / 10 = 1.4; an x distance of 10 with a 0 gives 2.0.
	 */
	private double getVelocity(double distance, double acceleration, double time) {
		acceleration *= -0.5D;
		acceleration *= Math.pow(time, 2.0D);
		distance -= acceleration;
		return 2.0D * (distance / time);
	}

	@EventHandler
	public void StrongSkellys(EntityDamageByEntityEvent event) {
		// Needs a player's direct hit and SkeletonTakeWeapon set to 1.
		if (((event.getEntity() instanceof Skeleton)) && ((event.getDamager() instanceof Player))) {
			LivingEntity e = (LivingEntity) event.getEntity();
			if (this.SkeletonTakeWeapon == 1) {
				Random r = new Random();
				int rn = r.nextInt(100);
				// rn 0 to 20 gives a 21% chance. The 7 comes off whatever the player holds, but
				// the sword only moves for wood or stone swords.
				if (rn <= 20) {
					event.setDamage(event.getDamage() - 7.0D);
					if (((event.getDamager() instanceof Player))
							&& ((((Player) event.getDamager()).getItemInHand().getType()
									.equals(Material.WOOD_SWORD))
									|| (((Player) event.getDamager()).getItemInHand().getType()
											.equals(Material.STONE_SWORD)))) {
						// The skeleton gets a fresh one-item stack of the same type, so the
						// player's enchantments and wear do not carry over. The player's hand is
						// then set to air.
						e.getEquipment().setItemInHand(
								new ItemStack(((Player) event.getDamager()).getItemInHand().getType()));

						((Player) event.getDamager()).setItemInHand(new ItemStack(Material.AIR, 1));
					}
				}
			}
		}
	}

	@EventHandler
	public void noArrowLag(ProjectileHitEvent event) {
		// Removes every arrow that hits anything, whoever shot it, including those spawned by the
		// repeating task.
		if ((this.NoArrowLagg == 1) && ((event.getEntity() instanceof Arrow)))
			event.getEntity().remove();
	}

	@EventHandler
	public void SpiderWeb(EntityDamageByEntityEvent event) {
		if (((event.getEntity() instanceof Player)) && ((event.getDamager() instanceof Spider))
				&& (this.SpiderWeb == 1)) {
			// The web replaces whatever block is at the player's location, so the player ends up
			// standing inside it.
			Location loc = event.getEntity().getLocation();
			loc.getBlock().setType(Material.WEB);
		}
	}

	@EventHandler
	public void SpiderSpells(EntityDamageByEntityEvent event) {
		Entity e = event.getEntity();
		Entity t = event.getDamager();
		if ((t instanceof Player)) {
			Player p = ((Player) t).getPlayer();
			if ((e instanceof Spider)) {
				Random r = new Random();
				// rn is 0 to 9: 1 drops webs (if SpiderWebSpell is 1), 2 adds cave spiders, 3
				// throws the player back, and the other seven values take 8 off the hit.
				int rn = r.nextInt(10);

				if (rn == 1) {
					if (this.SpiderWebSpell == 1) {
						Byte blockData = Byte.valueOf((byte) 0);

						Random offsetRandom = new Random();
						// The location built before getWorld only serves to fetch the world. Each
						// of the 16 webs falls from 11 to 13 above the player, with one horizontal
						// coordinate shifted by nextInt(10) - 5, that is -5 to 4.
						p.getLocation().add(4.0D, 11.0D, 0.0D)
								.getWorld()
								.spawnFallingBlock(
										p.getLocation().add(4.0D, 11.0D,
												offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 13.0D, 0.0D)
								.getWorld()
								.spawnFallingBlock(
										p.getLocation().add(offsetRandom.nextInt(10) - 5, 13.0D,
												0.0D), Material.WEB, blockData.byteValue());
						p.getLocation().add(4.0D, 12.0D, 4.0D)
								.getWorld()
								.spawnFallingBlock(
										p.getLocation().add(4.0D, 12.0D,
												offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 11.0D, -4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(-4.0D, 11.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(4.0D, 12.0D, -4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(offsetRandom.nextInt(10) - 5, 12.0D, -4.0D),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 13.0D, 4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(-4.0D, 13.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 13.0D, 4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(offsetRandom.nextInt(10) - 5, 13.0D, 0.0D),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 13.0D, 4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(0.0D, 13.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(5.0D, 11.0D, 0.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(5.0D, 11.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-6.0D, 13.0D, 0.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(-6.0D, 13.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(7.0D, 12.0D, 4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(offsetRandom.nextInt(10) - 5, 12.0D, 4.0D),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 11.0D, -4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(offsetRandom.nextInt(10) - 5, 11.0D, -4.0D),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(6.0D, 12.0D, -4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(offsetRandom.nextInt(10) - 5, 12.0D, -4.0D),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-7.0D, 13.0D, 4.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(-7.0D, 13.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-4.0D, 13.0D, 5.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(-4.0D, 13.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
						p.getLocation().add(-6.0D, 13.0D, 6.0D).getWorld()
								.spawnFallingBlock(p.getLocation().add(-6.0D, 13.0D, offsetRandom.nextInt(10) - 5),
										Material.WEB, blockData.byteValue());
					}

				} else if (rn == 2) {
					Location loc = e.getLocation();
					for (int i = 0; i < 4; i++) {
						// Four cave spiders appear at the spider's own location, with no config
						// flag check.
						loc.getWorld().spawnEntity(loc, EntityType.CAVE_SPIDER);
					}
				} else if (rn == 3) {
					// multiply(-3) with y set to 1 pushes the player about 3 back along their
					// horizontal facing and 1 up. The spider then leaps over 16 steps at 2 above
					// the player's current position.
					Vector dir = p.getLocation().getDirection().multiply(-3);

					Vector vec = new Vector(dir.getX(), 1.0D, dir.getZ());
					p.setVelocity(vec);
					Golem.this.vJump(e, p.getLocation().add(0.0D, 2.0D, 0.0D), 16.0D);
				} else {
					event.setDamage(event.getDamage() - 8.0D);
				}
			}
		}
	}

	@EventHandler
	public void CreeperSpells(EntityDamageByEntityEvent event) {
		Entity e = event.getEntity();
		Entity t = event.getDamager();
		if ((t instanceof Player)) {
			Player p = ((Player) t).getPlayer();
			if ((e instanceof Creeper)) {
				Random r = new Random();
				// rn 1 or 2 (20%) leaps the creeper at the player, 3 or 4 (20%) gives the player
				// nausea for 100 ticks, and 0 or 5 to 9 (60%) take 6 off the hit.
				int rn = r.nextInt(10);
				if ((rn == 1) || (rn == 2)) {
					// Time 4 makes a fast leap: a player 8 blocks away along x gives 2 × 8 / 4 = 4
					// on that axis.
					Golem.this.vJump(e, p.getLocation().add(0.0D, 2.0D, 0.0D), 4.0D);
				} else if ((rn == 3) || (rn == 4)) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
				} else {
					event.setDamage(event.getDamage() - 6.0D);
				}
			}
		}
	}
}
