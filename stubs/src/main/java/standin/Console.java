/* Stand-in for a Minecraft server's console: starts the plain server with the given plugins and reads lines that act for players. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;

public class Console {
	static final String USAGE = "lines: join NAME | quit NAME | op NAME | perm NAME PERMISSION | chat NAME TEXT-or-/COMMAND | click NAME SLOT"
			+ " | tp NAME X Y Z | move NAME X Y Z | break NAME X Y Z | rightclick NAME X Y Z | sign NAME X Y Z L1|L2|L3|L4"
			+ " | give NAME MATERIAL [AMOUNT] | drop NAME | die NAME | gamemode NAME MODE | money NAME AMOUNT | tick N";

	/** java -jar stubs.jar [PlaceholderAPI] PLUGIN.jar...: the server keeps its files in the working folder and writes in UTF-8. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
		Server server = start(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"), args);
		server.print("* ready; " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			run(server, line);
		}
	}

	/** Starts a server with Vault (and its in-memory economy) installed, and PlaceholderAPI when it is among the plugins, then loads and enables the plugin jars. */
	public static Server start(File root, PrintStream out, String... plugins) throws Exception {
		Server server = new Server(root, out);
		PluginManager manager = server.getPluginManager();
		// Vault is only a plugin with a name here, not the real Vault jar; the in-memory economy
		// registered next stands for the economy plugin behind it.
		Plugin vault = () -> "Vault";
		manager.addPlugin(vault);
		server.getServicesManager().register(Economy.class, new MemoryEconomy(), vault, ServicePriority.Normal);
		List<Plugin> loaded = new ArrayList<>();
		for (String file : plugins) {
			if (file.equals("PlaceholderAPI")) {
				// PlaceholderAPI is likewise added by name alone, so a plugin can find it, but
				// none of its code is loaded.
				manager.addPlugin(() -> "PlaceholderAPI");
			} else {
				loaded.add(manager.loadPlugin(new File(file)));
			}
		}
		for (Plugin plugin : loaded) {
			manager.enablePlugin(plugin);
		}
		return server;
	}

	/** Runs one console line; a line that can't be run is answered with a line starting with "!". */
	public static void run(Server server, String line) {
		String[] w = line.trim().split(" +");
		if (w[0].isEmpty()) {
			return;
		}
		try {
			if (w[0].equals("tick")) {
				server.tick(Integer.parseInt(w[1]));
			} else if (w[0].equals("join")) {
				server.join(w[1]);
			} else {
				act(server, w, line.trim());
			}
		} catch (Exception e) {
			server.print("! " + e);
		}
	}

	private static void act(Server server, String[] w, String line) {
		Player p = server.getPlayerExact(w[1]);
		if (p == null) {
			throw new IllegalArgumentException(w.length > 1 ? "no player online named " + w[1] : USAGE);
		}
		PluginManager events = server.getPluginManager();
		Block block = w.length > 4 && w[0].matches("break|rightclick|sign") ? p.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])) : null;
		switch (w[0]) {
		case "quit":
			server.quit(p);
			break;
		case "op":
			p.op = true;
			break;
		case "perm":
			p.permissions.add(w[2].toLowerCase());
			break;
		case "chat":
			p.chat(line.split(" +", 3)[2]);
			break;
		case "click":
			if (p.getOpenedInventory() == null) {
				throw new IllegalStateException(p.getName() + " has no inventory open");
			}
			events.callEvent(new InventoryClickEvent(p, p.getOpenedInventory(), Integer.parseInt(w[2])));
			break;
		case "tp":
		case "move":
			p.teleport(new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			if (w[0].equals("move")) {
				// The move event is fired only after the player already stands at the new spot,
				// and this line never checks whether it was cancelled, whereas in the game a
				// cancelled move keeps the player where they were.
				events.callEvent(new PlayerMoveEvent(p));
			}
			break;
		case "break":
			BlockBreakEvent breaking = new BlockBreakEvent(block, p);
			events.callEvent(breaking);
			server.print("* " + p.getName() + (breaking.isCancelled() ? " may not break " : " broke ") + block);
			if (!breaking.isCancelled()) {
				block.setType(Material.AIR);
			}
			break;
		case "rightclick":
			events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
			break;
		case "sign":
			String[] lines = Arrays.copyOf(line.split(" +", 6)[5].split("\\|", -1), 4);
			for (int i = 0; i < 4; i++) {
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			block.setType(Material.SIGN_POST);
			SignChangeEvent change = new SignChangeEvent(block, p, lines);
			events.callEvent(change);
			if (!change.isCancelled()) {
				Sign sign = (Sign) block.getState();
				for (int i = 0; i < 4; i++) {
					sign.setLine(i, lines[i]);
				}
				sign.update(true);
			}
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
			break;
		case "drop":
			PlayerDropItemEvent drop = new PlayerDropItemEvent(p);
			events.callEvent(drop);
			if (!drop.isCancelled()) {
				server.print("* " + p.getName() + " dropped " + p.getInventory().getItemInMainHand());
				// The whole stack in the main hand is dropped, where the game's drop key drops a
				// single item.
				p.getInventory().setItemInMainHand(null);
			}
			break;
		case "die":
			PlayerDeathEvent death = new PlayerDeathEvent(p, p.getName() + " died");
			events.callEvent(death);
			if (death.getDeathMessage() != null) {
				server.broadcastMessage(death.getDeathMessage());
			}
			break;
		case "gamemode":
			p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
			break;
		case "money":
			Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
			economy.depositPlayer(p, Double.parseDouble(w[2]));
			server.print("* " + p.getName() + " has $" + economy.getBalance(p));
			break;
		default:
			throw new IllegalArgumentException(USAGE);
		}
	}
}
