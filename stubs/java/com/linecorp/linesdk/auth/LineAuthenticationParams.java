// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * What a login asks for.
 */
public class LineAuthenticationParams {

    private final List<Scope> mScopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        mScopes = scopes;
    }

    public static class Builder {

        private List<Scope> mScopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            mScopes = scopes == null ? new ArrayList<>() : scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(mScopes);
        }
    }
}
