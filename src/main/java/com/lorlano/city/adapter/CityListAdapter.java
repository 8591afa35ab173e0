/*
 * Shows a sectioned city list in a ListView, loading cities from the "city_datas"
 * shared-preference entry when constructed. setData sorts each incoming batch by pinyin,
 * appends it, and rebuilds letterPositions, which maps each section label to the position
 * of its first city. getView compares a city's label with its predecessor's and shows a header
 * only on the first row of a section. getSectionLetter is the single labelling rule, so the index
 * and the headers always agree.
 */
package com.lorlano.city.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.city.bean.City;
import com.utilmodule.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

public class CityListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<City> cities = new ArrayList<City>();

    public HashMap<String, Integer> letterPositions = new HashMap<>();

    public CityListAdapter(Activity activity){
        this.activity = activity;
        // The cast is unchecked; a null or empty stored value leaves the list empty.
        setData((ArrayList<City>)SharedPrefsUtil.getObject(activity, "city_datas"));
    }

    public void setData(ArrayList<City> cities){

        // Only the new batch is sorted, not the combined list, so a second call appends a
        // separately sorted block after the existing cities.
        if(cities != null && cities.size() > 0){
            Collections.sort(cities,pinyinComparator);

            this.cities.addAll(cities);
        }

        // The scan covers the whole list and keeps the first run start per label. With pinyin
        // beijing, baoding, chengdu the map is B→0, C→2; a later block starting with "b" at
        // position 3 leaves B at 0.
        letterPositions.clear();
        for(int i = 0; i < this.cities.size(); i++){
            String currentLetter = getSectionLetter(this.cities.get(i).getPy());
            // The " " sentinel never equals a label, so position 0 always starts a section.
            String previousLetter = (i - 1) >= 0 ? getSectionLetter(this.cities.get(i - 1).getPy()) : " ";
            if(!previousLetter.equals(currentLetter) && !letterPositions.containsKey(currentLetter)){
                letterPositions.put(currentLetter, i);
            }
        }
    }


    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This fresh holder is discarded when a recycled view supplies its tagged holder instead.
        CityViewHolder cityViewHolder = new CityViewHolder();

        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.city_item_view,null);
            cityViewHolder.alphaView = convertView.findViewById(R.id.alpha);
            cityViewHolder.nameView = convertView.findViewById(R.id.name);

            convertView.setTag(cityViewHolder);
        }else{
            cityViewHolder = (CityViewHolder)convertView.getTag();
        }

        cityViewHolder.nameView.setText(cities.get(position).getName());
        String currentLetter = getSectionLetter(cities.get(position).getPy());
        String previousLetter = (position - 1) >= 0 ? getSectionLetter(cities.get(position - 1).getPy()) : " ";

        // Header visibility is set in both branches because a recycled row may still carry an
        // earlier row's header.
        if(!previousLetter.equals(currentLetter)){
            cityViewHolder.alphaView.setVisibility(View.VISIBLE);
            cityViewHolder.alphaView.setText(getSectionLetter(cities.get(position).getPy()));
        }else{
            cityViewHolder.alphaView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private String getSectionLetter(String pinyin){

        if(pinyin == null){
            return "#";
        }

        if(pinyin.trim().length() == 0){
            return "#";
        }

        // Only the first character of the trimmed string decides a letter label; for example "
        // shanghai" gives 'S'.
        char first = pinyin.trim().substring(0,1).charAt(0);

        Pattern pattern = Pattern.compile("^[A-Za-z]+$");

        String result = "";

        // Letters are upper-cased, so "beijing" and "Baoding" both map to "B". Otherwise the
        // untrimmed whole string "0", "1" or "2" maps to the labels for location, hot and all, and
        // anything else falls into "#".
        if(pattern.matcher(first+"").matches()){
            result = (first+"").toUpperCase();
        }else if(pinyin.equals("0")){
            result = "定位";
        }else if(pinyin.equals("1")){
            result = "热门";
        }else if(pinyin.equals("2")){
            result = "全部";
        }else{
            result = "#";
        }

        return result;
    }

    Comparator<City> pinyinComparator = new Comparator<City>() {

        @Override
        public int compare(City lhs, City rhs) {
            return compareCities(lhs,rhs);
        }

        // The first pinyin character decides the section, ignoring case, so digits sort before
        // letters ('0' is 48, 'A' is 65); within a section cities sort by their whole pinyin. A
        // null or empty pinyin throws here.
        public int compareCities(City lhs, City rhs){
            String lhsStr = lhs.getPy().substring(0, 1);
            String rhsStr = rhs.getPy().substring(0, 1);
            int flag = lhsStr.compareToIgnoreCase(rhsStr);
            if(flag == 0){
                flag = lhs.getPy().compareToIgnoreCase(rhs.getPy());
            }
            return flag;
        }

    };

    /**
     * Returns the adapter's own list, so changes made through it affect what is displayed.
     */
    public ArrayList<City> getData() {
        return cities;
    }

    class CityViewHolder{
        TextView alphaView;
        TextView nameView;
    }
}
