// Stand-in for the ad SDK's landing-page serializer: the root view's class and laid-out size.
package com.lorradex.yg;

import android.view.View;

import com.lorradex.gk.PageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewSerializer {
    private final PageView pageView;

    public PageViewSerializer(PageView pageView) {
        this.pageView = pageView;
    }

    public Object toJson() throws JSONException {
        View view = pageView.getView();
        return new JSONObject().put("view", view.getClass().getSimpleName())
                .put("width", view.getWidth()).put("height", view.getHeight());
    }
}
