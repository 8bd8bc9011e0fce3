/*
 * Issues STP report requests and file downloads as asynchronous Retrofit calls, reporting to an
 * OnResponseListener or OnFileDownloadListener. create and downloadFile go through a proxy from
 * getClient("v2"), while getAll builds its own getNewClient() proxy on every call. For JSON
 * replies, a 2xx body goes to onResult, and an error reply goes to onFail with true only when its
 * body text contains "401", and false otherwise. downloadFile streams a 2xx body into
 * directory/fileName via writeResponseBodyToDisk and then hands back a File for that path; every
 * download failure is reported with false.
 */
package com.fentelio.easypayslip.api.request;

import android.util.Log;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnFileDownloadListener;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.STPInterface;
import com.fentelio.easypayslip.model.STPReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STPApi {
    private STPInterface stpInterface;
    private STPInterface stpInterfaceNew = ApiClient.getNewClient().create(STPInterface.class);

    public STPApi() {
        // The "v2" proxy that create and downloadFile use.
        stpInterface = ApiClient.getClient("v2").create(STPInterface.class);
    }

    /**
     * Posts the STP report and returns at once; a null callback still sends the request but
     * discards the result.
     */
    public void create(final STPReport stp, final OnResponseListener<ResponseService<STPReport>> callback) {
        final Call<ResponseService<STPReport>> call = stpInterface.create(stp);
        call.enqueue(new Callback<ResponseService<STPReport>>() {
            @Override
            public void onResponse(Call<ResponseService<STPReport>> call, Response<ResponseService<STPReport>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorResponse = response.errorBody().string();

                        if (errorResponse.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<STPReport>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    public void getAll(final OnResponseListener<ResponseService<STPReport>> callback) {
        // This local stpInterface shadows the field, so getAll uses a fresh getNewClient() proxy
        // made on each call rather than the "v2" one.
        STPInterface stpInterface = ApiClient.getNewClient().create(STPInterface.class);
        final Call<ResponseService<STPReport>> call = stpInterface.getAll();
        call.enqueue(new Callback<ResponseService<STPReport>>() {
            @Override
            public void onResponse(Call<ResponseService<STPReport>> call, Response<ResponseService<STPReport>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorResponse = response.errorBody().string();

                        // Same "401" substring test on the error body text as in create.
                        if (errorResponse.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<STPReport>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    public void downloadFile(String url, final String fileName, final File directory, final OnFileDownloadListener callback) {
        // Downloads url via the v2 proxy. The listener hears nothing until the body has been
        // written to directory/fileName, and an existing file of that name is overwritten.
        final Call<ResponseBody> call = stpInterface.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), fileName, directory);

                    if (writtenToDisk) {
                        if (callback != null) {
                            // Builds the same path as writeResponseBodyToDisk, so the File points
                            // at the bytes just written.
                            File downloadedFile = new File(directory + File.separator + fileName);
                            callback.onResult(downloadedFile);
                        }
                    } else {
                        try {
                            // a successful response carries no error body
                            ResponseBody errorBody = response.errorBody();
                            // Without an error body the text is empty and holds no "401", so the
                            // failed write is reported as onFail(false, null).
                            String errorResponse = errorBody != null ? errorBody.string() : "";

                            if (errorResponse.contains("401")) {
                                if (callback != null) {
                                    callback.onFail(true, null);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail(false, null);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    }
                } else {
                    // Error replies to a download skip the body check and always report false.
                    if (callback != null) {
                        callback.onFail(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns true only when the whole stream was copied and flushed and both streams closed. Any
     * IOException, including a missing directory when the FileOutputStream opens, gives false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, File directory) {
        try {
            File futureStudioIconFile = new File(directory + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Uses 4096-byte chunks. For example, a 5000-byte body read in full chunks is
                // written as 4096 then 904 bytes before read returns -1.
                byte[] fileReader = new byte[4096];

                // contentLength() is -1 when unknown; it only feeds the progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    // Writes just the read count, since the final chunk is shorter than the
                    // buffer.
                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("Download File", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Closing happens after the return value is picked; a close failure throws to the
                // outer catch and turns the result into false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
