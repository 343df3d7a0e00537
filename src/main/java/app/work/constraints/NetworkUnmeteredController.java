/*
 * Selects work specs requiring an unmetered network and follows the shared network-state tracker.
 * isConstraintMet returns true when the network is disconnected or metered, which
 * ConstraintController reports as onConstraintNotMet.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.Trackers;

import executor.TaskExecutor;

import work.constraints.NetworkState2;

/** A {@link ConstraintController} for tracking the unmetered network state. */
public class NetworkUnmeteredController extends ConstraintController<NetworkState2> {

	public NetworkUnmeteredController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
		super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
	}

	@Override
	public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
		NetworkType requiredNetworkType = workSpec.constraints.requiredNetworkType;
		// TEMPORARILY_UNMETERED also matches, but only on API level 30 (Android R) or later. Below
		// that, only UNMETERED matches.
		return (requiredNetworkType == NetworkType.UNMETERED)
				|| ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				&& (requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED));
	}

	@Override
	public boolean isConstraintMet(@NonNull NetworkState2 state) {
		return !state.isConnected() || state.isMetered();
	}
}
