// Stand-in for Minecraft's Component: a translatable text with its arguments and style.
package net.minecraft.network.chat;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public record Component(String key, List<Object> args, @Nullable ChatFormatting style) {
    public static Component translatable(String key, Object... args) {
        return new Component(key, List.of(args), null);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(key, args, style);
    }
}
