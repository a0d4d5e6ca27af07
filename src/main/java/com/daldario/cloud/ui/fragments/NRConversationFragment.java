/*
 * Shows a chat conversation as a RecyclerView whose items come from a view model's record list,
 * and adds named UI components (input, queue bar, uploads, typing indicator and others) on
 * request. The view model is fetched in onViewCreated; each configuration it delivers sets the UI
 * provider and runs refreshView, which builds a new adapter and announces the loaded state once.
 * Every record-list change is turned into matching adapter notify calls, and chat elements are
 * registered with a shared notification dispatcher. Events are passed to a ChatHandler or a
 * soft-referenced listener. A weakly-held delegate lets outside code drive components, dialogs,
 * fragments and the loading indicator. Permission requests are held by request code until their
 * results arrive.
 */
package com.daldario.cloud.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.daldario.cloud.core.model.StatementScope;
import com.daldario.cloud.core.utils.DispatchContinuation;
import com.daldario.cloud.core.utils.Event;
import com.daldario.cloud.core.utils.EventListener;
import com.daldario.cloud.core.utils.Notifiable;
import com.daldario.cloud.core.utils.Notification;
import com.daldario.cloud.core.utils.NotificationBus;
import com.daldario.cloud.core.utils.NotificationsDispatcher;
import com.daldario.cloud.core.utils.UtilityMethodsKt;
import com.daldario.cloud.integration.core.ActionRequestEvent;
import com.daldario.cloud.integration.core.StateEvent;
import com.daldario.cloud.ui.adapter.ChatRepository;
import com.daldario.cloud.ui.adapter.ChatViewAdapter;
import com.daldario.cloud.ui.components.ChatComponent;
import com.daldario.cloud.ui.components.ComponentKt;
import com.daldario.cloud.ui.databinding.FragmentNrconversationBinding;
import com.daldario.cloud.ui.structure.configuration.ChatFastScrollConfig;
import com.daldario.cloud.ui.structure.configuration.ChatInputUIProvider;
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider;
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository;
import com.daldario.cloud.ui.structure.configuration.FastScrollUIProvider;
import com.daldario.cloud.ui.structure.configuration.UIProvider;
import com.daldario.cloud.ui.structure.elements.ChatElement;
import com.daldario.cloud.ui.structure.elements.CollectionsMethodsKt;
import com.daldario.cloud.ui.structure.elements.ElementControllerFactory;
import com.daldario.cloud.ui.structure.elements.StorableChatElement;
import com.daldario.cloud.ui.structure.handlers.ChatDelegate;
import com.daldario.cloud.ui.structure.handlers.ChatHandler;
import com.daldario.cloud.ui.utils.ActionRecord;
import com.daldario.cloud.ui.utils.FeaturePermission;
import com.daldario.cloud.ui.utils.PermissionRequest;
import com.daldario.cloud.ui.utils.RangeAction;
import com.daldario.cloud.ui.utils.RecordList;
import com.daldario.cloud.ui.utils.UItilityKt;
import com.daldario.cloud.ui.views.ChatScrollDownView;
import com.daldario.cloud.ui.views.PortableCmpAdapter;
import com.daldario.cloud.ui.views.PositionInChat;
import com.daldario.cloud.ui.views.QueueCmpAdapter;
import com.daldario.cloud.ui.views.ScrollableView;
import com.daldario.cloud.ui.views.UploadsCmpAdapter;
import com.daldario.cloud.ui.views.autocomplete.ChatInputComponent;
import com.daldario.cloud.ui.views.autocomplete.ChatInputData;
import com.daldario.cloud.ui.views.autocomplete.ChatInputViewProvider;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

/**
 * Acts as an EventListener so outside code can push events into handleEvent. The state string
 * moves from "Idle" to "Chat_Window_Created" in onViewCreated, to "Chat_Window_Loaded" in
 * onChatReady, to "Chat_Window_Detached" in onDestroy, and back to "Idle" in onStop when the
 * screen is finishing.
 */
public class NRConversationFragment extends BoundFragment<FragmentNrconversationBinding> implements EventListener {
    /**
     * Log tag shared by the fragment and its nested delegate, scroll handler and receiver.
     */
    public static final String TAG_ChatFragment = "ChatFragment";

    @Nullable
    private ChatUIProvider activeChatUIProvider;

    @Nullable
    private ChatViewAdapter chatAdapter;

    /**
     * Fetched through the delegate in onViewCreated. It supplies chat data, configuration and
     * history loading.
     */
    @Nullable
    private ChatViewModel chatViewModel;

    private RecyclerView chatRecycler;

    /**
     * Compared against "Chat_Window_Loaded" in isLoaded, so the loaded announcement is sent only
     * once per loaded period.
     */
    @Nullable
    private String state = "Idle";

    /**
     * Read in onAttach, onChatReady and onDestroy. Only the reference is cleared in clearServices;
     * the listener object itself is left alone.
     */
    @Nullable
    private SoftReference<EventListener> eventListener = null;

    /**
     * Receives forwarded events. It is set from outside, and dropped when an "Idle" state event
     * arrives or the fragment is destroyed.
     */
    @Nullable
    private ChatHandler chatHandler = null;

    /**
     * Created in the constructor and recreated on demand by getChatDelegate. It holds only a weak
     * reference back to this fragment.
     */
    @Nullable
    private ChatUIDelegate chatDelegate = null;

    /**
     * Created in initChatRecycler and torn down in clearChat, which also detaches its recycler
     * listeners.
     */
    @Nullable
    private ChatScrollHandler chatScrollHandler;

    /**
     * Built in onCreateView. It subscribes to two NotificationBus actions and is also registered
     * on the notifier for "removables_update".
     */
    private ChatBroadcastReceiver receiver;

    @NonNull
    private final NotificationsDispatcher notifier = new NotificationsDispatcher();

    @Nullable
    private ElementControllerFactory elementControllerFactory;

    /**
     * Components keyed by type name. It starts with "LoadingCmp" so the loading indicator can be
     * driven like any other component. updateCmp adds entries, removeCmp prunes them, and
     * clearChat empties the map.
     */
    private final Map<String, ChatComponent<?>> chatCmps = new HashMap<String, ChatComponent<?>>() {{
        put("LoadingCmp", new ChatComponent<Boolean>() {
            @Override
            public void enable(boolean enable) {
                // Uses position 0, unlike the one-argument showLoading, which passes the adapter's
                // item count.
                showLoading(enable, 0);
            }

            @Override
            public void update(@Nullable Boolean uiData) {
                // A Boolean data update is treated as enable or disable of the loading indicator.
                enable(uiData);
            }
        });
    }};

    /**
     * Given as a listener to the queue and uploads components. It reads chatHandler each time it
     * is called, so a handler set or cleared after the component was made is respected. It returns
     * null to satisfy the Kotlin Unit return type.
     */
    private final Function2<String, Event, Unit> handleEvent = (type, data) -> {
        if (chatHandler != null) {
            chatHandler.handleEvent(type, data);
        }
        return null;
    };

    private final Observer<ConfigurationRepository<?>> configurationObserver = new Observer<ConfigurationRepository<?>>() {
        @Override
        public void onChanged(@Nullable ConfigurationRepository<?> configuration) {
            // Kept for requestFeaturePermission, which checks feature switches against it.
            activeConfiguration = configuration;
            activeChatUIProvider = activeConfiguration.getSafeUiConfiguration();

            // Each delivery rebuilds the background and the adapter when a view and a provider
            // exist.
            refreshView();
        }
    };

    @Nullable
    private ConfigurationRepository<?> activeConfiguration;

    /**
     * Advanced by the number of added storable elements whose storage is ready, but only while it
     * is not negative.
     */
    private int nextHistoryBlockPosition = 0;

    /**
     * Recorded in onCreateView so onConfigurationChanged refreshes only on a real rotation.
     */
    private int currentOrientation;

    /**
     * Set when updates arrived while the fragment was not resumed and yielded new elements.
     * onResume then jumps to the bottom and resets it.
     */
    private boolean resumedWithNewElements = false;

    /**
     * Turns the list's last action record, an inclusive IntRange, into RecyclerView notify calls.
     * For example, a "put" of 5..7 gives fromPosition 5, toPosition 7 and itemsCount 3, then
     * notifyItemRangeInserted(5, 3) and onNewElements(7, items 5 to 7).
     */
    Observer<RecordList<ChatElement>> chatObserver = chatItems -> {
        int fromPosition, toPosition, itemsCount;

        List<ChatElement> newElements;
        if (chatAdapter != null && chatItems != null) {
            ActionRecord lastAction = chatItems.getLastActionRecord();
            if (lastAction == null)
                lastAction = new RangeAction("noChange", -1);

            fromPosition = ((IntRange) lastAction.getValue()).getStart();
            toPosition = ((IntRange) lastAction.getValue()).getEndInclusive();
            // The range is inclusive, hence the plus one.
            itemsCount = toPosition - fromPosition + 1;

            Log.v(TAG_ChatFragment, "ChatRepository:onChanged: got " + lastAction + ", rangeLength = " + itemsCount);
            // Any data change hides the loading item placed at the end of the list.
            showLoading(false);
            // The diff must run before amend, since after amend the adapter already holds the new
            // items. While resumed, the list is left empty and registration happens in the "put"
            // branch instead.
            if (!isResumed()) {
                // find added elements by comparing records to adapter elements
                newElements = ChatViewAdapter.Companion.diffFromElements(chatAdapter, chatItems);
            } else {
                newElements = new ArrayList<>();
            }

            // Data is swapped in before the notify calls so the adapter's counts match the ranges
            // reported. An action with no matching case still gets the data but no notify call.
            chatAdapter.amend(chatItems);
            switch (lastAction.getAction()) {
                case "remove":
                    chatAdapter.notifyItemRangeRemoved(fromPosition, itemsCount);
                    break;

                case "update":
                    chatAdapter.notifyItemRangeChanged(fromPosition, itemsCount);
                    return;

                case "put":
                    chatAdapter.notifyItemRangeInserted(fromPosition, itemsCount);
                    // The end of subList is exclusive, so toPosition + 1 includes the last
                    // inserted item.
                    onNewElements(toPosition, chatItems.subList(fromPosition, toPosition + 1));
                    return;

                case "clear":
                    chatAdapter.notifyDataSetChanged();
                    return;

                case "noChange": //register collected elements
                    // Registers elements found by the diff with the notifier. It flags a
                    // scroll-to-bottom for onResume only when the diff found something.
                    UtilityMethodsKt.activateForEach(newElements, this::onAddedElement);
                    resumedWithNewElements = !newElements.isEmpty();
                    return;
            }
        }
    };

    /**
     * Used by the delegate's getCanDelegate and by initiateRecyclerUI to call onChatReady once per
     * loaded period.
     */
    boolean isLoaded() {
        return "Chat_Window_Loaded".equals(state);
    }

    @NonNull
    public static NRConversationFragment newInstance() {
        return new NRConversationFragment();
    }

    @Override
    public FragmentNrconversationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container, because the fragment framework adds the returned view
        // itself.
        return FragmentNrconversationBinding.inflate(inflater, container, false);
    }

    public void setEventListener(@Nullable EventListener eventListener) {
        // A null listener is still wrapped, so readers check the referent rather than the
        // reference.
        this.eventListener = new SoftReference<>(eventListener);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        // Only a real rotation triggers a refresh, starting at the first visible item. The
        // position is read before currentOrientation is updated. Other configuration changes go
        // straight to super.
        if (newConfig.orientation != currentOrientation) {
            refresh(((LinearLayoutManager) chatRecycler.getLayoutManager()).findFirstVisibleItemPosition());
            currentOrientation = newConfig.orientation;
        }
        super.onConfigurationChanged(newConfig);
    }

    private void registerNotifications() {
        receiver = new ChatBroadcastReceiver(this);
        // The list given here sets the receiver's notifier subscription, since its own
        // notifications() returns an empty list.
        notifier.register(receiver, new ArrayList<String>(Collections.singletonList("removables_update")));

    }

    public NRConversationFragment() {
        // Creating the delegate here means getChatDelegate returns a non-null delegate from
        // construction until onDestroy.
        getChatDelegate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG_ChatFragment, "onCreateView:");
        // The base class inflates the binding, which initChatRecycler reads, so this call must
        // come first.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        currentOrientation = getResources().getConfiguration().orientation;

        initChatRecycler();
        // Needs a context, because the receiver's constructor registers with NotificationBus only
        // when one is available.
        registerNotifications();

        return v;
    }

    /**
     * Registers added elements that are Notifiable and counts ready storable ones. It scrolls to
     * the last inserted index, without animation, only when exactly one element was added. For
     * example, a single message inserted at 10 gives scrollTo(10, false), while a batch of 20
     * loaded history items does not scroll.
     */
    private void onNewElements(int prevPos, List<ChatElement> addedElements) {
        UtilityMethodsKt.activateForEach(addedElements, this::onAddedElement);
        if (nextHistoryBlockPosition >= 0)
            nextHistoryBlockPosition += CollectionsMethodsKt.findAll(addedElements, chatElement -> chatElement instanceof StorableChatElement && ((StorableChatElement)chatElement).isStorageReady()).size();

        boolean scrollToEnd = addedElements.size() == 1;
        if (null != chatScrollHandler && scrollToEnd) {
            chatScrollHandler.scrollTo(prevPos, false);
        }
    }

    private Unit onAddedElement(ChatElement chatElement) {
        // Elements that don't implement Notifiable are skipped. The null return satisfies the
        // Kotlin Unit-returning callback.
        if (chatElement instanceof Notifiable)
            notifier.register((Notifiable) chatElement);

        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate returns a view model only while the fragment has a view, which is true
        // here, after super.onViewCreated.
        chatViewModel = chatDelegate.getViewModel(ChatViewModel.class);
        elementControllerFactory = (chatViewModel != null) ?
                chatViewModel.getElementControllerFactory() :
                null;

        Log.v(TAG_ChatFragment, "Register observer for configuration on ChatViewModel " + chatViewModel);
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Bound to the view's lifecycle, so each new view registers afresh. Deliveries run
        // configurationObserver, which rebuilds the UI.
        chatViewModel.observeActiveConfiguration(viewLifecycleOwner, configurationObserver);
        chatViewModel.manageScopeConfigurationChanges(viewLifecycleOwner, null);

        // The chat observer is attached whenever the repository emits, so chat changes are
        // observed against the current repository.
        chatViewModel.observeRepositoryChanges(viewLifecycleOwner, (ChatRepository repo) ->
                chatViewModel.observeChatChanges(viewLifecycleOwner, chatObserver));

        // The created state goes to chatHandler only. Attach and detach events go to the
        // soft-referenced listener instead.
        state = "Chat_Window_Created";
        if (chatHandler != null)
            chatHandler.handleEvent("state", new StateEvent("Chat_Window_Created"));

        // A provider kept from an earlier delivery lets the new view be built without waiting for
        // the next configuration emission.
        if (activeChatUIProvider != null) {
            refreshView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        EventListener eventListener = UtilityMethodsKt.get(this.eventListener);
        if (!(eventListener == null))
        {
            // Tells the external listener that a context is now attached, and passes that context
            // along.
            eventListener.handleEvent("state",
                new StateEvent("Chat_Window_Attached_Context", context));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(chatAdapter != null){
            Log.v(TAG_ChatFragment, "onResume: notifying chat UI refresh");
            // Rebinds every row, since updates that arrived while paused may not have been drawn.
            chatAdapter.notifyDataSetChanged();
            if (resumedWithNewElements) {
                // Jumps to the last item, retrying through scrollTo if it isn't bound yet, then
                // resets the flag so this happens once.
                chatScrollHandler.bottomScrollRunnable.run();
                resumedWithNewElements = false;
            }
        }
    }

    @UiThread
    private void clearServices(){
        if (eventListener != null)
            eventListener.clear();

        if (receiver != null) {
            // Removes the receiver from the notifier, then its clear() unregisters it from
            // NotificationBus and drops its fragment reference. notifier.clear() then drops all
            // remaining targets, such as elements and components.
            notifier.unregister(receiver);
            this.receiver.clear();
        }
        notifier.clear();

        if (chatViewModel != null) {
            // Detaches both view model observers so no more updates reach this fragment.
            chatViewModel.removeConfigurationObserver(configurationObserver);
            chatViewModel.removeChatObserver(chatObserver);
        }
    }

    @UiThread
    private void clearChat(){

        // Destroys the scroll handler first so its recycler listeners and scroll-down view are
        // released before the adapter goes.
        if (chatScrollHandler != null) {
            chatScrollHandler.destruct();
            chatScrollHandler = null;
        }

        if(chatRecycler != null)
            chatRecycler.setAdapter(null);
        chatAdapter = null;

        // Every component is cleared, including "LoadingCmp", and the map is emptied, so a later
        // updateCmp call would build components again from scratch.
        ComponentKt.forAll(chatCmps, c -> {
            c.clear();
            return null;
        });
        chatCmps.clear();
    }

    @Override
    public void onDestroy() {
        boolean isFinishing = Objects.requireNonNull(getActivity()).isFinishing();
        Log.v(TAG_ChatFragment, ":onDestroy: " + isFinishing);

        // Announced before clearServices, which clears the listener reference this announcement
        // uses.
        state = "Chat_Window_Detached";

        EventListener eventListener = UtilityMethodsKt.get(this.eventListener);
        if (!(eventListener == null))
        {
            eventListener.handleEvent("state",
                    new StateEvent("Chat_Window_Detached"));
        }

        clearServices();
        clearChat();

        chatHandler = null;
        chatDelegate = null;
        activeChatUIProvider = null;
        // Results that arrive after this point find no callback and are ignored.
        pendingPermissionRequests.clear();

        super.onDestroy();
        Log.v(TAG_ChatFragment, ":onDestroy: 2");
    }

    @Override
    public void onStop() {
        Activity activity = getActivity();
        // The screen counts as finishing when this fragment is being removed, its activity is
        // finishing, or it has no context. Otherwise components are only paused.
        boolean isFinishing = isRemoving() ||
                (activity != null && activity.isFinishing()) ||
                (getContext() == null);

        Log.v(TAG_ChatFragment, "onStop1 isFinishing = " + isFinishing);
        if (!isFinishing) {

            ComponentKt.forAll(chatCmps, c -> {
                c.pause();
                return null;
            });
        } else {
            UtilityMethodsKt.hideKeyboard(getContext(), getView());
            state = "Idle";
            // On finish, the keyboard is hidden, the state returns to "Idle", configuration
            // updates stop, and "on_chat_end" is sent both on the global bus, synchronously, and
            // to internal notifier targets.
            chatViewModel.removeConfigurationObserver(configurationObserver);
            NotificationBus.INSTANCE.notifySync(getContext(), "on_chat_end");
            notifier.notify(new Notification("on_chat_end"));
        }
        super.onStop();
    }

    @UiThread
    @Override
    public void handleEvent(@Nullable String eventCode, @Nullable Event data) {
        // An "Idle" state disables the input component and drops the handler. Any other "state"
        // event falls through into default and is forwarded to chatHandler. "actionRequest" events
        // are handled here and are not forwarded.
        switch (eventCode) {
            case "state":
                if(data instanceof StateEvent && ((StateEvent) data).getState().equals("Idle")){
                    // updateCmp creates the input component if needed and enables it, then applies
                    // this data with input turned off.
                    updateCmp("chatInputCmp", UtilityMethodsKt.jApply(new ChatInputData(), d -> {
                        d.setInputEnabled(false);
                        return null;
                    }));
                    // From here until setChatHandler is called again, forwarded events and
                    // component listener events reach no handler.
                    setChatHandler(null);
                    break;
                }
            default:
                if (chatHandler != null) {
                    chatHandler.handleEvent(eventCode, data);
                }
                break;
            case "actionRequest":
                // An "actionRequest" event is expected to carry an ActionRequestEvent.
                handleActionRequest((ActionRequestEvent) data);
        }
    }

    private void initChatRecycler() {
        Context context = getContext();
        // Without a context, the recycler and scroll handler are left unset.
        if (context == null) {
            Log.e(TAG_ChatFragment, "initChatRecycler: called while context is null");
            return;
        }

        chatRecycler = getBinding().chatRecyclerView;
        ChatLayoutManager chatLayoutManager = new ChatLayoutManager(context);
        // Stacking from the end keeps the newest items against the bottom edge when the list is
        // shorter than the screen.
        chatLayoutManager.setStackFromEnd(true);
        chatLayoutManager.setAutoMeasureEnabled(false);
        chatRecycler.setLayoutManager(chatLayoutManager);

        setChatRecyclerItemAnimator();

        chatRecycler.setHasFixedSize(false);
        // The loader fires when the user drags at the top edge. It asks the view model for earlier
        // chat data and ignores the chronological flag.
        chatScrollHandler = new ChatScrollHandler(chatRecycler, chronologist -> {
            Log.d(TAG_ChatFragment, "ItemsLoader:loadNext: request loading chat data");
            chatViewModel.loadPrecedingChatData();
        });
    }


    /**
     * Reapplies the chat background and rebuilds the chat recycler UI
     * according to the active ChatUIProvider configuration.
     */
    public void refreshView() {
        setChatBackground();
        initiateRecyclerUI();
    }

    private void setChatBackground(){
        // The background image is replaced only when the provider supplies a drawable; otherwise
        // the current image stays.
        Drawable chatBackground = activeChatUIProvider != null ?
                activeChatUIProvider.getChatBackground() :
                null;
        if (chatBackground != null)
            getBinding().fragmentConversationBackground.setImageDrawable(chatBackground);
    }

    private void initiateRecyclerUI() {
        Log.v(TAG_ChatFragment, "refreshRecyclerUI:");
        View v = getView();
        Context context = v != null ? v.getContext() : null;
        ChatUIProvider uiProvider = activeChatUIProvider;
        if (context == null || uiProvider == null) {
            Log.w(TAG_ChatFragment, "ChatUIProvider is null. View can't be initialized!");
            return;
        }

        if (chatAdapter != null) {
            // The loading item is turned off on the old adapter before the new adapter takes it
            // over.
            chatAdapter.updateLoading(false);
        }

        createChatAdapter(elementControllerFactory);

        chatRecycler.setAdapter(chatAdapter);

        FastScrollUIProvider fastscrollConfMan = uiProvider.getFastScrollUIProvider();
        // Returns the floating container, or null when the fragment has no view or context.
        ViewGroup container = getContainerView(true);

        // The fast-scroll button is added only when the configuration enables it and a container
        // exists. Its view is built by the override factory, which gets the fragment's root view
        // as parent.
        if (fastscrollConfMan.getUiConfig().getEnabled() == Boolean.TRUE && container != null) {
            chatScrollHandler.attachScrollerView(container,
                    fastscrollConfMan.getOverrideFactory().create(context, (ViewGroup) v),
                    fastscrollConfMan.getUiConfig());
        }

        // The first completed build announces the loaded state. Later rebuilds after configuration
        // changes do not announce it again.
        if (!isLoaded()) {
            Log.d("history", "firstLoad, from 0");
            onChatReady();
        }
    }

    private void createChatAdapter(@Nullable ElementControllerFactory elementControllerFactory){
        // A rebuild hands the previous adapter to the new one's constructor. In both branches the
        // view model's full current chat data is then loaded in.
        if (chatAdapter != null)
            chatAdapter = new ChatViewAdapter(chatAdapter, elementControllerFactory);
        else
            chatAdapter = new ChatViewAdapter(elementControllerFactory);

        chatAdapter.amend(chatViewModel.getChatData());
    }

    private void setChatRecyclerItemAnimator(){
        // Turns off change animations and sets remove, change and move durations to zero, so list
        // updates appear without animating. Add animations keep their default duration.
        SimpleItemAnimator animator = (SimpleItemAnimator) chatRecycler.getItemAnimator();

        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setRemoveDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
        }
    }

    public void refresh(int position) {
        Log.v(TAG_ChatFragment, "refresh:");

        if (chatAdapter != null)
            chatRecycler.post(() -> chatAdapter.refresh(position));
    }

    private void showLoading(boolean show, int loadMorePosition) {
        // Skips the adapter call when the loading state already matches.
        if (chatAdapter != null && chatAdapter.getLoading() != show) {
            chatAdapter.updateLoading(show, loadMorePosition);
        }
    }

    private void showLoading(boolean show) {
        if(chatAdapter != null) {
            // Places the loading item at the end of the list, using the current item count.
            showLoading(show, chatAdapter.getItemCount());
        }
    }

    private void onChatReady() {
        Log.v(TAG_ChatFragment, "onChatReady:");

        state = "Chat_Window_Loaded";
        // The event carries the handler's scope, or UnknownScope when there is no handler, and a
        // flag that is true when the live chat data is empty.
        StateEvent stateEvent = new StateEvent("Chat_Window_Loaded",
                chatHandler != null ? chatHandler.getScope() : StatementScope.UnknownScope,
                chatViewModel.getChatRepository().getLiveChatData().getSize() == 0);

        // The loaded state goes to the handler when one is set. Otherwise it goes to the external
        // listener, if that listener is still reachable.
        if (chatHandler != null)
            chatHandler.handleEvent("state", stateEvent);
        else if ((eventListener != null) && (eventListener.get() != null))
            eventListener.get().handleEvent("state", stateEvent);
    }

    @Nullable
    public ChatDelegate getChatDelegate() {
        if (chatDelegate == null) {
            // Recreated here after onDestroy has cleared it.
            chatDelegate = new ChatUIDelegate(this);
        }

        return chatDelegate;
    }

    public void setChatHandler(@Nullable ChatHandler chatHandler){
        this.chatHandler = chatHandler;
    }

    private int getFragmentContainer(){
        // The id of the view that holds this fragment's view. showFragment adds new fragments to
        // that same container.
        return ((ViewGroup) Objects.requireNonNull(getView()).getParent()).getId() ;
    }

    private void handleActionRequest(ActionRequestEvent event) {
        // Only feature-permission requests are handled. Other actions are ignored, and their
        // callbacks are never invoked.
        if ("featurePermissionRequest".equals(event.getAction())) {
            requestFeaturePermission((FeaturePermission) event.getDetails(),
                    (Function1<Boolean, Unit>) event.getCallback());
        }
    }

    /**
     * Used by the broadcast receiver to debounce refreshes after images load.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * At most one pending callback per request code. It is consumed in onRequestPermissionsResult
     * and cleared in onDestroy.
     */
    private final ConcurrentHashMap<Integer, Function1<Boolean, Unit>> pendingPermissionRequests =
            new ConcurrentHashMap<>();

    private void requestFeaturePermission(FeaturePermission fp, @Nullable Function1<Boolean, Unit> callback) {
        Log.v(TAG_ChatFragment, "requestFeaturePermission: requesting " + fp.getPermission());
        // The system request is made only when the feature is enabled in the active configuration,
        // using its key and default value. Otherwise the callback gets false straight away.
        Boolean result = activeConfiguration.isEnabled(fp.getKey(), fp.getDefaultVal(), null);

        if (result == Boolean.TRUE)
            requestPermission(fp, callback);
        else if (callback != null) {
            callback.invoke(false);
        }
    }

    private void requestPermission(PermissionRequest pr, @Nullable Function1<Boolean, Unit> callback) {
        if (getContext() == null) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }

        // An already granted permission answers true at once, with no dialog. If a request with
        // the same code is already pending, the new call is dropped and its callback is not
        // invoked.
        if (ActivityCompat.checkSelfPermission(getContext(), pr.getPermission()) != PackageManager.PERMISSION_GRANTED) {
            if (!pendingPermissionRequests.containsKey(pr.getRequestCode())) {
                // ConcurrentHashMap rejects null values, so a missing callback is stored as a
                // no-op.
                pendingPermissionRequests.put(pr.getRequestCode(),
                        callback != null ? callback : granted -> Unit.INSTANCE);
                Log.v(TAG_ChatFragment, "Requesting permission results for code " + pr.getRequestCode());
                // Fragment.requestPermissions sends the result back to this fragment's
                // onRequestPermissionsResult under the same code.
                requestPermissions(new String[]{pr.getPermission()}, pr.getRequestCode());
            }
        } else {
            if (callback != null) {
                callback.invoke(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Removing the entry ensures each callback is invoked at most once. Codes with no pending
        // entry are ignored.
        Function1<Boolean, Unit> callback = pendingPermissionRequests.remove(requestCode);

        if (callback != null) {
            // Only the first result is checked. An empty result array, from an interrupted
            // request, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            Log.v(TAG_ChatFragment, "Got permission results for code " + requestCode +
                    ": " + granted);
            callback.invoke(granted);

        }
    }

    /**
     * With disable set, the component stays in the map but is disabled. Otherwise its view is
     * detached and its map entry removed, but only when it has a view. The component is cleared in
     * both of those cases.
     */
    private void removeCmp(String cmpType, boolean disable) {
        ChatComponent cmp = chatCmps.get(cmpType);
        if (cmp != null) {
            if (disable) {
                cmp.enable(false);
            } else {
                if (cmp.getView() != null) {
                    UItilityKt.removeViewFromParent(cmp.getView());
                    chatCmps.remove(cmpType);
                }

                cmp.clear();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void updateCmp(String cmpType, @Nullable Object uiData) {
        ChatComponent cmp = chatCmps.get(cmpType);
        if (cmp == null) {
            cmp = createCmp(cmpType);
            if (cmp != null) {
                chatCmps.put(cmpType, cmp);
                connectCmpToNotifier(cmp);
            } else {
                Log.w(TAG_ChatFragment, "got enabling of not supported component: " + cmpType);
                return;
            }
        }

        cmp.enable(true);

        if (uiData != null) {
            cmp.update(uiData);
        }
    }

    private void connectCmpToNotifier(ChatComponent cmp) {
        // The component's own Notifiable, if any, joins the notifier. The dispatcher is handed
        // over so the component can send notifications too.
        Notifiable receiver = cmp.getNotifier();
        if (receiver != null)
            notifier.register(receiver);
        cmp.setNoticeDispatcher(notifier);
    }

    @Nullable
    private ChatComponent createCmp(String componentName) {
        // Needs both a context and a UI provider. Each case builds its view through the provider's
        // factory and attaches it to the floating container, the conversation container or the
        // fragment's root view. Unknown names give null.
        Context context = getContext();
        if (context == null) {
            Log.e(TAG_ChatFragment, "!!! failed to create " + componentName + " component, Context is not available.");
            return null;
        }
        ChatUIProvider configuration = activeChatUIProvider;
        if (configuration == null)
            return null;

        switch (componentName) {
            case "queueBarCmp":
                QueueCmpAdapter queueCmp = configuration.getQueueCmpUIProvider().create(context);
                // Queue and uploads components report their events through handleEvent to the
                // current chatHandler.
                queueCmp.setListener(handleEvent);

                return attachCmpToChat(queueCmp, configuration.getQueueCmpUIProvider());

            case "chatBottomButton":
                return attachCmp(getContainerView(false),
                        configuration.getConversationDisconnectUIProvider().getOverrideFactory().create(context));

            case "ProgressSpinnerCmp":
                // The no-argument getContainerView gives the fragment's root view.
                return attachCmp(getContainerView(),
                        configuration.getProgressSpinnerUIProvider().getOverrideFactory().create(context));

            case "chatBarCmp":
                ViewGroup chatBarContainer = getContainerView();
                if (chatBarContainer == null) {
                    return null;
                }
                return attachCmp(chatBarContainer,
                        configuration.getChatBarCmpUiProvider().internal_getChatBarComponent(chatBarContainer.getContext()));

            case "NoAvailableChatCmp":
                return attachCmp(getContainerView(),
                        configuration.getNoAvailableChatUIProvider().getOverrideFactory().create(context));

            case "uploadsCmp":
                UploadsCmpAdapter uploadsCmp = configuration.getUploadsCmpUIProvider().create(context);
                uploadsCmp.setListener(handleEvent);

                return attachCmpToChat(uploadsCmp, configuration.getUploadsCmpUIProvider());

            case "chatInputCmp":
                ViewGroup containerView = getContainerView(false);
                ChatInputUIProvider chatInputUIProvider = configuration.getChatInputUIProvider();
                // The root view's height is written into the input configuration before its view
                // provider is created.
                if ((containerView != null))
                    chatInputUIProvider.getUiConfig().setConversationFragmentHeight(containerView.getRootView().getHeight());
                ChatInputViewProvider viewProvider = chatInputUIProvider.getOverrideFactory().create(context);
                viewProvider.setSendCmpFactory(chatInputUIProvider.getSendCmpUIProvider().getOverrideFactory());
                // Without a container, no input component is made and attachCmp returns null, so
                // updateCmp logs the name as unsupported.
                ChatInputComponent inputCmp = containerView != null ?
                        new ChatInputComponent(viewProvider, NRConversationFragment.this) : null;

                if (inputCmp != null) {
                    // Gives the input component the layout's snack view for showing messages.
                    inputCmp.setSnackView(getBinding().customSnackMsg);
                }
                return attachCmp(containerView, inputCmp);

            case "liveTypingCmp":
                return attachCmpToChat(configuration.getTypingUIProvider().create(context), configuration.getTypingUIProvider());
        }
        return null;
    }

    private ChatComponent attachCmpToChat(PortableCmpAdapter cmp, UIProvider cmpUiProvider) {
        // Floating components go to floatingCmp and all others to conversationContainer.
        ViewGroup container = getContainerView(cmp.getPositionInChat() == PositionInChat.Floating);//-1 position means constant cmp which will be floating with scroller
        ChatComponent chatCmp = container == null ? null : attachCmp(container, cmp);

        // The provider's configure callback runs even when there was no container to attach to.
        cmpUiProvider.getConfigure().invoke(cmp);
        return chatCmp;
    }

    private ViewGroup getContainerView(boolean ofFloating) {

        ViewGroup viewGroup = getContainerView();
        if (viewGroup == null) return null;

        // Both containers come from the binding. The root view is checked only so null is returned
        // when there is no view or context.
        if (ofFloating)
            return getBinding().floatingCmp;
        else
            return getBinding().conversationContainer;
    }

    @Nullable
    private ViewGroup getContainerView() {
        View v = getView();
        if (v == null || getContext() == null) {
            Log.w(TAG_ChatFragment, "Fragment view or context is null, can't create get fragment container view.");
            return null;
        }
        return (ViewGroup) v;
    }

    private <T extends ChatComponent> T attachCmp(@Nullable ViewGroup container, ChatComponent cmp) {
        // A null container leaves the component unattached but still returns it. The cast lets
        // callers receive the component under their own type.
        if (container != null)
            ComponentKt.addView(container, cmp);

        return (T) cmp;
    }

    /**
     * Exposes the fragment's operations to outside code through a weak reference, so holders of
     * the delegate don't keep the fragment alive. Most methods do nothing, or return false or
     * null, once the fragment is gone.
     */
    private static class ChatUIDelegate implements ChatDelegate {
        private final WeakReference<NRConversationFragment> chatUI;

        ChatUIDelegate(@NonNull NRConversationFragment chatUI) {
            this.chatUI = new WeakReference<>(chatUI);
        }

        private @Nullable NRConversationFragment getChatUI(){
            return chatUI.get();
        }

        @Override
        public boolean getCanDelegate() {
            // Delegation is allowed only while the chat is in the loaded state.
            return chatUI.get().isLoaded();
        }

        @Nullable
        @Override
        public Pair<ViewModelProvider, LifecycleOwner> getViewModelProvider() {
            NRConversationFragment chat = getChatUI();

            FragmentActivity activity = chat != null ? chat.getActivity() : null;
            // The provider is scoped to the activity, so view models obtained through it are
            // shared with the activity and outlive this fragment's view. It is paired with the
            // view's lifecycle owner.
            return (activity != null && (chat.getView() != null)) ?
                new Pair<>(ViewModelProviders.of(activity), chat.getViewLifecycleOwner()) :
                null;
        }

        @Override
        public <T extends ViewModel> T getViewModel(@NonNull final Class<T> modelClass) {
            NRConversationFragment chat = getChatUI();

            return chat != null && (chat.getView() != null) ? UItilityKt.getViewModel(chat, modelClass) : null;
        }

        @Override
        public void notify(@NonNull Notification noti) {
            NRConversationFragment chat = getChatUI();
            if (chat != null) {
                Log.d(TAG_ChatFragment, "notify: " + noti.getNotification());
                // Forwards the notification to every target registered on the fragment's notifier.
                chat.notifier.notify(noti);
            }
        }

        @UiThread
        @Override
        public void setWaiting(boolean wait) {
            // Shows or hides the loading item at the end of the list.
            chatUI.get().showLoading(wait);
        }

        @UiThread
        @Override
        public void updateCmp(@NonNull String componentName, @Nullable Object uiData) {
            NRConversationFragment chat = getChatUI();
            if (chat != null)
                chat.updateCmp(componentName, uiData);
        }

        @UiThread
        @Override
        public void removeCmp(@NonNull String componentName, boolean disable) {
            NRConversationFragment chat = getChatUI();
            if (chat != null)
                chat.removeCmp(componentName, disable);
        }

        @Override
        public boolean componentExist(@NonNull String componentName) {
            NRConversationFragment chat = getChatUI();
            // "LoadingCmp" exists from construction, so it reports true until clearChat runs.
            return chat != null ?
                    chat.chatCmps.containsKey(componentName) :
                    false;
        }

        @UiThread
        @Override
        public boolean showDialog(@NonNull DialogFragment dialogFragment) {
            NRConversationFragment chat = getChatUI();
            if (chat == null)
                return false;

            // Hides the keyboard first. The dialog's simple class name is used as its tag, so only
            // one dialog of each class can be shown; a second request returns false while the
            // first is still present.
            UtilityMethodsKt.hideKeyboard(chat.getContext(), chat.getView());
            // The FragmentManager that holds this fragment, so dialogs and fragments are added
            // next to it.
            FragmentManager manager = chat.getFragmentManager();
            if (manager == null)
                return false;

            final String tag = dialogFragment.getClass().getSimpleName();

            if (manager.findFragmentByTag(tag) == null) {
                dialogFragment.show(manager, tag);
                return true;
            }

            return false;
        }

        @UiThread
        @Override
        public boolean showFragment(@NonNull Fragment dialogFragment,
                                    boolean addToBackStack,
                                    @Nullable Integer[] animations) {
            NRConversationFragment chat = getChatUI();
            if (chat == null)
                return false;

            UtilityMethodsKt.hideKeyboard(chat.getContext(), chat.getView());
            FragmentManager manager = chat.getFragmentManager();

            if (manager == null){
                return false;
            }

            final String tag = dialogFragment.getClass().getSimpleName();
            FragmentTransaction transaction = manager.beginTransaction();

            // Custom animations are applied only for 2 entries (enter, exit) or 4 entries (enter,
            // exit, pop enter, pop exit). Any other length is ignored.
            if (animations != null) {
                switch (animations.length){
                    case 2:
                        transaction.setCustomAnimations(animations[0], animations[1]);
                        break;

                    case 4:
                        transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
                        break;
                }
            }

            // Throws if the fragment has no view, before the transaction is used.
            int fragmentContainer = chat.getFragmentContainer();

            try {
                transaction.add(fragmentContainer, dialogFragment, tag);

                if (addToBackStack)
                    transaction.addToBackStack(tag);

                transaction.commit();
            }
            catch (IllegalStateException e){
                Log.e(tag, "!!! Unable to present fragment");
                return false;
            }
            return true;
        }

        @Override
        public void removeFragment(Fragment dialogFragment) {
            // Dialogs are dismissed directly. Other fragments are popped, together with everything
            // above them, by their class-name tag, which works only if showFragment added them to
            // the back stack.
            if (dialogFragment instanceof DialogFragment){
                ((DialogFragment) dialogFragment).dismiss();
            } else {
                NRConversationFragment chat = chatUI.get();
                FragmentManager manager = chat != null ? chat.getFragmentManager() : null;
                if (manager != null) {
                    final String tag = dialogFragment.getClass().getSimpleName();
                    manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Listens to scrolls and layout changes on the recycler. It finishes programmatic scrolls to a
     * target position, asks for earlier data when a drag starts at the first item, keeps the last
     * item in view after layout changes and drives an optional scroll-down button.
     */
    private static class ChatScrollHandler extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
        interface ItemsLoader {
            void loadNext(boolean chronological);
        }
        /**
         * A pending target. It is set by scrollTo and cleared once the target's view is bound and
         * has been scrolled past.
         */
        private Integer scrollingPos = null;
        private final WeakReference<RecyclerView> recyclerRef;
        private final ItemsLoader loader;
        /**
         * Chooses which edge triggers loading: true uses the first item and the recycler's top,
         * false uses the last item and its bottom.
         */
        private boolean chronologistDisplay = true;
        private WeakReference<ChatScrollDownView> chatScrollDownView;
        /**
         * Jumps to the last item, falling back to scrollTo when that item isn't bound.
         */
        private final Runnable bottomScrollRunnable = () -> scrollToPosition(getLastPosition(), true);

        ChatScrollHandler(RecyclerView recycler, ItemsLoader loader) {
            this.recyclerRef = new WeakReference<>(recycler);
            this.loader = loader;

            recycler.addOnScrollListener(this);
            recycler.addOnLayoutChangeListener(this);
        }

        void scrollTo(int position, boolean smoothScroll) {
            RecyclerView recycler = recyclerRef.get();
            if(recycler == null || recycler.getAdapter() == null)
                return;

            int itemCount = recycler.getAdapter().getItemCount();
            // The position is clamped to the last index. For example, 9 with 5 items becomes 4;
            // with no items it becomes -1 and nothing happens.
            if(position >= itemCount)
                position = itemCount - 1;

            if (position >= 0) {
                scrollingPos = position;
                if (smoothScroll)
                    recycler.smoothScrollToPosition(position);
                else
                    recycler.scrollToPosition(position);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recycler, int newState) {
            super.onScrollStateChanged(recycler, newState);

            // Checked only when a drag begins, and only with a non-empty adapter and a layout
            // manager.
            if (recycler.getAdapter() != null &&
                    (recycler.getAdapter().getItemCount() != 0) &&
                    newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                    recycler.getLayoutManager() != null) {
                LinearLayoutManager lm = (LinearLayoutManager) recycler.getLayoutManager();

                int edgePosition = getEdgePosition(lm);
                int dueEdgePos = chronologistDisplay ? 0 : lm.getItemCount() - 1;
                View vEnd = lm.findViewByPosition(edgePosition);
                int dueEdge = chronologistDisplay ? recycler.getTop() : recycler.getBottom();

                int visEdge = vEnd == null ? dueEdge :
                        chronologistDisplay ? vEnd.getTop() : vEnd.getBottom();

                // Loads when the first visible item is position 0 and its top edge is at or below
                // the recycler's top. For example, with the recycler's top at 0 and item 0's top
                // at 12, 12 >= 0, so loadNext(true) is called. With no view for that position, the
                // edge counts as reached.
                if (visEdge >= dueEdge && edgePosition == dueEdgePos)
                    loader.loadNext(this.chronologistDisplay);
            }
        }

        private int getEdgePosition(LinearLayoutManager lm) {
            return this.chronologistDisplay ? lm.findFirstVisibleItemPosition() : lm.findLastVisibleItemPosition();
        }

        @Override
        public synchronized void onScrolled(@NonNull RecyclerView recycler, int dx, int dy) {
            super.onScrolled(recycler, dx, dy);

            ChatScrollDownView scrollDownView = chatScrollDownView != null ? chatScrollDownView.get() : null;
            // The scroll-down view is updated only for real vertical movement or while a
            // programmatic target is pending.
            if (scrollDownView != null && (dy != 0 || scrollingPos != null))
                scrollDownView.onScrolled(recycler, dx, dy);

            if (scrollingPos != null) {
                RecyclerView.ViewHolder targetVh = recycler.findViewHolderForAdapterPosition(scrollingPos);
                if (targetVh != null) {
                    View itemView = targetVh.itemView;
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
                    // For example, height 100, paddings 8 and 8, and margins 4 and 4 give a shift
                    // of 124.
                    int shiftY = itemView.getHeight() + itemView.getPaddingBottom() + itemView.getPaddingTop() + params.bottomMargin + params.topMargin;
                    // scroll by the full height of the target item so it becomes fully visible
                    recycler.scrollBy(dx, shiftY);
                    scrollingPos = null;
                } else {
                    // otherwise keep scrolling to the target position:
                    recycler.scrollToPosition(scrollingPos);
                }
            }
        }

        private void scrollToPosition(int position, boolean retry) {
            RecyclerView recycler = recyclerRef.get();
            if (recycler != null && position >= 0) {
                Log.v(TAG_ChatFragment, "scrollToPosition: scrollTo view in position: " + position);

                // A bound target is scrolled past by its bottom coordinate, and the list stops at
                // its end. An unbound one is retried through scrollTo only when retry is set;
                // scrollTo sets scrollingPos so onScrolled can finish the job.
                RecyclerView.ViewHolder targetVh = recycler.findViewHolderForAdapterPosition(position);
                if (targetVh != null) {
                    scrollingPos = null;
                    recycler.scrollBy(0, targetVh.itemView.getBottom());
                } else if (retry) {
                    Log.v(TAG_ChatFragment, "scrollToPosition: view is not in recycler, scrolling to its position" + position);
                    scrollTo(position, false);
                }
            }
        }

        private int getLastPosition() {
            RecyclerView recycler = recyclerRef.get();
            // Gives -1 for an empty adapter or a missing recycler, which scrollToPosition ignores.
            if (recycler != null && recycler.getAdapter() != null)
                return recycler.getAdapter().getItemCount() - 1;

            return -1;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // On every layout change the view jumps to the last item if that item is bound. It
            // does not retry.
            scrollToPosition(getLastPosition(), false);
        }
        void attachScrollerView(View container, View scroller, ChatFastScrollConfig uiConfig) {
            RecyclerView recycler = recyclerRef.get();
            if (recycler != null && recycler.getLayoutManager() != null) {
                ChatScrollDownView view = new ChatScrollDownView(scroller,
                        (LinearLayoutManager) recycler.getLayoutManager(),
                        new ScrollableView() {
                            @Override
                            public void scrollToEnd() {
                                // The button's scroll-to-end reuses the bottom jump;
                                // scroll-to-start does nothing.
                                bottomScrollRunnable.run();
                            }

                            @Override
                            public void scrollToStart() {
                            }
                        });

                {
                    Integer delta = uiConfig.getDelta();
                    if (delta != null)
                        view.setDelta(delta);
                }

                // Any view already in the container with the same id is removed first, so repeated
                // UI rebuilds don't stack buttons.
                View oldScroller = container.findViewById(scroller.getId());
                if (oldScroller != null) {
                    ((ViewGroup) container).removeView(oldScroller);
                }

                ((ViewGroup) container).addView(scroller);

                // Only a weak reference is kept here; the container holds the scroller view.
                this.chatScrollDownView = new WeakReference<>(view);
            }
        }

        void destruct(){
            // Called from clearChat. It destroys the scroll-down view, detaches both listeners and
            // clears both references.
            if (chatScrollDownView != null) {
                ChatScrollDownView scrollDownView = chatScrollDownView.get();
                if (scrollDownView != null)
                    scrollDownView.destruct();

                chatScrollDownView.clear();
            }

            if (recyclerRef != null) {
                RecyclerView recycler = recyclerRef.get();
                if (recycler != null) {
                    recycler.removeOnScrollListener(this);
                    recycler.removeOnLayoutChangeListener(this);
                }

                recyclerRef.clear();
            }
        }
    }

    /**
     * Serves two channels. It receives NotificationBus broadcasts for image loads and injected
     * notifications, and as a Notifiable it handles "removables_update" from the fragment's
     * notifier. It holds the fragment only weakly.
     */
    private static class ChatBroadcastReceiver extends BroadcastReceiver implements Notifiable {
        private String notificationsReceiverId = null;
        private WeakReference<NRConversationFragment> chatRef;

        public ChatBroadcastReceiver(NRConversationFragment chatFragment) {
            this.chatRef = new WeakReference<>(chatFragment);

            Context c = chatFragment.getContext();
            if (c != null) {
                // Registers only when a context exists. The returned id is kept so clear() can
                // unregister.
                notificationsReceiverId = NotificationBus.INSTANCE.register(new String[]{
                        "nanorep.action.ImageLoaded",
                        "injectNotification"
                },c, this );
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {

                switch (intent.getAction()) {
                    case "nanorep.action.ImageLoaded":
                        onImageLoad();
                        break;

                    case "injectNotification":
                        if (chatRef.get() != null) {
                            // The "notification" string extra becomes a Notification sent to every
                            // notifier target.
                            Notification injection = new Notification(intent.getStringExtra("notification"));
                            chatRef.get().notifier.notify(injection);
                        }
                        break;
                }
            }
        }

        /**
         * Set by onImageLoad and consumed by updateChatRun, so a run with no new image load does
         * nothing.
         */
        boolean needUpdate = false;

        private final Runnable updateChatRun = () -> {
            if (chatRef.get() != null && needUpdate) {
                Log.d("scrolling", "updateChatRun: broadcast needed update");
                needUpdate = false;
                if (chatRef.get() != null) {
                    ChatLayoutManager chatLayoutManager = (ChatLayoutManager) chatRef.get().chatRecycler.getLayoutManager();
                    if (chatLayoutManager != null) {
                        // Asks the layout manager to scroll to the end after the next layout, then
                        // rebinds every row so loaded images get measured.
                        chatLayoutManager.scrollOnNextLayout = true;
                    }
                    chatRef.get().chatAdapter.notifyDataSetChanged();
                }
            }
        };

        /**
         * Debounces image loads: each one cancels the pending refresh and schedules a new one 800
         * ms later. Loads at 0, 300 and 600 ms give a single refresh at about 1400 ms.
         */
        private void onImageLoad() {
            if (chatRef.get() == null)
                return;

            needUpdate = true;
            chatRef.get().mainHandler.removeCallbacks(updateChatRun);
            chatRef.get().mainHandler.postDelayed(updateChatRun, 800);
        }

        private synchronized void onRemovablesUpdateNotification(String lastElementToKeepId) {
            if (chatRef.get() == null)
                return;

            try {
                String lastElementIdStr = lastElementToKeepId;
                Log.d(TAG_ChatFragment, "chatFragment: got elementId = " + lastElementToKeepId + " for removal");

                if (lastElementIdStr != null) {

                    // Passes the id of the last element to keep to the repository's remove. A null
                    // id is skipped.
                    chatRef.get().chatViewModel.getChatRepository().remove(lastElementIdStr);

                }
            } catch (NumberFormatException ignore) {
            }
        }

        @Override
        public void onNotify(@NonNull Notification noti, @NonNull DispatchContinuation continuation) {
            Log.d(TAG_ChatFragment, "onNotify: " + noti.getNotification());

            switch (noti.getNotification()) {
                case "removables_update":
                    // The notification data is read as a String id.
                    onRemovablesUpdateNotification(UtilityMethodsKt.getAs(noti.getData()));
                    break;
            }
        }

        @Override
        public ArrayList<String> notifications() {
            // Empty because the subscription is set where the receiver is registered on the
            // notifier.
            return new ArrayList<>();
        }

        public void clear() {
            Context c = chatRef.get() != null ? chatRef.get().getContext() : null;
            // Unregisters from the bus only while an id and a context exist. The fragment
            // reference is dropped afterwards, so later callbacks find it null and return.
            if (notificationsReceiverId != null && c != null) {
                NotificationBus.INSTANCE.unregister(c, notificationsReceiverId);
            }
            chatRef.clear();
        }
    }

    /**
     * An inner class so it can reach the fragment's recycler and adapter. Predictive animations
     * are off, and it can perform a one-shot scroll to the end after a layout.
     */
    private class ChatLayoutManager extends LinearLayoutManager {

        boolean scrollOnNextLayout = false;

        ChatLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            if (scrollOnNextLayout) {
                // The flag is reset first so only one layout pass acts on it.
                scrollOnNextLayout = false;
                Log.d("scrolling", "ChatLayoutManager:onLayoutCompleted: scrolling to chat end");
                int recyclerBottom = chatRecycler.getBottom();
                View bottomView = chatRecycler.findChildViewUnder(chatRecycler.getLeft(), recyclerBottom);
                if (bottomView != null) {
                    int bottomPos = chatRecycler.getChildLayoutPosition(bottomView);
                    int adapterBottomPos = chatAdapter.getItemCount() - 1;
                    // Scrolls only when the child at the bottom edge is the adapter's last item,
                    // so a user reading older messages isn't moved.
                    if (bottomPos == adapterBottomPos) {
                        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                        // For example, bottom 1900, padding 10, margin 6 and recycler padding 20
                        // give 1936. With the recycler's bottom at 1920, the list smooth-scrolls
                        // by 16.
                        int shiftY = bottomView.getBottom() + bottomView.getPaddingBottom() + bottomParams.bottomMargin + chatRecycler.getPaddingBottom();
                        chatRecycler.smoothScrollBy(0, shiftY - recyclerBottom);
                    }
                }
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Disabled, in line with the zero animation durations set on the item animator.
            return false;
        }
    }
}
