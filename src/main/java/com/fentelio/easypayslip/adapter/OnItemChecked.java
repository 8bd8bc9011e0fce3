/*
 * Receives one boolean when a row's check in a list is tapped.
 */
package com.fentelio.easypayslip.adapter;

public interface OnItemChecked {
    void OnChecked(boolean isChanged);
}
