/*
 * When the class loads, registers is_signed_in as code 1 and is_paying as code 2 on ProviderBase's
 * shared matcher.
 */
package com.quarenex.todo;

import billing.proxy.ProviderBase;

import android.content.UriMatcher;

public final class TodoContentProvider extends ProviderBase {

    static {
        UriMatcher uriMatcher = ProviderBase.uriMatcher;
        uriMatcher.addURI("com.quarenex.todo" + ".provider", "is_signed_in", 1);
        uriMatcher.addURI("com.quarenex.todo" + ".provider", "is_paying", 2);
    }
}
