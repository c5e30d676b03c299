/*
 * Tests, under Robolectric, a PagerAdapter base class through a subclass that overrides the
 * ViewGroup forms of instantiateItem and destroyItem, and through an anonymous subclass that
 * overrides neither. The first test adds and then removes one page in a FrameLayout. It then
 * checks that notifyDataSetChanged reaches both the single observer set by setObserver and one
 * registered on dataSetObservable, and that clearing the single observer leaves the registered one
 * still notified. The second test expects instantiateItem to throw UnsupportedOperationException
 * when it is not overridden.
 */
package com.lorradex.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerAdapterTest {

    /** A subclass that overrides the ViewGroup overloads, as the base class asks. */
    static class TextPages extends PagerAdapter {
        final String[] pages = {"one", "two"};

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page object is the view itself, so identity alone decides whether the two match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(pages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because instantiateItem returns the very TextView it added.
            container.removeView((View) object);
        }
    }

    static class Counter extends DataSetObserver {
        int changes;

        @Override
        public void onChanged() {
            changes++;
        }
    }

    @Test
    public void subclassAddsAndRemovesPagesAndNotifiesBothObserverKinds() {
        TextPages adapter = new TextPages();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 1 picks the second page, and the container starts empty, so the new page
        // becomes its child 0.
        Object page = adapter.instantiateItem(container, 1);
        assertEquals("two", ((TextView) container.getChildAt(0)).getText().toString());
        assertTrue(adapter.isViewFromObject(container.getChildAt(0), page));
        adapter.destroyItem(container, 1, page);
        assertEquals(0, container.getChildCount());

        Counter single = new Counter();
        Counter registered = new Counter();
        adapter.setObserver(single);
        adapter.dataSetObservable.registerObserver(registered);
        // The first notify reaches both observers; after setObserver(null) only the registered one
        // hears the second, which gives counts of 1 and 2.
        adapter.notifyDataSetChanged();
        adapter.setObserver(null);
        adapter.notifyDataSetChanged();
        assertEquals(1, single.changes);
        assertEquals(2, registered.changes);
    }

    @Test(expected = UnsupportedOperationException.class)
    public void subclassWithoutInstantiateItemFails() {
        // The anonymous subclass leaves instantiateItem to the base class, whose call is expected
        // to throw.
        new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }
        }.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
    }
}
