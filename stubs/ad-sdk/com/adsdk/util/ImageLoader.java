// Stand-in for the ad SDK's image loader: it has no images, so it labels the view with the image's name.
package com.adsdk.util;

import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader {
    public static void load(Context context, String name, ImageView view, int size) {
        view.setContentDescription(name);
    }
}
