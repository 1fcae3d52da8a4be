// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    public Component append(Component sibling) { siblings.add(sibling); return this; }
    public Style getStyle() { return style; }
    public Component setStyle(Style style) { this.style = style; return this; }

    public String getString() {
        final StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }
}
