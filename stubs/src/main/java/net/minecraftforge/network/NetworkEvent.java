// Stand-in for Forge's network event context handed to a message handler.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The stand-in runs client and server in one thread, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** Nothing here waits on a handled flag. */
        public void setPacketHandled(boolean packetHandled) {}
    }
}
