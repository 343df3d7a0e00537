/*
 * Selects work specs whose constraints set requiresBatteryNotLow and follows the battery-not-low
 * tracker. A false tracked value makes isConstraintMet return true, which ConstraintController
 * reports as onConstraintNotMet for every matching ID.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.Trackers;

import executor.TaskExecutor;

/** A {@link ConstraintController} for tracking the battery not low constraint. */
public class BatteryNotLowController extends ConstraintController<Boolean> {


	public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
		super(Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
	}

	@Override
	public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
		return workSpec.constraints.requiresBatteryNotLow;
	}

	@Override
	public boolean isConstraintMet(@NonNull Boolean value) {
		return !value;
	}

}
