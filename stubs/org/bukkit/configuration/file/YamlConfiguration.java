// Stand-in for the Bukkit API (not Bukkit's code): a tree of sections under dotted paths, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();

    /** The file's contents; a missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                config.load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Text that is not valid YAML throws here; Bukkit logs it and returns an empty
        // configuration.
        Object data = new Yaml().load(reader);
        if (data instanceof Map) config.root.putAll(keysAsStrings((Map<?, ?>) data));
        return config;
    }

    private void load(String text) {
        Object data = new Yaml().load(text);
        if (data instanceof Map) root.putAll(keysAsStrings((Map<?, ?>) data));
    }

    /** YAML reads a key such as 1 as a number; paths are text, so every key becomes a string. */
    private static Map<String, Object> keysAsStrings(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? keysAsStrings((Map<?, ?>) value) : value);
        }
        return section;
    }

    /** The value at the dotted path, or null. */
    public Object get(String path) {
        // A section comes back as a Map, not Bukkit's ConfigurationSection. An empty path gives
        // null here, where Bukkit gives the configuration itself.
        Object at = root;
        for (String key : path.split("\\.")) {
            if (!(at instanceof Map)) return null;
            at = ((Map<?, ?>) at).get(key);
        }
        return at;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** The int value of a number at the path; 0 for anything else. */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The value at the path as text, or null when there is none. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** The value at the path as text, or def when there is none. */
    public String getString(String path, String def) {
        String value = getString(path);
        return value == null ? def : value;
    }

    /** Sets the value, making the sections on the way; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                section.put(keys[i], next);
            }
            section = (Map<String, Object>) next;
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    /** Puts a new empty section at the path. */
    public void createSection(String path) {
        set(path, new LinkedHashMap<String, Object>());
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return root.isEmpty() ? "" : new Yaml(options).dump(root);
    }

    /** Writes the configuration, making the parent folders first. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) Files.createDirectories(parent.toPath());
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }
}
