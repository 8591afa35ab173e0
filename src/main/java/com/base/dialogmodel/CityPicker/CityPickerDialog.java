/*
 * A bottom popup with three linked lists: the provinces, the chosen province's cities and the
 * chosen city's districts, from the region data that ships with the app (assets/regions.json:
 * provinces > cities > districts, each with its national code as id). Choosing a province or a city
 * refills the lists below it from their first entry. setDefaultAddress checks the entries with those
 * names (the first entry where a name is not found). The confirm button closes the popup and
 * reports the three names; the cancel button only closes it.
 */
package com.base.dialogmodel.CityPicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.base.dialogmodel.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The popup is the click listener for all three lists and both buttons.
 */
public class CityPickerDialog extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context context;
    private ListView provinceList, cityList, districtList;
    /**
     * provinces is loaded once. cities and districts are replaced by selectProvince and selectCity
     * with the children of the entry just checked above them.
     */
    private JSONArray provinces, cities, districts;
    /**
     * Set through setOnAddressSelectedListener; onClick calls it when confirm is tapped.
     */
    private OnAddressSelectedListener listener;

    public CityPickerDialog(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.city_picker_layout, null);
        provinceList = contentView.findViewById(R.id.city_picker_province);
        cityList = contentView.findViewById(R.id.city_picker_city);
        districtList = contentView.findViewById(R.id.city_picker_district);
        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
        districtList.setOnItemClickListener(this);
        contentView.findViewById(R.id.city_picker_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.city_picker_cancel).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.photo_anim);
        // Selecting province 0 cascades to city 0 and district 0, so all three lists are filled
        // and checked before the popup first shows.
        provinces = loadRegions(context);
        selectProvince(0);
    }

    /**
     * Reads the whole asset in 4096-byte chunks, then parses it as UTF-8 text into a JSON array.
     * An IOException becomes an IllegalStateException, which aborts the constructor.
     */
    private static JSONArray loadRegions(Context context) {
        try (InputStream in = context.getAssets().open("regions.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return JSON.parseArray(out.toString("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("regions.json", e);
        }
    }

    /**
     * The order matters, because each select replaces the array the next indexOf searches. If the
     * city is not in the chosen province, city 0 is checked, and the district is then looked up
     * among that city's districts.
     */
    public void setDefaultAddress(String province, String city, String district) {
        selectProvince(indexOf(provinces, province));
        selectCity(indexOf(cities, city));
        selectDistrict(indexOf(districts, district));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 when no entry has the name, a null name included, so an unknown name checks the
     * first entry.
     */
    private static int indexOf(JSONArray regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.getJSONObject(i).getString("name").equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private void selectProvince(int position) {
        check(provinceList, provinces, position);
        cities = provinces.getJSONObject(position).getJSONArray("children");
        selectCity(0);
    }

    private void selectCity(int position) {
        check(cityList, cities, position);
        districts = cities.getJSONObject(position).getJSONArray("children");
        selectDistrict(0);
    }

    private void selectDistrict(int position) {
        check(districtList, districts, position);
    }

    /** Shows the regions' names in the list (when it holds others) and checks the position. */
    private void check(ListView list, JSONArray regions, int position) {
        // The tag is compared by reference. The same array keeps the adapter and only moves the
        // check; a new children array rebuilds the names and the adapter.
        if (list.getTag() != regions) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < regions.size(); i++) {
                names.add(regions.getJSONObject(i).getString("name"));
            }
            list.setTag(regions);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        list.setItemChecked(position, true);
        // Scrolls the checked row into view.
        list.setSelection(position);
    }

    /**
     * Reads the checked row of the list. This matches the array because check tags each list with
     * the array it shows.
     */
    private static String name(JSONArray regions, ListView list) {
        return regions.getJSONObject(list.getCheckedItemPosition()).getString("name");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A province or city click refills the lists below it; a district click only moves its own
        // check.
        if (parent == provinceList) {
            selectProvince(position);
        } else if (parent == cityList) {
            selectCity(position);
        } else {
            selectDistrict(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup first; only confirm reports the three checked names.
        dismiss();
        if (v.getId() == R.id.city_picker_confirm) {
            listener.onAddressSelected(name(provinces, provinceList), name(cities, cityList), name(districts, districtList));
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String district);
    }
}
