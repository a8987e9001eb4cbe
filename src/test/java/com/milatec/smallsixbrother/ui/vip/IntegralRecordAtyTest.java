/*
 * Opens the points record with no extras and checks its title and that its list holds six rows.
 */
package com.milatec.smallsixbrother.ui.vip;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The points record opens with nothing starting it but itself. */
public class IntegralRecordAtyTest extends AppTestBase {

    @Test
    public void opensWithItsTitleAndRows() {
        IntegralRecordAty record = start(IntegralRecordAty.class, null);
        RecyclerView rows = record.findViewById(R.id.integral_record_rv_content);
        // The wait is on laid-out children rather than the adapter, so the data has been bound
        // before the count and the title are read.
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(record.getString(R.string.str_integral_record), String.valueOf(record.getTitle()));
        assertEquals(6, rows.getAdapter().getItemCount());
    }
}
