package com.mivorio.dev181817.app291585;

/**
 * Marker interface with no members.
 */
public interface Marker {

}
