/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one delivery time
 * slot with a NumberPicker. The caller passes the slots with setData and a callback with
 * setOnValueListener. bindContent fills the picker with the slot titles. Confirm hands the slot at
 * the picker's index to the callback and closes the dialog. The picker value is used directly as a
 * list index, so its range is tied to the list size.
 */
package com.milatec.smallsixbrother.ui.dialog.select_time;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.flow.ConfirmOrderBean;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;
import com.milatec.tab.toolkit.ListUtils;

import java.lang.reflect.Field;
import java.util.List;

public class SelectTimeDialog extends BaseDialog<SelectTimeDialog.ViewHolder> {

    /**
     * Slots shown by the picker; picker value i stands for dlvTime.get(i).
     */
    private List<ConfirmOrderBean.DlvTimeBean> dlvTime;

    /**
     * Optional; when it is null, confirm only closes the dialog.
     */
    private OnValueListener listener;

    @Override
    protected void requestData() {
    }

    @Override
    protected void bindContent(ViewHolder holder) {
        if (ListUtils.isEmpty(dlvTime)) {
            dismiss();
        }

        holder.selectTimeIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        holder.selectTimeTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Picker values run from 0 to size-1, so the value indexes the list directly:
                    // with three slots and the middle one showing, value 1 passes dlvTime.get(1).
                    listener.onValue(dlvTime.get(holder.selectTimeNpPicker.getValue()));
                }

                dismiss();
            }
        });

        // With no slots the picker cannot be given a range (the max would be -1), so the dialog
        // closes before the picker is touched.
        int size = ListUtils.getSize(dlvTime);
        if (size == 0) {
            dismiss();
            return;
        }

        String[] titles = new String[size];
        for (int i = 0; i < size; i++) {
            titles[i] = dlvTime.get(i).getTime_title();
        }

        // white with zero alpha, hides the selection divider
        setNumberPickerDividerColor(holder.selectTimeNpPicker, 0x00FFFFFF);
        // setSelectionDividerHeight exists only from API 29. On older versions the divider is
        // hidden only by the colour change above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            holder.selectTimeNpPicker.setSelectionDividerHeight(0);
        }

        // The old titles go first, so the range can change before the new ones are shown.
        holder.selectTimeNpPicker.setDisplayedValues(null);
        holder.selectTimeNpPicker.setMinValue(0);
        holder.selectTimeNpPicker.setMaxValue(size - 1);
        holder.selectTimeNpPicker.setDisplayedValues(titles);
        // Keeps focus off the picker's inner text field, so a slot cannot be typed over and only
        // scrolling changes the value.
        holder.selectTimeNpPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Starts on the first slot every time the content is bound.
        holder.selectTimeNpPicker.setValue(0);
    }

    /**
     * Stores the list and asks the base dialog to refresh its content. Returns this so it can be
     * chained with setOnValueListener.
     */
    public SelectTimeDialog setData(List<ConfirmOrderBean.DlvTimeBean> dlvTime) {
        this.dlvTime = dlvTime;
        notifyDataSetChanged();

        return this;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected SelectTimeDialog.ViewHolder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new SelectTimeDialog.ViewHolder(inflater.inflate(R.layout.dialog_select_time, container, false));
    }

    /**
     * NumberPicker has no public setter for its divider drawable, so this finds the private
     * mSelectionDivider field by name and replaces it with a plain colour drawable. If no such
     * field exists, the loop ends with no change. Errors while setting the field are printed and
     * ignored.
     */
    private void setNumberPickerDividerColor(NumberPicker picker, int color) {
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals("mSelectionDivider")) {
                f.setAccessible(true);
                try {
                    f.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Looks up the close button, the picker and the confirm text once, from the inflated
     * dialog_select_time layout.
     */
    public static class ViewHolder extends DialogHolder {
        private ImageView selectTimeIvClose;
        private NumberPicker selectTimeNpPicker;
        private TextView selectTimeTvConfirm;

        public ViewHolder(View contentView) {
            super(contentView);

            selectTimeIvClose = contentView.findViewById(R.id.select_time_iv_close);
            selectTimeNpPicker = contentView.findViewById(R.id.select_time_np_picker);
            selectTimeTvConfirm = contentView.findViewById(R.id.select_time_tv_confirm);
        }
    }

    public interface OnValueListener {
        void onValue(ConfirmOrderBean.DlvTimeBean time);
    }

    /**
     * Returns this for chaining.
     */
    public SelectTimeDialog setOnValueListener(OnValueListener listener) {
        this.listener = listener;
        return this;
    }
}
