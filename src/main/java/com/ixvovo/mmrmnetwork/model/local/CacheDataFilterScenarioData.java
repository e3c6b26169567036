package com.ixvovo.mmrmnetwork.model.local;

/**
 * A scenario (usually the class name of the screen asking) under which the filter delegate of an
 * information cache may drop beans.
 */
public class CacheDataFilterScenarioData {

    private String scenario;

    public CacheDataFilterScenarioData() {
    }

    public CacheDataFilterScenarioData(String scenario) {
        this.scenario = scenario;
    }

    public String getScenario() {
        return scenario == null ? "" : scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }
}
