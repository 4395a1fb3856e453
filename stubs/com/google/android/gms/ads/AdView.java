package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.a.b.a.a.d_2;

/**
 * Stand-in for the ad SDK's banner view. The ad service is not rebuilt: the banner stays blank.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: there is no ad service, so nothing is shown */
    public void a(d_2 request) {
    }
}
