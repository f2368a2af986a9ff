// Stand-in for Play In-App Review's ReviewInfo (the Play Store is absent here): the grant to show one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
