/*
 * Backs a twelve-cell numeric keypad in a RecyclerView: ten digits, a hidden spacer and a delete
 * cell. insertSpacer turns the digit array into eleven entries with -1 at index 9. Positions 0 to
 * 10 bind as digit buttons and position 11 as the delete cell. Each digit button carries its value
 * as a tag, which its click listener passes to OnNumberClickListener, while the delete cell
 * forwards clicks and long clicks to OnDeleteClickListener. The shared ItemLayoutInfo config
 * supplies colours, sizes and drawables and, with deleteState, decides whether the delete cell
 * appears, so setConfig must run before the delete cell is created.
 */
package com.fenvaro.pinview.pin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.ItemLayoutInfo;

import com.fenvaro.pinview.R;

import androidx.annotation.NonNull;

public class NumberPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_DELETE = 1;
    public int[] numbers;
    /**
     * A positive value, together with config.isSelected(), shows the delete cell and, if true when
     * a DeleteViewHolder is built, wires its listeners; zero or less hides it.
     */
    public int deleteState;
    public OnDeleteClickListener deleteListener;
    public OnNumberClickListener numberListener;
    /**
     * Styling source for every cell; bindDeleteButton and the DeleteViewHolder constructor read it
     * without a null check, while bindNumberButton skips styling when it is null.
     */
    public ItemLayoutInfo config;

    public NumberPadAdapter(Context context) {
        this.context = context;
        int[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        // The default order 1 to 9 then 0 becomes {1,...,9,-1,0} once the spacer is inserted.
        this.numbers = insertSpacer(numbers);
    }

    public ItemLayoutInfo getConfig() {
        return config;
    }

    public int[] getNumbers() {
        return numbers;
    }

    public void setConfig(ItemLayoutInfo config) {
        this.config = config;
    }

    /**
     * Expects ten digits in keypad order without the spacer, since it is re-inserted here; every
     * cell is then rebound.
     */
    public void setNumbers(int[] numbers) {
        this.numbers = insertSpacer(numbers);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new state shows only when the delete cell is next bound
     * or its holder created.
     */
    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public int getDeleteState() {
        return deleteState;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 11 is the delete cell; positions 0 to 10 are number cells, including the hidden
        // spacer at 9.
        if (position == getItemCount() - 1) {
            return TYPE_DELETE;
        } else {
            return TYPE_NUMBER;
        }
    }

    @Override
    public int getItemCount() {
        // Eleven spacer-padded entries plus the delete cell; numbers[11] is never read because
        // that position is the delete type.
        return 12;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_NUMBER) {
            bindNumberButton((NumberViewHolder) holder, position);
        } else if (holder.getItemViewType() == TYPE_DELETE) {
            bindDeleteButton((DeleteViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than TYPE_NUMBER gets the delete layout.
        if (viewType == TYPE_NUMBER) {
            View inflate = layoutInflater.inflate(R.layout.layout_number_item, parent, false);
            viewHolder = new NumberViewHolder(inflate);
        } else {
            View inflate = layoutInflater.inflate(R.layout.layout_delete_item, parent, false);
            viewHolder = new DeleteViewHolder(inflate);
        }
        return viewHolder;
    }

    public OnDeleteClickListener getDeleteListener() {
        return deleteListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public OnNumberClickListener getNumberListener() {
        return numberListener;
    }

    public void setOnItemClickListener(OnNumberClickListener listener) {
        this.numberListener = listener;
    }

    public interface OnNumberClickListener {
        void onNumberClick(int number);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();

        void onDeleteLongClick();
    }

    public final void bindDeleteButton(DeleteViewHolder deleteViewHolder) {
        if (deleteViewHolder != null) {
            if (config.isSelected() && deleteState > 0) {
                deleteViewHolder.container.setVisibility(View.VISIBLE);
                deleteViewHolder.icon.setVisibility(View.VISIBLE);
                if (config.getForeground() != null)
                    deleteViewHolder.icon.setImageDrawable(config.getForeground());
                // SRC_ATOP tints only the icon's opaque pixels, using the same text colour as the
                // digits.
                deleteViewHolder.icon.setColorFilter(config.getTextColor(), PorterDuff.Mode.SRC_ATOP);
                // The icon is square, with both sides taken from config.getPadding().
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(config.getPadding(), config.getPadding());
                deleteViewHolder.icon.setLayoutParams(layoutParams);
            } else {
                deleteViewHolder.container.setVisibility(View.GONE);
                deleteViewHolder.icon.setVisibility(View.GONE);
            }
        }
    }

    public final void bindNumberButton(NumberViewHolder numberViewHolder, int position) {
        if (numberViewHolder != null) {
            // Position 9 holds the -1 spacer, so its button is hidden and gets no text or tag.
            if (position == 9) {
                numberViewHolder.button.setVisibility(View.GONE);
            } else {
                numberViewHolder.button.setText(String.valueOf(numbers[position]));
                numberViewHolder.button.setVisibility(View.VISIBLE);
                // The click listener in NumberViewHolder reads this Integer tag back as the digit
                // to report.
                numberViewHolder.button.setTag(numbers[position]);
            }
            if (config != null) {
                numberViewHolder.button.setTextColor(config.getTextColor());
                if (config.getBackground() != null)
                    numberViewHolder.button.setBackground(config.getBackground());
                // config.getTextSize() is applied in raw pixels, not sp.
                numberViewHolder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getTextSize());
                // Each digit button is square, with config.getHeight() on both sides.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(config.getHeight(), config.getHeight());
                numberViewHolder.button.setLayoutParams(layoutParams);
            }
        }
    }

    // Inserts -1 before the tenth digit so it lands in the bottom row's middle cell.
    public final int[] insertSpacer(int[] numbers) {
        int[] extendedIntArray = new int[numbers.length + 1];
        // For ten digits, indexes 0 to 8 copy unchanged, then i = 9 writes -1 at 9 and the tenth
        // digit at 10, so {1,...,9,0} becomes {1,...,9,-1,0}.
        for (int i = 0; i < numbers.length; i++) {
            if (i < 9) {
                extendedIntArray[i] = numbers[i];
            } else {
                extendedIntArray[i] = -1;
                extendedIntArray[i + 1] = numbers[i];
            }
        }
        return extendedIntArray;
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {
        public Button button;

        public NumberViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            // Attached once per holder and reading the tag at click time, so a recycled holder
            // reports the digit it was last bound to.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast unboxes the tag set in bindNumberButton; the spacer has no tag, but
                    // its button is GONE and takes no clicks.
                    if (numberListener != null)
                        numberListener.onNumberClick((int) view.getTag());
                }
            });
        }
    }

    public class DeleteViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;

        @SuppressLint("ClickableViewAccessibility")
        public DeleteViewHolder(View itemView) {
            super(itemView);
            // Both views come from layout_delete_item; the container uses the id button.
            container = itemView.findViewById(R.id.button);
            icon = itemView.findViewById(R.id.buttonImage);
            // Listeners are attached only if this holds when the holder is built, so config must
            // already be set then.
            if (config.isSelected() && deleteState > 0) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null)
                            deleteListener.onDeleteClick();
                    }
                });
                container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (deleteListener != null)
                            deleteListener.onDeleteLongClick();
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
                container.setOnTouchListener(new View.OnTouchListener() {
                    // Bounds in parent coordinates captured on ACTION_DOWN for the later
                    // ACTION_MOVE check.
                    public Rect rect;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // While pressed, the icon takes the background colour as feedback.
                            icon.setColorFilter(getOuter().config.getBackgroundColor());
                            rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Release restores the SRC_ATOP text-colour tint that bindDeleteButton
                            // applies.
                            icon.setColorFilter(getOuter().config.getTextColor(), PorterDuff.Mode.SRC_ATOP);
                        }
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // Adding the view's left and top moves the touch point into parent
                            // coordinates to match rect; leaving the bounds drops the tint.
                            if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                                icon.clearColorFilter();
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click and long-click
                        // listeners still receive it.
                        return false;
                    }
                });
            }
        }

        /**
         * Lets the anonymous touch listener reach the enclosing adapter's config.
         */
        final NumberPadAdapter getOuter() {
            return NumberPadAdapter.this;
        }
    }
}
