package co.quanotro.hifly.ui.livev2;

import android.content.Context;

import androidx.compose.runtime.E1_2;

import github.leavesczy.matisse.Matisse;

/**
 * Forwards to onSourceSelected with the same eleven captured values; kind only picks the input
 * mode.
 */
public final class LiveV2RecordAction implements O9.a_2 {
	public final int kind;
	public final androidx.compose.runtime.q0_2 asrState;
	public final androidx.compose.runtime.q0_2 routeState;
	public final androidx.activity.compose.p_2 permissionLauncher;
	public final Context context;
	public final androidx.activity.compose.p_2 pickerLauncher;
	public final Matisse matisse;
	public final androidx.activity.compose.p_2 cameraLauncher;
	public final E1_2 listState;
	public final androidx.compose.runtime.q0_2 scriptState;
	public final androidx.compose.runtime.q0_2 loadingState;
	public final androidx.compose.runtime.q0_2 errorState;

	/**
	 * Kind is the last argument and is not checked. Any value maps to one of the two modes.
	 */
	public LiveV2RecordAction(
			androidx.compose.runtime.q0_2 asrState, androidx.compose.runtime.q0_2 routeState,
			androidx.activity.compose.p_2 permissionLauncher, Context context,
			androidx.activity.compose.p_2 pickerLauncher, Matisse matisse,
			androidx.activity.compose.p_2 cameraLauncher, E1_2 listState,
			androidx.compose.runtime.q0_2 scriptState, androidx.compose.runtime.q0_2 loadingState,
			androidx.compose.runtime.q0_2 errorState, int kind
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
		// Kinds 0 and 2 pick Upload; 1 and every other value, including 3 and negatives, pick
		// Record. VoiceGroupPanel passes 2 and 3.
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
        return B9.y.INSTANCE;
    }
}
