/*
 * Holds a three-level address tree of provinces, their cities and each city's children, and
 * flattens it into lists indexed by province and then by city. The address field must be set and
 * non-null before any method runs, or a NullPointerException is thrown.
 */
package com.sylabex.base.bean;

import java.util.ArrayList;
import java.util.List;

public class CityListBean {

    public ArrayList<CityBean> address;

    /**
     * Province names in address order, e.g. provinces A (cities a1, a2) and B (city b1) give [A,
     * B].
     */
    public ArrayList<String> province_list() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < address.size(); i++) {
            list.add(address.get(i).getText());
        }
        return list;
    }

    /**
     * One inner list of city names per province, in the same order as province_list, so the same
     * tree gives [[a1, a2], [b1]].
     */
    public ArrayList<ArrayList<String>> city_list() {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        for (int i = 0; i < address.size(); i++) {
            List<CityBean.ChildrenBeanX> children = address.get(i).getChildren();
            ArrayList<String> sublists = new ArrayList<>();
            for (int j = 0; j < children.size(); j++) {
                sublists.add(children.get(j).getText());
            }
            list.add(sublists);
        }
        return list;
    }

    /**
     * Returns the lowest-level ChildrenBean objects rather than their texts, indexed as
     * result.get(province).get(city).
     */
    public ArrayList<ArrayList<List<CityBean.ChildrenBeanX.ChildrenBean>>> country_list() {
        ArrayList<ArrayList<List<CityBean.ChildrenBeanX.ChildrenBean>>> list = new ArrayList<>();
        ArrayList<ArrayList<String>> list1 = new ArrayList<>();
        for (int i = 0; i < address.size(); i++) {
            ArrayList<List<CityBean.ChildrenBeanX.ChildrenBean>> sublist = new ArrayList<>();
            List<ArrayList<String>> subsublist = new ArrayList<>();
            ArrayList<String> subsubsublist = new ArrayList<>();
            List<CityBean.ChildrenBeanX> children = address.get(i).getChildren();
            for (int j = 0; j < children.size(); j++) {
                List<CityBean.ChildrenBeanX.ChildrenBean> children1 = children.get(j).getChildren();
                // Adds the list returned by getChildren for this city, so the inner index matches
                // the city's position in city_list.
                sublist.add(children1);
                for (int k = 0; k < children1.size(); k++) {
                    for (int l = 0; l < children1.size(); l++) {
                        subsubsublist.add(children1.get(l).getText());
                    }
                }
            }
            list.add(sublist);
            list1.add(subsubsublist);
        }
        return list;
    }

}
