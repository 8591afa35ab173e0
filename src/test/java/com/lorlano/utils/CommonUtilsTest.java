package com.lorlano.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lorlano.classify.bean.Classify;
import com.utilmodule.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void regionIdByNameAtEachLevel() {
        assertEquals("320000", CommonUtils.getIdByName(context, "江苏省"));
        assertEquals("320100", CommonUtils.getIdByName(context, "南京市"));
        assertEquals("320102", CommonUtils.getIdByName(context, "玄武区"));
        // a municipality is province and city at once: the city's code
        assertEquals("110100", CommonUtils.getIdByName(context, "北京市"));
        assertEquals("", CommonUtils.getIdByName(context, "不存在"));
        assertEquals("", CommonUtils.getIdByName(context, null));
    }

    @Test
    public void categoryNameFromStoredCategories() {
        ArrayList<Classify> classifies = new ArrayList<>();
        for (String[] pair : new String[][]{{"1", "证件"}, {"2", "钱包"}}) {
            Classify classify = new Classify();
            classify.setId(pair[0]);
            classify.setName(pair[1]);
            classifies.add(classify);
        }
        SharedPrefsUtil.put(context, "classify_data_list", classifies);
        assertEquals("钱包", CommonUtils.getClassifyName("2"));
        assertEquals("", CommonUtils.getClassifyName("9"));
        assertEquals("12.50", CommonUtils.formatPrice(12.5f));
    }
}
