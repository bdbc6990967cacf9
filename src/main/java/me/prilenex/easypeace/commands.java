/*
 * Handles the /peace command for players, choosing a branch from the first argument (English or
 * German aliases): request, accept, remove, list, reload or info, with the help lines otherwise.
 * Each branch reads and changes the per-player records from user.getUser, so both players must be
 * registered online users. Requests exist only in memory, as the sender's requestTo and the
 * target's requestFrom. Accepted peace is saved on both sides through user.addPeace and removed
 * through user.removePeace. All reply texts come from messages, so messages.loadMessages must have
 * run first.
 */
package me.prilenex.easypeace;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commands implements CommandExecutor{
	
	 /**
	  * Always returns true, so the server never prints the command's own usage text; every error
	  * is reported through a message instead.
	  */
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

	        if (cmd.getName().equalsIgnoreCase("peace")) {
	          
	          //when console use the commands return
	          if(!(sender instanceof Player)) {return true;}
	          
	          
	          Player p = (Player) sender;
	          // The lookup uses the exact name in the registry that the join handler fills; later
	          // branches call methods on this record directly.
	          user u = user.getUser(p.getName());
	          
	          //no args
	          if(args.length < 1) {
	        	  for(String m : messages.getPeaceCommandMessage()) {
	        		  p.sendMessage(m);
	        	  }
	        	  return true;
	          }
	          
	          //request or create
	          if(args[0].equalsIgnoreCase("request") || args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("anfrage") || args[0].equalsIgnoreCase("erstellen")) {
	        	  
	        	  //have less than two args
	        	  if(args.length == 1) {
	        		  p.sendMessage(messages.getRequestCmdUsage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  String target = args[1];
	        	  
	        	  Player targetPlayer = Bukkit.getPlayer(target);
	        	  
	        	  
	        	  //check that player is online
	        	  if(targetPlayer == null || !targetPlayer.isOnline()) {
	        		  p.sendMessage(messages.getThatPlayerIsNotOnlineMessage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  
	        	  //cant do peace with yourself
	        	  if(targetPlayer.getName().equalsIgnoreCase(p.getName())) {
	        		  p.sendMessage(messages.getYouCantHavePeaceWithYourselfMessage());
	        		  return true;
	        	  }
	        	  
	        	  //check if already have peace
	        	  if(u.hasPeace(targetPlayer.getName())) {
	        		  p.sendMessage(messages.getYouAlreadyHavePeaceMessage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  //check if already send a request to that player
	        	  if(u.requestTo != null && u.requestTo.equalsIgnoreCase(targetPlayer.getName())) {
	        		  p.sendMessage(messages.getRequestAlreadySendMessage());
	        		  return true;
	              }
	        	  
	        	  //check if target is online
	        	  user targetUser = user.getUser(targetPlayer.getName());
	        	  
	        	  
	        	  // Covers a player who is online but has no record in the registry.
	        	  if(targetUser == null) {
	        		  p.sendMessage(messages.getThatPlayerIsNotOnlineMessage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  
	        	  //send requests
	        	  u.requestTo = targetPlayer.getName();
	        	  targetUser.requestFrom = p.getName();
	        	  
	        	  targetPlayer.sendMessage(messages.getRequestReceivedMessage(p.getName()));
	        	  p.sendMessage(messages.getRequestSendMessage(targetPlayer.getName()));
	        	  
	        	  return true;
	        	   
	          }
	          
	          //accept
	          if(args[0].equalsIgnoreCase("accept") || args[0].equalsIgnoreCase("annehmen")) {
	        	  
	        	  //checks if there is any request
	        	  if(u.requestFrom == null || u.requestFrom.equalsIgnoreCase("")) {
	        		  p.sendMessage(messages.getYouHaveNoRequestMessage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  
	        	  //check if inviter is online and peaced
	        	  user requestFrom = user.getUser(u.requestFrom);
	        	  
	        	  
	        	  //not online
	        	  if(requestFrom == null) {
	        		  p.sendMessage(messages.getInviterNotOnlineMessage());
	        		  return true;
	        		  
	        	  }
	        	  
	        	  
	        	  //check if peace is already set
	        	  if(u.hasPeace(u.requestFrom) || requestFrom.hasPeace(p.getName())) {
	        		  return true;
	        	  }
	        	  
	        	  
	        	  
	        	  
	        	  // The steps run in this order: notify the inviter, save the inviter's list,
	        	  // confirm to the accepter, save the accepter's list, clear both request fields.
	        	  // If a save throws, the remaining steps are skipped and the request fields stay
	        	  // set.
	        	  try {
					//send message to inviter
					requestFrom.getPlayer().sendMessage(messages.getPlayerAcceptedYourRequest(p.getName()));
					
					//add peaced to both users
		        	requestFrom.addPeace(p.getName());
		        	p.sendMessage(messages.getYouAcceptedPlayersRequestMessage(requestFrom.getName()));
		        	
		        	u.addPeace(requestFrom.getName());
		        	
		        	//clean request
		        	requestFrom.requestTo = null;
		        	u.requestFrom = null;
	        	  } catch (IOException e) {
					e.printStackTrace();
				}
	        	  return true;
	        	   
	          }
	          
	          //remove
	          if(args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("entfernen")) {
	        	  
	        	  //have less than two args
	        	  if(args.length == 1) {
	        		  p.sendMessage(messages.getRemoveCmdUsage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  String target = args[1];
	        	  
	        	  Player targetPlayer = Bukkit.getPlayer(target);
	        	  
	        	  
	        	  
	        	  
	        	  //check that player is online
	        	  if(targetPlayer == null || !targetPlayer.isOnline()) {
	        		  p.sendMessage(messages.getThatPlayerIsNotOnlineMessage());
	        		  return true;
	        	  }
	        	  
	        	  //check for peace
	        	  if(!u.hasPeace(targetPlayer.getName())) {
	        		  p.sendMessage(messages.getYouHaveNoPeaceWithThatPlayerMessage());
	        		  return true;
	        	  }
	        	  
	        	  
	        	  
	        	  //check if target is online
	        	  user targetUser = user.getUser(targetPlayer.getName());
	        	  
	        	  
	        	  if(targetUser == null) {
	        		  p.sendMessage(messages.getThatPlayerIsNotOnlineMessage());
	        		  return true;
	        	  }
	        	  
	        	  //remove peace 
	        	  try {
					targetUser.removePeace(p.getName());
					targetPlayer.sendMessage(messages.getPlayerRemovedPeaceWithYouMessage(p.getName()));
					
					u.removePeace(targetUser.getName());
					
					p.sendMessage(messages.getYouRemovedPeaceMessage());
				} catch (IOException e) {
					e.printStackTrace();
				}
	        	  
	        	  return true;
	        	   
	          }
	          
	          
	          //list
	          if(args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("liste")) {
	        	  
	        	  // This is the user's own list object returned by getPeace.
	        	  List<String> peace = u.getPeace();
	        	  
	        	  if(peace.size() < 1) {
	        		  
	        		  p.sendMessage(messages.getNoPeaceMessage());
	        		  return true;
	        		  
	        		  
	        	  }
	        	  
	        	  // Joins the names with a comma, each name preceded by a color code. For the
	        	  // names a and b the loop yields "§fa§7, §fb"; no separator follows the last
	        	  // name, because i + 1 < size fails there.
	        	  String format = "";
	        	  
	        	  for(int i = 0;i < peace.size();i++) {	        		  
	        		format = format + "§f" + peace.get(i);
	        		if(i + 1 < peace.size()) {
	        			format = format + "§7, ";
	        		}
	        		
	        	  }
	
	        	  
	        	  p.sendMessage(messages.getPeaceListMessage(format));
	        	  return true;
	        	   
	          }
	          
	          
	          //reload
	          if(args[0].equalsIgnoreCase("reload")) {
	        	  
	        	  // Without the permission the branch returns silently, with no message.
	        	  if(p.hasPermission("easypeace.reload")) {
	        		  try {
						// Messages are reloaded before the config, and the confirmation is sent
						// only if both loads succeed.
						messages.loadMessages();
						data.loadData();
						p.sendMessage("§6[EasyPeace] §bPlugin has been reloaded.");
					} catch (IOException e) {
						e.printStackTrace();
					}
	        	  }
	        	  
	        	  return true;
	        	  
	          }
	          
	          //info, author or dev
	          if(args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("author") || args[0].equalsIgnoreCase("dev")) {
	        	  p.sendMessage("§bEasyPeace by §6Kestrow");
	        	  return true;
	          }
	          
	          
	          
	          // Any unrecognised first argument falls through to the same help lines as a command
	          // with no arguments.
	          for(String m : messages.getPeaceCommandMessage()) {
	    		  p.sendMessage(m);
	    	  }
	        	
	        return true;
	      }
	      // Reached only for commands other than peace that are sent to this executor.
	      return true;
	}

}
