/* Stand-in for Facebook Audience Network, an ad service that no registry here serves: only the members the app calls. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
