/*
 * Pairs one term type with its list of TermBean versions; the getters turn a missing type into an
 * empty string and missing terms into a new empty list.
 */
package com.ixvovo.mmrmtermapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms of one type (see TermTypeEnum).
 */
public class TermInformationBean {

    private String type;
    private List<TermBean> terms;

    public String getType() {
        return type == null ? "" : type;
    }

    public List<TermBean> getTerms() {
        return terms == null ? new ArrayList<>() : terms;
    }
}
