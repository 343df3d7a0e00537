/*
 * Lets the user pick an hour (0–23) and a minute (0–59) on two wheels and reports the choice in
 * milliseconds. The caller passes colors to the constructor and sets the start value and listener
 * through the chained setters before show(). bindViews, run from BaseDialog.onCreate, colors the
 * views, loads the wheels from initialTime, attaches listeners and sets the confirm state. Each
 * wheel change re-runs updateConfirmButton, so confirm stays disabled at 0:00. Confirm turns the
 * wheel indexes back into milliseconds for the listener, cancel only calls onCancel, and both
 * dismiss.
 */
package app.sleeptimer.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvaro.sleeptimer.R;
import com.fenvaro.sleeptimer.view.WheelView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import listener.TimeSelectionListener;
import sleeptimer.SleepTimerPrefs;

public class CustomTimeDialog extends BaseDialog {
    public TimeSelectionListener listener;
    public WheelView hourWheel, minuteWheel;
    public CardView cardView;
    public long initialTime = 0L;
    public TextView titleView, cancelView, confirmView;
    public TextView hourView, colonView, minuteView;
    public View divider1, divider2, divider3, divider4;
    public int backgroundColor;
    public int textColor;
    public int dividerColor;
    public int accentColor;

    /**
     * Passes theme 0, so the context's default dialog theme applies; BaseDialog ignores the extra
     * zero argument.
     */
    public CustomTimeDialog(@NonNull Context context, @ColorInt int backgroundColor, @ColorInt int textColor, @ColorInt int dividerColor, @ColorInt int accentColor) {
        super(context, 0, 0);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.dividerColor = dividerColor;
        this.accentColor = accentColor;
    }

    public CustomTimeDialog(@NonNull Context context) {
        // Default palette taken from the app's color resources.
        this(context, ContextCompat.getColor(context, R.color.lightBg), ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.transBlack), ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Static accessors used by the anonymous listeners below; each one only forwards to the
     * instance.
     */
    public static void refreshConfirmButton(CustomTimeDialog dialog) {
        dialog.updateConfirmButton();
    }

    public static TimeSelectionListener getListener(CustomTimeDialog dialog) {
        return dialog.listener;
    }

    public static WheelView getHourWheel(CustomTimeDialog dialog) {
        return dialog.hourWheel;
    }

    public static WheelView getMinuteWheel(CustomTimeDialog dialog) {
        return dialog.minuteWheel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_custom_time;
    }

    @Override
    public void bindViews(View root) {
        cardView = root.findViewById(R.id.dialog_layout);
        titleView = root.findViewById(R.id.tv_title);
        hourView = root.findViewById(R.id.tv_hour);
        colonView = root.findViewById(R.id.tv_colon);
        minuteView = root.findViewById(R.id.tv_minute);
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        divider1 = root.findViewById(R.id.line1);
        divider2 = root.findViewById(R.id.line2);
        divider3 = root.findViewById(R.id.line3);
        divider4 = root.findViewById(R.id.line4);
        hourWheel = root.findViewById(R.id.wv_hour);
        minuteWheel = root.findViewById(R.id.wv_minute);

        // Order matters: applyValues fills the wheels first, so the confirm state computed last
        // matches the initial selection.
        applyValues();
        bindListeners();
        updateConfirmButton();
    }

    /**
     * Each item's index equals its value, so a selected index can be used directly as the hour;
     * the same holds for minutes.
     */
    public final List<String> createHourItems() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hours.add(String.valueOf(i));
        }
        return hours;
    }

    public final List<String> createMinuteItems() {
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(String.valueOf(i));
        }
        return minutes;
    }

    public final void applyValues() {
        cardView.setCardBackgroundColor(backgroundColor);

        titleView.setTextColor(textColor);
        hourView.setTextColor(dividerColor);
        colonView.setTextColor(dividerColor);
        minuteView.setTextColor(dividerColor);

        cancelView.setTextColor(accentColor);

        SleepTimerPrefs.setTextColorState(confirmView, dividerColor, accentColor);

        divider1.setBackgroundColor(dividerColor);
        divider2.setBackgroundColor(dividerColor);
        divider3.setBackgroundColor(dividerColor);
        divider4.setBackgroundColor(dividerColor);

        // initialTime is in milliseconds
        long initialMillis = initialTime;
        // Example: 5,400,000 ms is 5,400 s, which gives hour 1 and minute 5400 % 3600 / 60 = 30;
        // leftover seconds are dropped.
        int hour = (int) (initialMillis / 1000 / 3600);
        int minute = (int) (initialMillis / 1000 % 3600 / 60);

        hourWheel.setOffset(1);
        hourWheel.setTextColors(accentColor, dividerColor);
        hourWheel.setItems(createHourItems());
        hourWheel.setSelectedIndex(hour, false);

        minuteWheel.setOffset(1);
        minuteWheel.setTextColors(accentColor, dividerColor);
        minuteWheel.setItems(createMinuteItems());
        minuteWheel.setSelectedIndex(minute, false);
    }

    public final void bindListeners() {
        // When either wheel settles on an item, the confirm button is re-evaluated so it reflects
        // the latest pair of selections.
        hourWheel.setOnWheelViewListener(new WheelView.WheelScrollListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                refreshConfirmButton(CustomTimeDialog.this);
            }
        });

        minuteWheel.setOnWheelViewListener(new WheelView.WheelScrollListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                refreshConfirmButton(CustomTimeDialog.this);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog dismisses either way.
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts back to milliseconds: hour index 1 and minute index 30 give 60 + 30 =
                // 90 minutes, and 90 * 60 * 1000 = 5,400,000 ms. The largest value, 23:59, gives
                // 86,340,000, which fits in an int before widening to long.
                int hours = getHourWheel(CustomTimeDialog.this).getSeletedIndex() * 60;
                int minutes = hours + minuteWheel.getSeletedIndex();
                long time = minutes * 60 * 1000;

                if (listener != null) {
                    listener.onTimeSelected(time);
                }
                dismiss();
            }
        });
    }

    public final void updateConfirmButton() {
        // Enabled only when at least one wheel is off zero. This runs when the views are bound and
        // from the wheel listeners.
        confirmView.setEnabled(hourWheel.getSeletedIndex() != 0 || minuteWheel.getSeletedIndex() != 0);
    }

    /**
     * Must be called before show(), because the wheels read initialTime only once, when the views
     * are bound in onCreate.
     */
    public CustomTimeDialog setInitialTime(long initialTime) {
        this.initialTime = initialTime;
        return this;
    }

    /**
     * Null is allowed; both button handlers check for it.
     */
    public CustomTimeDialog setListener(TimeSelectionListener listener) {
        this.listener = listener;
        return this;
    }
}
