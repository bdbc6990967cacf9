// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.standin.StandInServer;

public final class Bukkit {
    /** The running stand-in server; set when it starts. */
    public static StandInServer server;

    private Bukkit() {
    }

    /** The online player with that name, ignoring case, else the first whose name starts with it. */
    public static Player getPlayer(String name) {
        Player partial = null;
        for (Player p : getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
            // Bukkit takes the shortest prefix match; this stub takes the first.
            if (partial == null && p.getName().toLowerCase().startsWith(name.toLowerCase())) {
                partial = p;
            }
        }
        return partial;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.online.values();
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name.toLowerCase());
    }
}
