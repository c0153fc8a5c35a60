package com.ap;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the shown ad opens the ad's link, which its creative carries as its tag.
 */
final class ApBannerClickListener implements View.OnClickListener {
    final ApBanner banner;

    ApBannerClickListener(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View creative) {
        banner.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) creative.getTag())));
    }
}
