// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.event;

/**
 * Something that happens on the server; the events that the server lets handlers cancel use the flag.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
