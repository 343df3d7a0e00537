/*
 * Selects work specs whose constraints set requiresStorageNotLow and follows the storage-not-low
 * tracker. A false tracked value makes isConstraintMet return true, which ConstraintController
 * reports as onConstraintNotMet for the matching IDs.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.Trackers;

import executor.TaskExecutor;

/** {@link ConstraintController} for tracking whether storage is low. */
public class StorageNotLowController extends ConstraintController<Boolean> {

	public StorageNotLowController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
		super(Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
	}

	@Override
	public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
		return workSpec.constraints.requiresStorageNotLow;
	}

	@Override
	public boolean isConstraintMet(@NonNull Boolean value) {
		return !value;
	}
}
