// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; where it returns false, the sender gets the usage line. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean handled = executor.onCommand(sender, this, commandLabel, args);
        if (!handled) {
            // Bukkit skips an empty usage and replaces <command>; this sends usage unchanged.
            sender.sendMessage(usage);
        }
        return handled;
    }
}
