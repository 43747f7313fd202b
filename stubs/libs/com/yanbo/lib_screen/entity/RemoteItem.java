/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): a network media item to cast (duration as H:MM:SS). */
package com.yanbo.lib_screen.entity;

public class RemoteItem {
    private final String title;
    private final String url;
    private final String duration;

    public RemoteItem(String title, String url, String duration) {
        this.title = title;
        this.url = url;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}
