/*
 * Measures and lays out a FlowLayout holding four children, each 40 wide and 10 tall with a
 * 5-pixel right margin, at an exact width of 100, and checks where they wrap onto a second row.
 */
package com.garvorio.base.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    @Test
    public void childrenThatDoNotFitStartANewRow() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 4; i++) {
            View child = new View(RuntimeEnvironment.getApplication());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(40, 10);
            lp.rightMargin = 5;
            layout.addView(child, lp);
        }
        // Each child takes 40 + 5 = 45. Two fit in a row (90 ≤ 100), but a third would need 135,
        // so the four children form two rows and the unspecified height comes to 2 × 10 = 20.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(20, layout.getMeasuredHeight());
        layout.layout(0, 0, 100, 20);
        // Left edges are 0 and 45 in each row, since the first child's right margin pushes the
        // second; row tops are 0 and 10. Widths stay 40 because the margin lies outside the child.
        int[][] expected = {{0, 0}, {45, 0}, {0, 10}, {45, 10}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], layout.getChildAt(i).getLeft());
            assertEquals(expected[i][1], layout.getChildAt(i).getTop());
            assertEquals(40, layout.getChildAt(i).getWidth());
        }
    }
}
