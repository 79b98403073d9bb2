package com.easemob;

/**
 * Stand-in for Easemob's EMConnectionListener, which no registry serves: told when the chat
 * connection comes up and when it goes down, with the reason's code.
 */
public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
