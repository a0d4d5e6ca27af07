/*
 * Replaces every run of four or more digits in a statement with a numeric token and restores the
 * original numbers later. One instance holds the number-to-token map, so encode and decode must
 * use the same instance, and a repeated number always gets the same token.
 */
package com.daldario.cloud.integration.bot.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatementTokenizer {
    private Map<String, String> tokensMap = new HashMap<>();
    /**
     * Tokens start at a random value from 1000000 to 1099999 and rise by one for each new number.
     */
    private int currentToken = (int) (Math.random() * 100000) + 1000000;
    private Pattern pattern = Pattern.compile("[0-9]{4,}");

    public String encode(final String statement) {
        StringBuffer encodedStatement = new StringBuffer();
        Matcher matcher = pattern.matcher(statement);
        while (matcher.find()){
            String group = matcher.group();
            // The token is all digits, so it is safe as a replacement. It replaces the match at its
            // own position in the original text.
            matcher.appendReplacement(encodedStatement, getEncodedToken(group));
        }
        matcher.appendTail(encodedStatement);
        return encodedStatement.toString();
    }

    public String decode(String statement) {
        if (statement == null) {
            return "";
        }

        String decodedStatement = statement;
        Matcher matcher = pattern.matcher(statement);
        while (matcher.find()){
            String group = matcher.group();
            // Each match from the input goes through replaceFirst on the progressively rewritten
            // text; numbers not issued as tokens decode to themselves.
            decodedStatement = decodedStatement.replaceFirst(group, getDecodedToken(group));
        }
        return decodedStatement;
    }

    /**
     * Linear search over the map values; an unknown token is returned unchanged.
     */
    private String getDecodedToken(final String token){
        String decodedToken = token;
        Iterator<Map.Entry<String, String>> it = tokensMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            if(pair.getValue().equals(token)){
                decodedToken = pair.getKey();
                break;
            }
        }
        return decodedToken;
    }

    private String getEncodedToken(final String token) {
        if (tokensMap.containsKey(token)) {
            return tokensMap.get(token);
        }

        try {
            long receivedToken = Long.parseLong(token);

            // Keeps a number from being given itself as token: if currentToken is 1050000 and the
            // input is 1050000, it gets 1050001. Digit runs too long for a long skip this check
            // and take the next token.
            if (receivedToken == currentToken) {
                currentToken++;
            }
        } catch (NumberFormatException e) {
        }

        String newToken = String.valueOf(currentToken++);
        tokensMap.put(token, newToken);
        return newToken;
    }
}
