/*
 * Shows reservation time slots in two three-column grids, split into noon and night by a 15:00
 * cutoff, with empty labels when one part or the whole day has no slots. setTimeSlots sorts the
 * list into the two parts and sets visibility. A tap in either grid records the time, marks it in
 * both adapters and forwards it to the OnTimeSelectedListener. selectTime marks a time without
 * calling the listener.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.talrevex.wang.MyGridView;
import com.talrevex.wang.util.DateUtils;
import com.talrevex.wang.rsvn.RsvnTimeAdapter;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RsvnTimeItem extends FormItemView {

    /**
     * Called with the tapped slot's time string.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    @BindView(R.id.view_noon)
    TextView viewNoon;
    @BindView(R.id.view_night)
    TextView viewNight;
    @BindView(R.id.view_empty_today)
    TextView viewEmptyToday;
    @BindView(R.id.view_grid_noon)
    MyGridView gridNoon;
    @BindView(R.id.view_grid_night)
    MyGridView gridNight;
    @BindView(R.id.view_empty_noon)
    TextView emptyNoon;
    @BindView(R.id.view_empty_night)
    TextView emptyNight;

    private RsvnTimeAdapter noonAdapter;
    private RsvnTimeAdapter nightAdapter;
    private String selectedTime;
    private OnTimeSelectedListener listener;

    private Context context;

    public RsvnTimeItem(Context context) {
        super(context);

        this.context = context;

        ButterKnife.bind(this, getView());

        noonAdapter = new RsvnTimeAdapter(this.context);
        // The two grids share one selection, so a tap here also updates the night adapter.
        // listener is called without a null check, so setOnTimeSelectedListener must be called
        // before the user can tap a slot.
        noonAdapter.setOnTimeSelectedListener(time -> {
            selectedTime = time;
            noonAdapter.setSelectedTime(time);
            nightAdapter.setSelectedTime(selectedTime);
            listener.onTimeSelected(time);
        });
        gridNoon.setNumColumns(3);
        gridNoon.setAdapter(noonAdapter);

        nightAdapter = new RsvnTimeAdapter(this.context);
        nightAdapter.setOnTimeSelectedListener(time -> {
            selectedTime = time;
            noonAdapter.setSelectedTime(time);
            nightAdapter.setSelectedTime(selectedTime);
            listener.onTimeSelected(time);
        });
        gridNight.setNumColumns(3);
        gridNight.setAdapter(nightAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_rsvn_time;
    }

    /**
     * Updates both adapters but does not notify the listener.
     */
    public void selectTime(String time) {
        selectedTime = time;
        noonAdapter.setSelectedTime(time);
        nightAdapter.setSelectedTime(selectedTime);
    }

    public void setTimeSlots(List<String> timeList) {
        List<String> noonTimeList = new ArrayList<>();
        List<String> nightTimeList = new ArrayList<>();
        // Everything starts hidden so state from a previous call never lingers; the branches below
        // reveal only what applies.
        viewNoon.setVisibility(View.GONE);
        viewNight.setVisibility(View.GONE);
        gridNoon.setVisibility(View.GONE);
        gridNight.setVisibility(View.GONE);
        emptyNoon.setVisibility(View.GONE);
        emptyNight.setVisibility(View.GONE);
        viewEmptyToday.setVisibility(View.GONE);

        if (!CollectionUtils.isEmpty(timeList)) {
            viewNoon.setVisibility(View.VISIBLE);
            viewNight.setVisibility(View.VISIBLE);
            // Parsed with the same format as each slot, so the comparison is between like values.
            final Calendar calDivide = DateUtils.parseCalendar("15:00", DateUtils.TIME_FORMAT);

            // Times after 15:00 go to the night list, all others to the noon list
            Stream.of(timeList)
                    .forEach(time -> {
                        final Calendar calNow = DateUtils.parseCalendar(time, DateUtils.TIME_FORMAT);
                        // after is strict: "15:00" itself goes to noon, "15:30" to night and
                        // "11:30" to noon.
                        if (calNow.after(calDivide)) {
                            nightTimeList.add(time);
                        } else {
                            noonTimeList.add(time);
                        }
                    });

            // An empty section keeps its header but swaps its grid for its empty label. For
            // example, a list of only "18:00" and "19:00" gives an empty noon grid and shows the
            // noon empty label.
            if (!CollectionUtils.isEmpty(noonTimeList)) {
                gridNoon.setVisibility(View.VISIBLE);
                emptyNoon.setVisibility(View.GONE);
            } else {
                gridNoon.setVisibility(View.GONE);
                emptyNoon.setVisibility(View.VISIBLE);
            }

            if (!CollectionUtils.isEmpty(nightTimeList)) {
                gridNight.setVisibility(View.VISIBLE);
                emptyNight.setVisibility(View.GONE);
            } else {
                gridNight.setVisibility(View.GONE);
                emptyNight.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty list shows only the whole-day empty label, with both headers hidden.
            viewEmptyToday.setVisibility(View.VISIBLE);
        }

        // Runs on every path, so an empty input hands both adapters empty lists in place of an
        // earlier call's slots.
        noonAdapter.setTimes(noonTimeList);
        nightAdapter.setTimes(nightTimeList);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}
