// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file's values by dotted path; a Location is kept as its world and coordinates.
 */
public class FileConfiguration {
    private final Map<String, Object> root;

    private FileConfiguration(Map<String, Object> root) {
        this.root = root;
    }

    public static FileConfiguration load(File file) {
        try {
            Map<String, Object> values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
            return new FileConfiguration(values == null ? new LinkedHashMap<>() : values);
        } catch (IOException e) {
            // A read failure throws here, where Bukkit's YamlConfiguration.loadConfiguration logs
            // it and gives an empty configuration instead.
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml(options).dump(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        // A Location is kept without its pitch and yaw, which Bukkit stores with it.
        if (value instanceof Location location) {
            value = new LinkedHashMap<>(Map.of("world", location.getWorld().getName(),
                    "x", location.getX(), "y", location.getY(), "z", location.getZ()));
        }
        String[] keys = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored under the key here, where Bukkit removes the key.
        map.put(keys[keys.length - 1], value);
    }

    /** Gives the Location at the path, or null when none is there. */
    public Location getLocation(String path) {
        if (!(get(path) instanceof Map<?, ?> map)) {
            return null;
        }
        return new Location(Bukkit.getServer().getWorld((String) map.get("world")),
                ((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(),
                ((Number) map.get("z")).doubleValue());
    }
}
