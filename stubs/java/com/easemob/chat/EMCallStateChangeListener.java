package com.easemob.chat;

/**
 * Stand-in for Easemob's EMCallStateChangeListener, which no registry serves: told each change of a
 * voice call's state, with the error that caused it.
 */
public interface EMCallStateChangeListener {

	enum CallState {
		IDLE, ACCEPTED, CONNECTED, DISCONNNECTED
	}

	enum CallError {
		ERROR_NONE, ERROR_INAVAILABLE
	}

	void onCallStateChanged(CallState state, CallError error);
}
