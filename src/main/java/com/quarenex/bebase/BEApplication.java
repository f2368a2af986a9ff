/*
 * Application subclass that adds nothing to the Android Application it extends.
 */
package com.quarenex.bebase;

import android.app.Application;

public class BEApplication extends Application {
}
