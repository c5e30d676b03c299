/*
 * Feeds a list with three fixed play mode rows, each with an icon and a text. Positions 0 and 1
 * change their wording by the app id from ConstantManager, while position 2 uses one text in every
 * case. Each row is inflated fresh from the same item layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableResources;
import app.res.IdResources;
import app.res.LayoutRes;

import com.garvorio.base.util.ConstantManager;

public class PlayModeAdapter extends BaseAdapter {

    public Context context;

    public PlayModeAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Three rows, one for each position branch in getView; any higher position would show the
        // layout's defaults.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused; the null parent
        // means the root layout parameters are not applied against the list.
        View v = LayoutInflater.from(context).inflate(LayoutRes.piano_list_dialog_playmode_item, null);
        ImageView imageView = v.findViewById(IdResources.icon);
        TextView textView = v.findViewById(IdResources.textView);
        // This value is read on every call, even for position 2, which does not use it, and it
        // must not be null because equals is called on it.
        String appId = ConstantManager.getInstance().getAppId();
        // App id 609 uses its own wording for the modes
        if(position == 0){
            if(appId.equals("609"))
                textView.setText("单琴模式");
            else
                textView.setText("单排模式");
            imageView.setImageResource(DrawableResources.keyboard_single_row_icon);
        }else if(position == 1){
            if(appId.equals("609"))
                textView.setText("双琴模式");
            else
                textView.setText("双排模式");
            imageView.setImageResource(DrawableResources.keyboard_double_row_icon);
        }else if(position == 2){
            textView.setText("对弹模式");
            imageView.setImageResource(DrawableResources.keyboard_two_row_icon);
        }
        return v;
    }
}
