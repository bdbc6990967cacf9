// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** Reads the file's mapping as UTF-8; a missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(in);
                if (loaded instanceof Map) {
                    ((Map<?, ?>) loaded).forEach((key, value) -> cfg.values.put(String.valueOf(key), value));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cfg;
    }

    /** Writes the values and, with copyDefaults, the defaults that have none, in block style. */
    @Override
    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(values);
        if (options().copyDefaults()) {
            defaults.forEach(out::putIfAbsent);
        }
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dump.setSplitLines(false);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(dump).dump(out, writer);
        }
    }
}
