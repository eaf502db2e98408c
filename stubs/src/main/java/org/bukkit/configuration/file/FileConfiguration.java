// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level keys and their values, with defaults behind them. A key that is not set reads its
 * default; with copyDefaults on, save also writes the defaults of keys that are not set.
 */
public abstract class FileConfiguration {
    /**
     * Dotted paths are flat keys here; Bukkit splits them into nested sections.
     */
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public void setDefaults(FileConfiguration source) {
        // Merges into earlier defaults; Bukkit replaces them with source.
        defaults.putAll(source.values);
    }

    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** A new list the caller may change; empty when the key holds no list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void save(File file) throws IOException {
        Map<String, Object> saved = new LinkedHashMap<>(values);
        if (options.copyDefaults()) {
            defaults.forEach(saved::putIfAbsent);
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.writeString(file.toPath(), saveToString(saved), StandardCharsets.UTF_8);
    }

    protected abstract String saveToString(Map<String, Object> saved);
}
