/*
 * Loads the names of the worlds where peace does not block damage from config.yml in the plugin
 * folder, and hands that list to the damage handler.
 */
package me.prilenex.easypeace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class data {
	
	private static List<String> disabledWorlds = new ArrayList<String>();
	
	
	
	
	public static void loadData() throws IOException {
		File file = new File("plugins/EasyPeace", "config.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);


        cfg.addDefault("disabled_worlds", Arrays.asList("noPeaceWorld"));
        


        // copyDefaults writes the default key when it is missing and then saves the file, so a
        // fresh install gets a config with the sample entry.
        cfg.options().copyDefaults(true);
        
        cfg.save(file);
        
        

        

		disabledWorlds = cfg.getStringList("disabled_worlds");
	}
	
	
	public static List<String> getDisabledWorlds() { 
		return disabledWorlds;
	}
	
	

}
