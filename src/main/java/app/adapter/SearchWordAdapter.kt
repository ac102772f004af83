/*
 * Keeps the three most recent search words and shows each as a row with a word button and a delete
 * button. addAll inserts a word at the front, or moves it there, and refreshes the whole list.
 * Taps send the word, without square brackets, to the callback set by setAdaptCallback. itemList
 * returns the backing list itself, so the caller sees later changes.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.AppUtils
import app.binding.SearchWordItemBinding

/** 검색 */
class SearchWordAdapter() : RecyclerView.Adapter<SearchWordAdapter.SearchWordViewHolder>() {

    private val words = mutableListOf<String>()
    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    inner class SearchWordViewHolder(binding: SearchWordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val wordButton = binding.btnWord
        private val deleteButton = binding.btnDelete

        fun setItem(position: Int) {

            val word = words[position]

            wordButton.text = word

            // Both listeners capture this bind's word, so a recycled row reports the word it
            // currently shows.
            wordButton.setOnClickListener { v -> onWordClick(word, this@SearchWordAdapter, v) }
            deleteButton.setOnClickListener { v -> onDeleteClick(word, this@SearchWordAdapter, v) }

        }

        private fun onWordClick(word: String, adapter: SearchWordAdapter, v: View) {
            val callbackData = HashMap<String, String>()
            // Brackets are removed only from the sent value: [cat] is sent as cat, while words
            // keeps [cat].
            callbackData.put("search_word", word.replace("[", "").replace("]", ""))
            adapter.adaptCallback?.dalvoiceCallBack("callback_type_move_search", callbackData)
        }

        /**
         * The word stays in words; this only reports it under the items key, and with no callback
         * set the tap does nothing.
         */
        private fun onDeleteClick(word: String, adapter: SearchWordAdapter, v: View) {
            val callbackData = HashMap<String, String>()
            callbackData.put("items", word.replace("[", "").replace("]", ""))
            adapter.adaptCallback?.dalvoiceCallBack("callback_type_search_delete", callbackData)
        }
    }

    fun setAdaptCallback(adaptCallback: AppUtils.DalvoiceCallback?) {
        this.adaptCallback = adaptCallback
    }

    // Keeps at most three words, most recent first
    fun addAll(word: String?) {
        if (word != null) {
            // Below three words, a new word goes to the front and a repeated one moves there.
            if (words.size < 3) {
                // contains compares the raw word, so cat and [cat] count as different words.
                if (!words.contains(word)) {
                    words.add(0, word)
                } else {
                    words.remove(word)
                    words.add(0, word)
                }
            } else {
                // At three words, a new word drops the oldest at index 2 and a repeated one is
                // only moved: [c, b, a] plus d gives [d, c, b], and plus a gives [a, c, b].
                if (!words.contains(word)) {
                    words.removeAt(2)
                } else {
                    words.remove(word)
                }
                words.add(0, word)
            }
        }
        // The list may have grown, so it is reported as a whole; this runs even for a null word.
        notifyDataSetChanged()
    }

    fun updateItem(index: Int) {
        notifyItemChanged(index)
    }

    fun clear() {
        val itemSize = words.size
        words.clear()
        notifyItemRangeRemoved(0, itemSize)
    }

    fun getItem(position: Int): String? {
        return if (position > -1 && position < words.size) {
            words[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: SearchWordViewHolder, position: Int) {
        holder.setItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchWordViewHolder {
        val binding = SearchWordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SearchWordViewHolder(binding)
    }

    fun itemList(): List<String> {
        return words
    }

}
