/*
 * Shares a screenshot of the current activity. share() checks the stored expiry and token, then
 * either captures at once or starts Weibo authorization, whose AuthListener saves the new token
 * and calls captureAndShare(). The capture crops the window image below the status bar, writes it
 * to an internal file, keeps a 130 px thumbnail and launches the given target class with the
 * content extra. One shared instance carries the target class, content, image path, thumbnail and
 * a_2 between these steps, so share() must set them before captureAndShare() runs.
 */
package com.IxreVia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.IxreVia.Common.BitmapFileSaver;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.IxreVia.almanac.ConfigStore;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.e;
import com.weibo.sdk.android.net.g;

public final class ActivityRouter
{
    
    private static ActivityRouter instance;
    
    Context context;
    
    private Activity activity;
    
    ConfigStore configStore;
    
    private g callback = new ShareRequestCallback(this);
    
    private String imagePath;
    
    private Class targetClass;
    
    private String content;
    
    a_2 accessToken;
    
    private com.weibo.sdk.android.b.a weiboAuth;
    
    private Bitmap shareBitmap;
    
    /**
     * Keeps a single instance but rebinds it to the latest context on every call, with a fresh
     * ConfigStore each time; the context must be an Activity or the cast throws
     * ClassCastException.
     */
    public static ActivityRouter getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ActivityRouter();
        }
        instance.context = context;
        instance.activity = (Activity) context;
        instance.configStore = new ConfigStore(context);
        return instance;
    }
    
    /**
     * Hands the auth object an AuthListener, whose Bundle callback stores the new token and then
     * continues with captureAndShare().
     */
    private void startAuth()
    {
        e weibo = e.a("YOUR_WEIBO_APP_KEY", "http://www.share-redirect.example/");
        weiboAuth = new com.weibo.sdk.android.b.a(activity, weibo);
        weiboAuth.a(new AuthListener(this));
    }
    
    final void captureAndShare()
    {
        Bitmap bmp = null;
        // Every share writes to the same file in app-private storage, so each capture overwrites
        // the previous image.
        imagePath = context.getFileStreamPath("test.jpg").getAbsolutePath();
        try
        {
            // 获取当前activity的截屏
            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            // Cuts the status bar off the top, e.g. a 720x1280 cache with frame.top 50 gives a
            // 720x1230 screenshot starting at y = 50.
            Bitmap screenshot = Bitmap.createBitmap(bitmap,
                0,
                statusBarHeight,
                Math.min(bitmap.getWidth(), width),
                Math.min(bitmap.getHeight(), height) - statusBarHeight);
            view.destroyDrawingCache();
            bitmap.recycle();
            if (screenshot == null)
            {
                OtherHelp.showToast(context, R.string.short_cut);
            }
            else
            {
                // 保存到内部存储
                boolean success = BitmapFileSaver.saveBitmap(imagePath, screenshot);
                if (screenshot != null && !screenshot.isRecycled())
                {
                    // thumbnail whose longer side is 130 px
                    int shorter;
                    int longer;
                    longer = screenshot.getWidth() > screenshot.getHeight() ? screenshot.getWidth()
                        : screenshot.getHeight();
                    shorter = screenshot.getWidth() < screenshot.getHeight() ? screenshot.getWidth()
                        : screenshot.getHeight();
                    // Scales the shorter side to match a longer side of 130 px, e.g. 720x1200
                    // gives 720 / 1200 * 130 = 78, so the thumbnail is 78x130.
                    shorter = (int) ((float) shorter / longer * 130);
                    bmp = screenshot.getWidth() > screenshot.getHeight()
                        ? Bitmap.createScaledBitmap(screenshot, 130, shorter, true)
                        : Bitmap.createScaledBitmap(screenshot, shorter, 130, true);
                }
                // Set before the save result is checked, so getShareBitmap() returns this
                // thumbnail even when saving failed.
                this.shareBitmap = bmp;
                if (success)
                {
                    // Only a successful save launches targetClass, passing the content stored by
                    // share().
                    Intent intent = new Intent(context, targetClass);
                    intent.putExtra("content", content);
                    activity.startActivity(intent);
                }
                else
                {
                    OtherHelp.showToast(context, R.string.save_file);
                }
                screenshot.recycle();
            }
        }
        catch (Exception e)
        {
            // Any exception during capture, cropping, scaling or saving shows the same toast as a
            // null screenshot.
            OtherHelp.showToast(context, R.string.short_cut);
        }
    }
    
    public final String getImagePath()
    {
        return imagePath;
    }
    
    /**
     * Uses the stored token while it is still valid, otherwise starts the Weibo authorization first.
     */
    public final void share(Class targetClass, String content)
    {
        this.targetClass = targetClass;
        this.content = content;
        // EXPIRE_TIME is the absolute expiry in milliseconds that AuthListener stores; a value of
        // 0 means authorization is needed first.
        long expired = configStore.getLong("EXPIRE_TIME");
        if (expired == 0)
        {
            startAuth();
        }
        else
        {
            // left is negative while the expiry still lies ahead, so any positive value means the
            // stored token has expired.
            long left = System.currentTimeMillis() - expired;
            if (left > 0)
            {
                startAuth();
            }
            else
            {
                String token = configStore.getString("TOKEN");
                if (TextUtils.isEmpty(token))
                {
                    startAuth();
                }
                else
                {
                    // Turns the remaining time into seconds, e.g. an expiry 90,000 ms ahead gives
                    // left = -90000 and the string "90".
                    accessToken = new a_2(token, String.valueOf(-left / 1000L));
                    captureAndShare();
                }
            }
        }
    }
    
    public final Bitmap getShareBitmap()
    {
        return shareBitmap;
    }
    
    public final a_2 getAccessToken()
    {
        return accessToken;
    }
    
}
