/*
 * Receives two lists together through a single onLists call.
 */
package com.mivorio.dev181817.app291585;

import java.util.List;

public interface ListsCallback
{
  void onLists(List first, List second);
}
