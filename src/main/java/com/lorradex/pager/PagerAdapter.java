/*
 * Base adapter that supplies pages to a pager. Subclasses give the count and how a view matches an
 * object, and must override either the ViewGroup or the View form of instantiateItem and
 * destroyItem: the ViewGroup forms forward to the View forms, which throw. Change notices go first
 * to one directly set observer, then to each observer registered on the shared observable.
 */
package com.lorradex.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.lorradex.annotation.ClassVersion;

@ClassVersion(version = {0, 1, 1329, 18})
public abstract class PagerAdapter {

    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public DataSetObserver observer;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public int getItemPosition(Object object) {
        return -1;
    }

    public Parcelable saveState() {
        return null;
    }

    public void notifyDataSetChanged() {
        // The single observer is read and called under the adapter's lock, the same lock
        // setObserver takes, so it cannot be swapped mid-call; the observable is notified after
        // that lock is released.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        dataSetObservable.notifyChanged();
    }

    public void setObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    public float getPageWidth(int position) {
        return 1.f;
    }
}
