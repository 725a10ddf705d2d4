/*
 * Adapter that shows one row per name and narrows the rows by a text filter. It keeps the full
 * list apart from the shown rows, so a filter can be undone.
 */
package com.alvator.casoslov;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A row per name. A tap on a row opens the screen named by Set_Intent_name for that person.
 */
public class ListView_Zivi_Adapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<? extends Zivi> allItems;
    /**
     * Starts as a copy of the full list; filter rebuilds it, while allItems itself is not changed
     * here.
     */
    private final ArrayList<Zivi> shownItems = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is drawn, so setting it after the list is shown still
     * takes effect.
     */
    private String intentName;

    public ListView_Zivi_Adapter(Context context, ArrayList<? extends Zivi> list) {
        mContext = context;
        allItems = list;
        shownItems.addAll(list);
    }

    /** The activity of this package that a tap on a row opens. */
    public void Set_Intent_name(String name) {
        intentName = name;
    }

    /** Keeps the rows whose lowercased name contains text; "" brings all back. */
    public void filter(String text) {
        shownItems.clear();
        for (Zivi item : allItems) {
            // Only the name is lowercased, so text must already be lowercase: filter("ana") keeps
            // "Ana", but filter("Ana") does not.
            if (item.getIme().toLowerCase(Locale.getDefault()).contains(text)) shownItems.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return shownItems.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        final Zivi item = shownItems.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getIme());
        // The listener is set again on every call because rows are recycled, and a reused view
        // must open the person now at this position.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(mContext, mContext.getPackageName() + "." + intentName);
                intent.putExtra("ime", item.getIme());
                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
