// Stand-in for the bot server's knowledge base (used by BotServer): accounts, articles, FAQ groups, escalation
// channels and the widget configuration, read from bot/data/; answers are picked by matching words, suggestions by prefix.
package stubs.bot

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class BotAccountData(val account: String, val apiKey: String, val kb: String)

class Article(val id: String, val title: String, val body: String, val related: List<String>?, val channels: List<String>?)

class FaqGroup(val title: String, val context: Map<String, String>?, val articles: List<String>)

class KnowledgeBase(
    val accounts: List<BotAccountData>,
    val articles: List<Article>,
    val faq: List<FaqGroup>,
    val channels: List<JsonObject>,
) {
    /** The widget configuration, as the client reads it. */
    lateinit var configuration: JsonObject

    fun article(id: String?) = articles.firstOrNull { it.id == id }

    /** The articles with the best score for [statement]'s words (title words count twice); none when nothing matches. */
    fun answer(statement: String): List<Article> {
        val asked = words(statement).toSet()
        val scores = articles.associateWith { article ->
            val title = words(article.title)
            val body = words(article.body)
            asked.sumOf { word -> if (title.any { matches(it, word) }) 2 else if (body.any { matches(it, word) }) 1 else 0 }
        }
        val best = scores.values.maxOrNull() ?: 0
        return if (best == 0) emptyList() else scores.filterValues { it == best }.keys.toList()
    }

    /** Titles starting with [query], then titles with a word starting with it, at most [max]. */
    fun suggest(query: String, max: Int): List<String> {
        val prefix = query.trim().lowercase()
        if (prefix.isEmpty()) return emptyList()
        val titles = articles.map { it.title }
        return (titles.filter { it.lowercase().startsWith(prefix) } +
                titles.filter { title -> title.lowercase().split(' ').any { it.startsWith(prefix) } })
            .distinct().take(max)
    }

    /** The FAQ groups for a client [context]: groups of a matching context first, then the general ones. */
    fun faqGroups(context: Map<String, String>): List<FaqGroup> =
        faq.filter { group -> group.context?.all { context[it.key] == it.value } ?: false } + faq.filter { it.context == null }

    companion object {
        private val stopWords = setOf(
            "the", "and", "for", "how", "can", "what", "when", "where", "does", "with", "you", "your", "are", "may",
            "from", "this", "that", "have", "has", "about", "there", "was", "will", "not", "but", "our", "any", "who",
        )

        /** Lower-case words of at least 3 letters without markup, stop words and a plural "s". */
        fun words(text: String): List<String> = text.lowercase().replace(Regex("<[^>]*>"), " ")
            .split(Regex("[^\\p{L}\\p{N}]+"))
            .filter { it.length >= 3 && it !in stopWords }
            .map { it.removeSuffix("s") }

        /** An asked word matches the words it begins ("bag" matches "baggage"). */
        private fun matches(word: String, asked: String) = word.startsWith(asked)

        fun load(): KnowledgeBase {
            fun read(name: String) = KnowledgeBase::class.java.classLoader.getResourceAsStream("bot/data/$name")!!
                .reader().use { JsonParser.parseReader(it).asJsonObject }
            return Gson().fromJson(read("knowledge-base.json"), KnowledgeBase::class.java).apply {
                configuration = read("cnf.json")
            }
        }
    }
}
