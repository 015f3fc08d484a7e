/*
 * Sorts a mixed list of Chinese, Latin and digit names with the library's SortHelper, keyed on
 * each city's name, and checks both the resulting order and the tag each entry gets.
 */
package com.zalratix.nest.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.othershe.groupindexlib.helper.SortHelper;
import com.zalratix.nest.lib.bean.CityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The city index list groups cities by the first letter of their pinyin, in letter order, "#" last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityIndexTest {

    @Test
    public void citiesAreGroupedAndSortedByFirstLetter() {
        List<CityBean> cities = new ArrayList<>();
        // The input order is scrambled, so the order after the sort is what gets tested.
        for (String name : new String[]{"深圳", "123", "上海", "杭州", "北京", "Lhasa", "广州"}) {
            cities.add(new CityBean(name, false));
        }
        SortHelper<CityBean> helper = new SortHelper<CityBean>() {
            @Override
            public String sortField(CityBean data) {
                return data.getName();
            }
        };
        helper.sortByLetter(cities);

        List<String> names = new ArrayList<>();
        for (CityBean city : cities) {
            names.add(city.getName());
        }
        // Lhasa falls under its own first letter among the pinyin initials, and 123, having no
        // letter, goes under # after every lettered group. getTags gives one tag per entry, so S
        // appears twice.
        assertEquals(Arrays.asList("北京", "广州", "杭州", "Lhasa", "上海", "深圳", "123"), names);
        assertEquals(Arrays.asList("B", "G", "H", "L", "S", "S", "#"), helper.getTags(cities));
    }
}
