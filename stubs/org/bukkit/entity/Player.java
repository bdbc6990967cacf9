// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    World getWorld();
}
