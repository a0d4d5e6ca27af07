package com.daldario.cloud.ui.fragments

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ChatUIElementController
import com.daldario.cloud.ui.structure.elements.ElementControllerFactory
import com.daldario.cloud.ui.utils.HashMapLiveData
import com.daldario.cloud.ui.utils.RecordHashMap
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData
import com.daldario.cloud.ui.utils.SingleLiveData
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

/**
 * View model for dynamic chat UI library
 */
class ChatViewModel : ViewModel() {

    /**
     * Live data object holding chat related data for dynamic UI
     */
    private val liveChatRepository: MutableLiveData<ChatRepository> by lazy {
        // Starts with a dummy repository so chatRepository and liveChatData never hit a null value
        // before a real repository is set.
        MutableLiveData<ChatRepository>().apply { value = ChatRepository.DummyRepository() }
    }

    /**
     * Cached element controllers per scope
     */
    @VisibleForTesting
    internal val controllers = HashMap<StatementScope, UIElementController>()

    /**
     * Live data object with event data
     */
    private val eventData = SingleLiveData<Event>()

    /**
     * Provider of element controllers of dynamic chat library
     */
    var elementControllerFactory: ElementControllerFactory =
        object : ElementControllerFactory {
            /**
             * Provider of element controller for given scope
             * @param scope - statement containing scope object
             */
            override fun produceController(scope: StatementScope): UIElementController {
                // Controllers are cached per scope; a later configuration change for a scope only
                // takes effect after its entry is removed from this map.
                return controllers.getOrPut(scope) {
                    // Scope-specific configuration wins, then the active one, and a default
                    // repository is used when neither exists.
                    ChatUIElementController(
                        (liveConfigurationRepositoryMap.value?.get(scope)
                            ?: activeConfigurationRepository.value)
                            ?: ConfigurationRepository<ChatSettings>(),
                        ::onHandleEvent,
                        ::requestBranding
                    )
                }
            }
        }

    /**
     * Helper LiveData holding all scope configurations data [ConfigurationRepository] per known scope
     */
    private val liveConfigurationRepositoryMap =
        HashMapLiveData<StatementScope, ConfigurationRepository<*>>()

    /**
     * Helper LiveData holding active [ConfigurationRepository] based on last stored scope configuration
     */
    @VisibleForTesting
    internal val activeConfigurationRepository = MutableLiveData<ConfigurationRepository<*>>()

    /**
     * Chat Repository holder
     */
    var chatRepository: ChatRepository
        get() = liveChatRepository.value!!
        set(value) {
            // Setting a new repository notifies repository observers, but chat-data observers stay
            // attached to the previous repository's live data.
            liveChatRepository.value = value
        }

    /**
     * Live data with [ChatElement]s in [RecordList] object
     */
    private val liveChatData: RecordListLiveData<ChatElement>
        get() = chatRepository.liveChatData

    /**
     * Helper function for chat repository changes dynamic observation
     * @param owner - input lifecycle owner
     * @param observer - input event handler
     */
    fun observeRepositoryChanges(
        owner: LifecycleOwner,
        observer: Observer<ChatRepository>? = null
    ) {
        // A null observer means detach: all observers of this owner are removed.
        if (observer != null) {
            liveChatRepository.observe(owner, observer)
        } else {
            liveChatRepository.removeObservers(owner)
        }
    }

    /**
     * Helper function for chat changes dynamic observation
     * @param owner - input lifecycle owner
     * @param observer - input event handler
     */
    fun observeChatChanges(
        owner: LifecycleOwner,
        observer: Observer<RecordList<ChatElement>>? = null
    ) {
        if (observer != null) {
            // liveChatData is resolved through the current repository each call, so observers bind
            // to whichever repository is set at that moment.
            liveChatData.observe(owner, observer)
        } else {
            liveChatData.removeObservers(owner)
        }
    }

    fun removeChatObserver(observer: Observer<RecordList<ChatElement>>) {
        liveChatData.removeObserver(observer)
    }

    /**
     * Chat elements holder
     */
    val chatData: List<ChatElement>
        get() {
            // Empty list when the live data holds no value yet.
            return liveChatData.value.orEmpty()
        }

    /**
     * Function fetching earlier messages
     */
    fun loadPrecedingChatData() {
        chatRepository.loadPrecedingChatData()
    }

    /**
     * Event handler function for internal chat elements
     */
    fun onHandleEvent(event: Event) {
        // Single live data delivers each event once, so a handler registered later does not replay
        // old events.
        eventData.value = event
    }

    /**
     * Helper function for chat element event handling dynamic observation
     */
    fun observeEventHandling(owner: LifecycleOwner, observer: Observer<Event>) {
        eventData.observe(owner, observer)
    }

    /**
     * Handler for branding requests - returns translated string for given key String
     * @param key - input string key
     * @param fallback - input fallback string
     */
    fun requestBranding(key: String, fallback: String?): String {
        // Falls back to the key itself when there is no active configuration or settings.
        return this.activeConfigurationRepository.value?.chatSettings?.translate(
            key,
            fallback
        ) ?: key
    }

    /**
     * Helper function storing configuration for given scope
     * @param scope - input scope
     * @param configurationRepository - input configuration object
     */
    fun storeScopeConfiguration(
        scope: StatementScope,
        configurationRepository: ConfigurationRepository<*>
    ) {
        liveConfigurationRepositoryMap.put(scope, configurationRepository)
    }

    /**
     * Helper function erasing configuration for given scope
     * @param scope - input scope
     */
    fun removeScopeConfiguration(scope: StatementScope) {
        liveConfigurationRepositoryMap.remove(scope)
    }

    /**
     * Helper function for [ConfigurationRepository] map changes dynamic observation
     * @param owner - input lifecycle owner
     * @param observer - input ConfigurationRepository map observer
     */
    fun manageScopeConfigurationChanges(
        owner: LifecycleOwner,
        observer: Observer<RecordHashMap<StatementScope, ConfigurationRepository<*>>>? = null
    ) {
        // Previous observers of this owner are dropped first so repeated calls don't register
        // duplicate handlers.
        liveConfigurationRepositoryMap.removeObservers(owner)
        liveConfigurationRepositoryMap.observe(owner, { recordHashMap ->
            recordHashMap?.lastActionRecord?.let { (action, scope) ->
                when (action) {
                    "put" -> scope?.let {
                        // The stale controller is removed before producing, otherwise getOrPut
                        // would return the cached one built from old configuration.
                        controllers.remove(it)
                        elementControllerFactory.produceController(it)
                        // The last stored scope configuration becomes the active one, which also
                        // drives requestBranding.
                        activeConfigurationRepository.value = recordHashMap[it]
                    }
                    "clear" -> controllers.clear()
                    "remove" -> scope?.let { controllers.remove(it) }
                }
            }
            // The caller's observer runs after controllers are updated, so it sees the rebuilt
            // state.
            observer?.onChanged(recordHashMap)
        })
    }

    /**
     * Helper function removing given observer of active [ConfigurationRepository]
     * @param observer - input handler of [ConfigurationRepository] events
     */
    fun removeConfigurationObserver(observer: Observer<ConfigurationRepository<*>>) {
        activeConfigurationRepository.removeObserver(observer)
    }

    /**
     * Helper function for [ConfigurationRepository] changes dynamic observation - producer of states
     * based this object state
     * @param owner - input lifecycle owner
     * @param observer - input handler of [ConfigurationRepository] events
     */
    fun observeActiveConfiguration(
        owner: LifecycleOwner,
        observer: Observer<ConfigurationRepository<*>>? = null
    ) {
        // Always detaches this owner's observers; passing null only detaches.
        activeConfigurationRepository.removeObservers(owner)
        if (observer != null) {
            activeConfigurationRepository.observe(owner, observer)
        }
    }

    /**
     * Helper function for erasure of managed configurations per scope based data
     */
    fun clear() {
        // Clears the map in place, with controller cleanup depending on the map reporting a
        // "clear" action to the observer.
        liveConfigurationRepositoryMap.value?.clear()
    }

    /**
     * Helper function cleaning live data and observers of chat
     */
    fun releaseRepository() {
        // The repository reference is kept after destruct, so chatRepository still returns it.
        chatRepository.destruct()
    }
}
