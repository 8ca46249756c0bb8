/* Stand-in for Google's consent SDK, an ad service that no registry here serves: the app only holds a field of this type. */
package com.google.ads.consent;

public class ConsentForm {
}
