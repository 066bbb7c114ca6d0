// Stand-in for Forge's FMLLoader: answers the side that the stand-in host loads the mod on.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }

    public static void setDist(Dist side) {
        dist = side;
    }
}
