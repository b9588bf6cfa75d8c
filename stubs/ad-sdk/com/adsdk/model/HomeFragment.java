// Stand-in for the ad SDK's dialog data model: the three links a download dialog offers.
package com.adsdk.model;

public class HomeFragment {
    private final String firstLink;
    private final String secondLink;
    private final String thirdLink;

    public HomeFragment(String firstLink, String secondLink, String thirdLink) {
        this.firstLink = firstLink;
        this.secondLink = secondLink;
        this.thirdLink = thirdLink;
    }

    public String getFirstLink() {
        return firstLink;
    }

    public String getSecondLink() {
        return secondLink;
    }

    public String getThirdLink() {
        return thirdLink;
    }
}
