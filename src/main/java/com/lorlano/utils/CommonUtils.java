package com.lorlano.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lorlano.classify.bean.Classify;
import com.tsy.sdk.myokhttp.OkHttpApplication;
import com.tsy.sdk.myokhttp.bean.User;
import com.utilmodule.LogUtil;
import com.utilmodule.SharedPrefsUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The app's shared helpers: the signed-in user, money, category and region names. */
public class CommonUtils {

    private static Context appContext;
    private static List<List<JSONObject>> regionLevels;

    /** Keeps the application context for the helpers that take none. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : OkHttpApplication.getContext();
    }

    /** A sum of money with two decimals, e.g. 12.50. */
    public static String formatPrice(float money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** The name of the category with the given id, from the categories the init data stored; "" if unknown. */
    public static String getClassifyName(String cateId) {
        Object classifies = SharedPrefsUtil.getObject(context(), "classify_data_list");
        if (classifies instanceof List) {
            for (Object item : (List<?>) classifies) {
                Classify classify = (Classify) item;
                if (classify.getId() != null && classify.getId().equals(cateId)) {
                    return classify.getName();
                }
            }
        }
        return "";
    }

    /**
     * The national code of the region of this name (assets/regions.json: provinces > cities > districts); the most
     * specific level wins, so a city that is also a province (北京市) gives the city's code. "" if unknown.
     */
    public static String getIdByName(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        List<List<JSONObject>> levels = regionLevels(context);
        for (int level = levels.size() - 1; level >= 0; level--) {
            for (JSONObject region : levels.get(level)) {
                if (name.equals(region.getString("name"))) {
                    return region.getString("id");
                }
            }
        }
        return "";
    }

    private static synchronized List<List<JSONObject>> regionLevels(Context context) {
        if (regionLevels == null) {
            List<List<JSONObject>> levels = new ArrayList<>();
            try (InputStream in = context.getAssets().open("regions.json")) {
                List<JSONObject> level = new ArrayList<>();
                for (Object province : JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8))) {
                    level.add((JSONObject) province);
                }
                while (!level.isEmpty()) {
                    levels.add(level);
                    List<JSONObject> next = new ArrayList<>();
                    for (JSONObject region : level) {
                        JSONArray children = region.getJSONArray("children");
                        if (children != null) {
                            for (Object child : children) {
                                next.add((JSONObject) child);
                            }
                        }
                    }
                    level = next;
                }
            } catch (Exception e) {
                throw new IllegalStateException("regions.json unreadable", e);
            }
            regionLevels = levels;
        }
        return regionLevels;
    }

    /** The signed-in user, or null. */
    public static User getCurrentUser(Context context) {
        Object user = SharedPrefsUtil.getObject(context, "current_user_data");
        return user instanceof User ? (User) user : null;
    }

    /** Whether a user is logged in to the app. */
    public static boolean isLoggedIn(Context context) {
        return getCurrentUser(context) != null;
    }

    /** Signs the user who just logged in (named by the login event) in to chat, then loads their groups and conversations. */
    public static void handleLoginMessage(String username) {
        // the chat account is the login name; the app holds no chat password, so the name stands in for one
        EMClient.getInstance().login(username, username, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.log("chat login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Forgets the signed-in user. */
    public static void onLogout() {
        SharedPrefsUtil.put(context(), "current_user_data", null);
    }

    /** Keeps the user's mobile number for the login screen to offer next time. */
    public static void saveMobile(String mobile) {
        SharedPrefsUtil.put(context(), "user_my_accounts", mobile);
    }

    /** Makes a GridView inside a list as tall as all its rows. */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        int rows = 0;
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
            rows++;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + Math.max(0, rows - 1) * gridView.getVerticalSpacing();
        gridView.setLayoutParams(params);
    }
}
