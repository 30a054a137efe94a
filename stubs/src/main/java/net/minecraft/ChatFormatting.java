// Stand-in for Minecraft's text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_RED, DARK_PURPLE, GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, BOLD, ITALIC
}
