// Stands in for the Kuaishou ad SDK: KsContentPage, the SDK's video feed page. The stand-in page is
// an empty fragment.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public static class ContentItem {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);

        void onAwardVerify(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayComplete(ContentItem item);
    }

    private final Fragment fragment = new Fragment();

    public Fragment getFragment() {
        return fragment;
    }

    public void setAddSubEnable(boolean enable) {
    }

    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }
}
