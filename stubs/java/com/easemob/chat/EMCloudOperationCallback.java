package com.easemob.chat;

import com.easemob.cloud.CloudOperationCallback;

/**
 * Stand-in for Easemob's EMCloudOperationCallback, which no registry serves: the chat side's name
 * for a file transfer callback.
 */
public interface EMCloudOperationCallback extends CloudOperationCallback {
}
