package com.garbeno.opcgw.utils;

/**
 * Callback of RegCallBckNtfy: told the path and the kind of each change on a watched node.
 */
public interface ConfigNotify {

	public enum ConfigEvent {
		EVENT_CHANGE_DATA,
		EVENT_CHANGE_CHILDREN,
		EVENT_DELETE,
		EVENT_RESET,
		EVENT_RESET_ALL,
		EVENT_SPURIOUS
	}

	public void process(String path, ConfigEvent event);
}
