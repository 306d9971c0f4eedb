/*
 * Holds one answer of the translation service. getTrans_result gives one entry per translated
 * text, and each entry's getDst is that text's translation.
 */
package com.blessings.translate.api;

import java.util.List;

/**
 * The translation service's answer: the languages and one src/dst pair per translated text.
 */
public class TranslationResult {

    private String from;
    private String to;
    private List<TransResult> trans_result;

    public List<TransResult> getTrans_result() {
        return trans_result;
    }

    public static class TransResult {
        private String src;
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
