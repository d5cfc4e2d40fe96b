package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's request from WeChat. */
public class BaseReq {
}
