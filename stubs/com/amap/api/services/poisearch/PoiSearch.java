// Stand-in for the AMap search SDK's PoiSearch (not served by any registry): searches a small built-in list of
// Guangzhou places by keyword (substring of name or address) and answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {
    public static final int SUCCESS = 1000;
    private static final String CITY = "广州市";
    private static final Object[][] PLACES = {
            {"广州塔", "广州市海珠区阅江西路222号", 23.1066, 113.3245},
            {"天河城", "广州市天河区天河路208号", 23.1323, 113.3227},
            {"花城广场", "广州市天河区珠江新城花城大道", 23.1190, 113.3245},
            {"广州东站", "广州市天河区林和中路", 23.1502, 113.3247},
            {"北京路步行街", "广州市越秀区北京路", 23.1253, 113.2690},
            {"上下九步行街", "广州市荔湾区上下九路", 23.1181, 113.2480},
            {"白云山风景区", "广州市白云区广园中路801号", 23.1835, 113.2985},
            {"广州南站", "广州市番禺区南站北路", 22.9890, 113.2690},
    };

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The type argument is dropped here, while the SDK narrows the search to that POI
         * category.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String key = query.keyword.toLowerCase(Locale.ROOT);
        int skip = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        // A city not contained in the fixed city name gives an empty page in this stub, while the
        // SDK would search that city.
        for (int i = 0; i < PLACES.length && found.size() < query.pageSize && CITY.contains(query.city); i++) {
            String name = (String) PLACES[i][0];
            String address = (String) PLACES[i][1];
            if (name.toLowerCase(Locale.ROOT).contains(key) || address.toLowerCase(Locale.ROOT).contains(key)) {
                if (skip > 0) {
                    skip--;
                } else {
                    found.add(new PoiItem(new LatLonPoint((Double) PLACES[i][2], (Double) PLACES[i][3]), name, address));
                }
            }
        }
        PoiResult result = new PoiResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, SUCCESS);
            }
        });
    }
}
