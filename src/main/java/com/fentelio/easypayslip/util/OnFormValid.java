package com.fentelio.easypayslip.util;

import java.io.Serializable;

/**
 * Callback reporting a validity flag for an index; Serializable, so implementers can be
 * serialized.
 */
public interface OnFormValid extends Serializable {
    void onFormValid(int index, boolean isValid);
}
