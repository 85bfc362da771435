/*
 * Async result hook: onSuccess receives the result, onFailure nothing.
 */
package com.valbezo.xoilac.base.callback;

public interface Callback {
    void onSuccess(Object result);

    void onFailure();
}
