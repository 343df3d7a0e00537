/*
 * Selects work specs whose required network type is CONNECTED and follows the shared network-state
 * tracker. isConstraintMet returns true when the network is disconnected or not validated, which
 * ConstraintController reports as onConstraintNotMet. Matching work is therefore reported as met
 * only on a connected, validated network.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.NetworkType;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.Trackers;

import executor.TaskExecutor;

import work.constraints.NetworkState2;

/** A {@link ConstraintController} for tracking the connection state to the network. */
public class NetworkConnectedController extends ConstraintController<NetworkState2> {
	public NetworkConnectedController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
		super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
	}

	@Override
	public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
		return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
	}

	@Override
	public boolean isConstraintMet(@NonNull NetworkState2 state) {
		return !state.isConnected() || !state.isValidated();
	}
}
