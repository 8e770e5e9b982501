// Stand-in for the Paper server and its API: not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: loads the plug-ins in plugins/, then takes one console line for each thing that a
 * player or the console does, and prints what the players see.
 */
public class Server {
    /** Every printed line, in order. */
    public final List<String> out = new ArrayList<>();
    private final File folder;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private boolean running = true;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(Component message) {
            print("[console] " + plain(message));
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
            server.load(loader, loader.findResource("plugin.yml").openStream());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && server.running; line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (server.running) {
            server.handle("stop");
        }
    }

    /** Reads plugin.yml for the main class and the commands, then creates and enables the plug-in. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, InputStream pluginYml) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(pluginYml);
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        (declared == null ? Map.<String, Map<String, String>>of() : declared).forEach((name, options) ->
                commands.put(name, new Command(options == null ? "" : options.getOrDefault("usage", ""))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Carries out one console line; README.md lists them. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                player = new Player(words[1], world.getSpawnLocation());
                players.put(words[1], player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
            }
            case "tab" -> print("[" + words[1] + "] completions: " + String.join(" ", complete(player, line)));
            case "use" -> {
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                        player.getInventory().getItemInMainHand()));
            }
            case "click" -> player.click(Integer.parseInt(words[2]));
            case "drop" -> player.drop(Integer.parseInt(words[2]));
            case "hit" -> damage(new EntityDamageByEntityEvent(player, players.get(words[2]), DamageCause.ENTITY_ATTACK,
                    Double.parseDouble(words[3])));
            case "move" -> player.moveTo(new Location(world, Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "void" -> {
                Location at = player.getLocation();
                player.moveTo(new Location(at.getWorld(), at.getX(), -70, at.getZ()));
                damage(new EntityDamageEvent(player, DamageCause.VOID, 4));
            }
            case "inv" -> player.printInventory();
            case "op" -> player.setOp(true);
            case "wait" -> {
                for (long ticks = Math.round(Double.parseDouble(words[1]) * 20); ticks > 0; ticks--) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    scheduler.tick();
                }
            }
            case "stop" -> {
                plugins.forEach(JavaPlugin::onDisable);
                // Stop only calls each plug-in's onDisable, unlike the real server, which also
                // cancels the plug-in's scheduled tasks and unregisters its listeners.
                running = false;
            }
            default -> dispatch(words[0].startsWith("/") ? console : players.get(words[0]),
                    line.substring(line.indexOf('/') + 1));
        }
    }

    /** Runs a command line without its slash; a command that returns false shows its usage. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command. Type \"/help\" for help."));
        } else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(Component.text(command.getUsage().replace("<command>", words[0])));
        }
    }

    private List<String> complete(Player player, String line) {
        String[] words = line.substring(line.indexOf('/') + 1).split(" ", -1);
        Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        return command == null ? List.of()
                : command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void damage(EntityDamageEvent event) {
        pluginManager.callEvent(event);
        if (!event.isCancelled() && event.getEntity() instanceof Player victim) {
            // Health drops by the raw event damage, unlike the real server, which applies the
            // final damage after armour and other modifiers.
            victim.setHealth(victim.getHealth() - event.getDamage());
        }
    }

    /** Prints a line and keeps it in out. */
    public void print(String line) {
        out.add(line);
        System.out.println(line);
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public void broadcast(Component message) {
        players.values().forEach(player -> player.sendMessage(message));
    }

    public File getFolder() {
        return folder;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Collection<Player> getOnlinePlayers() {
        // Returns a copy taken at the time of the call, unlike Bukkit, which returns a view of the
        // online players that keeps changing.
        return List.copyOf(players.values());
    }

    public Player getPlayerExact(String name) {
        // The name lookup is case-sensitive, unlike Bukkit, which ignores case when matching the
        // exact name.
        return players.get(name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
