/*
 * Callback base whose result and failure handlers do nothing until a subclass overrides them.
 */
package com.fentelio.easypayslip.api;

public abstract class OnResponseListener<T> {
    public void onResult(T response) {
    }

    public void onFail(boolean onVersion, String r) {}

}
