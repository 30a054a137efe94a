/*
 * Carries one flag from server to client telling which hand holds the cross. The buffer
 * constructor must read exactly what encode writes, and handle defers CrossClientAnimation.play
 * through enqueueWork before it marks the packet handled.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the client to play the cross pop-up for the hand that holds the cross.
 */
public class CrossAnimationPacket {
    private final boolean isMainHand;

    public CrossAnimationPacket(boolean isMainHand) {
        this.isMainHand = isMainHand;
    }

    public CrossAnimationPacket(FriendlyByteBuf buf) {
        this.isMainHand = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isMainHand);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> CrossClientAnimation.play(this.isMainHand));
        ctx.get().setPacketHandled(true);
    }
}
