// Stand-in for Minecraft's Entity (class_1297): an id, a 0.6 x 1.8 body in a level, where it is this tick and
// where it was the tick before, which way it looks, and a record of what was done to it.
package net.minecraft;

public class class_1297 {
    private static int nextId = 1;

    private final class_1937 level;
    private final int id;
    private class_243 pos;
    private class_243 prevPos;
    /** Blocks per tick: a mob moves this far each server tick; for a player, how far it moved last. */
    public class_243 velocity = class_243.field_1353;
    /** Degrees, as in the game: yaw 0 looks along +z, pitch 90 looks down. */
    public float yaw;
    public float pitch;
    /** What was done to this entity. */
    public float damageTaken;
    public int knockbacks;
    public int dismounts;

    public class_1297(class_1937 level, int id, class_243 pos) {
        this.level = level;
        this.id = id;
        this.pos = this.prevPos = pos;
    }

    /** Ids are shared by both sides: a client's copy takes the id of the server's entity. */
    public static int nextId() {
        return nextId++;
    }

    public int method_5628() {
        return id;
    }

    public class_1937 method_73183() {
        return level;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_243 position() {
        return pos;
    }

    public void setPosition(class_243 to) {
        prevPos = pos;
        pos = to;
    }

    public class_238 method_5829() {
        // Every entity gets this same box here; in Minecraft the size comes from the entity's type
        // and pose.
        return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3,
                pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
    }

    /** The position between the previous tick's and this tick's, as a frame renders it. */
    public class_243 method_30950(float partialTick) {
        return prevPos.method_1019(pos.method_1020(prevPos).method_1021(partialTick));
    }

    public class_243 method_33571() {
        // Fixed eye height; Minecraft takes it from the entity's type and pose.
        return pos.method_1019(new class_243(0.0, 1.62, 0.0));
    }

    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(getClass().getSimpleName() + "#" + id);
    }
}
