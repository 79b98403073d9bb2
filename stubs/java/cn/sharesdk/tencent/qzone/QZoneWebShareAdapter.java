package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 * Stand-in for ShareSDK's QZone web share page adapter, which no registry serves: the same hooks
 * as AuthorizeAdapter, for the page that shares to QZone in a browser.
 */
public class QZoneWebShareAdapter extends AuthorizeAdapter {
}
