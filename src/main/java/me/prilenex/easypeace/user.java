/*
 * Keeps one record per online player in a static map keyed by exact player name, and stores each
 * player's peace list in players/<uuid>.yml under the plugin folder. A record loads its list from
 * disk when it is created on join, and writes the whole list back on every add or remove. Pending
 * requests live only in two public fields of the record and are lost when the record is dropped on
 * quit.
 */
package me.prilenex.easypeace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class user {

	/**
	 * Keys are case-sensitive names, so lookups must use the name exactly as the server reports
	 * it.
	 */
	private static HashMap<String, user> users = new HashMap<String, user>();
	
	
	private String name;
	private String UUID;	
	private List<String> peaceList = new ArrayList<String>();
	
	
	/**
	 * An empty string means no pending request; the command code also treats null as none.
	 */
	public String requestTo = "";
	public String requestFrom = "";
	

	
	public user(Player p) throws IOException {
		this.name = p.getName();
		this.UUID = p.getUniqueId().toString();	
		loadPeaceList();
	}
	
	
	public static void addUser(Player p) throws IOException {
			if(p != null) {
			// An existing record is kept, so its pending request fields survive a repeated add.
			if(users.containsKey(p.getName()))
				return;
			else
				users.put(p.getName(), new user(p));
			}
	}
	
	public static void registerAllOnlineUser() throws IOException {
		for(Player p : Bukkit.getOnlinePlayers()) {
			addUser(p);
		}
	}
	
	public static void removeUser(Player p) {
		if(users.containsKey(p.getName())) {
			users.remove(p.getName());
		}
	}
	
	public static user getUser(String name) {
		if(users.containsKey(name))
			return users.get(name);
		else
			return null;
	}
	
	public void loadPeaceList() throws IOException {
		
			// The file is named by the player's UUID, while the entries stored in it are player
			// names.
			File file = new File("plugins/EasyPeace/players", UUID + ".yml");
	        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	        
	        if(!file.exists() ) {
	            // A new file is created with an empty peace list.
	            cfg.addDefault("peace", new String[] {});
	            cfg.options().copyDefaults(true);
	            cfg.save(file);
	        }
	        
	        this.peaceList = cfg.getStringList("peace");
	        
	     
	}
	
	
	/**
	 * Reads a list straight from disk by UUID, without using the registry.
	 */
	public static List getPeaceList(String UUID){
		
		File file = new File("plugins/EasyPeace/players", UUID + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		return cfg.getStringList("peace");
	}
	
	
	
	public void addPeace(String name) throws IOException {
		
		if(!peaceList.contains(name)) {
		peaceList.add(name);
        
        // Reloads the file, overwrites only the peace key with the list held in memory, then
        // saves.
        File file = new File("plugins/EasyPeace/players", UUID + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        cfg.set("peace", this.peaceList);
        
        cfg.save(file);
		}
	}
	
	public void removePeace(String name) throws IOException {
		
		// A name that is not in the list leaves the file untouched.
		if(peaceList.contains(name)) {
			
		peaceList.remove(name);
        
        File file = new File("plugins/EasyPeace/players", UUID + ".yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        cfg.set("peace", this.peaceList);

        cfg.save(file);
		}
	}
	
	
	public boolean hasPeace(String target) {
		if(this.peaceList.contains(target)) {
			return true;
		}	
		return false;
	}
	

	
	public Player getPlayer() {
		return Bukkit.getPlayer(name);
	}
	
	
	public List getPeace() {
		return peaceList;
	}
	
	public String getName() {
		return name;
	}
	
}
