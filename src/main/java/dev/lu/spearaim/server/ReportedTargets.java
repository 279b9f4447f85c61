package dev.lu.spearaim.server;

import com.mojang.datafixers.util.Either;

import dev.lu.spearaim.Config;

import it.unimi.dsi.fastutil.ints.IntListIterator;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.class_12125;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * The server side of the aim assist. Turns a client's nominated entity ids into entity hit results.
 *
 * <p>The vanilla reach check is not re-run here; each nominated target only has to pass a
 * distance bound and a view-angle bound.
 */
public final class ReportedTargets {
	private ReportedTargets() {
	}

	/**
	 * @return {@code null} when aim assist does not apply (disabled, not a server player, no report
	 *         or a stale one); otherwise the accepted targets, possibly empty.
	 */
	@Nullable
	public static Either<class_3965, Collection<class_3966>> resolve(class_1297 attacker) {
		// A player that is not a Holder is treated like aim assist being off.
		if (!Config.clientAim() || !(attacker instanceof class_3222 player) || !(player instanceof HitReport.Holder holder)) {
			return null;
		}
		HitReport report = holder.spearaim$getReport();
		if (report == null) {
			return null;
		}
		// Ticks since the report was stamped. A stamp ahead of the current time gives a negative
		// age and is rejected like a stale one.
		long age = player.method_51469().method_75260() - report.stampedGameTime();
		if (age < 0 || age > Config.maxReportAgeTicks()) {
			return null;
		}

		ArrayList<class_3966> results = new ArrayList<>();
		// Repeated ids are resolved once, so a report cannot list one target twice to hit it
		// twice.
		IntOpenHashSet seen = new IntOpenHashSet();
		class_243 eye = player.method_33571();
		double cosLimit = Config.cosAngleLimit();
		class_243 look = player.method_5720();
		double maxDistance = Config.sanityMaxDistance();
		IntListIterator iterator = report.entityIds().iterator();
		while (iterator.hasNext()) {
			int id = iterator.nextInt();
			if (!seen.add(id)) {
				continue;
			}
			class_1297 target = player.method_51469().method_8469(id);
			// Rejected ids are skipped rather than ending the loop, so one bad id does not drop
			// the rest.
			if (target == null || target == player || !class_12125.method_75244(player, target)) {
				continue;
			}
			// Distance bound, then view-angle bound (skipped when the limit is -1 or the target sits on the eye).
			if (target.method_5829().method_1005().method_1025(eye) > maxDistance * maxDistance) {
				continue;
			}
			class_243 toTarget = target.method_5829().method_1005().method_1020(eye);
			if (cosLimit > -1.0 && toTarget.method_1027() > 1.0E-6 && look.method_1026(toTarget.method_1029()) < cosLimit) {
				continue;
			}
			results.add(new class_3966(target, target.method_5829().method_1005()));
		}
		// Right even when empty: an empty list still means aim assist applied, unlike null.
		return Either.right(results);
	}
}
