/*
 * Bukkit plugin main class that logs when it starts and stops, saves its configuration at
 * shutdown, and answers a command whose single argument picks add, remove, help or reload. The
 * server calls onEnable and onDisable around the plugin's life and routes command input to
 * onCommand. onCommand matches the argument case-insensitively, then requires a player sender and
 * a per-subcommand permission before replying. Of the subcommands, only reload touches the
 * configuration, rereading and then rewriting it.
 */
package ItemAccess;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemAccess_2 extends JavaPlugin {

    @Override
    public void onEnable(){
        getLogger().info(ChatColor.GREEN + "ItemAccess Enabled!");
    }
    @Override
    public void onDisable(){
        getLogger().info(ChatColor.RED + "ItemAccess Disabled!");
        // Writes the in-memory configuration to the plugin's config file, so values held at
        // shutdown persist to the next start.
        saveConfig();
    }

    /**
     * Neither cmd nor label is read, so every command registered to this plugin is dispatched by
     * its arguments alone. Returning true tells Bukkit the command was handled. Returning false
     * also makes Bukkit send the command's usage text after any message already sent here.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Exactly one argument is required; "/ia" alone or "/ia add x" skips every branch and
        // falls to the final return.
        if (args.length == 1) {
            // equalsIgnoreCase means "ADD", "Add" and "add" all take this branch.
            if (args[0].equalsIgnoreCase("add")) {
                // The sender type is checked before the permission, so a console sender gets this
                // reply even if it holds the permission. Permissions therefore only decide the
                // outcome for players.
                if (sender instanceof Player == false) {
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.RED + "Please become a player!");
                    // Returns false, so after this message Bukkit also shows the usage text.
                    return false;
                } else if (sender.hasPermission("itemaccess.add")) {
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "itemaccess.add has not been implemented!");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "You do not have the permissions!");
                    return false; }
            }
            else if (args[0].equalsIgnoreCase("remove")) {
                if (sender instanceof Player == false) {
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.RED + "Please become a player!");
                    return false;
                }else if (sender.hasPermission("itemaccess.remove")) {
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "itemaccess.remove has not been implemented!");
                    return true;
                }else{
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "You do not have the permissions!");
                    return false;}
            }
            if (args.length == 1){
                // Each of the four help lines is sent as its own chat message with the same
                // colored prefix.
                if (args[0].equalsIgnoreCase("help")){
                    if (sender instanceof Player == false){
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.RED + "Please become a player!");
                        return false;
                    }else if(sender instanceof Player && sender.hasPermission("itemaccess.help")){
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.AQUA + "/ia add - Adds permission to object");
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.AQUA + "/ia remove - Removes permission from object");
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.AQUA + "/ia help - Shows this message");
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.AQUA + "/ia reload - Reloads ItemAccess");
                        return true;
                    }else{
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "You do not have the Permissions!");
                    return false;
                    }
                }else if(args[0].equalsIgnoreCase("reload")){
                    if (sender instanceof Player == false){
                    sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.RED + "Please become a player!");
                    return false;
                    }else if(sender.hasPermission("itemaccess.reload")){
                    // Reloading first and saving second means the save writes back the values just
                    // read from disk, not whatever was in memory before the command.
                    reloadConfig();
                    // Each status line is written twice, once through the Bukkit logger and once
                    // to standard output.
                    Bukkit.getLogger().info(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.GREEN + "Config reloaded!");
                    System.out.println(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.GREEN + "Config reloaded!");
                    saveConfig();
                    Bukkit.getLogger().info(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.GREEN + "Config Saved!");
                    System.out.println(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.GREEN + "Config Saved!");
                        return true;
                    }else{
                        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "ItemAccess" + ChatColor.GRAY + "] " + ChatColor.YELLOW + "You do not have the permissions!");
                        return false;
                    }
                }
            }
        }
        // Any argument count other than one, or an unmatched subcommand, ends here and gets the
        // usage text.
        return false;
        }
}
