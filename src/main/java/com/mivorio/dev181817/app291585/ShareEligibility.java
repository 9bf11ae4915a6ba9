/*
 * A single query that tells whether a share action is active.
 */
package com.mivorio.dev181817.app291585;

public interface ShareEligibility
{
  boolean isActive();
}
