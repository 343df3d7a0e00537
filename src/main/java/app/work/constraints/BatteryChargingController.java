/*
 * Ties work specs that set requiresCharging to the battery-charging tracker from Trackers.
 * isConstraintMet returns true when the tracked value is false, and ConstraintController treats a
 * true result as unmet, reporting onConstraintNotMet.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.Trackers;

import executor.TaskExecutor;

/**
 * Controller for tracking charging status.
 */
public class BatteryChargingController extends ConstraintController<Boolean> {

    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public boolean isConstraintMet(@NonNull Boolean value) {
        return !value;
    }
}
