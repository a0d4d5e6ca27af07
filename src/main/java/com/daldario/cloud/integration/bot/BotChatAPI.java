/*
 * Builds request URIs for a bot and FAQ service from a BotAccount and sends them through the
 * shared DataManager via the private fetchData helper, which adds the account's HTTP headers. Most
 * endpoints start from ApiFactory.getUri, which takes the account's base URI and adds a Referer
 * and, optionally, a context query parameter; the visitor token call starts from a separate host
 * instead. createConversationSession stores the returned id in the account info, and postApi,
 * reportChanneling and ApiFactory.autocompleteRequest read that id, so a session has to exist
 * before those calls. fetchConfiguration can chain a second request that loads the FAQ list when
 * the configuration does not carry one. Results reach callers through OnDataResponse listeners.
 */
package com.daldario.cloud.integration.bot;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.daldario.cloud.core.utils.NRError;
import com.daldario.cloud.core.utils.data.DataManager;
import com.daldario.cloud.core.utils.network.HttpRequest;
import com.daldario.cloud.core.utils.network.NetworkProtocolsKt;
import com.daldario.cloud.core.utils.network.OnDataResponse;
import com.daldario.cloud.core.utils.network.Response;
import com.daldario.cloud.integration.bot.models.ApprovalResponse;
import com.daldario.cloud.integration.bot.models.ArticleResponse;
import com.daldario.cloud.integration.bot.models.ChannelReportResponse;
import com.daldario.cloud.integration.bot.models.ChannelsList;
import com.daldario.cloud.integration.bot.models.CreateConversationResponse;
import com.daldario.cloud.integration.bot.models.FaqDataResponse;
import com.daldario.cloud.integration.bot.models.NRChannel;
import com.daldario.cloud.integration.bot.models.StatementRequest;
import com.daldario.cloud.integration.bot.models.StatementResponse;
import com.daldario.cloud.integration.bot.utils.ConfigurationDeserializer;
import com.daldario.cloud.integration.bot.utils.StatementTokenizer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class BotChatAPI {
    public final static String TAG = "BotChatAPI";
    /**
     * Key of the system property read by getUserToken; setting it redirects only the visitor token
     * request to another host.
     */
    public final static String VisitorTokenHost = "daldario.bot.visitorTokenHost";

    /**
     * Values sent as reportedEscalationType by reportChanneling; the ReportType annotation below
     * limits annotated arguments to these four constants.
     */
    public final static String CHANNEL_REPORT_TYPE_EMAIL = "1";
    public final static String CHANNEL_REPORT_TYPE_CHAT = "3";
    public final static String CHANNEL_REPORT_TYPE_CUSTOM_URL = "4";
    public final static String CHANNEL_REPORT_TYPE_PHONE = "5";

    /**
     * With SOURCE retention, lint checks callers against the allowed constants; nothing of this
     * annotation exists at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CHANNEL_REPORT_TYPE_EMAIL, CHANNEL_REPORT_TYPE_CHAT, CHANNEL_REPORT_TYPE_CUSTOM_URL, CHANNEL_REPORT_TYPE_PHONE})
    public @interface ReportType {}

    /**
     * Relative endpoint paths that are added with appendEncodedPath, so they go onto the base URI
     * as written, without re-encoding.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApiQuery {
        String GetArticle = "api/faq/v1/answer.js";
        String CreateFeedbackResponse = "api/conversation/v1/createFeedbackResponse";
        String FeedbackSubmit = "api/analytics/v1/track/feedback";
        String AutoComplete = "api/conversation/v1/autoComplete";
        String ConversationStatement = "api/conversation/v1/statement";
        String ConversationCreate = "api/conversation/v2/create";
        String FetchCNF = "widget/scripts/cnf.json";
        String GetFaqDataList = "api/faq/v1/list.json";
        String ReportChanneling = "api/channeling/v1/report";
        String GetChanneling = "api/channeling/v1/get";
    }

    public BotChatAPI(BotAccount account) {
        this.account = account;
    }
    /**
     * Leaves account null, so setAccount must be called before any request method, because all of
     * them read the account field, at least for headers.
     */
    public BotChatAPI() {
    }

    /**
     * Supplies the base URI, headers, referrer, knowledge base and the conversation info whose id
     * is shared across calls.
     */
    private BotAccount account;

    /**
     * One tokenizer is reused to encode every StatementRequest passed to postApi on this instance.
     */
    private final StatementTokenizer tokenizer = new StatementTokenizer();

    private boolean gettingSessionInProgress;

    private boolean keepAliveRunning;
    private Handler keepAliveHandler;
    private Runnable keepAliveRunnable;

    /**
     * Replaces the account used by later requests; the static ApiFactory helpers take their
     * account as an argument and do not see this field.
     */
    void setAccount(BotAccount account) {
        this.account = account;
    }

    /**
     * Talks to the visitor token host (system property {@value #VisitorTokenHost}, by default a fixed host)
     * instead of the account's base URI, so the account's referrer and context are not added here; passing
     * a null token requests a new token.
     */
    public void getUserToken(String token, OnDataResponse<Map<String, String>> responseListener){
        // When the property is unset, the fixed default host is used.
        Uri.Builder builder = Uri.parse(System.getProperty(VisitorTokenHost, "https://visitor-services.boldchat.com")).buildUpon();
        builder.appendEncodedPath("visitor-token-service/visitor-token");
        if(token != null) {
            builder.appendQueryParameter("visitorToken", token);
        }
        // The account's base URI is not used here, but fetchData still reads the account's
        // headers, so the account must be set.
        fetchData(builder, responseListener);
    }

    public void getArticle(String articleId, OnDataResponse<ArticleResponse> responseListener){
        Uri.Builder api = ApiFactory.getUri(this.account);
        api.appendEncodedPath(ApiQuery.GetArticle);
        api.appendQueryParameter("id", articleId);
        // Both kb and account come from the current account and are appended even when null-valued
        // getters are involved.
        api.appendQueryParameter("kb", this.account.getKnowledgeBase());
        api.appendQueryParameter("account", this.account.getAccount());

        fetchData(api, responseListener);
    }

    /**
     * Converts the builder into an HttpRequest carrying the account headers, logs the full URL
     * with its query string, and hands the request to the DataManager singleton, which reports
     * back through the given listener.
     */
    private <T> void fetchData(Uri.Builder request, OnDataResponse<T> responseListener){
        HttpRequest apiRequest = NetworkProtocolsKt.prepareHttpRequest(request, account.getHttpHeaders());
        Log.i(TAG, "Posting API:HttpRequest " +apiRequest.getUrl());
        DataManager.Companion.getInstance().fetchData(apiRequest, responseListener);
    }

    @SuppressWarnings("unused")
    public <T> void postApi(StatementRequest request, OnDataResponse<T> responseListener) {
        // Referer is set on every call. A base URI is filled in only when the request has none, so
        // a caller-supplied base URI wins.
        request.referer(this.account.getReferrer());
        if (request.getBaseUri() == null) request.setBaseUri(ApiFactory.getUri(account).build());
        // The conversation id is always overwritten with the account's current one, so
        // createConversationSession must have run first.
        request.setConversationId(account.getInfo().getId());
        // encode(tokenizer) runs before buildUri, so the tokenized statement ends up in the URI
        // that is sent.
        fetchData(request.encode(tokenizer).buildUri(), responseListener);
    }

    @SuppressWarnings("unused")
    @kotlin.Deprecated(message = "Old API not in use. use postRequest(FeedbackRequest) instead.")
    public void sendArticleFeedback(String articleId, String feedbackValue, String extraText, OnDataResponse<Boolean> responseListener) {
        Uri.Builder api = ApiFactory.getUri(account);
        // This path is not in ApiQuery; ignoreValidateCookie is always sent as true.
        api.appendEncodedPath("api/analytics/v1/addFeedback");
        api.appendQueryParameter("ignoreValidateCookie", "true");
        api.appendQueryParameter("id", articleId);
        api.appendQueryParameter("action", feedbackValue);
        api.appendQueryParameter("kb", account.getKnowledgeBase());
        // Only null skips feedbackText; an empty string is still sent.
        if (extraText != null)
            api.appendQueryParameter("feedbackText", extraText);

        fetchData(api, responseListener);
    }

    @SuppressWarnings("unused")
    @kotlin.Deprecated(message = "Use postRequest(FeedbackRequest) instead.")
    public void postFeedback(String type, long articleId, String feedbackType, String extraText, String feedbackReason, String text, final OnDataResponse<ApprovalResponse> responseListener) {
        Uri.Builder api = ApiFactory.getUri(account);
        api.appendEncodedPath(ApiQuery.FeedbackSubmit);
        // The long id becomes text by concatenation, so 42 is sent as "42".
        api.appendQueryParameter("articleId", "" + articleId);
        api.appendQueryParameter("src", "Bot");
        api.appendQueryParameter("feedbackType", feedbackType);
        api.appendQueryParameter("kb", account.getKnowledgeBase());
        // TextUtils.isEmpty skips null and empty values alike, so these optional parameters are
        // left out in both cases.
        if (!TextUtils.isEmpty(extraText))
            api.appendQueryParameter("feedbackText", extraText);
        if (!TextUtils.isEmpty(text))
            api.appendQueryParameter("text", text);
        if (!TextUtils.isEmpty(feedbackReason))
            api.appendQueryParameter("feedbackReason", feedbackReason);

        fetchData(api, responseListener);
    }

    public void reportChanneling(@Nullable @ReportType String type, @Nullable String name,
                                 @Nullable String articleId, @Nullable String question) {
        // Fire-and-forget: no listener is taken, and the outcome is only logged.
        Uri.Builder api = ApiFactory.getUri(account);
        api.appendEncodedPath(ApiQuery.ReportChanneling);
        api.appendQueryParameter("account", account.getAccount());
        api.appendQueryParameter("kb", account.getKnowledgeBase());
        if (type != null) {
            api.appendQueryParameter("reportedEscalationType", type);
        }
        if (articleId != null) {
            api.appendQueryParameter("articleId", articleId);
        }
        api.appendQueryParameter("trafficSource", "SDK");

        if (!TextUtils.isEmpty(name)) {
            api.appendQueryParameter("apiName", name);
        }
        if (!TextUtils.isEmpty(question)) {
            api.appendQueryParameter("text", question);
        }
        // The conversation check comes after the parameters are built; with no id the method only
        // logs a warning and sends nothing.
        String conversationId = account.getInfo().getId();
        if (TextUtils.isEmpty(conversationId)) {
            Log.w(TAG, "reportChanneling: channeling report can't be posted, Conversation is not available");
            return;
        }
        // The id is packed as a key:value pair, so id abc is sent as values=conversationId:abc.
        api.appendQueryParameter("values", "conversationId:" + conversationId);

        // The empty onResponse discards the parsed report; only failures leave a trace, in the
        // log.
        fetchData(api, new OnDataResponse.Defaults<ChannelReportResponse>() {
            @Override
            public void onError(NRError error) {
                Log.w(TAG, "reportChanneling: failed to post channeling report request");
            }

            @Override
            public void onResponse(Response<ChannelReportResponse> response) {
            }
        });
    }

    @SuppressWarnings({"unused", "deprecation"})
    @kotlin.Deprecated(message = "postRequest(ChannelingRequest) should be used instead")
    public void getChanneling(String articleId, boolean isPositive, OnDataResponse<ChannelsList> listener) {
        Uri.Builder api = ApiFactory.getUri(account);
        api.appendEncodedPath(ApiQuery.GetChanneling);
        api.appendQueryParameter("account", this.account.getAccount());
        api.appendQueryParameter("kb", account.getKnowledgeBase());
        api.appendQueryParameter("articleId", articleId);
        // The boolean selects one of two fixed clientState strings instead of sending true or
        // false.
        api.appendQueryParameter("clientState", isPositive ? "positiveFeedback" : "negativeFeedback");
        fetchData(api, listener);
    }

    public void fetchConfiguration(final OnDataResponse<BotChatSettings> callback) {
        Uri.Builder uri = ApiFactory.getUri(account);
        uri.appendEncodedPath(ApiQuery.FetchCNF);
        // kb is added only when set, while isFloat is always sent.
        if (this.account.getKnowledgeBase() != null)
            uri.appendQueryParameter("kb", this.account.getKnowledgeBase());
        uri.appendQueryParameter("isFloat", "true");

        fetchData(uri, new OnDataResponse.Defaults<BotChatSettings>() {
            @Override
            public void onResponse(Response<BotChatSettings> response) {
                // Null data is treated as a failure and routed through this listener's onError,
                // which forwards it to the caller.
                BotChatSettings configuration = response.getData();
                if (configuration != null) {
                    Object faQs = configuration.getFaqData();
                    // A String "context-dependent" or a null FAQs value triggers a separate FAQ
                    // list fetch; any other non-array value is passed on without FAQ groups.
                    if (faQs != null && (!(faQs instanceof String) || !faQs.equals("context-dependent"))) {
                        if (faQs instanceof FaqDataResponse[]) {
                            response.getData().faqGroups((FaqDataResponse[]) faQs);
                        }
                        callback.onResponse(response);
                    } else {
                        // FAQs missing or context dependent: load the list separately
                        Log.d(TAG, "got faq data as string: " + faQs);
                        // When the FAQ list arrives, its groups are attached to the original
                        // configuration response before the caller is notified.
                        fetchFaqList(new OnDataResponse.Defaults<FaqDataResponse[]>() {
                            @Override
                            public void onResponse(Response<FaqDataResponse[]> groups) {
                                response.getData().faqGroups(groups.getData());
                                callback.onResponse(response);
                            }

                            @Override
                            public void onError(NRError error) {
                                // A failed FAQ list still delivers the configuration, without
                                // groups, through onResponse, so FAQ problems never surface as a
                                // configuration error.
                                callback.onResponse(response);
                            }
                        });
                    }
                } else {
                    // Calls this anonymous listener's onError, which passes a configuration_error
                    // with the message "Empty response" on to callback.onError.
                    onError(new NRError("configuration_error", "Empty response"));
                }
            }

            @Override
            public void onError(NRError error) {
                callback.onError(error);
            }

            @Override
            public Object getTypeAdapter() {
                // Supplies the parser for this response; its output lets getFaqData return an
                // Object that the code above checks as a String or a FaqDataResponse array.
                return new ConfigurationDeserializer();
            }
        });
    }

    private void fetchFaqList(OnDataResponse<FaqDataResponse[]> listener) {
        // addContext is false because the context is added below in Base64 form; without it, the
        // raw context would be sent as well.
        Uri.Builder uri = ApiFactory.getUri(account, false);
        uri.appendEncodedPath(ApiQuery.GetFaqDataList);
        uri.appendQueryParameter("account", account.getAccount());
        uri.appendQueryParameter("isFloat", "true");
        if (account.getContext() != null)
            uri.appendQueryParameter("context", Base64.encodeToString(account.getContext().getBytes(), Base64.DEFAULT));
        if (account.getKnowledgeBase() != null)
            uri.appendQueryParameter("kb", account.getKnowledgeBase());
        fetchData(uri, listener);
    }

    @SuppressWarnings("unused")
    public void createFeedbackResponse(String statement, OnDataResponse<StatementResponse> listener) {
        Uri.Builder api = ApiFactory.getUri(account);
        api.appendEncodedPath(ApiQuery.CreateFeedbackResponse);
        // The statement argument is sent as the id parameter.
        api.appendQueryParameter("id", statement);

        fetchData(api, listener);
    }

    public void createConversationSession(BotAccount account, boolean isTextOnly, @Nullable AccountEntities entities, OnDataResponse<CreateConversationResponse> responseListener) {
        // The URI and parameters come from the account parameter, but fetchData takes its headers
        // from the instance's account field, and the new id is written into the parameter's info.
        Uri.Builder api = ApiFactory.getUri(account);
        api.appendEncodedPath(ApiQuery.ConversationCreate);
        api.appendQueryParameter("apiKey", account.getApiKey());
        api.appendQueryParameter("kb", account.getKnowledgeBase());
        api.appendQueryParameter("account", account.getAccount());
        api.appendQueryParameter("textOnly", isTextOnly ? "true" : "false");
        // truncateText is always false; textOnly only mirrors the flag as "true" or "false".
        api.appendQueryParameter("truncateText", "false");

        if (entities != null) {
            // Each entity group is sent only when its joined string is non-empty; the
            // supportEntities key is sent as supportedEntities.
            String value = entities.joinToString("entities");
            if (!TextUtils.isEmpty(value)) {
                api.appendQueryParameter("entities", value);
            }

            value = entities.joinToString("supportEntities");
            if (!TextUtils.isEmpty(value)) {
                api.appendQueryParameter("supportedEntities", value);
            }
        }
        fetchData(api, new OnDataResponse.Defaults<CreateConversationResponse>() {
            @Override
            public void onResponse(Response<CreateConversationResponse> response) {
                // the session id goes with the account's next calls (statements, autocomplete, channeling reports)
                account.getInfo().setId(response.getData().getId());
                responseListener.onResponse(response);
            }

            @Override
            public void onError(NRError error) {
                // On failure the stored conversation id is left unchanged, and the error is passed
                // on as received.
                responseListener.onError(error);
            }
        });
    }

    /**
     * Static helpers that need only a BotAccount, usable without a BotChatAPI instance.
     */
    public static class ApiFactory {

        public static Uri.Builder getUri(BotAccount account){
            return getUri(account, true);
        }

        public static Uri.Builder getUri(BotAccount account, boolean addContext){
            // Every helper starts here, so a Referer is always present and context is present
            // unless the caller turns it off and the account has one.
            Uri.Builder uri = account.getBaseUri();
            uri.appendQueryParameter("Referer", account.getReferrer());

            if(addContext) {
                String context = account.getContext();
                if (context != null)
                    uri.appendQueryParameter("context", context);
            }
            return uri;
        }

        /**
         * Returns a URL string for a contact form page instead of sending a request.
         */
        public static String createFormApi(BotAccount account, NRChannel channel, String articleId, String text){
                final Uri.Builder api = getUri(account);

            api.appendEncodedPath("sdk/mobile/contactform.html");
            api.appendQueryParameter("account", account.getAccount());
            api.appendQueryParameter("articleId", articleId);
            if(text != null) {
                api.appendQueryParameter("text", text);
            }
            // Built as a snapshot before the remaining parameters, so host carries the authority
            // of the account's base URI.
            Uri requestUri = api.build();

            api.appendQueryParameter("host", requestUri.getAuthority());
            api.appendQueryParameter("kb", account.getKnowledgeBase());
            api.appendQueryParameter("contactFormId", channel.getContactForms());
            // A fixed styling value that is supplied already percent-encoded.
            api.appendQueryParameter("customCSS",    ".CF_textFieldDiv%20%7B%20background%3A%20none%20!important%20%7D%" +
                                            "0Alabel.fieldElement%20%7B%20background%3A%20none%20!important%20%7D%0Ainput%5B" +
                                    "name%3D%22submitbutton%22%5D%20%7B%20background%3A%20%2348af4a%20!important%20%7D\"");
            api.appendQueryParameter("channelName", channel.getName());
            // predefinedValues is added only when the channel's extra data is non-empty.
            if(!channel.getExtraData().isEmpty()){
                api.appendQueryParameter("predefinedValues", channel.getExtraData());
            }
            return api.toString();
        }

        /**
         * Returns a prepared request without sending it, so the caller must dispatch it; it reads
         * the conversation id, so a session must exist.
         */
        public static HttpRequest autocompleteRequest(BotAccount account, String query, int matches){
            Uri.Builder api = getUri(account);

            api.appendEncodedPath(ApiQuery.AutoComplete);
            api.appendQueryParameter("id", account.getInfo().getId());
            api.appendQueryParameter("text", query);
            // The int limit becomes text by concatenation, so 5 is sent as maxResults=5; verbose
            // is always true.
            api.appendQueryParameter("maxResults", matches+"");
            api.appendQueryParameter("verbose", "true");

            return NetworkProtocolsKt.prepareHttpRequest(api, account.getHttpHeaders());
        }
    }
}
