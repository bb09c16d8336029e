// Stand-in for the WeChat SDK's WXAPIFactory (WeChat SDK not served by any registry): records requests; a PayReq is answered unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * No WeChat app here: every request is kept in lastReq, and a PayReq gets a PayResp with
 * ERR_USER_CANCEL (not paid), posted on the main thread to the handler given to handleIntent.
 */
public class WXAPIFactory {
    /** The last request any IWXAPI was asked to send, for tests to read. */
    public static volatile BaseReq lastReq;
    /** Set only by a test: the next PayReq is answered as paid (ERR_OK); cleared when used. */
    public static volatile boolean payNextAsPaid;

    private static IWXAPIEventHandler handler;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                // Stores the handler and accepts any intent; the SDK instead reads the answer in
                // the intent and calls the handler then.
                handler = eventHandler;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                if (req instanceof PayReq) {
                    answer((PayReq) req);
                }
                return true;
            }
        };
    }

    private static void answer(PayReq req) {
        final PayResp resp = new PayResp();
        resp.transaction = req.transaction;
        resp.prepayId = req.prepayId;
        resp.errCode = payNextAsPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        payNextAsPaid = false;
        final IWXAPIEventHandler target = handler;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onResp(resp);
                }
            });
        }
    }
}
