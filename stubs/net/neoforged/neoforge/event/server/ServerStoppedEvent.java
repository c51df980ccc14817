// Stand-in for NeoForge's ServerStoppedEvent: posted on the game bus after the server stops.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStoppedEvent extends Event {
}
