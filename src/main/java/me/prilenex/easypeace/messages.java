/*
 * Holds every text shown to players, loaded from messages.yml in the plugin folder into static
 * fields; when the file does not exist, the defaults are written to it first. Each getter replaces
 * its placeholder (%target, %by, %to, %player or %peacelist) with the given value and then
 * converts & color codes into the game's section-sign form, so templates can be edited with &
 * codes. loadMessages must run before any getter, because the fields start out null.
 */
package me.prilenex.easypeace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class messages {
	
	
	/**
	 * One field per text key, each named after its YAML key and filled by loadMessages.
	 */
	private static String youHavePeaceWith, thatPlayerIsNotOnline, requestAlreadySend, youAlreadyHavePeace, requestReceived, requestSend, youHaveNoRequest, inviterNotOnline, playerAcceptedYourRequest, youAcceptedPlayersRequest, youHaveNoPeaceWithThatPlayer, youRemovedPeace, playerRemovedPeaceWithYou, youCantHavePeaceWithYourself, peaceList, noPeace, requestCmdUsage, removeCmdUsage;
	
	/**
	 * Help text with several lines, sent line by line when /peace has no arguments or an unknown
	 * one.
	 */
	private static List<String> peaceCommand;
	
	
	
	public static void loadMessages() throws IOException {

		// The path is relative and resolves against the server's working directory.
		File file = new File("plugins/EasyPeace", "messages.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        
        // Defaults are added only when the file is missing, so keys deleted from an existing file
        // are not restored.
        if(!file.exists() ) {
            cfg.addDefault("youHavePeaceWith", "&cYou are having peace with %target!");
            cfg.addDefault("peaceCommand", Arrays.asList("[]----- &7EasyPeace &f-----[]", "&b/peace create [name] &7- &6do a peace request", "&b/peace accept &7- &6accept a peace request", "&b/peace list &7- &6list peaces", "&b/peace reload &7- &6reload settings"));
            cfg.addDefault("requestCmdUsage", "/peace request <name>");
            cfg.addDefault("removeCmdUsage", "/peace remove <name>");
            
            cfg.addDefault("thatPlayerIsNotOnline", "&8» &cThat player is not online!");
            cfg.addDefault("requestAlreadySend", "&8» &cYou have already send that player a request!");
            cfg.addDefault("youAlreadyHavePeace", "&8» &cYou already have peace with that player!");
            // Some defaults already contain section-sign codes, which pass through the &
            // translation unchanged.
            cfg.addDefault("requestReceived", "&8» §bYou have received a peace request by &6%by&b! Type /peace accept to accept.");
            cfg.addDefault("requestSend", "&8» &bYou have send the player &6%to &ba peace request!");
            cfg.addDefault("youHaveNoRequest", "&8» &cYou have no request!");
            cfg.addDefault("inviterNotOnline", "&8» &cYour peace inviter isnt anymore online!");
            cfg.addDefault("playerAcceptedYourRequest", "&8» &6%player &baccepted your peace request!");
            cfg.addDefault("youAcceptedPlayersRequest", "&8» &bYou accepted the peace request by &6%by");
            cfg.addDefault("youHaveNoPeaceWithThatPlayer", "&8» &cYou have no peace with that player!");
            cfg.addDefault("youRemovedPeace", "&8» &bThe peace has been removed!");
            cfg.addDefault("playerRemovedPeaceWithYou", "&8» &bThe player &6%player &bhas removed peace!");
            cfg.addDefault("youCantHavePeaceWithYourself", "&8» §cYou cant have peace with yourself!");
            cfg.addDefault("peaceList", "&bPeace-List§7: %peacelist");
            cfg.addDefault("noPeace", "&8» &cYou have no peace!");
            
            
            // copyDefaults turns the added defaults into real values, so that save writes them
            // out.
            cfg.options().copyDefaults(true);
            cfg.save(file);
            
            // Calls itself once more. The file now exists, so the inner call skips this block and
            // reads the saved values; afterwards this call also continues below and reads the same
            // values from cfg.
            loadMessages();
        }
        

        
        // Each key is read from cfg, which already holds the defaults as values when the file was
        // just created.
        youHavePeaceWith = cfg.getString("youHavePeaceWith");
        peaceCommand = cfg.getStringList("peaceCommand");
        requestCmdUsage= cfg.getString("requestCmdUsage");
        removeCmdUsage= cfg.getString("removeCmdUsage");
        
        thatPlayerIsNotOnline = cfg.getString("thatPlayerIsNotOnline");
        requestAlreadySend = cfg.getString("requestAlreadySend");
        youAlreadyHavePeace = cfg.getString("youAlreadyHavePeace");
        requestReceived = cfg.getString("requestReceived");
        requestSend = cfg.getString("requestSend");
        youHaveNoRequest = cfg.getString("youHaveNoRequest");
        inviterNotOnline = cfg.getString("inviterNotOnline");
        playerAcceptedYourRequest = cfg.getString("playerAcceptedYourRequest");
        youAcceptedPlayersRequest = cfg.getString("youAcceptedPlayersRequest");
        youHaveNoPeaceWithThatPlayer = cfg.getString("youHaveNoPeaceWithThatPlayer");
        youRemovedPeace = cfg.getString("youRemovedPeace");
        playerRemovedPeaceWithYou = cfg.getString("playerRemovedPeaceWithYou");
        youCantHavePeaceWithYourself = cfg.getString("youCantHavePeaceWithYourself");
        peaceList =  cfg.getString("peaceList");
        noPeace = cfg.getString("noPeace");
        
                
	}
	
	public static String getyouHavePeaceWithMessage(String target) {
		// With the default template and target b, this gives "&cYou are having peace with b!", and
		// the translation then turns &c into a color code.
		String message = youHavePeaceWith.replace("%target", target);
	     return ChatColor.translateAlternateColorCodes('&', message);
	 
	}
	
	public static List<String> getPeaceCommandMessage() {
		// Builds a new list on each call, translating each stored line, so the stored template
		// list is left unchanged.
		List<String> message = new ArrayList<String>();
		
		for(String m : peaceCommand) {
			message.add(ChatColor.translateAlternateColorCodes('&', m));
		}
		
	     return message;
	}
	
	
	public static String getRequestCmdUsage() {
		
		// Usage texts are translated like the others, although the defaults contain no & codes.
		return ChatColor.translateAlternateColorCodes('&', requestCmdUsage);
		
		
	}
	
	public static String getRemoveCmdUsage() {
		
		return ChatColor.translateAlternateColorCodes('&', removeCmdUsage);
		
		
	}
	
	public static String getThatPlayerIsNotOnlineMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', thatPlayerIsNotOnline);
		
		
	}
	
	public static String getRequestAlreadySendMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', requestAlreadySend);
		
		
	}
	
	public static String getYouAlreadyHavePeaceMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', youAlreadyHavePeace);
		
		
	}
	
	public static String getRequestReceivedMessage(String by) {
		// %by is the sender's name; the result is shown to the target of a request.
		String message = requestReceived.replace("%by", by);

		return ChatColor.translateAlternateColorCodes('&', message);
		
		
	}
	
	public static String getRequestSendMessage(String to) {
		// %to is the target's name; the result is shown to the sender.
		String message = requestSend.replace("%to", to);

		return ChatColor.translateAlternateColorCodes('&', message);
		
		
	}
	
	public static String getYouHaveNoRequestMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', youHaveNoRequest);
		
		
	}
	
	public static String getInviterNotOnlineMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', inviterNotOnline);
		
		
	}
	
	public static String getPlayerAcceptedYourRequest(String player) {
		
		// %player is the name of the accepting player; the result is shown to the inviter.
		String message = playerAcceptedYourRequest.replace("%player", player);

		
		return ChatColor.translateAlternateColorCodes('&', message);
		
		
	}
	
	public static String getYouAcceptedPlayersRequestMessage(String by) {
		
		// %by is the inviter's name; the result is shown to the accepting player.
		String message = youAcceptedPlayersRequest.replace("%by", by);

		
		return ChatColor.translateAlternateColorCodes('&', message);
		
		
	}
	

	public static String getYouHaveNoPeaceWithThatPlayerMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', youHaveNoPeaceWithThatPlayer);
			
		
	}
	
	
	public static String getYouRemovedPeaceMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', youRemovedPeace);
		
		
	}
	
	public static String getPlayerRemovedPeaceWithYouMessage(String player) {
		
		// %player is the name of the player who removed the peace; the result is shown to the
		// other player.
		String message = playerRemovedPeaceWithYou.replace("%player", player);

		return ChatColor.translateAlternateColorCodes('&', message);
		
		
	}
	
	
	public static String getYouCantHavePeaceWithYourselfMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', youCantHavePeaceWithYourself);
		
		
	}
	
	
	
	public static String getPeaceListMessage(String peacelist) {
	
		// The list string from the list subcommand already carries section-sign colors, so only
		// the template's & codes are converted.
		String message = peaceList.replace("%peacelist", peacelist);

		
		return ChatColor.translateAlternateColorCodes('&', message);	
		
	}
	
	public static String getNoPeaceMessage() {
		
		return ChatColor.translateAlternateColorCodes('&', noPeace);	
		
	}
	
	
	
	
	
	
	
	
}
