/*
 * Sends payroll requests as asynchronous Retrofit calls and reports each outcome to an
 * OnResponseListener or OnFileDownloadListener. Two endpoint proxies come from ApiClient, one from
 * getClient("v2") and one from getNewClient(). Each method picks one proxy, enqueues the call and
 * returns at once. A 2xx reply passes its parsed body to onResult. onFail gets true only when an
 * error body's text contains "401"; every other error, unreadable body or transport failure gives
 * false, and getAll never reads the error body at all. downloadFile also streams a 2xx body into
 * directory/fileName through writeResponseBodyToDisk and hands back a File for that path.
 */
package com.fentelio.easypayslip.api.request;

import android.util.Log;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnFileDownloadListener;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.PayrollInterface;
import com.fentelio.easypayslip.model.EmployeeFilter;
import com.fentelio.easypayslip.model.Payroll;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayrollApi {
    /**
     * Proxy built from the "v2" client in the constructor; getAll, postGetAll and downloadFile go
     * through it.
     */
    private PayrollInterface payrollInterface;
    /**
     * Proxy from getNewClient(), created by this field initializer before the constructor body
     * runs. create, delete, validatePayroll and sendMail use it, so moving a method to the other
     * field changes which client serves it.
     */
    private PayrollInterface payrollInterfaceNew = ApiClient.getNewClient().create(PayrollInterface.class);


    public PayrollApi() {
        payrollInterface = ApiClient.getClient("v2").create(PayrollInterface.class);
    }

    /**
     * Sends the payroll through the getNewClient() proxy and returns before the reply arrives;
     * Retrofit later calls exactly one of the two callbacks, and each branch below notifies the
     * listener once. Every branch checks callback for null, so passing null still fires the
     * request and just drops the result.
     */
    public void create(final Payroll payroll, final OnResponseListener<ResponseService<Payroll>> callback) {
        final Call<ResponseService<Payroll>> call = payrollInterfaceNew.create(payroll);
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // string() reads the whole error body into memory and consumes it, so it
                        // can be read only once; a read error lands in the IOException branch
                        // below.
                        String errorResponse = response.errorBody().string();

                        // The 401 test is a substring match on the body text, not on
                        // response.code(). For example an error body of {"code":401} yields
                        // onFail(true, null), while a 401 status whose body never spells out 401
                        // yields onFail(false, null).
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
                        // Failing to read the error body is reported like any other error, with
                        // false.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                // Reached when no usable HTTP reply was obtained, such as a network error or a
                // body that could not be converted. The listener always gets false here and is
                // told before the stack trace is printed.
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches all payrolls through the v2 proxy. Unlike the other methods it never reads the error
     * body, so every non-2xx reply, whatever its status, ends in onFail(false, null).
     */
    public void getAll(final OnResponseListener<ResponseService<Payroll>> callback) {
        final Call<ResponseService<Payroll>> call = payrollInterface.getAll();
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as create, but the EmployeeFilter is handed to the v2 proxy's postGetAll. The
     * throws JSONException clause obliges every caller to catch or declare it.
     */
    public void postGetAll(final EmployeeFilter filter, final OnResponseListener<ResponseService<Payroll>> callback) throws JSONException {
        final Call<ResponseService<Payroll>> call = payrollInterface.postGetAll(filter);
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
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
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks the getNewClient() proxy to delete the payroll with this id; error handling matches
     * create, including the "401" body check.
     */
    public void delete(final String payrollId, final OnResponseListener<ResponseService<Payroll>> callback) {
        final Call<ResponseService<Payroll>> call = payrollInterfaceNew.delete(payrollId);
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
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
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the whole list in a single request and gets back one ResponseService, not one reply
     * per payroll. There is no size check here, so an empty list still goes out as a request.
     */
    public void validatePayroll(ArrayList<Payroll> payrollList, final OnResponseListener<ResponseService<Payroll>> callback) {
        final Call<ResponseService<Payroll>> call = payrollInterfaceNew.validatePayroll(payrollList);
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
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
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts the payroll to the getNewClient() proxy's sendMail endpoint; results and failures are
     * reported exactly as in create.
     */
    public void sendMail(final Payroll payroll, final OnResponseListener<ResponseService<Payroll>> callback) {
        final Call<ResponseService<Payroll>> call = payrollInterfaceNew.sendMail(payroll);
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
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
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Downloads url through the v2 proxy and, on a 2xx reply, writes the body to
     * directory/fileName before calling onResult with a File for that path. The listener sees
     * onFail(false, null) for a non-2xx reply, a failed write or a transport failure. An existing
     * file of that name is overwritten.
     */
    public void downloadFile(String url, final String fileName, final File directory, final OnFileDownloadListener callback) {
        final Call<ResponseBody> call = payrollInterface.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The write runs inside onResponse, so the listener is told nothing until the
                    // whole body has been copied to disk.
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), fileName, directory);

                    if (writtenToDisk) {
                        if (callback != null) {
                            // Rebuilds the path exactly as writeResponseBodyToDisk does, so the
                            // returned File names the file just written; the two must change
                            // together.
                            File downloadedFile = new File(directory + File.separator + fileName);
                            callback.onResult(downloadedFile);
                        }
                    } else {
                        try {
                            // a successful response carries no error body
                            ResponseBody errorBody = response.errorBody();
                            // With no error body the text falls back to an empty string, which
                            // holds no "401", so a failed write takes the else branch and reports
                            // false.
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
                    // A non-2xx download is reported without reading its error body, so it is
                    // never flagged true.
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
     * Copies the body's byte stream into directory/fileName. Returns true only if every read,
     * write, flush and close succeeded. Any IOException, including one from opening the file,
     * yields false instead of propagating.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, File directory) {
        try {
            File futureStudioIconFile = new File(directory + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks. A 10000-byte body read in full chunks takes three
                // reads (4096, 4096, 1808) and then a -1 that ends the loop.
                byte[] fileReader = new byte[4096];

                // Used only in the progress log; OkHttp reports -1 when the length is unknown, so
                // the log may read "N of -1".
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                // Creates the file or truncates an existing one. If the directory does not exist,
                // this throws FileNotFoundException, an IOException, and the method returns false.
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    // Only the first read bytes are written, because the last chunk is usually
                    // shorter than the buffer and the rest of the array still holds older data.
                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // Logs once per chunk, so a large file produces many debug lines.
                    Log.d("Download File", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                // Pushes any buffered bytes out before true is returned.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Runs after the return value is chosen. If a close throws, that IOException
                // replaces the pending result and is caught by the outer handler, which returns
                // false.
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
