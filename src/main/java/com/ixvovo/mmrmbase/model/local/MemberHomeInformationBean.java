package com.ixvovo.mmrmbase.model.local;

/**
 * Information items of the member home header: left and right.
 */
public class MemberHomeInformationBean {

    private InformationModel left;
    private InformationModel right;

    public InformationModel getLeft() {
        return left == null ? new InformationModel() : left;
    }

    public InformationModel getRight() {
        return right == null ? new InformationModel() : right;
    }
}
