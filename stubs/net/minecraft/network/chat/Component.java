// Stand-in for Minecraft's Component: appending adds the sibling's text.
package net.minecraft.network.chat;

public class Component {
    private String text;
    private Style style;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    /**
     * Merges text; Minecraft keeps the sibling as a child.
     */
    public Component append(Component sibling) { text += sibling.getString(); return this; }
    public String getString() { return text; }
    public Style getStyle() { return style; }
    public Component setStyle(Style style) { this.style = style; return this; }
}
