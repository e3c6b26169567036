package com.ixvovo.mmrmvoucherapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a voucher list; next is the offset of the following page.
 *
 * @param <R> the results, which hold the page's list
 * @param <E> an entry of the list
 */
public abstract class VoucherPageResponse<R, E> extends BaseResponse<R> {

    private Integer next;

    public int getNext() {
        // A missing next reads as -1: no further page.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    public List<E> getData() {
        return results == null ? new ArrayList<>() : getList(results);
    }

    /**
     * The page's list in the results.
     */
    protected abstract List<E> getList(R results);
}
