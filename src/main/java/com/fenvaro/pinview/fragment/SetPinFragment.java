/*
 * Drives a four-digit keypad entry. Each tapped digit grows a buffer and the dot row, and the
 * fourth digit ends the entry, clears both and checks the PIN. In set mode two entries are
 * compared, with the first held between them; in check mode one entry is compared with the saved
 * PIN. A finished entry hands off through onPinDone, and the toolbar's back arrow only removes the
 * fragment.
 */
package com.fenvaro.pinview.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.pinview.R;
import com.fenvaro.pinview.pin.IndicatorDots;
import com.fenvaro.pinview.pin.NumberPadAdapter;
import com.fenvaro.videolibrary.databinding.FragmentSetPinLayoutBinding;

import app.settings.GallerySettings;
import app.widget.ItemLayoutInfo;
import pinview.PinNavigation;

/**
 * The private album's PIN screen. To set a PIN (newInstance(true)) the user types it twice; it is
 * stored as GallerySettings.pinCode. Otherwise the typed PIN must match the stored one. On success
 * the navigation either replaces this screen by its next fragment or hears setPinSuccess.
 */
public class SetPinFragment extends Fragment {
    private static final String KEY_SET_PIN = "key-set-pin";
    private static final int PIN_LENGTH = 4;

    private PinNavigation pinNavigation;
    /**
     * Digits of the current entry, never more than PIN_LENGTH; emptied as soon as an entry
     * completes.
     */
    private final StringBuilder typed = new StringBuilder();
    /**
     * In set mode, the first entry waiting for its confirmation; null while the first entry is
     * still being typed.
     */
    private String firstPin;
    private IndicatorDots dots;
    private TextView tips;

    public static SetPinFragment newInstance(Boolean setPin) {
        SetPinFragment fragment = new SetPinFragment();
        Bundle args = new Bundle();
        // A null argument is stored as false, so it opens the check mode.
        args.putBoolean(KEY_SET_PIN, setPin != null && setPin);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPinNavigation(PinNavigation pinNavigation) {
        this.pinNavigation = pinNavigation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSetPinLayoutBinding binding = FragmentSetPinLayoutBinding.inflate(inflater, container, false);
        binding.setPinToolbar.setNavigationOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        tips = binding.enterPinTips;
        tips.setText(R.string.pin_enter_tips);
        dots = binding.setPinDot;
        dots.setPinLength(PIN_LENGTH);

        NumberPadAdapter adapter = new NumberPadAdapter(requireContext());
        ItemLayoutInfo config = new ItemLayoutInfo();
        float density = getResources().getDisplayMetrics().density;
        config.setSelected(true);
        config.setTextColor(Color.DKGRAY);
        // Sizes are given in dp and turned into pixels; at density 3 the text is 72 px and a key
        // is 192 px high with 84 px padding.
        config.setTextSize((int) (24 * density));
        config.setHeight((int) (64 * density));
        config.setPadding((int) (28 * density));
        config.setBackgroundColor(Color.GRAY);
        adapter.setConfig(config);
        adapter.setDeleteState(1);
        adapter.setOnItemClickListener(this::onNumber);
        adapter.setOnDeleteClickListener(new NumberPadAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                // Backspace drops the last digit and shows one dot fewer; on an empty entry it
                // does nothing.
                if (typed.length() > 0) {
                    typed.deleteCharAt(typed.length() - 1);
                    dots.updateDot(typed.length());
                }
            }

            @Override
            public void onDeleteLongClick() {
                // A long press clears the whole entry.
                typed.setLength(0);
                dots.updateDot(0);
            }
        });
        RecyclerView keypad = (RecyclerView) binding.setPinLockView;
        keypad.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        keypad.setAdapter(adapter);
        return binding.getRoot();
    }

    private boolean isSetPin() {
        // Missing arguments or a missing flag count as set mode, unlike a null passed to
        // newInstance.
        return getArguments() == null || getArguments().getBoolean(KEY_SET_PIN, true);
    }

    private void onNumber(int number) {
        if (typed.length() >= PIN_LENGTH) {
            return;
        }
        typed.append(number);
        dots.updateDot(typed.length());
        if (typed.length() < PIN_LENGTH) {
            return;
        }
        String pin = typed.toString();
        // The buffer is emptied before the check, so the next entry starts from zero whatever the
        // outcome.
        typed.setLength(0);
        dots.updateDot(0);
        GallerySettings settings = GallerySettings.getInstance(requireContext());
        if (!isSetPin()) {
            if (pin.equals(settings.getPinCode())) {
                onPinDone();
            } else {
                tips.setText(R.string.pin_wrong);
            }
        } else if (firstPin == null) {
            // First entry of a new PIN: it is kept, and the user is asked to type it again.
            firstPin = pin;
            tips.setText(R.string.pin_confirm_tips);
        } else if (firstPin.equals(pin)) {
            settings.setPinCode(pin);
            onPinDone();
        } else {
            // A mismatch discards the first entry too, so the user starts over with two fresh
            // entries.
            firstPin = null;
            tips.setText(R.string.pin_not_match);
        }
    }

    private void onPinDone() {
        if (pinNavigation != null && pinNavigation.isGo2Next()) {
            // The next fragment goes into the container that holds this fragment's view, found as
            // the id of that view's parent.
            int container = ((View) requireView().getParent()).getId();
            getParentFragmentManager().beginTransaction().replace(container, pinNavigation.getNextFragment()).commit();
        } else {
            // Without navigation the screen is only removed.
            if (pinNavigation != null) {
                pinNavigation.setPinSuccess();
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
