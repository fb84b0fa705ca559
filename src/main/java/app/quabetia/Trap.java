package app.quabetia;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class Trap {
    private final WorldPoint location;
    private TrapState state = TrapState.OPEN;
    private int objectId;

    public static final Duration resetDuration = Duration.ofMinutes(1);

    private Instant stateSince = Instant.now();

    public Trap(GameObject object) {
        objectId = object.getId();
        location = object.getWorldLocation();
    }

    public WorldPoint getLocation() {
        return location;
    }

    /**
     * Returns the last time the timer was restarted.
     */
    public Instant getStateSince() { return stateSince; }

    public TrapState getState() {
        return state;
    }

    // fraction of resetDuration elapsed since the timer was restarted, capped at 1.0
    public double getResetProgress() {
        final Duration timeSince = Duration.between(stateSince, Instant.now());
        if(timeSince.compareTo(resetDuration) < 0) {
            return (double) timeSince.toMillis() / resetDuration.toMillis();
        }
        return 1.0;
    }

    public void restartTimer() {
        stateSince = Instant.now();
    }

    public int getObjectId() {
        return objectId;
    }

    public void setState(TrapState state) {
        this.state = state;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }
}
