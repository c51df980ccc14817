// Stand-in for Minecraft's ChatFormatting: the text colours that tooltips use.
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    DARK_GRAY
}
