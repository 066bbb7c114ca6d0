// Stand-in for Minecraft's ResourceKey: names a registry entry such as a dimension.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String location;

    public ResourceKey(String location) {
        this.location = location;
    }

    public String m_135782_() {
        return location;
    }
}
