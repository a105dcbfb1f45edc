// Stand-in for the StartApp SDK's ad (not served here): called members only.
package com.startapp.android.publish;

public class Ad {
}
