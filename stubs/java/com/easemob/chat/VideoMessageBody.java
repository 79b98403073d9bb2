package com.easemob.chat;

/**
 * Stand-in for Easemob's VideoMessageBody, which no registry serves: a video file and its
 * thumbnail, where they lie on the device and, once uploaded, in the file store with their
 * secrets.
 */
public class VideoMessageBody extends MessageBody {

	String localUrl;
	String localThumb;
	String remoteUrl;
	String thumbnailUrl;
	String secret;
	String thumbnailSecret;

	public VideoMessageBody(String localUrl, String localThumb) {
		this.localUrl = localUrl;
		this.localThumb = localThumb;
	}

	@Override
	public String toString() {
		return "video:" + (remoteUrl != null ? remoteUrl : localUrl);
	}
}
