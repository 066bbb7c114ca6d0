// Stand-in for Forge's ServerStoppingEvent: posted by the stand-in server as it stops.
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}
