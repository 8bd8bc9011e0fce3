/*
 * Callback base with one success handler that does nothing unless overridden.
 */
package com.fentelio.easypayslip.api;

public abstract class OnSuccessListener<T> {
    public void onSuccess(T response) {

    }

}
