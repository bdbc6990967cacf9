/*
 * Keeps the user registry in step with joins and quits, and cancels player-on-player damage when
 * the attacker's peace list holds the victim's name.
 */
package me.prilenex.easypeace;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class events implements Listener{
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) throws IOException {
		// addUser ignores players who are already registered, so a repeated join keeps the
		// existing record.
		user.addUser(e.getPlayer());
	}
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		user.removeUser(e.getPlayer());
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			
			Player damaged = (Player)e.getEntity();
			Player damager = (Player)e.getDamager();
			
			
			// Only the attacker's world is checked against the disabled list.
			if(data.getDisabledWorlds().contains(damager.getWorld().getName())) {return;}
			
			user uDamager = user.getUser(damager.getName());
			
			// Peace is checked from the attacker's side only.
			if(uDamager.hasPeace(damaged.getName())) {
				e.setCancelled(true);
				damager.sendMessage(messages.getyouHavePeaceWithMessage(damaged.getName()));
			}
		}
	}
	
	
	
	
}
