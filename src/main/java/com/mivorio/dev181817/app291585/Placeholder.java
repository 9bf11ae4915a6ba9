package com.mivorio.dev181817.app291585;

/**
 * Empty placeholder class.
 */
public final class Placeholder {
	
}
