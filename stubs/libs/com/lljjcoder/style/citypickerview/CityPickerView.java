// Stand-in for lljjcoder CityPicker's com.lljjcoder.style.citypickerview.CityPickerView, which no registry serves: a small
// working picker over a built-in table of a few provinces, cities and districts. Plain dialogs, one a level, each
// starting at the configured name: province, then city, then (PRO_CITY_DIS) district. Its answer goes to the
// listener; with PRO_CITY the district is the configured one when it lies in the city, else the city's first.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Each level's confirm button opens the next dialog from inside the previous dialog's callback, so
 * the province and city rows still in scope decide what the next level lists. Cancelling any
 * dialog ends the whole pick with onCancel.
 */
public class CityPickerView {
    /** Each row: "id province", "id city", then "id district"s (administrative division codes). */
    private static final String[][] TABLE = {
            {"110000 北京市", "110100 北京市", "110101 东城区", "110102 西城区", "110105 朝阳区", "110108 海淀区"},
            {"310000 上海市", "310100 上海市", "310101 黄浦区", "310104 徐汇区", "310115 浦东新区"},
            {"330000 浙江省", "330100 杭州市", "330102 上城区", "330106 西湖区"},
            {"440000 广东省", "440100 广州市", "440103 荔湾区", "440104 越秀区", "440106 天河区"},
            {"440000 广东省", "440300 深圳市", "440303 罗湖区", "440304 福田区", "440305 南山区"},
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener = new OnCityItemClickListener();

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<String> provinces = new ArrayList<>();
        for (String[] row : TABLE) {
            // Guangdong fills two rows, one per city, so provinces are deduplicated here and
            // regrouped by province below.
            if (!provinces.contains(row[0])) provinces.add(row[0]);
        }
        choose(provinces, config.province, new Chosen() {
            @Override
            public void chosen(String province) {
                final List<String[]> rows = new ArrayList<>();
                final List<String> cities = new ArrayList<>();
                for (String[] row : TABLE) {
                    if (row[0].equals(province)) {
                        rows.add(row);
                        cities.add(row[1]);
                    }
                }
                choose(cities, config.city, new Chosen() {
                    @Override
                    public void chosen(String city) {
                        // The rows and cities lists are filled in step, so a city's index in
                        // cities finds its table row.
                        final String[] row = rows.get(cities.indexOf(city));
                        final List<String> districts = new ArrayList<>();
                        for (int i = 2; i < row.length; i++) districts.add(row[i]);
                        Chosen answer = new Chosen() {
                            @Override
                            public void chosen(String district) {
                                listener.onSelected(new ProvinceBean(id(row[0]), name(row[0])),
                                        new CityBean(id(row[1]), name(row[1])),
                                        new DistrictBean(id(district), name(district)));
                            }
                        };
                        if (config.wheelType == CityConfig.WheelType.PRO_CITY_DIS) {
                            choose(districts, config.district, answer);
                        } else {
                            answer.chosen(districts.get(Math.max(0, indexOf(districts, config.district))));
                        }
                    }
                });
            }
        });
    }

    private interface Chosen {
        void chosen(String item);
    }

    /** One level: a single-choice list starting at the entry named start (else the first). */
    private void choose(final List<String> items, String start, final Chosen chosen) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = name(items.get(i));
        // An unknown or null start gives -1, so the first entry is preselected; the one-element
        // array lets the click listener change the choice.
        final int[] checked = {Math.max(0, indexOf(items, start))};
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setTextSize(config.titleTextSize);
        title.setTextColor(Color.parseColor(config.titleTextColor));
        title.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setSingleChoiceItems(names, checked[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton(config.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen.chosen(items.get(checked[0]));
                    }
                })
                .setNegativeButton(config.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private static int indexOf(List<String> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name(items.get(i)).equals(name)) return i;
        }
        return -1;
    }

    private static String id(String entry) {
        return entry.substring(0, entry.indexOf(' '));
    }

    private static String name(String entry) {
        return entry.substring(entry.indexOf(' ') + 1);
    }
}
