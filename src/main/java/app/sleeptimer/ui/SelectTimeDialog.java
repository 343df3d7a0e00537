/*
 * Lets the user choose a sleep-timer duration from preset rows or a custom entry at position 6,
 * and shows the timer's remaining time live. bindViews builds the adapter, restores the saved
 * position, custom time and pause flag from SleepTimerPrefs, wires listeners and registers a
 * receiver that rewrites the message line. sleepTime holds the duration to report and savedTime
 * holds the custom value; the custom entry opens a CustomTimeDialog that updates both. Confirm
 * saves the choice, notifies the listener and dismisses, and dismiss unregisters the receiver.
 */
package app.sleeptimer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.sleeptimer.R;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import adapter.SleepOptionAdapter;
import listener.TimeSelectionListener;
import sleeptimer.SleepTimerPrefs;

public class SelectTimeDialog extends BaseDialog {
    public TimeSelectionListener listener;
    public SleepOptionAdapter adapter;
    public RecyclerView recyclerView;
    public CardView cardView;
    public CheckBox checkBox;
    public TextView titleView, messageView, cancelView, confirmView;
    public long sleepTime;
    public long savedTime;
    public Context context;
    public int backgroundColor;
    public int titleColor;
    public int messageColor;
    public int accentColor;

    /**
     * Passes theme 0, so the default dialog theme applies. The context is kept for preferences,
     * the adapter, receiver registration and the custom picker.
     */
    public SelectTimeDialog(@NonNull Context context, @ColorInt int backgroundColor, @ColorInt int titleColor, @ColorInt int messageColor, @ColorInt int accentColor) {
        super(context, 0, 0);
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.accentColor = accentColor;
    }

    public SelectTimeDialog(@NonNull Context context) {
        this(context, ContextCompat.getColor(context, R.color.lightBg), ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.transBlack), ContextCompat.getColor(context, R.color.colorAccent));
    }

    public static long getSleepTime(SelectTimeDialog dialog) {
        return dialog.sleepTime;
    }

    public static long setSleepTime(SelectTimeDialog dialog, long sleepTime) {
        dialog.sleepTime = sleepTime;
        return sleepTime;
    }

    public static long getSavedTime(SelectTimeDialog dialog) {
        return dialog.savedTime;
    }

    public static long setSavedTime(SelectTimeDialog dialog, long savedTime) {
        dialog.savedTime = savedTime;
        return savedTime;
    }

    public static void openCustomTimePicker(SelectTimeDialog dialog) {
        dialog.showCustomTimePicker();
    }

    public static Context getAppContext(SelectTimeDialog dialog) {
        return dialog.context;
    }

    public static SleepOptionAdapter getAdapter(SelectTimeDialog dialog) {
        return dialog.adapter;
    }

    public static void dispatchTimeSelected(SelectTimeDialog dialog, long time) {
        dialog.notifyTimeSelected(time);
    }

    public static TextView getMessageView(SelectTimeDialog dialog) {
        return dialog.messageView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_time;
    }

    @Override
    public void bindViews(View root) {
        cardView = root.findViewById(R.id.dialog_layout);
        titleView = root.findViewById(R.id.tv_title);
        messageView = root.findViewById(R.id.tv_message);
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        recyclerView = root.findViewById(R.id.recycler_view);
        checkBox = root.findViewById(R.id.check_box);

        adapter = new SleepOptionAdapter(context, titleColor, messageColor, accentColor);
        recyclerView.setAdapter(adapter);

        cardView.setCardBackgroundColor(backgroundColor);

        titleView.setTextColor(titleColor);
        messageView.setTextColor(messageColor);

        cancelView.setTextColor(accentColor);
        confirmView.setTextColor(accentColor);

        SleepTimerPrefs.tintCheckBox(checkBox, messageColor, accentColor);
        checkBox.setTextColor(messageColor);

        // State is restored before bindListeners, so setChecked on the checkbox does not write the
        // flag back to preferences: no change listener is attached yet.
        loadSavedState();
        bindListeners();
        registerTimeReceiver();
    }

    private void loadSavedState() {
        int selectedPosition = SleepTimerPrefs.getSelectPosition(context);
        savedTime = SleepTimerPrefs.getCustomTime(context);

        adapter.setSelectPosition(selectedPosition);
        adapter.setSavedTime(savedTime);

        // position 6 is the custom duration entry, the others are 15-minute steps
        if (selectedPosition == 6) {
            sleepTime = savedTime;
        } else {
            // Example: position 2 gives 2 * 15 * 60 * 1000 = 1,800,000 ms (30 minutes), and
            // position 0 gives 0.
            sleepTime = selectedPosition * 15 * 60 * 1000;
        }

        checkBox.setChecked(SleepTimerPrefs.isPauseAfterCompletion(context));
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new SleepOptionAdapter.SleepOptionClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 6) {
                    // sleepTime is reset to the last custom value before the picker opens.
                    // Cancelling the picker keeps that value, while a confirmed pick replaces it
                    // through the picker's listener.
                    sleepTime = getSavedTime(SelectTimeDialog.this);
                    showCustomTimePicker();
                } else {
                    // Preset rows set sleepTime at once and leave savedTime unchanged, so a later
                    // custom pick still opens at the last custom value.
                    setSleepTime(SelectTimeDialog.this, position * 15 * 60 * 1000);
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The pause flag is saved as soon as the box is toggled, even if this dialog is
                // later cancelled.
                SleepTimerPrefs.setPauseAfterCompletion(getAppContext(SelectTimeDialog.this), isChecked);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter(SelectTimeDialog.this).getSelectPosition() == 6) {
                    // Only the custom entry keeps a stored custom time; any preset clears it to 0.
                    // After a preset is confirmed, the next loadSavedState therefore opens the
                    // picker at 0:00.
                    SleepTimerPrefs.setCustomTime(context, sleepTime);
                } else {
                    SleepTimerPrefs.setCustomTime(context, 0L);
                }
                SleepTimerPrefs.setSelectPosition(context, adapter.getSelectPosition());

                // Reports sleepTime as last set by a row click or the custom picker, or as
                // restored in loadSavedState if neither was used.
                notifyTimeSelected(sleepTime);

                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // for example when dismiss runs a second time; the exception is caught and logged.
        try {
            context.unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SleepTimerPrefs.getUpdateAction(context));
        // From Android 13 (API 33) the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it; older releases use the two-argument overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(timeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(timeReceiver, filter);
        }
    }

    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SleepTimerPrefs.getUpdateAction(context).equals(action)) {
                // The remaining time comes from the "sleep_time" extra. A missing extra reads as 0
                // and shows the sleep_not_open string.
                long timeLeft = intent.getLongExtra("sleep_time", 0L);
                if (getMessageView(SelectTimeDialog.this) != null) {
                    if (timeLeft > 0L) {
                        messageView.setText(SleepTimerPrefs.formatDuration(timeLeft) + context.getResources().getString(R.string.will_stop_play));
                    } else {
                        messageView.setText(R.string.sleep_not_open);
                    }
                }
            }
        }
    };

    public SelectTimeDialog setListener(TimeSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public final void showCustomTimePicker() {
        // The picker reuses this dialog's colors and opens at savedTime. The title color becomes
        // its text color and the message color becomes its divider color.
        CustomTimeDialog cd = new CustomTimeDialog(context, backgroundColor, titleColor, messageColor, accentColor)
                .setInitialTime(savedTime)
                .setListener(new TimeSelectionListener() {
                    @Override
                    public void onTimeSelected(long time) {
                        // A confirmed pick updates sleepTime, savedTime and the adapter's saved
                        // time, but nothing is persisted until this dialog's own confirm.
                        setSleepTime(SelectTimeDialog.this, time);
                        savedTime = time;
                        adapter.setSavedTime(savedTime);
                    }

                    // Cancel leaves sleepTime as it was set before the picker opened.
                    @Override
                    public void onCancel() {
                    }
                });
        cd.show();
    }

    public final void notifyTimeSelected(long time) {
        if (listener != null) {
            listener.onTimeSelected(time);
        }
    }
}
