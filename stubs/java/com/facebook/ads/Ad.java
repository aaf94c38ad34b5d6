// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: the ad a listener callback names.
package com.facebook.ads;

public interface Ad {
}
