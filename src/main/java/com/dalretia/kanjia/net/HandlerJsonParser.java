/*
 * A fastjson JSON subclass that only keeps a reference to its owning response handler.
 */
package com.dalretia.kanjia.net;

import com.alibaba.fastjson.JSON;

class HandlerJsonParser extends JSON {
	final FastJsonHttpResponseHandler handler;

	HandlerJsonParser(FastJsonHttpResponseHandler handler) {
		this.handler = handler;
	}
}
