/*
 * Shows POI search results in a ListView using the mappoi_list row layout, with each entry's name
 * and address. Unlike the first-row variant, every row shows its own name. selectedIndex marks one
 * row with a visible icon. Callers set it and call notifyDataSetChanged so the icon moves to the
 * new row.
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

public class PoiResultAdapter extends BaseAdapter {
    Context context;
    List<PoiInfo> poiList;
    /**
     * Starts at -1, which matches no position, so a fresh adapter shows no selection.
     */
    private int selectedIndex = -1;

    public PoiResultAdapter(Context context, List<PoiInfo> poiList){
        this.context = context;
        this.poiList = poiList;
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
        // Replaced by the tagged holder when convertView is recycled; only newly inflated rows
        // keep this instance.
        PoiResultViewHolder poiResultViewHolder = new PoiResultViewHolder();

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.mappoi_list,null);
            poiResultViewHolder.nameView = convertView.findViewById(R.id.tv_poiname);
            poiResultViewHolder.streetView = convertView.findViewById(R.id.tv_poiStreet);
            poiResultViewHolder.iconView = convertView.findViewById(R.id.mappoi_iv);

            convertView.setTag(poiResultViewHolder);

        }else{
            poiResultViewHolder = (PoiResultViewHolder)convertView.getTag();
        }

        String poiname = poiList.get(position).name;
        String streetName = poiList.get(position).address;

        poiResultViewHolder.nameView.setText(poiname);
        poiResultViewHolder.streetView.setText(streetName);

        // Both branches set visibility so a recycled row does not keep the icon from a previously
        // selected position.
        if(getSelectedIndex() == position){
         poiResultViewHolder.iconView.setVisibility(View.VISIBLE);
        }else{
            poiResultViewHolder.iconView.setVisibility(View.GONE);
        }


        return convertView;
    }

    class PoiResultViewHolder{
        TextView nameView;
        TextView streetView;
        ImageView iconView;
    }
}
