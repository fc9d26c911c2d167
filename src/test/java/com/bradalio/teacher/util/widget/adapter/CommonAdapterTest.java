/*
 * Uses a small CommonAdapter subclass that puts each string into the title TextView of the
 * action-sheet layout. The test checks that null data gives no items. It then binds two numbers to
 * a RecyclerView, lays it out at 480 by 800 so rows are created, and clicks the second row. The
 * item click listener must receive that row's string and position 1.
 */
package com.bradalio.teacher.util.widget.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradalio.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Rows are filled by convert; a row tap reports its item and position (the parents' dial list). */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    /**
     * The dialog layout serves as the row layout here; convert writes the item into its
     * action_sheet_title view.
     */
    static class Adapter extends CommonAdapter<String> {
        Adapter(Activity activity, List<String> data) {
            super(activity, R.layout.dialog_action_sheet, data);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            ((TextView) holder.getView(R.id.action_sheet_title)).setText(item);
        }
    }

    @Test
    public void rowTapReportsItemAndPositionAndNullListIsEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null list is treated as empty, so getItemCount returns 0 rather than failing.
        assertEquals(0, new Adapter(activity, null).getItemCount());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter(activity, Arrays.asList("13800000001", "13800000002"));
        list.setAdapter(adapter);
        // Slot 0 receives the tapped item and slot 1 its position, written from inside the lambda.
        Object[] tapped = new Object[2];
        adapter.setOnItemClickListener((view, item, position) -> {
            tapped[0] = item;
            tapped[1] = position;
        });
        // Rows exist only after measure and layout, which is why getChildAt(1) is called after
        // them.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View second = list.getChildAt(1);
        assertEquals("13800000002", ((TextView) second.findViewById(R.id.action_sheet_title)).getText().toString());
        // A click on the row's root view reaches the adapter's item listener with that row's data.
        second.performClick();
        assertEquals("13800000002", tapped[0]);
        assertEquals(1, tapped[1]);
    }
}
