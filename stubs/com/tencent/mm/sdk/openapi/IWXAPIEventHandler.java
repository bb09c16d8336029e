// Stand-in for the WeChat SDK's IWXAPIEventHandler (WeChat SDK not served by any registry): receives answers such as PayResp.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
