// Stand-in for a Bukkit server: loads a plug-in, runs the commands typed on standard input, then disables it.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public static void main(String[] args) throws Exception {
        Path plugin = Path.of(args[0]).toAbsolutePath();
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toUri().toURL()}, Server.class.getClassLoader());
        Map<String, String> top = new HashMap<>(), usage = new HashMap<>();
        String command = null;
        // Parses plugin.yml by indentation rather than as YAML: unindented lines are top-level
        // keys, lines indented by one or two spaces name a command, and deeper usage lines set its
        // usage; unlike Bukkit, aliases and command permission entries are ignored.
        for (String line : new String(loader.findResource("plugin.yml").openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            String[] pair = line.trim().split(":\\s*", 2);
            if (!line.startsWith(" ")) {
                top.put(pair[0], pair.length > 1 ? pair[1] : "");
            } else if (!line.startsWith("   ")) {
                usage.put(command = pair[0], "");
            } else if (pair[0].equals("usage")) {
                usage.put(command, pair[1]);
            }
        }
        JavaPlugin main = (JavaPlugin) loader.loadClass(top.get("main")).getDeclaredConstructor().newInstance();
        main.init(top.get("name"), plugin.resolveSibling(top.get("name")));
        main.onEnable();
        Map<String, Set<String>> permissions = new HashMap<>();
        for (String grant : Arrays.copyOfRange(args, 1, args.length)) {
            permissions.put(grant.split("=")[0], Set.of(grant.substring(grant.indexOf('=') + 1).split(",")));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            if (line.isBlank()) {
                continue;
            }
            String name = line.startsWith("/") ? null : line.substring(0, line.indexOf(' '));
            CommandSender sender = name == null ? new CommandSender() {
                public void sendMessage(String message) {
                    System.out.println(message);
                }

                public boolean hasPermission(String node) {
                    return true;
                }
            } : new Player() {
                public void sendMessage(String message) {
                    System.out.println("[" + name + "] " + message);
                }

                public boolean hasPermission(String node) {
                    return permissions.getOrDefault(name, Set.of()).contains(node);
                }
            };
            String[] words = line.substring(line.indexOf('/') + 1).split(" ");
            if (!usage.containsKey(words[0])) {
                sender.sendMessage("Unknown command");
            } else if (!main.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // Sends the usage even when it is empty, where Bukkit sends nothing.
                sender.sendMessage(usage.get(words[0]).replace("<command>", words[0]));
            }
        }
        main.onDisable();
    }
}
