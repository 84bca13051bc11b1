// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * The sender gets the usage when the executor returns false.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if(!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(getUsage());
        }
    }
}
