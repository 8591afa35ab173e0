/*
 * Carries the class name and extras of an activity whose start was held back by a login check, so
 * the pair can travel inside another intent as a Parcelable and be started later through launch.
 * The parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.base.loginmodel.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class LoginCarrier implements Parcelable {
    public String className;
    public Bundle extras;

    public LoginCarrier(String className, Bundle extras) {
        this.className = className;
        this.extras = extras;
    }

    /**
     * 执行Activity跳转
     */
    public void launch(Context context) {
        // The class name also serves as the intent action; setClassName below then makes the
        // intent explicit to this app's own package.
        Intent intent = new Intent(className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClassName(context.getPackageName(), className);
        // Together these flags bring back an existing instance of the target with the activities
        // above it cleared, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static final Parcelable.Creator<LoginCarrier> CREATOR
            = new Parcelable.Creator<LoginCarrier>() {
        public LoginCarrier createFromParcel(Parcel in) {
            return new LoginCarrier(in);
        }

        public LoginCarrier[] newArray(int size) {
            return new LoginCarrier[size];
        }
    };

    public LoginCarrier(Parcel in) {
        className = in.readString();
        extras = in.readParcelable(Bundle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(className);
        out.writeParcelable(extras, flags);
    }
}
