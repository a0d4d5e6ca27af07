/*
 * Wraps a ChatStatement as one entry of the chat list. Id, text and timestamp read and write
 * straight through to the statement, while the element type, and here the scope, are held on the
 * element itself. The companion packs type and scope into one integer (type times 100 plus the
 * scope ordinal) and can unpack it again. It also turns statements into elements through
 * ChatElementFactory. Secondary constructors run the primary one first, so type and scope are
 * already set before they write content and timestamp or swap in a whole statement.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import kotlin.math.absoluteValue

abstract class ChatElement(elementType: Int, scope: StatementScope = StatementScope.UnknownScope) : ElementModel {

    internal var interceptable: Boolean = true

    @ChatElementType
    private var type: Int = UndefinedElement

    /**
     * Open so a subclass can keep scope somewhere else; the init block replaces this default with
     * the constructor argument.
     */
    open var scope: StatementScope = StatementScope.UnknownScope

    /**
     * The id is the statement's sId, so assigning a different chatStatement also changes the id.
     */
    open var eId: String
        get() = chatStatement.sId
        set(value) { chatStatement.sId = value }

    /**
     * Returns the statement's timestamp.
     */
    fun timestamp(): Long = chatStatement.timestamp
    fun setTimestamp(timestamp: Long) { chatStatement.timestamp = timestamp }

    fun setType(@ChatElementType type: Int) { this.type = type }
    @ChatElementType
    fun elementType(): Int = this.type

    fun elementValue(): Int = this.calcElementValue()

    open fun getContent(): String = chatStatement.text
    open fun setContent(value: String) { chatStatement.text = value }

    /**
     * Delegates the value to statement's text.
     */
    open var text: String
        get() = chatStatement.text
        set(value) {
            chatStatement.text = value
        }

    /**
     * Starts as ChatStatement.Companion.getEmpty(); the text, id and timestamp accessors above
     * always act on whatever statement is assigned here at that moment.
     */
    open var chatStatement: ChatStatement = ChatStatement.Companion.getEmpty()

    /**
     * Runs after chatStatement is initialised, because that property is declared earlier, so a
     * subclass whose scope setter writes into the statement has one to write to.
     */
    init {
        this.type = elementType
        this.scope = scope
    }

    /**
     * Returns an indicator of whether the element can be removed from a chat.
     * A storable element is removable only while its storage is not ready.
     */
    open fun isRemovable(): Boolean = if (this is StorableChatElement) !isStorageReady else true

    /**
     * The primary call sets scope to UnknownScope first; content and timestamp then go into the
     * current statement, and the real scope is applied last.
     */
    internal constructor(type: Int, content: String, scope: StatementScope, timestamp: Long) : this(type) {
        setContent(content)
        setTimestamp(timestamp)
        this.scope = scope
    }

    /**
     * Replaces the statement wholesale, so id, text and timestamp come from it; in this class
     * scope stays UnknownScope unless a subclass reads scope from the statement.
     */
    internal constructor(type: Int, statement: ChatStatement) : this(type) {
        this.chatStatement = statement
    }

    override val elemTimestamp: Long get() = timestamp()
    override val elemContent: String get() = getContent()
    override val elemScope: StatementScope get() = scope
    override val elemType: Int get() = elementType()

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        @Target(
            AnnotationTarget.TYPE,
            AnnotationTarget.TYPE_PARAMETER,
            AnnotationTarget.VALUE_PARAMETER,
            AnnotationTarget.FUNCTION,
            AnnotationTarget.PROPERTY,
            AnnotationTarget.FIELD,
            AnnotationTarget.LOCAL_VARIABLE
        )
        annotation class ChatElementType

        // Type codes; the values skip 3 and 5.
        const val UndefinedElement = -1
        const val DatestampElement = 0
        const val OutgoingElement = 1
        const val IncomingElement = 2
        const val SystemMessageElement = 4
        const val QuickOptionsElement = 6
        const val DividedSystemMessageElement = 7
        const val RemovableSystemMessageElement = 8
        const val UploadElement = 9
        const val IncomingImageAttachmentElement = 10
        const val IncomingVideoAttachmentElement = 11
        const val IncomingFileAttachmentElement = 12
        const val QuickRepliesElement = 13

        // Reverses calcElementValue by integer division, for example 102 / 100 gives type 1.
        @JvmStatic
        fun valueToType(value: Int): Int = value / 100

        // Takes the last decimal digit as the scope ordinal, so 102 gives index 2; an index with
        // no matching entry falls back to UnknownScope.
        @JvmStatic
        fun valueToScope(value: Int): StatementScope {
            val index = value.absoluteValue % 10
            return StatementScope.entries.getOrNull(index) ?: StatementScope.UnknownScope
        }

        // Lets code write statement.toElement() and leaves the choice of subtype to
        // ChatElementFactory.
        internal fun <T : ChatStatement> T.toElement(): ContentChatElement = ChatElementFactory.create(this)

        /**
         * Combines the element type and the scope into a single value.
         */
        fun ChatElement.calcElementValue(): Int {
            val thisType = this.elementType()
            // Example: OutgoingElement (1) with a scope of ordinal 2 gives 1 * 100 + 2 = 102, and
            // valueToType and valueToScope recover 1 and ordinal 2 from it.
            return thisType * 100 + this.scope.ordinal
        }
    }
}
