/*
 * Models one selectable option of a statement: a text with a type and a kind, optionally backed by
 * a channel or a postback string. Channel options either receive an NRChannel or deserialize one
 * from their postback on first use, and their text and enabled state come from that channel. The
 * internalData field has two meanings: getData returns it as the postback kind, derived from the
 * postback and cached, or, for feedback-type options, as the feedback state.
 */
package com.daldario.cloud.integration.bot.models;

import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Implementation of statement option
 */
public class QuickOption extends ChannelsBase {

    private String text = "";
    private String type;
    private String url;
    private String postback;
    private String kind;
    private String phoneNumber;
    private String internalData;
    private NRChannel nrChannel;
    private String payload;
    private String quickReplyType;


    public QuickOption() {
    }

    /**
     * Kind is fixed to channel, so getNRchannel returns this channel without parsing any postback.
     */
    public QuickOption(NRChannel nrChannel, String type) {
        this.nrChannel = nrChannel;
        this.kind = OptionKind.KindChannel;
        this.type = type;
    }

    public QuickOption(String text, String type, String kind) {
        this(text, type, kind, null);
    }

    public QuickOption(String text, String type, String kind, String internalData) {
        this.text = text;
        this.type = type;
        this.kind = kind;
        this.internalData = internalData;
    }

    /**
     * Only channel options can be disabled: no channel gives false, channel type 0 or a type
     * absent from appCapabilities gives true, otherwise the mapped flag decides; a type-2 channel
     * with capabilities {2=false} is disabled.
     */
    @Override
    public boolean isEnabled(Map<Integer, Boolean> appCapabilities) {
        if (getKind().equals(OptionKind.KindChannel)) {
            NRChannel channel = getNRchannel();
            if (channel == null) {
                return false;
            }
            int type = channel.getChannelType();
            return type == 0 || !appCapabilities.containsKey(type) || appCapabilities.get(type);
        }
        return true;
    }

    /**
     * The key picks which meaning of internalData is returned; unknown keys give null.
     */
    public String getData(String key) {
        switch (key) {
            case DataKey.PostbackKind:
                return getPostbackKind();
            case DataKey.State:
                return getState();
            default:
                return null;
        }
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getQuickReplyType() {
        return quickReplyType;
    }

    public void setQuickReplyType(String quickReplyType) {
        this.quickReplyType = quickReplyType;
    }

    /**
     * Gives null while no postback is set, even if internalData was passed in; otherwise an
     * internalData set at construction wins over the value derived from the postback.
     */
    private String getPostbackKind() {
        if (postback == null) {
            return null;
        }
        if (internalData == null) {
            internalData = PostbackKt.postbackKind(postback);
        }
        return internalData;
    }

    /**
     * type must be non-null here; options that are not of feedback type have no state.
     */
    private String getState() {
        if (!type.equals(OptionType.TypeFeedback)) {
            return null;
        }
        return internalData;
    }

    /**
     * The deserialized channel is cached, so later postback changes do not alter it; a failed
     * deserialization is logged, returns null, and is retried on the next call.
     */
    public NRChannel getNRchannel() {
        String kind = getKind();
        if (kind != null && kind.equals(OptionKind.KindChannel)) {
            try {
                if(nrChannel == null){
                    nrChannel = Channels.deserialize(getPostback());
                }
                return nrChannel;
            } catch (Exception e) {
                Log.d("channelCastExeption", e.getMessage());
            }
        }
        return null;
    }

    public String getPostback() {
        return postback;
    }

    public void setPostback(String postback) {
        this.postback = postback;
    }

    /**
     * A null or empty text falls back to the channel's text; a non-channel option returns its own
     * empty or null text.
     */
    @Override
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            NRChannel channel = getNRchannel();
            if (channel != null)
                return channel.getText();
        }
        return text;
    }

    public String getType() {
        return type;
    }

    public String getKind() {
        return kind;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getArticleId() {
        return PostbackKt.getArticleId(postback);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionKind {
        String KindChannel = "channel";
        String KindInlineChoice = "inlineChoice";
        String KindFeedback = "feedback";
        String None = "none";
        /**
         * KindQuickOption is an alias for this same value, so the two kinds cannot be told apart.
         */
        String KindPersistent = "other";
        String KindQuickOption = KindPersistent;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionType {
        String TypeUrl = "url";
        String TypePostback = "postback";
        String TypeFeedback = "feedback_state";
        String TypeWelcome = "welcome";
        String TypePhoneNumber = "clickToCall";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DataKey {
        String State = "state";
        String PostbackKind = "postback";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateKind {
        String StateFeedback = "feedback";
    }
}
