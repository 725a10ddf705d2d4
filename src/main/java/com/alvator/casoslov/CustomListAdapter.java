/*
 * Array adapter that lets ArrayAdapter create or recycle each row and bind its string, then
 * restyles the row's android.R.id.text1 TextView as red, bold italic, 18sp text.
 */
package com.alvator.casoslov;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapter extends ArrayAdapter{
    private List<String> items;
    private int id;
    private Context mContext;

    public CustomListAdapter(Context context, int textViewResourceId, List<String> list){
        super(context, textViewResourceId, list);
        mContext = context;
        id = textViewResourceId;
        this.items = list;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent){
        // The row layout passed to the constructor must contain android.R.id.text1, as
        // simple_list_item_1 does; otherwise text is null and the styling calls fail.
        v = super.getView(position, v, parent);

        TextView text = (TextView) v.findViewById(android.R.id.text1);
        text.setTextColor(Color.parseColor("#CC0000"));
        text.setTypeface(null, Typeface.BOLD_ITALIC);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        return v;
    }

}
