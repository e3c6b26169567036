/*
 * Holds a city name and its district names. A missing name reads as "", and missing districts as a
 * new empty list that is not stored.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * A city and its districts (assets Area.json.txt).
 */
public class CityBean {

    private String name;
    private List<String> districts;

    public String getName() {
        return name == null ? "" : name;
    }

    public List<String> getDistricts() {
        return districts == null ? new ArrayList<>() : districts;
    }
}
