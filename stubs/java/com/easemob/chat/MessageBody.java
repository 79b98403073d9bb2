package com.easemob.chat;

/**
 * Stand-in for Easemob's MessageBody, which no registry serves: what a chat message carries.
 */
public abstract class MessageBody {
}
