/*
 * Holds a titled list of FAQ groups and turns the first group into a StatementResponse whose
 * persistent options are that group's FAQ labels. isEmpty checks only whether any group exists, so
 * it can be false while toStatementResponse still returns null for a first group with no FAQs.
 */
package com.daldario.cloud.integration.bot.models;

import com.daldario.cloud.integration.bot.annotations.PostbackKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for frequently asked question response
 */
public class FaqDataResponse {
    private FaqData[] data;
    private String title;

    public boolean isEmpty() {
        return data == null || data.length == 0;
    }

    private static class FaqData {
        private String id;
        private Faq[] data;
    }

    private static class Faq {
        private String label;

    }

    public StatementResponse toStatementResponse() {
        // Only data[0] is used: two groups with three and five labels give a statement with three
        // options.
        if (data != null && data.length > 0 && data[0].data != null && data[0].data.length > 0) {
            StatementResponse statementResponse = new StatementResponse(title);
            statementResponse.setArticleId("0");
            List<QuickOption> faq = new ArrayList<>(data[0].data.length);
            for (int i = 0; i < data[0].data.length; i++) {
                // Each option's internal data is the article postback kind, which
                // QuickOption.getData returns once a postback is set.
                faq.add(new QuickOption(data[0].data[i].label, QuickOption.OptionType.TypeWelcome, QuickOption.OptionKind.KindPersistent, PostbackKind.KindArticlePostback));
            }
            statementResponse.setPersistentOptions(faq);
            return statementResponse;
        } else {
            return null;
        }
    }
}
