/*
 * Deferred call to LiveV2ScreenKt.onSourceSelected with eleven captured values and a
 * LiveV2InputMode picked by kind. The constructor stores the values without checking them, and
 * each invoke() passes them in the same order, so one instance can run any number of times.
 * VoiceGroupPanel builds kind 2 for its upload callback and kind 3 for its record callback.
 */
package co.quanotro.hifly.ui.livev2;

import android.content.Context;

import androidx.compose.runtime.State;

import github.leavesczy.matisse.Matisse;

public final class LiveV2RecordAction implements kotlin.jvm.functions.Function0 {
	/**
	 * Kinds 0 and 2 select Upload; kind 1 and every other value, such as 3, select Record.
	 */
	public final int kind;
	public final androidx.compose.runtime.MutableState asrState;
	public final androidx.compose.runtime.MutableState routeState;
	public final androidx.activity.compose.ManagedActivityResultLauncher permissionLauncher;
	public final Context context;
	public final androidx.activity.compose.ManagedActivityResultLauncher pickerLauncher;
	public final Matisse matisse;
	public final androidx.activity.compose.ManagedActivityResultLauncher cameraLauncher;
	public final State listState;
	public final androidx.compose.runtime.MutableState scriptState;
	public final androidx.compose.runtime.MutableState loadingState;
	public final androidx.compose.runtime.MutableState errorState;

	/**
	 * Parameters follow the argument order of onSourceSelected exactly, with kind added last, so a
	 * new captured value has to be added in both places.
	 */
	public LiveV2RecordAction(
			androidx.compose.runtime.MutableState asrState, androidx.compose.runtime.MutableState routeState,
			androidx.activity.compose.ManagedActivityResultLauncher permissionLauncher, Context context,
			androidx.activity.compose.ManagedActivityResultLauncher pickerLauncher, Matisse matisse,
			androidx.activity.compose.ManagedActivityResultLauncher cameraLauncher, State listState,
			androidx.compose.runtime.MutableState scriptState, androidx.compose.runtime.MutableState loadingState,
			androidx.compose.runtime.MutableState errorState, int kind
	) {
		this.kind = kind;
		this.asrState = asrState;
		this.routeState = routeState;
		this.permissionLauncher = permissionLauncher;
		this.context = context;
		this.pickerLauncher = pickerLauncher;
		this.matisse = matisse;
		this.cameraLauncher = cameraLauncher;
		this.listState = listState;
		this.scriptState = scriptState;
		this.loadingState = loadingState;
		this.errorState = errorState;
	}

	@Override
	public final Object invoke() {
		// Every branch passes the same eleven fields and differs only in the final mode, and each
		// branch then returns kotlin.Unit.INSTANCE.
		switch(kind) {
			case 0: {
				LiveV2ScreenKt.onSourceSelected(asrState, routeState, permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, listState, scriptState, loadingState, errorState, LiveV2InputMode.Upload);
			} break;
			case 1: {
				LiveV2ScreenKt.onSourceSelected(asrState, routeState, permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, listState, scriptState, loadingState, errorState, LiveV2InputMode.Record);
			} break;
			case 2: {
				LiveV2ScreenKt.onSourceSelected(asrState, routeState, permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, listState, scriptState, loadingState, errorState, LiveV2InputMode.Upload);
			} break;
			default: {
				LiveV2ScreenKt.onSourceSelected(asrState, routeState, permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, listState, scriptState, loadingState, errorState, LiveV2InputMode.Record);
			} break;
		}
        return kotlin.Unit.INSTANCE;
    }
}
