/*
 * Pairs a resolved activity with a float weight. Instances are ordered, compared and hashed by
 * that weight alone.
 */
package com.mivorio.dev181817.app291585;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class ResolveWeight implements Comparable<Object> {
	public final ResolveInfo resolveInfo;
	public float weight;
	final ShareIntentFactory owner;

	public ResolveWeight(ShareIntentFactory factory, ResolveInfo resolveInfo) {
		this.owner = factory;
		this.resolveInfo = resolveInfo;
	}

	/**
	 * For non-negative weights, a larger weight has a larger bit pattern, so 2.0 sorts before 1.0.
	 */
	@Override
	public final int compareTo(Object otherObject) {
		ResolveWeight other = (ResolveWeight)otherObject;
		return Float.floatToIntBits(other.weight) - Float.floatToIntBits(weight);
	}

	/**
	 * resolveInfo is ignored, so entries for different activities with the same weight are equal.
	 */
	@Override
	public final boolean equals(Object otherObject) {
		if (this == otherObject) {
			return true;
		} else if (otherObject == null) {
			return false;
		} else if (this.getClass() != otherObject.getClass()) {
			return false;
		} else {
			ResolveWeight other = (ResolveWeight)otherObject;
			return Float.floatToIntBits(weight) == Float.floatToIntBits(other.weight);
		}
	}

	@Override
	public final int hashCode() {
		return 31 + Float.floatToIntBits(weight);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append("resolveInfo:").append(resolveInfo.toString());
		// BigDecimal prints the float's exact binary value, so 0.1f appears with many digits.
		sb.append("; weight:").append(new BigDecimal(weight));
		sb.append("]");
		return sb.toString();
	}
}
