/*
 * Sends one BaseRequest as a URL-encoded form POST on a new thread and hands the outcome to a
 * RequestCallback on the main thread. The constructor checks connectivity, optionally adds a
 * LoadingDialog, and starts the thread that runs send. send routes each result through answer,
 * which dismisses the dialog, runs the outcome and then onFinish. handleReply turns a parsed reply
 * into onSuccess, onServerError or onDataError. Cancelling the dialog sets a flag that makes
 * answer drop the late result.
 */
package com.zaldaria.androidenjoybet.common.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldaria.androidenjoybet.MyApplication;
import com.zaldaria.androidenjoybet.common.AppConstants;
import com.zaldaria.androidenjoybet.data.entity.base.ErrorMsg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发送请求：后台线程里POST到服务器，结果回到主线程
 */
public class RequestTask {
    /**
     * Posts results to the main looper; only the no-network callbacks run directly on the
     * constructing thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final BaseRequest request;
    private final RequestCallback callback;
    /**
     * Stays null when no dialog was asked for or no FragmentManager was given.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by cancel and read by answer's posted runnable, both on the main thread.
     */
    private boolean cancelled = false;

    /**
     * Starts the request at once, so the caller needs no reference to the task. With no connected
     * network, it calls onNetworkError and onFinish synchronously and sends nothing.
     */
    public RequestTask(Context context, FragmentManager fragmentManager, BaseRequest request, RequestCallback callback,
                       boolean showLoading, boolean cancelable) {
        this.request = request;
        this.callback = callback;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (null == network || !network.isConnected()) {
            callback.onNetworkError();
            callback.onFinish();
            return;
        }
        // The dialog links back to this task so cancelling it can reach cancel. With cancelable
        // false, back or an outside touch cannot cancel it. Allowing state loss lets it be added
        // even after the activity saved its state.
        if (showLoading && null != fragmentManager) {
            loadingDialog = new LoadingDialog();
            loadingDialog.task = this;
            loadingDialog.setCancelable(cancelable);
            fragmentManager.beginTransaction().add(loadingDialog, "loading").commitAllowingStateLoss();
        }
        // The network call runs off the main thread, where Android forbids it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }).start();
    }

    /**
     * Runs on the worker thread, and each path ends in exactly one answer call.
     */
    private void send() {
        try {
            StringBuilder body = new StringBuilder();
            // Joins key=value pairs with '&', each side URL-encoded as UTF-8. Params amount=100
            // and type="a b" give amount=100&type=a+b.
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // For GetLogin, the URL is BASE_URL followed by "api/login".
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.BASE_URL + "api/" + request.getApi()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // sid is null until GetLogin's reply sets it, so the header is left out until then.
            if (!TextUtils.isEmpty(MyApplication.sid))
                connection.setRequestProperty("sid", MyApplication.sid);
            if (!TextUtils.isEmpty(MyApplication.cid))
                connection.setRequestProperty("cid", MyApplication.cid);
            // Writing the body sends the request, and getResponseCode then waits for the reply;
            // each step is bounded by the 15-second timeouts.
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            final int status = connection.getResponseCode();
            // Any status other than 200 ends as onFailure with text such as "HTTP 500", and the
            // body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                answer(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("HTTP " + status);
                    }
                });
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole reply into memory in 4096-byte chunks until end of stream.
            for (int count; (count = in.read(buffer)) != -1; )
                bytes.write(buffer, 0, count);
            in.close();
            connection.disconnect();
            final String json = bytes.toString("UTF-8");
            answer(new Runnable() {
                @Override
                public void run() {
                    handleReply(json);
                }
            });
        } catch (final Exception e) {
            // Any failure on the way, such as a timeout, a refused connection or an encoding
            // error, becomes onException; a null message arrives as the text "null".
            answer(new Runnable() {
                @Override
                public void run() {
                    callback.onException(String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * Runs on the main thread. A reply must be a JSON object with an integer "code", and only code
     * 0 copies "data" into the request.
     */
    private void handleReply(String json) {
        int code;
        String message;
        try {
            // Non-JSON text, a missing code (get returns null, so getAsInt throws) or a readData
            // failure all end as onDataError with code -1.
            JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
            code = reply.get("code").getAsInt();
            message = reply.has("message") && !reply.get("message").isJsonNull() ? reply.get("message").getAsString() : "";
            if (0 == code) {
                // A missing or non-object data is treated as {}, so readData and onReply still run
                // and the fields keep zero or null.
                JsonObject data = reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
                request.readData(data.toString());
            }
        } catch (Exception e) {
            callback.onDataError(new ErrorMsg(-1, String.valueOf(e.getMessage())));
            return;
        }
        // Callbacks run outside the try, so an exception thrown by onSuccess is not turned into
        // onDataError. A reply {"code":-2000,"message":"m"} gives onServerError(-2000, "m") with
        // no data read.
        if (0 == code)
            callback.onSuccess(json);
        else
            callback.onServerError(new ErrorMsg(code, message));
    }

    //在主线程回调，之后总是调用onFinish
    private void answer(final Runnable outcome) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The callback already received onCancel and onFinish from cancel, so the result
                // is dropped.
                if (cancelled)
                    return;
                // Dismissing does not fire the dialog's onCancel, so this path never reaches
                // cancel.
                if (null != loadingDialog)
                    loadingDialog.dismissAllowingStateLoss();
                outcome.run();
                callback.onFinish();
            }
        });
    }

    /**
     * The flag keeps onCancel and onFinish to one call each. The worker thread is not stopped, so
     * its request still completes, but the result is ignored.
     */
    private void cancel() {
        if (cancelled)
            return;
        cancelled = true;
        callback.onCancel();
        callback.onFinish();
    }

    /**
     * 加载框，取消时回调onCancel
     */
    public static class LoadingDialog extends DialogFragment {
        /**
         * Set right after construction and not saved in arguments, so a dialog the system
         * recreates has it null and its cancel reaches no task.
         */
        private RequestTask task;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A plain dialog whose only content is a spinning ProgressBar.
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(new ProgressBar(getActivity()));
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (null != task)
                task.cancel();
        }
    }
}
