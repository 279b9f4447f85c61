package dev.lu.spearaim.server;

import it.unimi.dsi.fastutil.ints.IntList;

/**
 * A client-nominated set of entities attached to a server player for the current attack packet.
 */
public record HitReport(IntList entityIds, long stampedGameTime) {
	/**
	 * Players implementing this carry the report that resolve reads.
	 */
	public interface Holder {
		HitReport spearaim$getReport();
		void spearaim$setReport(HitReport report);
	}
}
