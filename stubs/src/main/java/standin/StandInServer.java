// The stand-in server, not a real one: it loads the plug-in jars in plugins/ of the current folder,
// ticks 20 times a second and lets players play from its console (see the README).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.Scanner;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {

    private final File folder;
    private final Queue<String> lines = new ConcurrentLinkedQueue<>();
    private final CommandSender console = message -> print("[console] " + ChatColor.stripColor(message));
    private volatile boolean running = true;

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
        createWorld("world");
        getPluginManager().addPlugin("SlimeWorldManager", new SlimeWorldManager(folder));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for(File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        Thread console = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            String line = "";
            while(!line.equals("stop")) {
                line = in.hasNextLine() ? in.nextLine().trim() : "stop";
                server.type(line);
            }
        });
        console.setDaemon(true);
        console.start();
        while(server.running) {
            server.tick();
            Thread.sleep(50);
        }
        System.exit(0);
    }

    /**
     * Reads plugin.yml from the class loader, creates the main class in it and enables it.
     */
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((label, command) ->
                commands.put(label, new PluginCommand(command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name));
        getPluginManager().addPlugin(name, plugin);
        plugin.onEnable();
        print("[server] " + name + " enabled");
    }

    public void type(String line) {
        lines.add(line.trim());
    }

    /**
     * Runs the lines typed since the last tick, then the tasks that are due.
     */
    public void tick() {
        for(String line = lines.poll(); line != null; line = lines.poll()) {
            try {
                handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        getScheduler().tick();
    }

    /**
     * Matches only the exact name, case included, while a Bukkit server also matches
     * case-insensitively and by name prefix.
     */
    public Player getPlayer(String name) {
        for(Player player : players.values()) {
            if(player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    private void handle(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Player player = getPlayer(words[0]);
        if(line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if(line.equals("stop")) {
            getPluginManager().getPlugins().forEach(Plugin::onDisable);
            running = false;
            print("[server] stopped");
        } else if(words[0].equals("join") && !rest.isEmpty()) {
            player = new Player(rest, getWorld("world").getSpawnLocation());
            players.put(player.getUniqueId(), player);
            print("[server] " + player.getName() + " joined");
        } else if(player != null && rest.startsWith("/")) {
            dispatch(player, rest.substring(1));
        } else if(player != null && rest.startsWith("click ")) {
            click(player, Integer.parseInt(rest.substring(6).trim()));
        } else if(player != null && rest.equals("quit")) {
            getPluginManager().callEvent(new PlayerQuitEvent(player));
            players.remove(player.getUniqueId());
            print("[server] " + player.getName() + " left");
        } else {
            print("[server] unknown line: " + line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if(command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * A click that no listener cancels takes the item out of the menu.
     */
    private void click(Player player, int slot) {
        if(player.getOpenInventory() == null) {
            print("[server] " + player.getName() + " has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
        ItemStack item = event.getCurrentItem();
        getPluginManager().callEvent(event);
        if(!event.isCancelled() && item != null) {
            event.getInventory().setItem(slot, null);
            player.receive("took " + item.getType() + " from slot " + slot);
        }
    }
}
