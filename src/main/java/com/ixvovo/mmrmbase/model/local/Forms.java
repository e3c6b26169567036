package com.ixvovo.mmrmbase.model.local;

/**
 * The form config (assets Forms.json.txt).
 */
public class Forms {

    private Member member;

    public Member getMember() {
        return member == null ? new Member() : member;
    }
}
