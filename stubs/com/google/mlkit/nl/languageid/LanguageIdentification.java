/*
 * Stand-in for com.google.mlkit.nl.languageid.LanguageIdentification (ML Kit language
 * identification), written for this project. See LanguageIdentifier.
 */
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
