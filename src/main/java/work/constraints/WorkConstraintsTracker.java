package work.constraints;

import android.content.Context;

import androidx.work.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.work.constraints.BatteryChargingController;
import app.work.constraints.BatteryNotLowController;
import app.work.constraints.ConstraintController;
import app.work.constraints.NetworkConnectedController;
import app.work.constraints.NetworkMeteredController;
import app.work.constraints.NetworkNotRoamingController;
import app.work.constraints.NetworkUnmeteredController;
import app.work.constraints.StorageNotLowController;

import executor.TaskExecutor;

import model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以看到WorkConstraintsTracker本身其实是一个代理(proxy)功能的类
 * 自己再一层代理包装了多个 ConstraintController<?> 对象
 * 对外界来说还是始终只有 constraints tracker
 * 对达到条件的 WorkSpecId 也是统一回调到外界的 workSpecId 集合
 *
 * Manages callbacks from all {@link ConstraintController}s and reports eligible workSpecIds via
 * {@link ConstraintsCallback}.
 */

public class WorkConstraintsTracker implements ConstraintController.ConstraintCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    @Nullable
    public final ConstraintsCallback callback;

    /**
     * A work spec counts as met only when none of these controllers constrains it. The order only
     * decides which controller is logged first.
     */
    public final ConstraintController<?>[] controllers;

    //统一的锁对象来保护
    public final Object lock;

    public WorkConstraintsTracker(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor,
            @Nullable ConstraintsCallback callback) {
        // Note: Context here is the application context.
        // We explicitly *do not* hold on to extra references to Activities / Services.
        // So we don't need to worry about memory leaks
        Context appContext = context.getApplicationContext();
        this.callback = callback;

        //本身再一层代理包装了其它多个 ConstraintController 对象
        this.controllers =
                new ConstraintController[]{
                        new BatteryChargingController(appContext, taskExecutor),
                        new BatteryNotLowController(appContext, taskExecutor),
                        new StorageNotLowController(appContext, taskExecutor),
                        new NetworkConnectedController(appContext, taskExecutor),
                        new NetworkUnmeteredController(appContext, taskExecutor),
                        new NetworkNotRoamingController(appContext, taskExecutor),
                        new NetworkMeteredController(appContext, taskExecutor)
                };

        lock = new Object();
    }

    /**
     * Uses the given controllers as they are. This tracker becomes their callback only inside
     * replaceWorkSpecs.
     */
    @VisibleForTesting
    public WorkConstraintsTracker(
            @Nullable ConstraintsCallback callback,
            ConstraintController<?>[] controllers) {
        this.callback = callback;
        this.controllers = controllers;
        lock = new Object();
    }

    /**
     * Called when {@link ConstraintController} notifies that the given {@code workSpecIds} have met
     * constraints.
     *
     * @param workSpecIds The list of {@link WorkSpec} ids
     */
    @Override
    public void onConstraintMet(@NonNull List<String> workSpecIds) {
        synchronized (lock) {
            // One controller reporting met says nothing about the others, so each id is rechecked
            // against all controllers. The callback may receive an empty list.
            List<String> eligibleWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // areConstraintsMet takes the same lock again. This is allowed because Java
                // monitors are reentrant.
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    eligibleWorkSpecIds.add(workSpecId);
                }
            }
            // With no callback, the recheck still runs but its results are dropped.
            if (callback != null) {
                callback.onConstraintsMet(eligibleWorkSpecIds);
            }
        }
    }

    /**
     * Called when {@link ConstraintController} notifies that the given {@code workSpecIds} have not
     * met constraints.
     *
     * @param workSpecIds The list of {@link WorkSpec} ids
     */
    @Override
    public void onConstraintNotMet(@NonNull List<String> workSpecIds) {
        synchronized (lock) {
            // Unmet ids are forwarded without rechecking, since one unmet constraint is enough.
            if (callback != null) {
                callback.onConstraintsUnmet(workSpecIds);
            }
        }
    }

    /**
     * @param workSpecId The {@link WorkSpec} id to check
     * @return {@code true} if the {@code workSpecId} has its constraints met
     */
    public boolean areConstraintsMet(@NonNull String workSpecId) {
        synchronized (lock) {
            // With no controllers, every id counts as met. The loop stops at the first
            // constraining controller.
            for (ConstraintController<?> controller : controllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(
                            TAG,
                            String.format("Work %s constrained by %s", workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            //暂时先把所有的callback置空
            for (ConstraintController<?> controller : controllers) {
                // With callbacks detached, no controller can report into this tracker while others
                // still hold the previous work specs.
                controller.setCallback(null);
            }

            for (ConstraintController<?> controller : controllers) {
                controller.replaceMatchingIds(workSpecs);
            }
            //在所有的callback更新处理完之后
            //重新把自己设置到所有的constraints controller的callback
            for (ConstraintController<?> controller : controllers) {
                controller.setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            // Runs under the lock so that no constraint check sees a partly reset set of
            // controllers.
            for (ConstraintController<?> controller : controllers) {
                controller.reset();
            }
        }
    }
}
