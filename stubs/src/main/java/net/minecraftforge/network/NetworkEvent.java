// Stand-in for Forge's network event context handed to a message handler.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        /** The stand-in runs client and server in one thread, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
        public boolean getPacketHandled() { return packetHandled; }
    }
}
