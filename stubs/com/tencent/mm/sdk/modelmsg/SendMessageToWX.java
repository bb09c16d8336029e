// Stand-in for the WeChat SDK's SendMessageToWX (WeChat SDK not served by any registry): a share request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        /** Share to one chat (a friend). */
        public static final int WXSceneSession = 0;
        /** Share to moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
