/*
 * On enable, loads the messages, the config and the records of players already online, then
 * registers the listener and the peace command executor.
 */
package me.prilenex.easypeace;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	@Override
    public void onEnable() {
        
		// An IOException stops the remaining loads, but the listener and the command are still
		// registered.
		try {
			messages.loadMessages();
			data.loadData();
			user.registerAllOnlineUser();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
		
        //register events
        Bukkit.getPluginManager().registerEvents(new events(), this);
        
        
        //register commands
        getCommand("peace").setExecutor(new commands());
        
        
	}

	@Override
    public void onDisable() {

    }

}
