/*
 * Runs one of many unrelated small jobs from a single Runnable type, chosen by the integer taskId
 * and fed through the two untyped slots first and second. Each branch of run() casts those slots
 * to the types it expects, so a caller must pair an id with matching objects or the cast fails
 * when the task runs, not when it is built. Some branches run again or start more work on their
 * own: id 1 reposts itself on a view's animation frame, id 21 hands itself back to a coroutine
 * dispatcher, and id 3 submits one id-2 runnable per accepted socket. Any id without its own case
 * falls through to the default branch.
 */
package app.task;

import account.AccountAccessor;
import account.AccountAccessorProxy;
import account.AccountAccessorStub;
import account.Checks;

import api.ApiKey;
import api.ApiManager;
import api.ClientConnection;
import api.SignInCoordinator;

import binder.ServiceLocator;

import callbacks.RequestException;

import channel.ChannelProvider;

import config.AgreementHolder;
import config.DownloadTaskConverters;
import config.ProviderUris;
import config.PushCallback;
import config.PushConfig;

import connection.ConnectionHolder;

import core.AppContext;

import coroutines.CoroutineSupport;
import coroutines.TaskQueue;

import dispatch.ExceptionHandler;

import executor.StrictThreadFactory;

import fonts.TypefaceRequest;

import future.ObservableFuture;

import handler.PushMessageHandler;

import helpers.ProxyUtils;

import library.version.TypedHolder;

import ipc.IpcRequest;
import ipc.IpcTask;
import ipc.MessengerIpcClient;

import app.util.CallbackListener;

import loader.DrawableLoader;

import messages.ListTagsArgs;
import messages.LogArgs;
import messages.PublishMessage;
import messages.PublishRequest;
import messages.UnbindArgs;

import notification.NotificationMessage;

import parser.IntentDispatcher;

import provider.ContextProvider;

import proxy.HttpRequest;
import proxy.ProxyCacheException;
import proxy.ProxyServer;

import pushsdk.PushClient;
import pushsdk.PushClientHolder;
import pushsdk.StringIds;

import result.RemoteMessage;
import result.SuccessListener;
import result.WorkComposables;

import runtime.PushRuntime;

import store.StoreManager;

import sync.LatchWrapper;
import sync.Lockable;
import sync.SyncHolder;

import app.threads.ScreenUtils;
import threads.ThreadCallable;

import util.DbQueries;
import util.LocalStore;
import util.LogUtils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.concurrent.futures.k_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.heytap.msp.push.service.DataMessageCallbackService;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import kotlinx.coroutines.D_2;

/**
 * Instances are created by the code that owns the work and passed to an executor, handler, view or
 * dispatcher; run() does the work on whatever thread calls it.
 */
public final class TaskRunnable implements Runnable {

	/**
	 * Picks the branch in run() and toString(); fixed for the life of the object.
	 */
	public final int taskId;
	/**
	 * Not final because branch 21 replaces it with the next queued task before redispatching this
	 * same object.
	 */
	public Object first;
	public final Object second;

	/**
	 * General constructor; the id decides how run() reads first and second, so both slots must
	 * hold what that branch casts them to.
	 */
	public TaskRunnable(int taskId, Object first, Object second) {
		this.taskId = taskId;
		this.first = first;
		this.second = second;
	}

	// Same as above with the two arguments in reversed order; the flag only selects this overload.
	public TaskRunnable(int taskId, Object second, Object first, boolean reversed) {
		// Branch 2 is built this way with the proxy server as second and the accepted socket as
		// first.
		this.taskId = taskId;
		this.second = second;
		this.first = first;
	}

	/**
	 * Fixes the id at 13; the handler argument is not stored, and branch 13 reads the context from
	 * first and the extras map from second.
	 */
	public TaskRunnable(PushMessageHandler handler, Context context, Map extras) {
		this.taskId = 13;
		this.first = context;
		this.second = extras;
	}

	/**
	 * Fixes the id at 1 with the view in first so branch 1 can repost itself on it; the dismiss
	 * flag is not stored.
	 */
	public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
		this.taskId = 1;
		this.second = behavior;
		this.first = view;
	}

	/**
	 * Used by branch 24: first is the IPC client and second the request whose id is the lookup
	 * key, read under the client's monitor so it cannot race other changes to the pending map. If
	 * nothing is pending under that id, it returns without logging or failing anything.
	 */
	private void signalTimeout() {
		MessengerIpcClient client = (MessengerIpcClient) this.first;
		int id = ((IpcRequest) this.second).taskId;
		synchronized (client) {
			IpcRequest request = (IpcRequest) client.pendingRequests.get(id);
			if (request == null) {
				return;
			}
			// The 31 passed to StringBuilder is only its starting capacity; longer messages still
			// grow it.
			Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(id).toString());
			client.pendingRequests.remove(id);
			// The request is removed before it is failed, so a reply for the same id arriving
			// later no longer finds it.
			request.fail(new RequestException("Timed out waiting for response", null));
			// Runs while the monitor is still held, after the removal, so the idle check sees the
			// map without this request.
			client.unbindIfIdle();
		}
	}

    /**
     * Every branch casts first and second again on each run; a wrong pairing shows up here as a
     * ClassCastException.
     */
    @Override public final void run() {
    	switch (taskId) {

    	// runs the task, optionally under a strict network policy
    	case 27: {
    		final StrictThreadFactory a2 = (StrictThreadFactory) second;
    		// The thread policy is set before the task runs, so any network access inside it kills
    		// the thread through penaltyDeath.
    		if(a2.strictMode) android.os.StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
    		try { ((Runnable) first).run(); } catch (Throwable t) {
                // Any Throwable from the task, including Errors, goes to the factory's error
                // handler and does not leave run().
                a2.errorHandler.onError(t);
            }
    		break;
    	}

    	case 24: {
    		signalTimeout();
    		break;
    	}

    	case 17: {
    		// The queue is changed under instance.lock, so any code that reads it has to hold the
    		// same lock.
    		final WorkComposables instance = ((WorkComposables) this.second);
    		RemoteMessage message = (RemoteMessage) this.first;
    		synchronized (instance.lock) {
    			instance.queue.add(message);
    		}
    		break;
    	}

    	// service connected: wrap the binder and start processing queued requests
    	case 23: {
    		final MessengerIpcClient client = (MessengerIpcClient) this.first;
            IBinder binder = (IBinder) this.second;
            synchronized (client) {
                // Everything below runs under the client's monitor; a null binder fails the client
                // at once, and the return skips the state change.
                if (binder == null) {
                    client.fail("Null service connection");
                    return;
                }
                try {
                    // If the wrapper's constructor throws RemoteException, the client is failed
                    // with that message and is not moved to state 2.
                    client.messenger = new ServiceLocator(binder);
                } catch (RemoteException remoteException) {
                    client.fail(remoteException.getMessage());
                    return;
                }
                // State 2 is set before the IpcTask is queued, so that task runs on the owner's
                // executor and already sees the new state.
                client.state = 2;
                ((ScheduledExecutorService) client.owner.executor)
                    .execute(new IpcTask(client, 1));
            }
    		break;
    	}

    	// keeps animating while the drag helper is still settling
    	case 1: {
    		final SwipeDismissBehavior d2 = ((SwipeDismissBehavior) this.second);
    		final View v3 = (View) this.first;
    		 // Reposts itself while continueSettling returns true; the chain stops when it returns
    		 // false or when field a is null.
    		 if (d2.a != null && d2.a.continueSettling()) {
                 v3.postOnAnimation(this);
             }
    		break;
    	}

    	case 20: {
    		try {
                final Window wm = ((Activity) this.first).getWindow();
                if (wm != null) {
                    // second has to be an Integer holding the soft input mode; any exception, a
                    // failed cast included, is swallowed.
                    wm.setSoftInputMode((Integer) this.second);
                }
            } catch (Exception ex) {
                // ignored
            }
    		break;
    	}

    	case 19: {
    		SuccessListener instance2 = ((SuccessListener) this.first);
    		Object result = this.second;
    		// With a null listener the result is dropped without any error.
    		if (instance2 != null) instance2.onSuccess(result);
    		break;
    	}

    	case 18: {
    		final TypedHolder holder = (TypedHolder) this.first;
    		try {
                // The callable's value or its Exception is stored in the holder; an Error is not
                // caught and leaves run().
                holder.setResult(((ThreadCallable) this.second).call());
            } catch (Exception e) {
                holder.setException(e);
            }
    		break;
    	}

    	case 16: {
    		final PushMessageHandler handler = (PushMessageHandler) this.second;
    		LogArgs logArgs = null;
    		logArgs = (LogArgs) this.first;
            // Branches 11, 12, 15 and 16 only unpack their argument object from first and call the
            // matching handler callback with the handler's stored context.
            handler.callbacks.onLog(
            handler.context,
            logArgs.data, logArgs.detail, logArgs.message
            );
    		break;
    	}

    	case 15: {
    		final PushMessageHandler handler = (PushMessageHandler) this.second;
    		ListTagsArgs s4 = null;
    		s4 = (ListTagsArgs) this.first;
            handler.callbacks.onListTags(
            handler.context,
            s4.status, s4.data, s4.extra);
    		break;
    	}

		case 12: {
			final PushMessageHandler handler = (PushMessageHandler) this.second;
			UnbindArgs unbindArgs = null;
			unbindArgs = (UnbindArgs) this.first;
			handler.callbacks.onUnBind(
			handler.context,
			unbindArgs.status, unbindArgs.data);
			break;
		}

		case 11: {
			final PushMessageHandler handler = (PushMessageHandler) this.second;
			PublishMessage v5 = null;
			v5 = (PublishRequest) this.first;
			handler.callbacks.onPublish(
			handler.context,
			v5.status, v5.extra);
			break;
		}

		// opens the app's launch activity with the given extras
    	case 13: {
            final Context ctx = (Context) this.first;
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // which is logged in place of starting anything.
            Intent sm = ctx.getPackageManager()
            .getLaunchIntentForPackage(ctx.getPackageName());
            if (sm != null) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a plain
                // Context, not from an Activity.
                sm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PushMessageHandler.putExtras((Map)
                this.second, sm);
                ctx.startActivity(sm);
            } else LogUtils.d("NotifyOpenClientTask", "LaunchIntent is null");
    		break;
    	}

    	// Delegates to countDownLatch(), which waits for the Lockable's lock to be free before
    	// releasing the latch.
    	case 28: countDownLatch(); break;

    	// hands the sign-in result over to the connection callback
    	case 26: {
    		final SignInCoordinator r2 = (SignInCoordinator) this.second;
    		final zak response = (zak) this.first;
    		ConnectionResult signInResult = response.b;
    		// Only a zero value in field b counts as success; any other result goes to
    		// onSignInFailed in the else branch.
    		if (signInResult.b == 0) {
    			zav v4 = response.c;
    			Checks.checkNotNull(v4);
    			ConnectionResult v3 = v4.c;
    			// A nested result that is not zero fails the callback and disconnects, and the
    			// return skips the disconnect at the end.
    			if (v3.b != 0) {
    				final String concat = String.valueOf(v3);
    				Exception ex = new Exception();
    				Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(concat), ex);
    				r2.callback.onSignInFailed(v3);
    				r2.signInClient.disconnect();
    				return;
    			}
    			final ConnectionHolder h = r2.callback;
    			final ConnectionHolder h_value = h;
    			IBinder binder2 = v4.b;
    			AccountAccessor accessor = null;
                if (binder2 != null) {
                    final int b = AccountAccessorStub.version;
                    // queryLocalInterface returns the object itself when the binder is in the same
                    // process; otherwise the binder is wrapped in a proxy.
                    final IInterface queryLocalInterface = binder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    accessor = ((queryLocalInterface instanceof AccountAccessor)
                        ? ((AccountAccessor) queryLocalInterface) :
                        new AccountAccessorProxy(binder2));
                }
    			Set e = r2.scopes;
    			h_value.getClass();
                // A missing accessor or scope set is reported as ConnectionResult(4) and nothing
                // is stored on the holder.
                if (accessor == null || e == null) {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    h_value.onSignInFailed(new ConnectionResult(4));
                } else {
                    h_value.accountAccessor = accessor; h_value.scopes = e;
                    // The accessor and scopes are handed to the client here only if the connection
                    // result already arrived; otherwise branch 25 does it once connected is set.
                    // Whichever of the two runs second makes the call.
                    if (h_value.connected) {
                        final e_2 clientSettings = (e_2) h_value.client;
                        clientSettings.e(h_value.accountAccessor, h_value.scopes);
                    }
                }
            } else {
                final SignInCoordinator coordinator = r2;
                SignInCoordinator value = coordinator;
                value.callback.onSignInFailed(signInResult);
            }
    		r2.signInClient.disconnect();
    		break;
    	}

    	// connection result for a client: request the remote service or report the failure
    	case 25: {
    		final ConnectionResult cResult = (ConnectionResult) this.first;
            final ConnectionHolder h;
            h = (ConnectionHolder) this.second;
            final e_2 as = (e_2) h.client;
            final ClientConnection k = (ClientConnection) ((ApiManager) h.manager)
                .clients.get((ApiKey) h.apiKey);
            // If the manager no longer tracks a client for this api key, the result is dropped.
            if (k == null) return;
            // A zero field b marks success and sets connected, which is the flag branch 26 checks
            // before pushing the accessor.
            if (cResult.b == 0) {
                h.connected = true;
                if(as.j()) {
                    if (h.connected) {
                        final AccountAccessor c2 = (AccountAccessor) h.accountAccessor;
                        // When j() is true but branch 26 has not yet stored an accessor, nothing
                        // is sent now; branch 26 sends it later.
                        if (c2 != null) {
                            as.e(c2,
                                    (Set) h.scopes);
                        }
                    }
                } else {
                    try {
                        // A SecurityException here is logged, passed to b with the same text, and
                        // reported to the client as ConnectionResult(10).
                        as.e(null, as.a());
                    } catch (SecurityException ex3) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", (Throwable)ex3);
                        as.b("Failed to get service from broker.");
                        k.onConnectionFailed(new ConnectionResult(10), null);
                    }
                }
            } else k.onConnectionFailed(cResult, null);
    		break;
    	}

    	// queries the privacy agreement state for this package
    	case 22: {
    		final Context ctxBuilder = (Context) this.first;
    		final String pkgName = ctxBuilder.getPackageName();
    		final boolean agreed = ((AgreementHolder) this.second).agreed;
    		Cursor cursor = null;
    		try {
    			// The package name and the agreed flag as "1" or "0" are the query arguments;
    			// failures are logged, not thrown.
    			cursor = DbQueries.query(ProviderUris.PRIVACY_URI, new String[]{pkgName, agreed ? "1" : "0"}, ctxBuilder);
    			if (cursor == null) {
    				LogUtils.d("Utility", "cursor is null");
    			} else if (cursor.moveToFirst()) {
    				Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("agreePrivacyStatement")));
    			}
    		} catch (Exception e) {
    			LogUtils.e("Utility", "syncAgreePrivacyStatement", e);
    		} finally {
    			if (cursor != null) {
    				// Closing has its own try, so a failing close is logged and does not escape
    				// the finally block.
    				try {
    					cursor.close();
    				} catch (Exception e) {
    					LogUtils.e("Utility", "close", e);
    				}
    			}
    		}
			break;
		}

		// creates the default notification channel once
		case 7: {
			final Context ctxSave = (Context) this.first;
			final SharedPreferences prefs = AppContext.dispatcher.getSharedPrefs();
			// True when the channel still has to be made: the stored flag is unset or false, or
			// there are no preferences at all, in which case the channel is created on every run.
			final boolean hasDefaultChannelCreated = prefs != null ? !prefs.getBoolean("hasDefaultChannelCreated", false) : true;
			if (hasDefaultChannelCreated) {
				String name = ctxSave.getString(StringIds.system_default_channel);
				if (TextUtils.isEmpty(name)) {
					// Falls back to a fixed name when the string resource is empty.
					name = "System Default Channel";
				}
				((ChannelProvider)this.second).getClass();
				boolean createdDefaultNotificationChannel = true;
				if(ctxSave != null) {
					final NotificationManager notificationManager = (NotificationManager)ctxSave.getSystemService(Context.NOTIFICATION_SERVICE);
					if(notificationManager != null) {
						notificationManager.createNotificationChannel(new NotificationChannel("Heytap PUSH", name, NotificationManager.IMPORTANCE_DEFAULT));
					} else {
						createdDefaultNotificationChannel = false;
					}
				} else {
					createdDefaultNotificationChannel = false;
				}
				final SharedPreferences prefs1 = AppContext.dispatcher.getSharedPrefs();
				if (prefs1 != null) {
					// Stores false when no NotificationManager was available, so a later run tries
					// again; commit writes the flag synchronously.
					prefs1.edit().putBoolean("hasDefaultChannelCreated", createdDefaultNotificationChannel).commit();
				}
			}
			break;
		}

    	case 6: {
    		CallbackListener cb = ((CallbackListener) this.first);
    		Object arg = this.second;
    		cb.accept(arg);
    		break;
    	}

    	// checks the client state for the registration id and clears the local caches if it is set
    	case 8: {
    		final PushRuntime runtime = ContextProvider.instance;
    		final Context ctxTest = runtime.getContext();
    		if (ctxTest != null) {
    			// The value is chosen by isNewVersion and is sent as the sdkVersion selection
    			// argument.
    			final int i = PushConfig.getInstance().isNewVersion ? 506 : 356;
    	    	if (!TextUtils.isEmpty((String)first)) {
    	    		final String packageName = ctxTest.getPackageName();
    	    		final String regId = (String) first;
    	    		ContentProviderClient client = null;
    	    		Cursor cursor = null;
    	    		boolean overdue = false;
    	    		try {
    	    			final ContentResolver contentResolver = ctxTest.getContentResolver();
    	    			final Uri uri = ProviderUris.STATE_URI;
    	    			// An unstable provider client is tried first; if it gives no cursor, the
    	    			// same query goes through the ContentResolver directly.
    	    			client = contentResolver.acquireUnstableContentProviderClient(uri);
    	    			if (client != null) {
    	    				LogUtils.d("Utility", "client is null");
    	    				cursor = client.query(uri, null, "appPkgName = ? and regId = ? and sdkVersion = ? ",
    	    						new String[]{packageName, regId, String.valueOf(i)}, null);
    	    			}
    	    			if (cursor == null) {
    	    				cursor = ctxTest.getContentResolver().query(uri, null, "appPkgName = ? and regId = ? and sdkVersion = ? ",
    	    						new String[]{packageName, regId, String.valueOf(i)}, null);
    	    			}
    	    			if (cursor != null) {
    	    				if (cursor.moveToFirst()) {
    	    					// parseBoolean gives true only for the text "true" in any case; a
    	    					// null value gives false, and a missing column makes getString
    	    					// throw, which is caught below.
    	    					overdue = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("clientState")));
    	    				}
    	    			} else {
    	    				LogUtils.d("Utility", "cursor is null");
    	    			}
    	    		} catch (Exception e) {
    	    			LogUtils.e("Utility", "isOverdue", e);
    	    		} finally {
    	    			// Cursor and client are closed together in one try, so an exception from
    	    			// closing the cursor skips closing the client.
    	    			try {
    	    				if (cursor != null) {
    	    					cursor.close();
    	    				}
    	    				if (client != null) {
    	    					client.close();
    	    				}
    	    			} catch (Exception e) {
    	    				LogUtils.e("Utility", "close", e);
    	    			}
    	    		}
    	    		if (overdue) {
    	    			// When clientState is true, the four in-memory maps and the saved
    	    			// preferences of the local store are cleared, then the static cache, and
    	    			// the registration id on second is set to an empty string.
    	    			final LocalStore store = ((StoreManager) runtime.getStoreManager()).localStore;
    	    			store.keys.clear();
    	    			store.values.clear();
    	    			store.flags.clear();
    	    			store.entries.clear();
    	    			store.reset();
    	    			if (store.preferences != null) {
    	    				SharedPreferences.Editor editor = store.preferences.edit();
    	    				editor.clear();
    	    				LocalStore.commit(editor);
    	    			}
    	    			StoreManager.cache.clear();
    	    			((DownloadTaskConverters) this.second).regId = "";
    	    		}
    	    	}
    		}
    		break;
    	}

    	case 9: {
    		// Looks up the callback stored under the key in first and, if there is one, reports
    		// the fixed code 1003.
    		final PushCallback c2 = ((PushConfig) this.second).getCallback((String) first);
            if (c2 != null) {
                c2.onResult(1003);
            }
    		break;
    	}

    	case 10: {
    		final PushClient pushClient = PushClientHolder.instance;
    		final DataMessageCallbackService service = (DataMessageCallbackService) this.second;
    		// The push client is attached to the application context before the intent is
    		// dispatched with it.
    		pushClient.attach(service.getApplicationContext());
    		IntentDispatcher.dispatch(service.getApplicationContext(), (Intent) this.first, service);
    		break;
    	}

    	case 14: {
    		final PushMessageHandler handler = (PushMessageHandler) this.second;
            handler.callbacks.onNotificationMessageClicked(
            handler.context, (NotificationMessage) this.first);
    		break;
    	}

    	// runs queued tasks, handing the worker back to the dispatcher after 16 in a row
    	case 21: {
    		TaskQueue e3 = ((TaskQueue) this.second);
    		Runnable task = (Runnable) this.first;
    		try {
    			// Counts the tasks run in this turn; it is not reset, so once it reaches 16 the
    			// dispatch check runs after every later task.
    			int i1 = 0;
    			do {
                    try {
                    	task.run();
                    } catch (Throwable unhandledex) {
                        // A failing task goes to the exception handler and the loop goes on with
                        // the next one.
                        D_2.q(ExceptionHandler.INSTANCE, unhandledex);
                    }
                    final Runnable c = e3.obtainNextTask();
                    if (c == null) {
                        // An empty queue ends the worker here.
                        return;
                    }
                    task = c;
                    // a re-dispatched runnable continues with this task
                    this.first = task;
                    i1++;
                    // Example: the first task runs and i1 becomes 1; after the sixteenth task runs
                    // and a seventeenth is taken, i1 is 16 and the dispatcher is asked whether to
                    // take the thread back.
                    if(i1 >= 16) {
                        e3 = (TaskQueue) this.second;
                        if(CoroutineSupport.isDispatchNeeded(e3.dispatcher, e3))  {
                        	final TaskQueue e4 = (TaskQueue) this.second;
                        	// The worker gives up the thread by dispatching itself; first already
                        	// holds the task that was taken but not yet run.
                        	CoroutineSupport.dispatch(e4.dispatcher, e4, this);
                            return;
                        }
                    }
                } while (true);
            } catch (Throwable unexpected) {
                final TaskQueue e5 = (TaskQueue) this.second;
                // Only a Throwable from outside a task's run, such as from obtainNextTask, ends up
                // here; the running-worker count is lowered under the queue lock before it is
                // rethrown.
                synchronized (e5.lock) {
                	TaskQueue.runningWorkers.decrementAndGet(e5);
                }
                throw unexpected;
            }
    	}

    	// forwards the result of the input future to the completer
    	case 4: {
    		try {
                final ObservableFuture f = (ObservableFuture) first;
                // Blocks until the input future is done; a normal value is passed to the completer
                // through b if there is a completer.
                final Object d = HomeViewModel.getUninterruptibly(f);
                final AbstractCancelableFuture cancelableFuture = (CancelableFuture) this.second;
                final k_2 b2 = cancelableFuture.completer;
                if(b2 != null) b2.b(d);
            } catch (CancellationException ex4) {
                ((CancelableFuture) this.second).cancel(false);
            } catch (ExecutionException ex5) {
            	final AbstractCancelableFuture cancelableFuture2 = (CancelableFuture) this.second;
                final Throwable cause = ex5.getCause();
                final k_2 b3 = cancelableFuture2.completer;
                // An execution failure passes its cause, not the wrapper, to the completer through
                // c.
                if (b3 != null) b3.c(cause);
            } finally {
                ((CancelableFuture) this.second).inputFuture = null;
            }
            break;
    	}

    	// delivers the value of a completed future to the callback
    	case 0: {
    		final ResultCallback callback = (ResultCallback) second;
    		final Object c;
    		try {
    			c = HomeViewModel.getDone((Future) first);
            } catch (ExecutionException error) {
                final Throwable cause = error.getCause();
                // When the ExecutionException carries no cause, the exception itself is reported.
                if (cause == null) {
                    callback.onFailure(error);
                } else {
                    callback.onFailure(cause);
                }
                return;
            } catch (RuntimeException | Error e3) {
            	// A RuntimeException or Error thrown while reading the result is reported as a
            	// failure too.
            	callback.onFailure(e3);
            	return;
            }
    		// Called outside the try, so an exception from onSuccess is not turned into a call to
    		// onFailure.
    		callback.onSuccess(c);
    		break;
    	}

    	case 5: {
    		final TypefaceRequest request = (TypefaceRequest) this.first;
            final Typeface mTypeface = (Typeface) this.second;
            // With no callback on the request, the typeface is dropped.
            if (request.callback != null)
            	request.callback.onTypefaceRetrieved(mTypeface);
            break;
    	}

    	// accepts client connections until the thread is interrupted
    	case 3: {
    		((CountDownLatch) this.first).countDown();
            final ProxyServer s2 = (ProxyServer) this.second;
            try {
                // The latch in first was counted down just above, so whoever started this thread
                // can go on once the accept loop is about to begin.
                while (!Thread.currentThread().isInterrupted()) {
                    // accept() blocks and does not return on a thread interrupt; closing the
                    // server socket makes it throw an IOException, which ends the loop.
                    final Socket accept = s2.serverSocket.accept();
                    // Each accepted socket is served by its own id-2 runnable on the server's
                    // executor, built with the reversed constructor so the socket is in first.
                    s2.executor.submit(new TaskRunnable(2, s2, accept, false));
                }
            } catch (IOException error4) {
                final String message = new ProxyCacheException("Error during waiting connection", error4).getMessage();
                if (!TextUtils.isEmpty(message)) Log.e("HttpProxyCacheServer error", message);
            }
    		break;
    	}

    	// serves one client socket, answering pings directly
    	case 2: {
    		java.net.Socket s = ((Socket)first);
    		final ProxyServer v1 = (ProxyServer) this.second;
    		final ProxyUtils h3 = v1.pinger;
    		try {
                try {
                    final HttpRequest a = HttpRequest.read(s.getInputStream());
                    // A decoded request path of "ping" is answered at once; any other path goes to
                    // the clients registered for that path.
                    final String s3 = ScreenUtils.decode(a.uri);
                    h3.getClass();
                    if ("ping".equals(s3)) {
                        ProxyUtils.responseToPing(s);
                    } else {
                        v1.getClients(s3).processRequest(a, s);
                    }
                } catch (SocketException ex7) {
                    // connection closed by the client; the socket is closed below
                } catch (ProxyCacheException | IOException error5) {
                    final String message = new ProxyCacheException("Error processing request", error5).getMessage();
                    if (!TextUtils.isEmpty(message)) Log.e("HttpProxyCacheServer error", message);
                }
            } finally {
                // The socket is always closed here, whether the request succeeded or failed, and
                // the number of open connections is logged afterwards.
                ProxyServer.closeSocket(s);
                DrawableLoader.log("Opened connections: " + v1.getClientsCount());
            }
    		break;
    	}

    	default: {
    		// Reached for any id other than 0 through 28; the Lockable is completed and the latch
    		// released under the holder's lock.
    		synchronized (((SyncHolder) second).lock) {
    			final LatchWrapper latchWrapper = ((SyncHolder) second).latchHolder;
    			((Lockable) first).complete();
    			latchWrapper.latch.countDown();
    		}
    	}

    	}

    }

    @Override
    public String toString() {
        switch (taskId) {
            case 0:
            // Only id 0 adds the callback's own text; every other id uses the default Object form.
            return TaskRunnable.class.getSimpleName() + "," + (ResultCallback) this.second;
            default: break;
        }
        return super.toString();
    }

    /**
     * Takes the holder's lock, then enters and leaves the Lockable's lock at once, which waits
     * until no other thread holds it. Only then is the latch counted down; the locks are always
     * taken in that order.
     */
    private void countDownLatch() {
        synchronized (((SyncHolder) second).lock) {
            final LatchWrapper mTrackedFutures = ((SyncHolder) second).latchHolder;
            synchronized (((Lockable) first).lock) {}
            mTrackedFutures.latch.countDown();
        }
    }

}
