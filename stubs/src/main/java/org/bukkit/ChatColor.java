// Stand-in for the Minecraft server API (Bukkit): the chat codes in the game's order.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /**
     * The codes in force at the end of the text: the last colour or reset and the formats after it.
     */
    public static String getLastColors(String input) {
        String result = "";
        for (int i = input.length() - 2; i >= 0; i--) {
            if (input.charAt(i) != COLOR_CHAR)
                continue;
            for (ChatColor color : values()) {
                if (color.code == Character.toLowerCase(input.charAt(i + 1))) {
                    result = color + result;
                    if (color.ordinal() < MAGIC.ordinal() || color == RESET)
                        return result;
                }
            }
        }
        return result;
    }
}
