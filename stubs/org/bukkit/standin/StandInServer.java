// Stand-in for a server that loads Bukkit plugins, which no registry here serves: it enables the
// plugin named by plugin.yml and takes typed lines (join, quit, op, hit, and commands).
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {
    public final Map<String, Player> online = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Class<?>, List<Handler>> handlers = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final List<String> printed = new ArrayList<>();
    private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private JavaPlugin plugin;

    private record Handler(Listener listener, Method method) {
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
        server.plugin.onDisable();
    }

    /** Reads plugin.yml, registers its commands and aliases, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void start() throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, entry) -> {
            PluginCommand command = new PluginCommand(name, (String) entry.get("usage"));
            commands.put(name.toLowerCase(), command);
            for (Object alias : (List<?>) entry.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        });
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Runs one typed line and returns the lines it printed. */
    public List<String> run(String line) {
        printed.clear();
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> {
                    Player player = new StandInPlayer(words[1], words.length > 2 ? words[2] : "world");
                    online.put(words[1], player);
                    fire(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    fire(new PlayerQuitEvent(online.get(words[1])));
                    online.remove(words[1]);
                }
                case "op" -> ops.add(words[1]);
                case "hit" -> {
                    EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(online.get(words[1]), online.get(words[2]));
                    fire(event);
                    print(words[1] + " hit " + words[2] + ": " + (event.isCancelled() ? "cancelled" : "damaged"));
                }
                default -> {
                    int at = words[0].startsWith("/") ? 0 : 1;
                    CommandSender sender = at == 0 ? console : online.get(words[0]);
                    String label = at < words.length && words[at].startsWith("/") ? words[at].substring(1) : "";
                    PluginCommand command = commands.get(label.toLowerCase());
                    if (command == null) {
                        print("Unknown command");
                    } else {
                        command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                    }
                }
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return new ArrayList<>(printed);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new ArrayList<>()).add(new Handler(listener, method));
            }
        }
    }

    private void fire(Object event) throws IllegalAccessException {
        // Handlers are looked up by the exact class of the event, so a handler whose parameter is
        // a supertype of the event is never called.
        for (Handler handler : handlers.getOrDefault(event.getClass(), List.of())) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            }
        }
    }

    private void print(String text) {
        printed.add(text);
        out.println(text);
    }

    private class StandInPlayer implements Player {
        private final String name;
        private final World world;

        StandInPlayer(String name, String world) {
            this.name = name;
            this.world = () -> world;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        public boolean isOnline() {
            return online.get(name) == this;
        }

        public World getWorld() {
            return world;
        }

        public void sendMessage(String message) {
            print("[" + name + "] " + message);
        }

        /**
         * The permission name is ignored here: an op has every permission and anyone else has
         * none, unlike Bukkit, which checks each node and its default.
         */
        public boolean hasPermission(String permission) {
            return ops.contains(name);
        }
    }
}
