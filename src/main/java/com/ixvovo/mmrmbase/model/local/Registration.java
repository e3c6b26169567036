/*
 * Holds the section lists of the two registration steps, and either getter returns a new empty
 * list when its step is missing, so that step has no sections.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The registration forms: the required step and the optional step.
 */
public class Registration {

    private List<RegistrationFormSection> required;
    private List<RegistrationFormSection> optional;

    public List<RegistrationFormSection> getRequired() {
        return required == null ? new ArrayList<>() : required;
    }

    public List<RegistrationFormSection> getOptional() {
        return optional == null ? new ArrayList<>() : optional;
    }
}
