/* Stand-in for Picasso: loads an image into an ImageView by handing the job to Universal Image Loader. */
package com.d.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class v {
    private final Context context;

    private v(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A loader for this context. */
    public static v a(Context context) {
        return new v(context);
    }

    /** A request to load the image at this uri. */
    public Request a(Uri uri) {
        return new Request(uri);
    }

    public class Request {
        private final Uri uri;

        Request(Uri uri) {
            this.uri = uri;
        }

        /** Shows the image in the view, through Universal Image Loader (initialised with its defaults if needed). */
        public void a(ImageView imageView) {
            ImageLoader loader = ImageLoader.getInstance();
            synchronized (v.class) {
                if (!loader.isInited()) {
                    loader.init(ImageLoaderConfiguration.createDefault(context));
                }
            }
            loader.displayImage(uri == null ? null : uri.toString(), imageView);
        }
    }
}
