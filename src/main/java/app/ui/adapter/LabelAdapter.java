/*
 * Feeds a list with four fixed rows of key label options and picks one of two wordings by the app
 * id read from ConstantManager. Each row is inflated fresh from the same item layout, and its text
 * is set by position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutRes;

import com.garvorio.base.util.ConstantManager;

public class LabelAdapter extends BaseAdapter {

    public Context context;

    public LabelAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at four rows; positions 0 to 3 each get a text in getView, so a higher count would
        // leave the extra rows with the layout's default text.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer, so a caller reads the chosen
        // option from its index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. Because the parent
        // is passed as null, the item layout's root layout parameters are not applied against the
        // list.
        View v = LayoutInflater.from(context).inflate(LayoutRes.piano_list_dialog_keylabel_item, null);
        TextView textView = v.findViewById(IdResources.textView);
        // getAppId must return a non-null string here, since equals is called on it.
        String appId = ConstantManager.getInstance().getAppId();
        // App id 609 uses its own wording for the labels
        if(appId.equals("609")){
            // Position 0 shows note names with octaves such as C4, 1 shows numbers, 2 shows do re
            // me syllables, and 3 hides or omits the labels; the other branch differs only in
            // phrasing.
            if(position == 0){
                textView.setText("标签显示C4、D4、E4");
            }else if(position == 1){
                textView.setText("标签显示1、2、3");
            }else if (position == 2){
                textView.setText("标签显示do、re、me");
            }else if (position == 3){
                textView.setText("隐藏标签");
            }
        }else{
            if(position == 0){
                textView.setText("在按键上显示C4、D4、E4");
            }else if(position == 1){
                textView.setText("在按键上显示1、2、3");
            }else if (position == 2){
                textView.setText("在按键上显示do、re、me");
            }else if (position == 3){
                textView.setText("不显示");
            }
        }
        return v;
    }
}
