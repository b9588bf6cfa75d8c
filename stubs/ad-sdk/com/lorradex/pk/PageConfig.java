// Stand-in for the ad SDK's landing-page config: its id.
package com.lorradex.pk;

public class PageConfig {
    private final int id;

    public PageConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
