/*
 * Builds a WeChat webpage-share request, with a URL, title, description and PNG thumbnail, and
 * hands it to the given IWXAPI. The resource-id overload decodes the drawable and delegates to the
 * Bitmap overload. That overload fills a WXMediaMessage, picks the chat or timeline scene, tags
 * the request with a transaction string and sends it.
 */
package co.taldevex.driver.app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.taldevex.driver.app.TaldeVexApplication;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    /**
     * 构造一个用于请求的唯一标识
     *
     */
    private static String buildTransaction(final String type) {
        // Appends the millisecond clock to the type, giving "webpage" followed by the current
        // millis; a null type yields the millis alone. Two calls within the same millisecond get
        // the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享网页
     *
     */
    public static void shareWebpage(IWXAPI api, String webpageUrl, boolean toTimeline, int drawable, String title, String description) {
        // Decodes the drawable id against the application's resources before reusing the Bitmap
        // overload.
        shareWebpage(api, webpageUrl, toTimeline, BitmapFactory.decodeResource(TaldeVexApplication.getInstance().getResources(), drawable), title, description);
    }

    /**
     * 分享网页
     *
     */
    public static void shareWebpage(IWXAPI api, String webpageUrl, boolean toTimeline, Bitmap thumb, String title, String description) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = description;
        // The thumbnail is sent as raw encoded PNG bytes produced by bitmapToBytes.
        msg.thumbData = bitmapToBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // toTimeline true posts to the timeline; false sends to a chat session.
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static byte[] bitmapToBytes(Bitmap thumb) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        thumb.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] result = os.toByteArray();
        // The byte copy is taken before closing, and closing a ByteArrayOutputStream does not
        // change that copy, so the result is returned even if close throws.
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
