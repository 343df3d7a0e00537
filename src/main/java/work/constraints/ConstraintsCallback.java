package work.constraints;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A Callback that receives updates about whether constraints are met or not for {@link model.WorkSpec}
 * IDs.
 */

public interface ConstraintsCallback {

    /**
     * Called when constraints are met.
     */
    void onConstraintsMet(@NonNull List<String> workSpecId);

    /**
     * Called when constraints are not met.
     */
    void onConstraintsUnmet(@NonNull List<String> workSpecId);
}
