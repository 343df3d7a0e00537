/*
 * Selects work specs requiring the NOT_ROAMING network type and follows the shared network-state
 * tracker. isConstraintMet returns true when the state is disconnected or not flagged not-roaming,
 * which ConstraintController reports as onConstraintNotMet. Only a connected, not-roaming state is
 * reported as met.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.Trackers;

import executor.TaskExecutor;

import work.constraints.NetworkState2;

public class NetworkNotRoamingController extends ConstraintController<NetworkState2> {

	public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

	public NetworkNotRoamingController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
		super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
	}

	@Override
	public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
		return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
	}

	@Override
	public boolean isConstraintMet(@NonNull NetworkState2 state) {
		return !state.isConnected() || !state.isNotRoaming();
	}
}
