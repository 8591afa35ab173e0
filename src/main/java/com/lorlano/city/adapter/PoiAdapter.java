/*
 * Lists map POIs in a ListView with each entry's name and address. The first row's name is always
 * replaced by a "[当前]" (current) label while its address is kept. A single selected row shows a
 * check icon, chosen through selectedIndex. Callers set the index and then call
 * notifyDataSetChanged to redraw.
 */
package com.lorlano.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorlano.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    Context context;
    List<PoiInfo> poiList;
    /**
     * -1 means no row is selected, so no icon is shown until an index is set.
     */
    private int selectedIndex = -1;


    public PoiAdapter(Context context, List<PoiInfo> poiList){
        this.context = context;
        this.poiList= poiList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view supplies its tagged holder instead, so this new instance is used only
        // when a row is first inflated.
        PoiListViewHolder poiListViewHolder = new PoiListViewHolder();

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.mappoi_list, null);
            poiListViewHolder.nameView = convertView.findViewById(R.id.tv_poiname);
            poiListViewHolder.iconView = convertView.findViewById(R.id.mappoi_iv);
            poiListViewHolder.streetView = convertView.findViewById(R.id.tv_poiStreet);

            convertView.setTag(poiListViewHolder);
        }else{
            poiListViewHolder = (PoiListViewHolder)convertView.getTag();
        }


        String poiname = poiList.get(position).name;
        String streetName = poiList.get(position).address;

        // Row 0 is treated as the current position and always shows the fixed label in place of
        // the POI's own name.
        if(position == 0){
            poiListViewHolder.nameView.setText("[当前]");
            poiListViewHolder.streetView.setText(streetName);
        }else{
            poiListViewHolder.nameView.setText(poiname);
            poiListViewHolder.streetView.setText(streetName);
        }
        // The icon is reset in both branches because recycled rows would otherwise keep an earlier
        // selection's icon.
        if (getSelectedIndex() == position) {
            poiListViewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            poiListViewHolder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    class PoiListViewHolder{
        TextView nameView;
        TextView streetView;
        ImageView iconView;
    }
}
