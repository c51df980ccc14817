// Stand-in for Minecraft's Level: its side and its game time, which the host server advances.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;
    private long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
