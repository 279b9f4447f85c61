/*
 * Each end of client tick, decides through FramePick which entity ids the player's held weapon
 * would hit, and whether to gather them at all. While the method_6115 item carries field_63632 and
 * charge hits can be sent, contacts are accumulated and at once drained into a ChargeHitsPayload
 * sent that tick. Otherwise the charge set is emptied. The stab scan only refreshes FramePick's
 * latest Result. Whenever a gate fails, the matching FramePick state is cleared so no ids from an
 * earlier tick linger.
 */
package dev.lu.spearaim.client;

import dev.lu.spearaim.Config;
import dev.lu.spearaim.net.ChargeHitsPayload;
import dev.lu.spearaim.net.StabHitsPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public final class ClientHitScanner {
    private ClientHitScanner() {}

    /**
     * True only when method_1562() is non-null, Config.clientAim() is on and the channel for id
     * can be sent on; both scan paths gate on it.
     */
    public static boolean serverAccepts(class_8710.class_9154<?> id) {
        class_310 minecraft = class_310.method_1551();
        return minecraft.method_1562() != null && Config.clientAim() && ClientPlayNetworking.canSend(id);
    }

    public static void onEndTick(class_310 minecraft) {
        class_746 player = minecraft.field_1724;
        // With no player or no field_1687 there is nothing to trace against, so both the charge
        // set and the latest result are reset.
        if (player == null || minecraft.field_1687 == null) {
            FramePick.clearCharge();
            FramePick.clear();
            return;
        }
        if (player.method_6115() && player.method_6030().method_57826(class_9334.field_63632)
                && serverAccepts(ChargeHitsPayload.ID)) {
            FramePick.accumulateCharge(player, player.method_6030(), 0.0F);
            // Draining straight after accumulating means each payload carries only the contacts
            // gathered in this tick.
            ClientPlayNetworking.send(new ChargeHitsPayload(FramePick.drainChargeContacts()));
        } else {
            FramePick.clearCharge();
        }
        class_1799 weapon = player.method_6047();
        // Scanning needs the field_63631 component on the method_6047 stack and an open stab
        // channel; failing either drops the previous result.
        if (!weapon.method_57826(class_9334.field_63631) || !serverAccepts(StabHitsPayload.ID)) {
            FramePick.clear();
            return;
        }
        FramePick.scan(player, weapon, 0.0F);
    }
}
