/*
 * Base activity that sends server requests through a shared request queue, locks the screen with a
 * progress dialog while tracked requests are pending, and posts responses as events on the
 * application's Otto bus. addToMainQueue wraps each TRequest in a BaseRequest whose callbacks
 * return to onSuccessReceive, onErrorReceive and onServiceMessageReceived. Success data is split
 * into model events, errors open a retry dialog that resends from the two latest requests, and
 * service messages release the lock once waitingServiceAction is empty. Bus events reach the
 * activity only between onResume and onPause, when it is registered.
 */
package com.peldalix.torc;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.peldalix.torc.alert.Alerts;
import com.peldalix.torc.alert.ISimpleDialogListener;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.alert.SimpleDialogFragment;
import com.peldalix.torc.alert.SimpleDialogFragmentBuilder;
import com.peldalix.torc.contract.Injectable;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.license.LicenseEnum;
import com.peldalix.torc.network.BaseRequest;
import com.peldalix.torc.network.Connection;
import com.peldalix.torc.network.model.BooleanModel;
import com.peldalix.torc.network.model.EmptyModel;
import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.network.model.FMDialogButton;
import com.peldalix.torc.network.model.ListModel;
import com.peldalix.torc.network.model.MessageModel;
import com.peldalix.torc.network.model.base.JsonData;
import com.peldalix.torc.network.model.base.TRequest;
import com.peldalix.torc.network.model.base.TResponse;
import com.peldalix.torc.network.volley.NoConnectionError;
import com.peldalix.torc.network.volley.Request;
import com.peldalix.torc.network.volley.RequestQueue;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.utility.ui.DialogUtilities;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

/**
 * Root class for activities
 *
 * This class handles general events and errors in activities.
 */
public abstract class TActivity extends AppCompatActivity implements Injectable, BaseRequest.OnBaseRequestListener, Thread.UncaughtExceptionHandler {

    /**
     * Bundle key under which onSaveInstanceState stores the application's HTTP header key so
     * onCreate can put it back.
     */
    private static final String KEY_SECURITY_CODE = "KEY_SECURITY_CODE";
    /**
     * Bundle key for the static session id, saved and restored alongside the header key.
     */
    private static final String KEY_SESSION_ID = "KEY_SESSION_ID";
    DialogUtilities.ProgressDialog progressDialog;
    /**
     * Holds at most the two most recent requests, oldest first, so an error dialog can resend one
     * by method id.
     */
    private Queue<TRequest> lastRequests;
    /**
     * Created on the first addToMainQueue call; until then both cancel methods do nothing.
     */
    private RequestQueue mainQueue;
    private PendingIntent restartIntent;
    /**
     * Method ids of foreground requests still waiting for a service message; the progress dialog
     * stays up until this list empties.
     */
    public List<Integer> waitingServiceAction = new ArrayList<>();

    /**
     * Returns null here, so lockScreen(int), unlockScreen and onDestroy fall back to the built-in
     * progressDialog; a subclass can return its own dialog to use instead.
     */
    public Dialog getProgressDialog() {
        return null;
    }

    /**
     * Is called instance create time
     * @param savedInstanceState is including last instance properties
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved session id and header key are restored only when TApplication reports its
        // header as still default, and before super.onCreate runs.
        if (savedInstanceState != null) {
            if (TApplication.getInstance().isHttpHeaderDefault()) {
                TApplication.sessionId = savedInstanceState.getString(KEY_SESSION_ID);
                TApplication.getInstance().httpHeaderKey = savedInstanceState.getString(KEY_SECURITY_CODE);
            }
        }
        super.onCreate(savedInstanceState);

        // uncaughtException puts the throwable under this extra in the relaunch intent, so its
        // message is shown once in a dialog.
        if (getIntent().hasExtra("bundle_force_closed")) {
            SimpleDialogFragment.show(TActivity.this, null,
                    "application crashed because of some bug, also known as #( " + ((Throwable) getIntent().getSerializableExtra("bundle_force_closed")).getMessage() + " )# " +
                            " we will fix thisissue as soon as possible, thank you for your understanding", "Sorry! =(");

            // Removing the extra keeps a later check on this same intent from showing the crash
            // dialog again.
            getIntent().removeExtra("bundle_force_closed");
        }

        // Subclasses can override onPreInject to run setup before TInjector fills their
        // dependencies.
        onPreInject();
        TInjector.inject(this);
    }

    /**
     * Is ensuring the to know which is opened activity
     */
    @Override
    protected void onStart() {
        TApplication.getInstance().onActivityStart(this);
        super.onStart();
    }

    /**
     * Is ensuring the to know which is opened activity
     */
    @Override
    protected void onPostResume() {
        TApplication.getInstance().onActivityResume(this);
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startHockeyApp();
        try {
            // Any exception from registering on the bus is ignored; onPause unregisters, so events
            // are received only while resumed.
            getBus().register(this);
        } catch (Exception ex) {
        }
        // Runs on every resume, so a license that becomes blocked is caught the next time the
        // activity comes to the front.
        checkTorcLicenseStatus();
    }

    /**
     * Returns false only for a null request; any other request is queued and remembered for a
     * possible resend, and the result is true.
     */
    public boolean addToMainQueue(final TRequest request) {
        boolean result = false;
        if (request != null) {
            if (mainQueue == null) {
                mainQueue = Connection.applicationRequestQueue(this);
            }

            BaseRequest baseRequest = new BaseRequest<TResponse>(TApplication.getInstance().getServiceURL(), null, request, this);
            // The tag lets cancelRequests(tag) drop this request later.
            baseRequest.setTag(request.getRequestTag());
            // Background requests skip both the screen lock and the waiting list, so their service
            // messages never unlock the screen.
            if (!request.isBehind()) {
                // The dialog is shown on the main thread; from any other thread the call is posted
                // to the main looper instead.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    lockScreen();
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            TActivity.this.lockScreen();
                        }
                    });
                }

                // An id that is already waiting is added again unless the application blocks
                // repeated methods; for example, waiting [5] with a new request 5 stays [5] when
                // blocked and becomes [5, 5] otherwise.
                if (!waitingServiceAction.contains(request.MethodID) || !TApplication.getInstance().getIsSameRequestMethodBlocked())
                    waitingServiceAction.add(request.MethodID);
            }
            mainQueue.add(baseRequest);
            addToLastRequests(request);
            result = true;
        }
        return result;
    }

    /**
     * TRequest stack
     * @param request
     */
    public void addToLastRequests(TRequest request) {
        if (lastRequests == null) {
            lastRequests = new LinkedList<>();
        }

        // Adding A, B and C gives [A, B, C], and the poll then removes A, leaving [B, C].
        lastRequests.add(request);
        if (lastRequests.size() > 2) {
            lastRequests.poll();
        }
    }

    public void addToWaitingActionList(int methodId) {
        if (!waitingServiceAction.contains(methodId) || !TApplication.getInstance().getIsSameRequestMethodBlocked())
            waitingServiceAction.add(methodId);
    }

    /**
     * Returns true when a stored request with this method id was found and queued again; false
     * when none matches or nothing was ever sent.
     */
    public boolean reSendTRequest(int methodId) {
        boolean res = false;
        TRequest targetRequest = null;
        if (lastRequests != null) {
            for (TRequest tRequest : lastRequests) {
                if (tRequest != null && tRequest.MethodID == methodId) {
                    // The stored request is removed and addToMainQueue adds it again, so the loop
                    // must break right after these calls. Continuing the for-each over the changed
                    // list would throw ConcurrentModificationException.
                    lastRequests.remove(tRequest);
                    addToMainQueue(tRequest);
                    targetRequest = tRequest;

                    break;
                }
            }
        }

        if (targetRequest != null) {
            res = true;
        }

        return res;
    }

    /**
     * Creates the dialog once and reuses it; getProgressDialog is not consulted here.
     */
    public void lockScreen() {
        if (progressDialog == null) {
            progressDialog = new DialogUtilities.ProgressDialog(this, null);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    public void lockScreen(int titleResId) {

        if (getProgressDialog() == null) {
            if (progressDialog == null) {
                // The title applies only when the dialog is first created; later calls show the
                // existing dialog with its original title.
                progressDialog = new DialogUtilities.ProgressDialog(this, null, titleResId);
            }
            progressDialog.show();
        } else {
            getProgressDialog().show();
        }


    }

    /**
     * Clears every waiting id, not just one, and then hides whichever dialog is in use.
     */
    public synchronized void unlockScreen() {
        waitingServiceAction.clear();
        if (getProgressDialog() == null) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        } else {
            if (getProgressDialog().isShowing()) {
                getProgressDialog().cancel();
            }
        }

    }

    @Override
    public void onErrorReceive(final VolleyError volleyError) {
        String alert_title_connection_error = LanguageSupportHandler.getText("alert_title_connection_error");
        String alert_message_connection_error = LanguageSupportHandler.getText("alert_message_connection_error");
        String alert_button_try_again = LanguageSupportHandler.getText("alert_button_try_again");
        String sett = LanguageSupportHandler.getText("settings");
        String close = LanguageSupportHandler.getText("close");
        String positive = alert_button_try_again, negative = close, neutral = sett, title = alert_title_connection_error;
        // When the try-again text is empty, all button labels and the title fall back to string
        // resources; the message falls back on its own check below.
        if (alert_button_try_again.isEmpty()) {
            positive = this.getString(R.string.positive_button_text);
            negative = this.getString(R.string.negative_button_text);
            neutral = this.getString(R.string.neutral_button_text);
            title = this.getString(R.string.title);
        }

        // With no connection the dialog offers retry and a neutral button that opens Wi-Fi
        // settings; other errors get retry and close.
        if (volleyError instanceof NoConnectionError) {
            L.e(volleyError.getMessage());
            final String msg = (alert_message_connection_error.isEmpty()) ? this.getString(R.string.network_error_message) : alert_message_connection_error;
            try {
                SimpleDialogFragmentBuilder.from(this)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButtonText(positive)
                        .setNeutralButtonText(neutral)
                        .setButtonListener(new ISimpleDialogListener() {
                            @Override
                            public void onPositiveButtonClicked(int which) {
                                // The error's actionId selects which of the last two requests to
                                // resend.
                                reSendTRequest(volleyError.actionId);
                            }

                            @Override
                            public void onNegativeButtonClicked(int which) {

                            }

                            @Override
                            public void onNeutralButtonClicked(int which) {
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        })
                        .setCancelable(true)
                        .buildAndShow();
            } catch (Exception ex) {

            }
        } else {
            final String msg = (alert_message_connection_error.isEmpty()) ? this.getString(R.string.service_error_message) : alert_message_connection_error;
            try {
                SimpleDialogFragmentBuilder.from(this)
                        .setTitle(title)
                        .setMessage(msg)
                        .setNegativeButtonText(negative)
                        .setPositiveButtonText(positive)
                        .setButtonListener(new ISimpleDialogListener() {
                            @Override
                            public void onPositiveButtonClicked(int which) {
                                reSendTRequest(volleyError.actionId);
                            }

                            @Override
                            public void onNegativeButtonClicked(int which) {

                            }

                            @Override
                            public void onNeutralButtonClicked(int which) {

                            }
                        })
                        .setCancelable(true)
                        .buildAndShow();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onSuccessReceive(TResponse response) {
        try {
            L.wtf("METHOD ID: " + response.MethodID);
            L.wtf("STATUS CODE: " + response.StatusCode);
            // A status code of 0 is treated as success; any other code takes the error branch.
            if (response.StatusCode == 0) {
                final List datas = response.getData();
                // Each element of the data list is posted as its own event; for example, data
                // [Object[3], true] posts a ListModel and then a BooleanModel.
                if (datas != null && datas.size() >= 1) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i) instanceof Object[]) {
                            ListModel listModel = getCreateListResponse(response, datas.get(i));
                            L.wtf("MODEL: ListModel");
                            getBus().post(listModel);
                        } else {
                            // Only ClassCastException is caught per element; any other exception,
                            // such as a class not found for the type name, reaches the outer catch
                            // and stops the remaining elements from being posted.
                            try {
                                if (datas.get(i).getClass() == Boolean.class) {
                                    getBus().post(getCreateBooleanResponse(response, (Boolean) datas.get(i)));
                                } else {
                                    // The model class is resolved from the "__type" field, in the same package as the parsed data
                                    final String type = ((JsonData) datas.get(i)).get__type();
                                    Class cls = Class.forName(datas.get(i).getClass().getPackage().getName() + "." + type);
                                    ((JsonData) cls.cast(datas.get(i))).setStatusCode(response.StatusCode);
                                    ((JsonData) cls.cast(datas.get(i))).setMethodId(response.MethodID);
                                    ((JsonData) cls.cast(datas.get(i))).setMessage(response.Message);
                                    L.wtf("MODEL: " + cls.cast(datas.get(i)).getClass().getSimpleName());
                                    getBus().post(cls.cast(datas.get(i)));
                                }
                            } catch (ClassCastException ex) {
                                L.e("#### ATTENTION ####");
                                L.e("TActivity OnResponseListener#1");
                                L.e("Json data cast error : ", ex.getStackTrace());
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Null or empty data still posts an EmptyModel so subscribers learn the call
                    // finished.
                    EmptyModel model = getCreateEmptyResponse(response);
                    L.wtf("MODEL: EmptyModel");
                    getBus().post(model);
                }
            } else {
                // The application shows the error toast here only when it is not set to handle
                // toasts itself.
                if (!getTApplication().isTorcHandlesToasts) {
                    getTApplication().showExternalToast(response.Message, MessageType.ERROR);

                }
                ErrorModel model = getCreateErrorResponse(response);
                L.e("MODEL: ErrorModel");
                getBus().post(model);
            }
        } catch (Exception ex) {
            L.e("######################## ATTENTION ########################");
            L.e("TActivity OnResponseListener#2");
            L.e("Response general error : ", ex.getStackTrace());
        }
    }

    @Override
    public void onServiceMessageReceived(MessageModel messageModel) {
        try {
            getBus().post(messageModel);
            // Removes one occurrence of the id and unlocks when none remain; for example, waiting
            // [5, 7] stays locked after a message for 5 and unlocks after the message for 7.
            if (waitingServiceAction.contains(messageModel.getMethodId())) {
                // indexOf produces an int index, so remove(int) deletes by position; passing the
                // id itself would also be read as an index.
                waitingServiceAction.remove(waitingServiceAction.indexOf(messageModel.getMethodId()));
                L.wtf("Waiting Action Size : " + waitingServiceAction.size());
                if (waitingServiceAction.size() == 0) {
                    L.wtf("Unlocked");
                    unlockScreen();
                }
            }
        } catch (Exception ex) {
            L.wtf("Unlocked With Exception");
            // After an exception the screen is unlocked only if nothing is still waiting.
            if (waitingServiceAction.size() == 0) {
                unlockScreen();
            }
        }
    }

    /**
     * Copies message, status code and method id from the response so subscribers can tell which
     * call produced it.
     */
    private EmptyModel getCreateEmptyResponse(TResponse response) {
        EmptyModel data = new EmptyModel();
        data.Message = response.Message;
        data.setStatusCode(response.StatusCode);
        data.setMethodId(response.MethodID);
        data.setMessage(response.Message);
        return data;
    }

    private ErrorModel getCreateErrorResponse(TResponse response) {
        ErrorModel data = new ErrorModel();
        data.Message = response.Message;
        data.setStatusCode(response.StatusCode);
        data.setMethodId(response.MethodID);
        data.setMessage(response.Message);
        return data;
    }

    private ListModel getCreateListResponse(TResponse response, Object data) {
        ListModel listData = new ListModel();
        listData.list = (Object[]) data;
        listData.setMethodId(response.MethodID);
        listData.setStatusCode(response.StatusCode);
        listData.setMessage(response.Message);
        return listData;
    }

    /**
     * Sets the public Message and StatusCode fields directly instead of the setters used by the
     * other builders, then the method id.
     */
    private BooleanModel getCreateBooleanResponse(TResponse response, boolean data) {
        BooleanModel booleanModel = new BooleanModel();
        booleanModel.value = data;
        booleanModel.Message = response.Message;
        booleanModel.StatusCode = response.StatusCode;
        booleanModel.setMethodId(response.MethodID);
        return booleanModel;
    }

    public void registerHockeyApp() {
        String appID = getHockeyAppKey();
        if (!TextUtils.isEmpty(appID)) {
            // Crash reports are uploaded without asking the user.
            CrashManager.register(this, appID, new CrashManagerListener() {
                @Override
                public boolean shouldAutoUploadCrashes() {
                    return true;
                }
            });
        }
    }

    public void registerUpdateManager() {
        String appID = getHockeyAppKey();
        // Update checks are skipped when the key is empty or the subclass reports a store build.
        if (!TextUtils.isEmpty(appID) && !isStoreVersion()) {
            UpdateManager.register(this, appID);
        }
    }

    public void checkTorcLicenseStatus() {
        // A blocked license opens a dialog that cannot be cancelled; its only button finishes the
        // activity.
        if (TApplication.getInstance().getLicense().getLicenseStatus() == LicenseEnum.BLOCKED) {
            Log.e("License", "Blocked");
            showTorcLicenceDialog();
        } else {
            Log.d("License", "Granded");

        }
    }

    public void showTorcLicenceDialog() {
        try {
            new SimpleDialogFragmentBuilder(this)
                    .setMessage(TApplication.getInstance().getLicense().getLicenseDescription())
                    .setCancelable(false)
                    .setPositiveButtonText("OK")
                    .setButtonListener(new ISimpleDialogListener() {
                        @Override
                        public void onPositiveButtonClicked(int which) {
                            finish();
                        }

                        @Override
                        public void onNegativeButtonClicked(int which) {

                        }

                        @Override
                        public void onNeutralButtonClicked(int which) {

                        }
                    })
                    .buildAndShow();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        try {
            // Only the built-in dialog is also set to null; exceptions during dismissal are
            // ignored so teardown continues.
            if (getProgressDialog() == null) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } else {
                getProgressDialog().dismiss();
            }
        } catch (final Exception ex) {
        }
        // Releases the views bound in setContentView.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            getBus().unregister(this);
        } catch (final Exception ex) {
        }
        super.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These values are read back in onCreate when the activity is recreated.
        outState.putString(KEY_SECURITY_CODE, TApplication.getInstance().httpHeaderKey);
        outState.putString(KEY_SESSION_ID, TApplication.sessionId);
    }

    public abstract boolean isStoreVersion();

    /**
     * The bus belongs to the application, so all activities share it.
     */
    public Bus getBus() {
        return getTApplication().getBusInstance();
    }

    private void startHockeyApp() {
        checkForCrashes();
        checkForUpdates();
    }

    private void checkForCrashes() {
        registerHockeyApp();
    }

    private void checkForUpdates() {
        registerUpdateManager();
    }

    /**
     * @return the HockeyApp app id from the manifest meta-data, or "" if it can't be read
     */
    public String getHockeyAppKey() {
        String appID = "";
        try {
            ApplicationInfo ai;
            PackageManager pm = getPackageManager();
            ai = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // A missing meta-data bundle throws here and the catch returns ""; String.valueOf also
            // turns numeric meta-data values into text.
            final Object key = bundle.get("hockeyapp_app_id");
            appID = key == null ? "" : String.valueOf(key);

        } catch (final Exception ex) {
        }
        return appID;
    }

    public TApplication getTApplication() {
        return ((TApplication) getApplication());
    }

    @Override
    public void onPreInject() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding happens after the layout is set so the views exist; a binding failure is logged
        // and otherwise ignored.
        super.setContentView(layoutResID);
        try {
            ButterKnife.bind(this);
        } catch (Exception ex) {
            L.e(ex.getMessage());
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        try {
            ButterKnife.bind(this);
        } catch (Exception ex) {
            L.e(ex.getMessage());
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        try {
            ButterKnife.bind(this);
        } catch (Exception ex) {
            L.e(ex.getMessage());
        }
    }

    /**
     * @param modal      : ModalResponse returned from the server
     * @param dialogType : Button type clicked
     */
    public void onPositiveButtonClicked(TResponse modal, FMDialogButton dialogType) {
    }

    /**
     * @param modal      : ModalResponse returned from the server
     * @param dialogType : Button type clicked
     */
    public void onNegativeButtonClicked(TResponse modal, FMDialogButton dialogType) {
    }

    /**
     * @param modal      : ModalResponse returned from the server
     * @param dialogType : Button type clicked
     */
    public void onNeutralButtonClicked(TResponse modal, FMDialogButton dialogType) {
    }

    public void setLoadingDialogCancellable(boolean cancelable) {
        try {
            if (progressDialog != null) {
                progressDialog.setCancelable(cancelable);
                // Whatever the argument, touches outside the dialog never cancel it.
                progressDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // Copies the current intent with the throwable attached, which onCreate of the relaunched
        // activity shows in a dialog.
        final Intent intent = new Intent(getIntent());
        intent.putExtra("bundle_force_closed", e);
        // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of any earlier pending
        // intent for the same intent.
        restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //following code will restart your application after 1 seconds from crash.
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The relaunch time is one second (1000 ms) after the crash; RTC does not wake a sleeping
        // device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        // kill current process
        System.exit(2);

    }

    /**
     * Only the built-in dialog is closed, and unlike unlockScreen the waiting list is left as it
     * is.
     */
    public void dismissLoadingDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
        }
    }

    public void showAlert(String message){
        // The alert is anchored to the focused view or, when nothing has focus, to the window's
        // decor view.
        View focusedView = getWindow().getCurrentFocus();
        if (focusedView == null) {
            focusedView = getWindow().getDecorView();
        }
        if (focusedView != null) {
            Alerts.showAlert(focusedView,message );
        }
    }


    public void cancelAllRequest() {
        if (mainQueue != null) {
            mainQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    // A filter that accepts every request cancels everything in the queue.
                    return true;
                }
            });
        }
    }

    public void cancelRequests(String tag) {
        if (mainQueue != null) {
            mainQueue.cancelAll(tag);
        }
    }


    /**
     * Unlike onErrorReceive, all texts come from LanguageSupportHandler with no resource fallback,
     * and the dialog cannot be cancelled.
     */
    public void showVolleyAlert(final int methodId) {

        SimpleDialogFragmentBuilder.from(this)
                .setTitle(LanguageSupportHandler.getText("alert_title_error"))
                .setMessage(LanguageSupportHandler.getText("alert_message_connection_error"))
                .setNegativeButtonText(LanguageSupportHandler.getText("close"))
                .setPositiveButtonText(LanguageSupportHandler.getText("alert_button_try_again"))
                .setButtonListener(new ISimpleDialogListener() {
                    @Override
                    public void onPositiveButtonClicked(int which) {
                        // Retry resends the stored request with this method id.
                        reSendTRequest(methodId);

                    }

                    @Override
                    public void onNegativeButtonClicked(int which) {

                    }

                    @Override
                    public void onNeutralButtonClicked(int which) {

                    }
                })
                .setCancelable(false)
                .buildAndShow();
    }


}
