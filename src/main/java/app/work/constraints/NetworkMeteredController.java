/*
 * Selects work specs requiring the METERED network type and follows the shared network-state
 * tracker. isConstraintMet returns true when the network is disconnected or not metered, which
 * ConstraintController reports as onConstraintNotMet. TAG is a prefixed log tag built by Logger.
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

public class NetworkMeteredController extends ConstraintController<NetworkState2> {

	public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

	public NetworkMeteredController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
		super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
	}

	@Override
	public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
		return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
	}

	@Override
	public boolean isConstraintMet(@NonNull NetworkState2 state) {
		return !state.isConnected() || !state.isMetered();
	}
}
