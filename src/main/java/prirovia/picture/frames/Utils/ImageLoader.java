/*
 * Loads pictures by URL onto ImageViews. DisplayImage records which URL each view last asked for
 * and sets a cached bitmap at once. Otherwise it clears the view and queues a download on a pool
 * of three threads. Each download goes through FragmentFrameGridview.getBitmapFromURL, is shrunk
 * by scaleDown and cached by URL. The result is then posted to the main thread and applied only if
 * the view's recorded URL is still the same one.
 */
package prirovia.picture.frames.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import love.picture.moreframe.FragmentFrameGridview;

/**
 * Downloads pictures in the background, keeps them in memory scaled down to at most the given
 * size in pixels, and sets each on its view if the view still wants that URL.
 */
public class ImageLoader {
    private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Weak keys let views that are gone be collected; each value is the latest URL that view asked
     * for.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int requiredSize;

    public ImageLoader(Context context, int requiredSize) {
        this.requiredSize = requiredSize;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // The URL is recorded before the cache check, so a cache hit also overrides any download
        // still pending for this view.
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageDrawable(null);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap downloaded = scaleDown(FragmentFrameGridview.getBitmapFromURL(url));
                // On failure the view stays blank and nothing is cached, so a later call tries the
                // download again.
                if (downloaded == null) {
                    return;
                }
                memoryCache.put(url, downloaded);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled view may have been given another URL meanwhile.
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(downloaded);
                        }
                    }
                });
            }
        });
    }

    private Bitmap scaleDown(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (largest <= requiredSize) {
            return bitmap;
        }
        // With requiredSize 720, a 1440 x 960 bitmap gives scale 0.5 and 720 x 480. A 2000 x 1
        // strip would round its height to 0, hence the minimum of 1.
        float scale = (float) requiredSize / largest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
