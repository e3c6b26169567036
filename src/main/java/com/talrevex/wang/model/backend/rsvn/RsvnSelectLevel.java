/*
 * Adds no fields or methods, so it carries exactly what RsvnLevel carries.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RsvnSelectLevel extends RsvnLevel {
}
