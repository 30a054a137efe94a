// Stand-in for Forge's named GUI overlay.
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(String id) {
}
