// Stand-in for Forge's ForgeConfigSpec: typed entries with defaults and ranges, kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedFileConfig file;
    private String textOnDisk;

    /**
     * Reads the file, writing it with the defaults and comments when absent; a missing, wrong-typed
     * or out-of-range value is set back to its default and written.
     */
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
            file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
            file.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (!value.valid.test(file.get(value.path))) {
                    file.set(value.path, value.defaultValue);
                    corrected = true;
                }
            }
            comments.forEach(file::setComment);
            if (corrected) {
                save();
            } else {
                textOnDisk = readFile();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean reloadIfChanged() {
        if (readFile().equals(textOnDisk)) return false;
        load(file.getNioPath());
        return true;
    }

    public void save() {
        file.save();
        textOnDisk = readFile();
    }

    private String readFile() {
        try {
            return Files.readString(file.getNioPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * Forge keeps this key with the entry for its config screen; this stub drops it.
         */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            takeComment(List.copyOf(section));
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(), name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, Boolean.class::isInstance);
        }

        /**
         * Forge also adds the allowed range to the entry's comment in the file; this stub writes
         * only the comment given.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Predicate<Object> valid) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            value.spec = spec;
            value.path = path;
            value.defaultValue = defaultValue;
            value.valid = valid;
            takeComment(path);
            spec.values.add(value);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) spec.comments.put(path, comment);
            comment = null;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        T defaultValue;
        Predicate<Object> valid;

        /** The value in the loaded file, or the default before the file is loaded. */
        public T get() {
            // Forge throws when the config is not loaded yet rather than giving the default; this
            // stub also reads the file each time instead of caching.
            return spec.file == null ? defaultValue : spec.file.get(path);
        }

        /** Sets the value and writes the file, as Forge's autosaving config does. */
        public void set(T value) {
            spec.file.set(path, value);
            spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
