// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    private String name;
    private Path dataFolder;
    private String config;

    public final void init(String name, Path dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public Logger getLogger() {
        // Unlike Bukkit's plugin logger, adds no name prefix to messages.
        return Logger.getLogger(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public void reloadConfig() {
        Path file = dataFolder.resolve("config.yml");
        try {
            // Raw text, not YAML parsed as in Bukkit.
            config = Files.exists(file) ? Files.readString(file) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        if (config == null) {
            reloadConfig();
        }
        try {
            Files.createDirectories(dataFolder);
            Files.writeString(dataFolder.resolve("config.yml"), config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
