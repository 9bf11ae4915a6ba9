package com.mivorio.dev181817.app291585;

import java.util.List;

/**
 * Receives two lists together.
 */
public abstract interface ListsCallback
{
  public abstract void onLists(List paramList1, List paramList2);
}
