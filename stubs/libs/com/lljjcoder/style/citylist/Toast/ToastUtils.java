// Stand-in for lljjcoder CityPicker's com.lljjcoder.style.citylist.Toast.ToastUtils, which no registry serves: a short toast.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
