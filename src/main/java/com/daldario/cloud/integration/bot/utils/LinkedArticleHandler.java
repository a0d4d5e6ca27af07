package com.daldario.cloud.integration.bot.utils;

import android.net.Uri;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LinkedArticleHandler {
    public static final String LinkedArticle = "nanoreplinkid";
    private static String javascriptHref = "javascript:void(0)";
    /**
     * Set at each iframe start tag that has a src and read at the next iframe end tag; it is not
     * cleared between iframes or calls.
     */
    private static Uri videoUri;
    private static final String IFRAME_START_TAG = "<iframe";
    private static final String IFRAME_END_TAG = "/iframe>";
    private static final String ESCAPED_IFRAME_START_TAG = "&lt;iframe";
    private static final String ESCAPED_IFRAME_END_TAG = "/iframe&gt;";

    public static String updateLinkedArticles(String result){
        // the parser works on an unescaped copy; replacements are applied to the original text
        String unescaped = String.copyValueOf(result.toCharArray()).replace("&lt;", "<").replace("&gt;", ">");
        // Text not starting with a tag is wrapped in a paragraph so the parser has an element to
        // start from.
        String fixedResult = unescaped.startsWith("<")?unescaped:"<p>"+unescaped+"</p>";
        // &nbsp; is not a predefined XML entity, and the pull parser would fail on it.
        fixedResult = fixedResult.replace("&nbsp;", "");

        try {
            XmlPullParser xmlpull = Xml.newPullParser();

            xmlpull.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlpull.setInput(new StringReader(fixedResult));
            // Both count matches that stay unchanged in result; replaced matches no longer match,
            // so they need no counting.
            int skippedJsLinks = 0;
            int skippedIframes = 0;

            for (int eventType = xmlpull.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlpull.next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xmlpull.getName().equalsIgnoreCase("a")) {
                            int count = xmlpull.getAttributeCount();
                            boolean linkHandled = false;
                            // href is looked up by exact name, while the id attribute name is
                            // matched in any case.
                            if(count > 1) {
                                String jsLink = xmlpull.getAttributeValue(null, "href");
                                String attr = getAttrIgnoreCase(xmlpull, LinkedArticle);
                                if(jsLink != null && attr != null){
                                    if(jsLink.equals(javascriptHref)) {
                                        if(attr.matches("[0-9]+") && attr.length()>2){
                                            //We require articleId of 3 or more digits
                                            String linkCore = "nanoreplinkid"+"://"+attr;
                                            Pattern pattern = Pattern.compile(Pattern.quote("\""+jsLink+"\""));
                                            Matcher matcher = pattern.matcher(result);
                                            int skip = skippedJsLinks;
                                            boolean found;
                                            while ((found = matcher.find()) && skip > 0) {
                                                skip--;
                                            }
                                            if (found) {
                                                result = result.substring(0, matcher.start()) + linkCore + result.substring(matcher.end());
                                            }
                                            // Marked handled even if no match was found in result,
                                            // so such a link is not counted as skipped.
                                            linkHandled = true;
                                        }
                                    }
                                }
                            }
                            // Any other void link, such as one whose id has only two digits, stays
                            // in result and must be passed over by later searches.
                            if (!linkHandled && javascriptHref.equals(xmlpull.getAttributeValue(null, "href"))) {
                                skippedJsLinks++;
                            }
                        }
                        if (xmlpull.getName().equalsIgnoreCase("iframe")) {
                            xmlpull.getColumnNumber();
                            String attr = getAttrIgnoreCase(xmlpull, "src");
                            if(attr != null){
                                try {
                                    videoUri=Uri.parse(attr);
                                }catch (NullPointerException e){
                                    Log.d("","");
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlpull.getName().equalsIgnoreCase("iframe") && videoUri != null && "www.youtube.com".equals(videoUri.getHost())){
                            String embedContainer = "<a href="+videoUri.toString()+"><img src=\"http://img.youtube.com/vi/" + videoUri.getLastPathSegment() + "/0.jpg\"/></a><p></p>";

                            // Indexes come from result; iframes already passed over are skipped. Escaped
                            // tags are tried only when that raw tag is not present.
                            int indexStart = nthIndexOf(result, IFRAME_START_TAG, skippedIframes);
                            if(indexStart == -1){
                                indexStart = nthIndexOf(result, ESCAPED_IFRAME_START_TAG, skippedIframes);
                            }
                            // A negative indexStart makes indexOf search from the start; adding
                            // the tag length, such as 8 for "/iframe>", moves the end past the
                            // closing tag so the whole element is cut.
                            int indexEnd = result.indexOf(IFRAME_END_TAG, indexStart);
                            if(indexEnd == -1){
                                indexEnd = result.indexOf(ESCAPED_IFRAME_END_TAG, indexStart);
                                if (indexEnd != -1) {
                                    indexEnd += ESCAPED_IFRAME_END_TAG.length();
                                }
                            } else {
                                indexEnd += IFRAME_END_TAG.length();
                            }

                            if (indexStart > -1 && indexEnd > -1) {
                                // Only this iframe's text is swapped.
                                result = result.substring(0, indexStart) + embedContainer + result.substring(indexEnd);
                            }
                        } else if (xmlpull.getName().equalsIgnoreCase("iframe")) {
                            // Other iframes remain in result and are counted so nthIndexOf passes
                            // over them.
                            skippedIframes++;
                        }
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the value of the first attribute whose name matches in any case, or null.
     */
    private static String getAttrIgnoreCase(XmlPullParser xmlpull, String attr){
        for (int i=0; i < xmlpull.getAttributeCount(); i++){
            if(xmlpull.getAttributeName(i).equalsIgnoreCase(attr))
                return xmlpull.getAttributeValue(i);
        }
        return null;
    }

    /**
     * n is zero-based: 0 gives the first index, 2 the third, and -1 comes back when there are
     * fewer; each search resumes after the previous match, so occurrences never overlap.
     */
    private static int nthIndexOf(String text, String str, int n){
        int index = text.indexOf(str);
        while (n-- > 0 && index != -1) {
            index = text.indexOf(str, index + str.length());
        }
        return index;
    }
}
