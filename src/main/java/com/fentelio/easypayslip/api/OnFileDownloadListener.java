/*
 * Download callback base that adds an optional no-op handler receiving the downloaded File.
 */
package com.fentelio.easypayslip.api;

import java.io.File;

public abstract class OnFileDownloadListener<T> extends OnResponseListener{
    public void onResult(File file) {}
}
