/*
 * Processes a response's FrameworkMessage map in a fixed order. A CRMESSAGE entry can change the
 * shared request timeout, close the session and store a crypto key. A DIALOG entry is shown as a
 * dialog whose button clicks go through handleDialogClickEvent and then back to the activity. A
 * JOKER entry opens TJockerActivity or a JockerDialogFragment. The same map then has CRMESSAGE
 * removed and three SHOPPING_ entries added, and is broadcast. TRetryPolicy.DEFAULT_TIMEOUT_MS,
 * TApplication.cryptoKey and JockerDialogFragment.html are static fields, so changes made here are
 * seen by all later readers.
 */
package com.peldalix.torc.handlers;

import android.content.Intent;
import android.net.Uri;

import com.peldalix.torc.TActivity;
import com.peldalix.torc.TApplication;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.TJockerActivity;
import com.peldalix.torc.alert.ISimpleDialogListener;
import com.peldalix.torc.alert.JockerDialogFragment;
import com.peldalix.torc.alert.SimpleDialogFragment;
import com.peldalix.torc.alert.SimpleDialogFragmentBuilder;
import com.peldalix.torc.network.TRetryPolicy;
import com.peldalix.torc.network.model.CRMessage;
import com.peldalix.torc.network.model.FMDialog;
import com.peldalix.torc.network.model.FMDialogButton;
import com.peldalix.torc.network.model.FMDialogClickedEvent;
import com.peldalix.torc.network.model.FMJocker;
import com.peldalix.torc.network.model.base.TRequest;
import com.peldalix.torc.network.model.base.TResponse;
import com.peldalix.torc.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the framework messages that arrive with a response (crypto
 * messages, dialogs and jokers) and broadcasts them.
 */
public final class FrameworkMessageHandler {
	/**
	 * Action of the broadcast Intent built at the end of handleMessage; receivers must register
	 * for this exact string.
	 */
	public static final String ACTION_FRAMEWORK_MESSAGE = "com.peldalix.torc.handlers.FrameworkMessageHandler";

	/**
	 * Extra key under which the whole params HashMap is attached, as a Serializable, to the
	 * broadcast.
	 */
	public static final String INTEND_EXTRA_FRAMEWORK_MESSAGE = "framework_message_extra";

	/** Package name of the sending application. **/
	public static final String INTEND_EXTRA_PACKAGE = "preferred_package";

	/**
	 * Handles the framework message of the response: the crypto message, a
	 * dialog and a joker, then broadcasts the message.
	 * 
	 * @param pDataSource
	 *            the data source
	 * @param pActivity
	 *            the activity
	 * @return true, if the response carried a framework message
	 */
	public static boolean handleMessage(final TResponse pDataSource,
			final TActivity pActivity) {
		// Stays false when the map is null or empty, and in that case nothing is shown or
		// broadcast.
		boolean _return = false;
		if ((pDataSource.FrameworkMessage != null)
				&& (pDataSource.FrameworkMessage.size() > 0)) {
			_return = true;
			// params is the response's own map, not a copy, so the remove and put calls below
			// change pDataSource.FrameworkMessage itself.
			final HashMap<String, Object> params = pDataSource.FrameworkMessage;
			final Object ocrMessage = params.get("CRMESSAGE");
			if (ocrMessage != null) {
				final CRMessage frameworkMessageCR = (CRMessage) ocrMessage;

				final String strCryptoKey = frameworkMessageCR.Params
						.get("CryptoKey");
				final Object objCallInit = frameworkMessageCR.Params
						.get("CallInit");
				final String strTimeout = frameworkMessageCR.Params
						.get("TimeoutValue");

				if (strTimeout != null) {
					// Starts from the current global default, so a value that fails to parse
					// writes the same value back and changes nothing.
					int timeout = TRetryPolicy.DEFAULT_TIMEOUT_MS;

					try {
						// The value is in seconds: "30" becomes 30000 ms, while "abc" throws and
						// is only logged.
						timeout = Integer.parseInt(strTimeout) * 1000;
					} catch (final Exception e) {
						L.d("Framework Message - Wrong Timeout Value - "
								+ strTimeout);
					}
					TRetryPolicy.DEFAULT_TIMEOUT_MS = timeout;
				}

				// Only the presence of a CallInit entry matters; its value is never read.
				if ((objCallInit != null) && (pActivity != null)) {
					// close the session to reset it
					pActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TApplication.getInstance().sessionClosed();

						}
					});

					// Clearing Message here means the SHOPPING_MESSAGE value broadcast below is an
					// empty string.
					pDataSource.Message = "";
				}

				if (strCryptoKey != null) {
					final TApplication tApplication = (TApplication) TInjector
							.getContext().getApplicationContext();
					TApplication.cryptoKey = strCryptoKey;
				}
			}

			// Removing CRMESSAGE keeps the crypto key and the other CR parameters out of the
			// broadcast extras.
			params.remove("CRMESSAGE");

			final Object ocrDialog = params.get("DIALOG");
			if (ocrDialog != null) {
				final FMDialog fmDialogMessage = (FMDialog) ocrDialog;
				// The switch has only a default branch, so every dialog Type takes the same path.
				switch (fmDialogMessage.Type) {
				default: {
					// Without an activity no dialog is shown, but the message is still broadcast
					// below.
					if (pActivity != null) {
						final SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(
								pActivity);
						// Button1 chooses the path: if present, a builder dialog with up to three
						// buttons is built; if absent, a plain dialog is shown with only the
						// message and title.
						if (fmDialogMessage.Button1 != null) {
							if (fmDialogMessage.Title != null) {
								builder.setTitle(fmDialogMessage.Title);
							}

							if (fmDialogMessage.Message != null) {
								builder.setMessage(fmDialogMessage.Message);
							}

							builder.setCancelable(fmDialogMessage.Cancelable);

							builder.setPositiveButtonText(fmDialogMessage.Button1.Text);

							if (fmDialogMessage.Button2 != null) {
								builder.setNegativeButtonText(fmDialogMessage.Button2.Text);
							}

							if (fmDialogMessage.Button3 != null) {
								builder.setNeutralButtonText(fmDialogMessage.Button3.Text);
							}

							// Each click first runs the button's action, passing button number 1,
							// 2 or 3, and then notifies the activity with the same button. A
							// button's handler is reachable only if that button was set above.
							builder.setButtonListener(new ISimpleDialogListener() {
								@Override
								public void onPositiveButtonClicked(final int pRequestCode) {
									handleDialogClickEvent(pActivity, pDataSource,
											fmDialogMessage.Button1, 1);

									pActivity.onPositiveButtonClicked(pDataSource,
											fmDialogMessage.Button1);
								}

								@Override
								public void onNegativeButtonClicked(final int pRequestCode) {
									handleDialogClickEvent(pActivity, pDataSource,
											fmDialogMessage.Button2, 2);
									pActivity.onNegativeButtonClicked(pDataSource,
											fmDialogMessage.Button2);
								}

								@Override
								public void onNeutralButtonClicked(final int pRequestCode) {
									handleDialogClickEvent(pActivity, pDataSource,
											fmDialogMessage.Button3, 3);
									pActivity.onNeutralButtonClicked(pDataSource,
											fmDialogMessage.Button3);
								}

							});

							builder.buildAndShow();
						} else {
							SimpleDialogFragment.show(pActivity, null,
									fmDialogMessage.Message, fmDialogMessage.Title);
						}
					}

				}
				}
			}

			final Object ofmJocker = params
					.get("JOKER");
			if (ofmJocker != null) {
				final FMJocker fmJoker = (FMJocker) ofmJocker;
				Intent intent = null;
				JockerDialogFragment jdf = null;
				// Type 0 passes HTML source and type 1 passes a URL to TJockerActivity; types 2
				// and 3 do the same through a dialog fragment; any other type is ignored.
				switch (fmJoker.Type) {
				case 0:
					// The Intent is built even when pActivity is null; only starting the activity
					// is guarded.
					intent = new Intent(pActivity, TJockerActivity.class);
					final String _jokerSource = (String) fmJoker.Params
							.get("HTML_SOURCE");
					intent.putExtra("key", _jokerSource);
					if (pActivity != null) {
						pActivity.startActivity(intent);
					}

					break;
				case 1:

					intent = new Intent(pActivity, TJockerActivity.class);
					final String _jokerPassURL = (String) fmJoker.Params
							.get("HTML_URL");
					intent.putExtra("url", _jokerPassURL);
					if (pActivity != null) {
						pActivity.startActivity(intent);
					}
					break;

				case 2:
				case 3:
					jdf = new JockerDialogFragment();
					String url = "";
					if (fmJoker.Type == 2) {
						url = (String) fmJoker.Params
								.get("HTML_SOURCE");
						// The fragment's type mirrors the activity case: 0 for HTML source and 1
						// for a URL.
						jdf.type = 0;

					} else if (fmJoker.Type == 3) {
						url = (String) fmJoker.Params
								.get("HTML_URL");

						jdf.type = 1;

					}
					// html is a static field set before show, so a later joker overwrites the
					// content of any earlier one.
					JockerDialogFragment.html = url;
					if (pActivity != null) {
						jdf.show(pActivity.getSupportFragmentManager(), "TAG");
					}

					break;
				default:
					break;

				}

			}
			
			
			// These entries are added after processing, so the broadcast carries the
			// already-cleared Message when CallInit was present.
			params.put("SHOPPING_MESSAGE", pDataSource.Message);
			params.put("SHOPPING_STATUS_CODE", pDataSource.StatusCode);
			params.put("SHOPPING_ACTION_ID", pDataSource.MethodID);
			
			Intent i = new Intent(ACTION_FRAMEWORK_MESSAGE);
			i.putExtra(INTEND_EXTRA_FRAMEWORK_MESSAGE, params);
			
			i.putExtra(INTEND_EXTRA_PACKAGE, TApplication.getInstance().getPackageName());
			
			// The broadcast is sent through the application instance, so it also goes out when
			// pActivity is null.
			TApplication.getInstance().sendBroadcast(i);
			
		}
		return _return;
	}

	private static void handleDialogClickEvent(final TActivity pActivity,
			final TResponse pDataSource, final FMDialogButton pButton,
			final int ButtonNumber) {
		// Button Action -1 posts an event, -2 opens a URL, -3 opens a screen or exits, and any
		// other value is sent as a request. Java matches the cases regardless of where default is
		// placed.
		switch (pButton.Action) {
		default:
			// any other action is sent as a request with the button's data
			final ArrayList<Object> tcapRequestData = new ArrayList<Object>();
			// A null ActionRequestData produces an empty list; the button's Action value becomes
			// the request's first argument.
			if (pButton.ActionRequestData != null) {
				tcapRequestData.addAll(pButton.ActionRequestData);
			}
			pActivity.addToMainQueue(new TRequest(pButton.Action, tcapRequestData));
			break;
		case -3:
			Intent intentOpenURL;
			if ((pButton.ActionRequestData != null)
					&& (pButton.ActionRequestData.size() > 0)) {
				// The first element must be an Integer, otherwise this cast throws.
				final int _screenID = (Integer) pButton.ActionRequestData.get(0);
				// IDs from 0 upward are looked up in the activity map, -2 ends the process, and -1
				// or lower negatives do nothing.
				if (_screenID > -1) {

					final Class screenClass = (Class) TApplication
							.getInstance().getActivityMap().get(_screenID);
					intentOpenURL = new Intent(pActivity, screenClass);
					pActivity.startActivity(intentOpenURL);
				} else if (_screenID == -2) {
					System.exit(1);

				}

			}
			break;
		case -2:
			// The first element must be a String URL; ACTION_VIEW lets the system pick an app to
			// open it.
			intentOpenURL = new Intent(Intent.ACTION_VIEW);
			intentOpenURL.setData(Uri.parse((String) pButton.ActionRequestData
					.get(0)));
			pActivity.startActivity(intentOpenURL);
			break;
		case -1:
			// Posts the response's method ID with the button number 1 to 3 on the activity's bus.
			pActivity.getBus().post(
					new FMDialogClickedEvent(pDataSource.MethodID, ButtonNumber));
			break;

		}
	}

}
