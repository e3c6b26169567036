package com.ixvovo.mmrmbase.model.local;

/**
 * A section of the registration forms.
 */
public class RegistrationFormSection extends FormSettingDataSection {
}
