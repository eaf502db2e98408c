// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/** A player reels in a fishing line, with whatever was caught on it. */
public class PlayerFishEvent {
    private final Player player;
    private final Entity caught;

    public PlayerFishEvent(Player player, Entity caught) {
        this.player = player;
        this.caught = caught;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getCaught() {
        return caught;
    }
}
