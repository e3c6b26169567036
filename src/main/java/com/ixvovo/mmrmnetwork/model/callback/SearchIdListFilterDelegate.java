package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Decides whether a bean is left out of a searched list in the given scenario.
 */
public interface SearchIdListFilterDelegate<T> {
    boolean shouldBeanFilter(T bean, String scenario);
}
