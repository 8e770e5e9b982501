// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class, created and enabled by the server.
 */
public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;
    private Logger logger;

    /** Called by the server before onEnable. */
    public void init(Server owner, String name) {
        server = owner;
        configFile = new File(owner.getFolder(), "plugins/" + name + "/config.yml");
        logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                server.print("[" + name + "] " + record.getMessage());
            }
        };
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Gives the command declared in plugin.yml, or null. */
    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    /** Gives plugins/NAME/config.yml, read once. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = FileConfiguration.load(configFile);
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
