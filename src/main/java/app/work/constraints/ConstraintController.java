/*
 * Base for controllers that follow one ConstraintTracker value and decide which work spec IDs it
 * blocks. replaceMatchingIds collects the IDs whose specs match the subclass rule and keeps the
 * controller subscribed to the tracker only while that set is non-empty. New values arrive through
 * accept. Whenever the value, the ID set or the callback changes, updateCallback tells the
 * callback whether the matched IDs are blocked.
 */
package app.work.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.WorkSpec;

import work.constraints.ResultCallback;

import trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintController<T> implements ResultCallback<T> {
	public final List<String> matchingIds = new ArrayList<>();
	public ConstraintCallback callback;
	public T currentValue;
	public ConstraintTracker<T> tracker;

	public ConstraintController(ConstraintTracker<T> tracker) {
		this.tracker = tracker;
	}

	public abstract boolean matchesConstraint(@NonNull WorkSpec workSpec);

	public abstract boolean isConstraintMet(@NonNull T value);

	@Override
	public void accept(@Nullable  T value) {
		currentValue = value;
		updateCallback(callback, value);
	}

	/**
	 * True only when a value has arrived, the subclass reports that value as blocking, and the ID
	 * is among the matched ones.
	 */
	public boolean isWorkSpecConstrained(@NonNull String workSpecId) {
		return currentValue != null
				&& isConstraintMet(currentValue)
				&& matchingIds.contains(workSpecId);
	}

	public void replaceMatchingIds(@NonNull Iterable<WorkSpec> matchingWorkSpecs) {
		matchingIds.clear();
		for (WorkSpec spec : matchingWorkSpecs) {
			if (matchesConstraint(spec)) {
				matchingIds.add(spec.id);
			}
		}

		if (matchingIds.isEmpty()) {
			tracker.removeListener(this);
		} else {
			tracker.addListener(this);
		}

		updateCallback(callback, currentValue);
	}

	/**
	 * Unsubscribes only if IDs were held, and does not notify the callback.
	 */
	public void reset() {
		if (!matchingIds.isEmpty()) {
			matchingIds.clear();
			tracker.removeListener(this);
		}
	}

	public void setCallback(@Nullable ConstraintCallback callback) {
		if (this.callback != callback) {
			this.callback = callback;
			updateCallback(callback, currentValue);
		}
	}

	public final void updateCallback(
			@Nullable ConstraintCallback callback, @Nullable T currentValue) {
		if (matchingIds.isEmpty() || callback == null) {
			return;
		}

		// No value yet, or a true isConstraintMet result, is reported as onConstraintNotMet. Only
		// a non-null value for which it returns false yields onConstraintMet.
		if (currentValue == null || isConstraintMet(currentValue)) {
			callback.onConstraintNotMet(matchingIds);
		} else {
			callback.onConstraintMet(matchingIds);
		}
	}

	public interface ConstraintCallback {

		void onConstraintMet(@NonNull List<String> workSpecIds);

		void onConstraintNotMet(@NonNull List<String> workSpecIds);
	}

}
