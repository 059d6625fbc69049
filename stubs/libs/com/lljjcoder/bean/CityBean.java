// Stand-in for lljjcoder CityPicker's com.lljjcoder.bean.CityBean, which no registry serves: a city's id and name (its text is the name).
package com.lljjcoder.bean;

public class CityBean {
    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
