/*
 * Stand-in for the translation server that Translator's TranslateTask posts to (stubs/, see
 * README), on 127.0.0.1 and a free port. It answers /translate_a/t with the one line of JSON that
 * TranslateTask reads, computed from the request: the text is split into sentences and words, and
 * each Filipino word is looked up in a small Filipino-English table. A word not in the table stays
 * as it is, and so does every word for any target language but English. A one-word text with
 * several meanings also gets "dict" entries: the first meaning, then the others.
 */
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

class TranslateServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String
        get() = "http://127.0.0.1:" + server.address.port

    init {
        server.createContext("/translate_a/t") { exchange ->
            val params = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val body = translate(params["text"] ?: "", params["tl"] == "en").toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    override fun close() {
        server.stop(0)
    }

    private fun translate(text: String, toEnglish: Boolean): String {
        val sentences = JSONArray()
        val parts = text.trim().split(Regex("(?<=[.!?])\\s+"))
        for ((i, sentence) in parts.withIndex()) {
            val trans = sentence.split(" ").joinToString(" ") { translateWord(it, toEnglish) }
            sentences.put(JSONObject().put("trans", if (i < parts.size - 1) "$trans " else trans).put("orig", sentence))
        }
        val json = JSONObject().put("sentences", sentences)
        val meanings = if (toEnglish) WORDS[text.trim().lowercase()] else null
        if (meanings != null && meanings.size > 1) {
            json.put("dict", JSONArray()
                    .put(JSONObject().put("terms", JSONArray(meanings.take(1))))
                    .put(JSONObject().put("terms", JSONArray(meanings.drop(1)))))
        }
        return json.toString() + "\n"
    }

    // A word keeps its punctuation, and a capital first letter stays capital.
    private fun translateWord(word: String, toEnglish: Boolean): String {
        val letters = word.trimEnd { !it.isLetter() }
        val meaning = if (toEnglish) WORDS[letters.lowercase()]?.first() else null
        if (meaning == null) return word
        val cased = if (letters.first().isUpperCase()) meaning.replaceFirstChar { it.uppercase() } else meaning
        return cased + word.substring(letters.length)
    }

    companion object {
        private val WORDS = mapOf(
                "magandang" to listOf("good"), "maganda" to listOf("beautiful", "pretty", "nice"),
                "umaga" to listOf("morning"), "hapon" to listOf("afternoon"),
                "gabi" to listOf("night", "evening"), "salamat" to listOf("thank you"),
                "mahal" to listOf("love", "expensive", "dear"), "kita" to listOf("you", "income"),
                "ako" to listOf("I"), "ikaw" to listOf("you"), "siya" to listOf("he", "she"),
                "kami" to listOf("we"), "sila" to listOf("they"), "ang" to listOf("the"),
                "at" to listOf("and"), "oo" to listOf("yes"), "hindi" to listOf("no", "not"),
                "kumain" to listOf("eat"), "tubig" to listOf("water"), "bahay" to listOf("house", "home"),
                "aso" to listOf("dog"), "pusa" to listOf("cat"), "kaibigan" to listOf("friend"),
                "araw" to listOf("day", "sun"), "bata" to listOf("child", "young"),
                "malaki" to listOf("big", "large"), "maliit" to listOf("small"),
                "masaya" to listOf("happy"), "ano" to listOf("what"), "saan" to listOf("where"),
                "sino" to listOf("who"), "bakit" to listOf("why"), "kumusta" to listOf("how are you"),
                "ka" to listOf("you"), "ay" to listOf("is"), "mabuti" to listOf("good", "well", "kind"))
    }
}
