// Stand-in for Forge's vanilla GUI overlays, drawn in this order.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    CROSSHAIR, PLAYER_HEALTH, HOTBAR;

    private final NamedGuiOverlay type = new NamedGuiOverlay("minecraft:" + name().toLowerCase());

    public NamedGuiOverlay type() { return type; }
}
