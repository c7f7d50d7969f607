/*
 * Posts a request object as JSON and turns the reply into a TResponse. For method ids listed in
 * the application's cryptedMethods, the data list is AES-encrypted on the way out and its first
 * element is decrypted on the way back. parseNetworkResponse checks the reply text, deserializes
 * it, runs the framework and response handlers, and stores the session id. Results go to the
 * activity when the first constructor has cast it to OnBaseRequestListener, and otherwise to a
 * plain Response listener.
 */
package com.peldalix.torc.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldalix.torc.TActivity;
import com.peldalix.torc.TApplication;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.exception.FrameworkNetworkParseError;
import com.peldalix.torc.handlers.FrameworkMessageHandler;
import com.peldalix.torc.handlers.ResponseHandler;
import com.peldalix.torc.network.json.DeserializedJsonToObjectConverter;
import com.peldalix.torc.network.model.MessageModel;
import com.peldalix.torc.network.model.base.TRequest;
import com.peldalix.torc.network.model.base.TResponse;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.NetworkResponse;
import com.peldalix.torc.network.volley.ParseError;
import com.peldalix.torc.network.volley.Request;
import com.peldalix.torc.network.volley.Response;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.network.volley.toolbox.HttpHeaderParser;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.utility.crypto.EncryptionUtilities;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequest<T> extends Request<T> {
	/**
	 * Created lazily on the first valid reply and then shared by all instances.
	 */
	private static DeserializedJsonToObjectConverter deserializer;
	private final Gson gson = new Gson();
	private final Map<String, String> headers;
	private final Object paramsBase;
	private TActivity mActivity;
	private OnBaseRequestListener mListener;
	private Response.Listener<T> mResponseListener;
	/**
	 * getPriority returns priority only while prioritized is true; both fields are static, so a
	 * change affects every request, including queued ones.
	 */
	public static boolean prioritized = false;
	public static Priority priority = Priority.IMMEDIATE;

	public BaseRequest(String url, Map<String, String> headers, Object paramsBase, TActivity mActivity) {
		super(Method.POST, url, null);

		this.headers = headers;
		this.paramsBase = paramsBase;
		this.mActivity = mActivity;

		// The cast throws ClassCastException when the activity does not implement
		// OnBaseRequestListener; a null activity leaves mListener null.
		mListener = (OnBaseRequestListener) mActivity;
		setShouldCache(false);
		setRetryPolicy(new TRetryPolicy());
	}

	public BaseRequest(String url, Map<String, String> headers, Object paramsBase, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);

		this.headers = headers;
		this.paramsBase = paramsBase;
		mResponseListener = listener;
		setShouldCache(false);
		setRetryPolicy(new TRetryPolicy());
	}

	@Override
	public void deliverError(VolleyError error) {
		// The method id travels on the error as well. A listener receives the error, then a
		// message with status code -1: a timeout on method 12 produces a MessageModel of method 12
		// and status -1.
		error.setActionId(getTRqeuestId());
		if (mListener != null) {
			mListener.onErrorReceive(error);
			MessageModel msgModel = new MessageModel();
			msgModel.setMethodId(getTRqeuestId());
			msgModel.setStatusCode(-1);
			mListener.onServiceMessageReceived(msgModel);
		} else {
			super.deliverError(error);
		}
	}

	@Override
	public Priority getPriority() {
		return prioritized ? priority : Priority.IMMEDIATE;
	}

	private int getTRqeuestId() {
		return (paramsBase != null && paramsBase instanceof TRequest) ? ((TRequest) paramsBase).MethodID : -1;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] byteArray = null;
		if (paramsBase == null) {
			byteArray = null;
		} else {

			// The cast assumes paramsBase is a TRequest; any other type throws ClassCastException
			// here.
			if (shouldEncryptData(((TRequest) paramsBase).MethodID)) {
				TRequest param = ((TRequest) paramsBase);
				List<Object> plainData = param.getData();
				// The data list is turned into its JSON array text and AES-encrypted with the
				// application key, which is itself first decrypted with a fixed key. It is then
				// sent as a one-element list holding the cipher text. With no key, or if
				// encryption throws, that single element is the plain JSON text instead.
				String str = gson.toJson(plainData);
				List<Object> dataList = new ArrayList<>();

				try {
					TApplication app = (TApplication) TInjector.getContext().getApplicationContext();
					if (app.cryptoKey != null && app.cryptoKey.length() > 0) {
						str = EncryptionUtilities.aesEncrypt(str,
								EncryptionUtilities.aesDecrypt(app.cryptoKey, "CHANGE_ME_KEY_16"));
					}
				} catch (Exception e) {
				}

				dataList.add(str);
				((TRequest) paramsBase).setData(dataList);
				byteArray = gson.toJson(paramsBase).getBytes();
				// The request keeps its plain data, so a retry or a resend of it is encrypted once.
				param.setData(plainData == null ? null : new ArrayList<Object>(plainData));
				return byteArray;
			}

			byteArray = gson.toJson(paramsBase).getBytes();

		}
		return byteArray;
	}

	private boolean shouldEncryptData(int methodId) {
		TApplication app = (TApplication) TInjector.getContext().getApplicationContext();
		if (app.cryptedMethods != null) {
			return app.cryptedMethods.contains(methodId);
		} else
			return false;
	}

	@Override
	public BaseRequest setTag(Object tag) {
		super.setTag(tag == null ? "Acme" : tag);
		return this;
	}

	@Override
	public String getBodyContentType() {
		return "application/json";
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Builds new headers on every call from the application's httpHeaderKey plus two fixed
		// values.
		Map<String, String> headers = new HashMap<String, String>();
		TApplication app = TApplication.getInstance();
		headers.put("tSC", app.httpHeaderKey);
		headers.put("tP", "FW_Pass");
		headers.put("tU", "FW_User");
		return headers;
	}

	@Override
	protected void deliverResponse(T response) {

		// The activity listener takes precedence. It gets the TResponse, then a MessageModel
		// carrying that response's method id and status code; the cast assumes T is a TResponse.
		if (mListener != null) {

			mListener.onSuccessReceive((TResponse) response);

			MessageModel msgModel = new MessageModel();
			msgModel.setMethodId(((TResponse) response).MethodID);
			msgModel.setStatusCode(((TResponse) response).StatusCode);
			mListener.onServiceMessageReceived(msgModel);
		} else if (mResponseListener != null) {
			mResponseListener.onResponse(response);
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response, boolean suppressHandlers) {

		Object jsonObject = null;
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// Only text that contains the TResponse type marker and not the connection error text
			// is deserialized. Anything else leaves jsonObject null and ends as
			// FrameworkNetworkParseError.
			if (jsonString != null && !jsonString.contains(NetworkConstants.CONNECTION_ERROR_MESSAGE)
					&& isJsonStringValid(jsonString)) {

				if (deserializer == null) {
					deserializer = new DeserializedJsonToObjectConverter();
				}

				jsonObject = deserializer.convertJsonToObject(jsonString);

				if (jsonObject != null) {
					TResponse responseCheck = ((TResponse) jsonObject);
					// An encrypted reply carries one cipher string as its first data element. The
					// decrypted JSON array replaces the data with a list of only its first
					// element, so [x, y] becomes [x].
					if (shouldEncryptData(getTRqeuestId())) {
						if (responseCheck != null && responseCheck.getData().size() > 0) {
							String str = (String) responseCheck.getData().get(0);

							TApplication app = (TApplication) TInjector.getContext().getApplicationContext();
							String decryptedString = null;
							try {
								// Without a key, decryptedString stays null and the data stays
								// encrypted; key or cipher failures are returned as ParseError.
								if (app.cryptoKey != null) {
									decryptedString = EncryptionUtilities.aesDecrypt(str,
											EncryptionUtilities.aesDecrypt(app.cryptoKey, "CHANGE_ME_KEY_16"));
								}
							} catch (GeneralSecurityException e) {
								e.printStackTrace();
								return Response.error(new ParseError(e));
							} catch (IOException e) {
								e.printStackTrace();
								return Response.error(new ParseError(e));
							}

							if (decryptedString != null) {
								Object[] dondur = (Object[]) deserializer.convertJsonToObject(decryptedString);
								if (dondur != null && dondur.length > 0) {
									List<Object> list = new ArrayList<>();
									list.add(dondur[0]);
									responseCheck.setData(list);
								}
							}
						}
					}

					// suppressHandlers only skips FrameworkMessageHandler; ResponseHandler below
					// still runs.
					if (suppressHandlers == false) {
						FrameworkMessageHandler.handleMessage(((TResponse) jsonObject), mActivity);
					}
				}
			}

			if (jsonObject != null) {

				if (L.isDebug()) {
					L.wtf("-----------------------------RESPONSE START-----------------------------");

					try {
						JSONObject responseJson = new JSONObject(new Gson().toJson(jsonObject));
						L.d(responseJson.toString(4));
					} catch (Exception e) {
						e.printStackTrace();
					}

					L.wtf("RESPONSE METHOD ID: " + ((TResponse) jsonObject).MethodID);
					L.wtf("-----------------------------RESPONSE ENDED-----------------------------");
				}
				// Every parsed reply overwrites the shared session id, including with a null
				// SessionID.
				TApplication.sessionId = ((TResponse) jsonObject).SessionID;
				ResponseHandler.handleResponse((TResponse) jsonObject, mActivity);
				return Response.success((T) jsonObject, HttpHeaderParser.parseCacheHeaders(response));
			} else {
				L.e("RESPONSE ERROR!!!");
				return Response.error(new FrameworkNetworkParseError());
			}
		} catch (UnsupportedEncodingException e) {
			L.e("RESPONSE ERROR!!!");
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			L.e("RESPONSE ERROR!!!");
			return Response.error(new ParseError(e));
		}
	}

	private boolean isJsonStringValid(String json) {
		return json != null && json.contains(NetworkConstants.VALID_CONNECTION_STRING) ? true : false;
	}

	/**
	 * Implemented by activities passed to the first constructor. For each outcome they receive the
	 * result first, then a MessageModel with the method id and status.
	 */
	public interface OnBaseRequestListener {

		public void onSuccessReceive(TResponse serverResponse);

		public void onErrorReceive(VolleyError error);

		public void onServiceMessageReceived(MessageModel messageModel);
	}
}
