// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command of plugin.yml with that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }
}
