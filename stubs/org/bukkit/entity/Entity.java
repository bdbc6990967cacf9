// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

public interface Entity {
}
